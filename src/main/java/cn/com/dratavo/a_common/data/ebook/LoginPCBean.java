/*
 * Event payload, built on EventBaseBean, naming which student logged in on a PC by user id,
 * student number and classroom id, the last stored as socketGroupId. Each field has a plain getter
 * and setter.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 学生登录PC（40001）
 */
public class LoginPCBean extends EventBaseBean implements Serializable {
    private String userId;
    /**
     * 学号
     */
    private String studentNo;
    /**
     * 教室id
     */
    private String socketGroupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getSocketGroupId() {
        return socketGroupId;
    }

    public void setSocketGroupId(String socketGroupId) {
        this.socketGroupId = socketGroupId;
    }
}
