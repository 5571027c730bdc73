/*
 * Wraps the results returned for group work. It holds a list of DataEntity entries, each
 * describing one student's submission with Gson-mapped ids, names, file type, size and scaling
 * values. It also holds a local image list and a trajectory string. getData creates and keeps an
 * empty list when none was deserialized, while getLocalImageList and getTrajectory return their
 * fields as they are, possibly null.
 */
package cn.com.dratavo.a_common.data.ebook;

import cn.com.dratavo.a_common.ebook.config.EBookENV;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GroupResultBean {

    /**
     * 分组结果数据
     */
    private List<DataEntity> data;

    /**
     * 本地图片集合
     */
    private ArrayList<ImageItem> localImageList;

    public List<DataEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 本地图片
     */
    public ArrayList<ImageItem> getLocalImageList() {
        return localImageList;
    }

    public String trajectory;

    /**
     * 触摸板 移动轨迹
     */
    public String getTrajectory() {
        return trajectory;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setLocalImageList(ArrayList<ImageItem> imageItems) {
        this.localImageList = imageItems;
    }

    /**
     * Gson fills these fields from JSON keys that differ from the field names: thumbUrl into path,
     * groupId into discussId, stuId into userId, stuName into userName and applyType into
     * fileUrlType. Renaming a field leaves parsing unchanged, but changing a SerializedName value
     * changes which key is read.
     */
    public static class DataEntity {

        public String id;
        public String page;
        public String data;
        /**
         * 地址
         */
        @SerializedName(value = "thumbUrl")
        public String path;
        private int landscape;


        /**
         * 讨论组id
         */
        @SerializedName("groupId")
        public String discussId;
        public String discussTopicId;
        /**
         * 用户id
         */
        @SerializedName("stuId")
        public String userId;
        /**
         * 用户姓名
         */
        @SerializedName("stuName")
        public String userName;
        /**
         * 学生提交的文件类型
         */
        @SerializedName(value = "applyType")
        private int fileUrlType;

        /**
         * 对应的屏幕宽度
         * 对应的屏幕高度
         */
        public String width;
        public String height;

        /**
         * 下载后的文件路径
         */
        public String localStorageFileUrl;
        /**
         * 画笔缩放系数
         */
        public float xMultiple;
        public float yMultiple;
        public int xOffset;
        public int yOffset;

        public String trajectoryUrl;

        /**
         * Returns the stored path after passing it through EBookENV.fullUrl. setPath stores the
         * raw value that this method then passes through.
         */
        public String getPath() {
            return EBookENV.fullUrl(path);
        }

        public String getData() {
            return data;
        }

        public int getFileUrlType() {
            return fileUrlType;
        }

        public String getId() {
            return id;
        }

        public int getLandscape() {
            return landscape;
        }

        public String getPage() {
            return page;
        }

        public String getTrajectoryUrl() {
            return trajectoryUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * 横向
         */
        public boolean isLandscape() {
            // True when landscape is 0. That is also its value when the key is absent from the
            // data, so entries without it count as landscape.
            return landscape == 0;
        }


        public void setPath(String path) {
            this.path = path;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
