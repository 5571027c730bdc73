/*
 * Plain public-field holder for a reply carrying a success flag, message, error code and session
 * details such as record, lesson, class, group and stream addresses.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

public class LoginPCBackBean extends EventBaseBean implements Serializable {
    public boolean success;
    public String msg;
    public int moduleKey;
    public String moduleBean;
    public String recordId;
    public String errorCode;
    public String endTime;
    public String beginTime;
    public String rtmpAddress;
    public String hlsAddress;
    public String recordStatus;
    public String recordName;
    public boolean isBarrage;
    public String lessonName;
    public String lessonId;
    public String teacherId;
    public String userId;
    public boolean isGrouping;
    public boolean supportRTMP;
    public String groupId;
    public String discussTopicId;
    public String classId;
    public String socketGroupId;
    public String teacherName;

    /**
     * Only success, msg, moduleKey, moduleBean, errorCode and isGrouping appear; the other fields
     * are left out of the string.
     */
    @Override
    public String toString() {
        return "LoginPCBackBean{" + "success=" + success + ", msg='" + msg + '\'' + ", moduleKey=" + moduleKey + ", moduleBean='" + moduleBean + '\'' + ", errorCode='" + errorCode + '\'' + ", isGrouping=" + isGrouping + '}';
    }
}
