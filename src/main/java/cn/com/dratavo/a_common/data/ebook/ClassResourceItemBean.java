/*
 * Represents one class resource row, either a folder or a file according to resType, with lesson,
 * publishing and homework data plus optional LocalBean display info. As a SectionEntity it always
 * reports isHeader false and item type 0, so every instance is a plain, non-header item of a
 * single type. The file address and name are private and reached through accessors. getFileUrl
 * passes the stored path through EBookENV.fullUrl, while hasFileUrl tests the raw stored value.
 */
package cn.com.dratavo.a_common.data.ebook;

import cn.com.dratavo.a_common.ebook.config.EBookENV;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ClassResourceItemBean implements SectionEntity, Serializable {

    /**
     * Display data kept beside the server fields; it has no default and stays null unless
     * assigned.
     */
    public LocalBean localBean;

    public ClassResourceItemBean() {
    }

    /**
     * 文档unique id
     */
    public String resId;
    /**
     * 试卷id
     */
    public String id;
    /**
     * 具体类型 文件 试卷
     */
    public int homeworkCreateType;
    /**
     * 互动类型
     */
    public int interactionType;
    /**
     * 科目名称
     */
    public String lessonName;
    /**
     * 科目id
     */
    public String lessonId;
    /**
     * 文件夹id
     */
    public String classFurnishId;
    /**
     * 发布信息id
     */
    public String publishInfoId;
    // 文件名 名字
    private String resName;
    /**
     * 类型 0 文件夹 1 文件
     */
    public int resType;
    /**
     * 文件具体类型
     */
    public int fileType;
    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 作业类型
     */
    public int homeworkType;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 批量发布状态
     */
    public String batchPubStats;
    /**
     * 是否展开子项
     */
    public boolean isGroup;
    public int totalQuesNum;
    public int errQuesNum;
    //作业已读状态
    public boolean isRead;
    //作业创建时间，显示使用
    public String createDate;

    /**
     * The labels here differ from the field names: resId prints as ques_id, id as courseId and
     * fileUrl as ques_cotent. Keep this in mind when searching logs.
     */
    @Override
    public String toString() {
        return "ClassResourceItemBean{" +
                "ques_id='" + resId + '\'' +
                ", courseId='" + id + '\'' +
                ", question_type=" + resType +
                ", create_time='" + createTime + '\'' +
                ", subject_name='" + lessonName + '\'' +
                ", ques_name='" + resName + '\'' +
                ", test_type=" + homeworkType +
                ", ques_cotent='" + fileUrl + '\'' +
                ", isNew=" + isRead +
                ", date='" + createDate + '\'' +
                ", publishInfoId='" + publishInfoId + '\'' +
                ", hasGroup=" + isGroup +
                '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Passes the stored value through EBookENV.fullUrl even when it is null or empty, so call
     * hasFileUrl first to learn whether a path exists.
     */
    public String getFileUrl() {
        return EBookENV.fullUrl(fileUrl);
    }

    /**
     * 判断 资源是否有文件地址
     */
    public boolean hasFileUrl() {
        return fileUrl != null && !fileUrl.isEmpty();
    }

    /**
     * Never returns null: a missing name becomes an empty string, so callers can display or
     * compare it directly.
     */
    public String getResName() {
        return resName == null ? "" : resName;
    }

    /**
     * Always false, so no instance is laid out as a section header.
     */
    @Override
    public boolean isHeader() {
        return false;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Local presentation settings for a resource type. typeName and showTypeName are stored
     * separately, and icon and bg hold integer resource values. The constructor sets all fields,
     * but they stay public and can change later.
     */
    public static class LocalBean implements Serializable {
        /**
         * 类型
         */
        public int type;
        /**
         * 类型名字
         */
        public String typeName;
        public String showTypeName;
        /**
         * 图标资源
         */
        public int icon;
        /**
         * 图标资源背景色 对应资源值
         */
        public int bg;

        public LocalBean(int type, String typeName, String showTypeName, int icon, int bg) {
            this.type = type;
            this.typeName = typeName;
            this.showTypeName = showTypeName;
            this.icon = icon;
            this.bg = bg;
        }
    }
}
