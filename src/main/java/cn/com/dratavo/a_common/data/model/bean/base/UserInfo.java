/*
 * Holds the session returned by login: the credential, the school and server address, classroom
 * and socket endpoints, and a nested User profile. Getters and setters read and write private
 * fields with no validation, so any value may be null until something fills it. Both UserInfo and
 * User are Serializable, which lets the whole object, including its profile, be passed or stored
 * as one unit; a non-serializable User would make default serialization of UserInfo fail.
 */
package cn.com.dratavo.a_common.data.model.bean.base;

import java.io.Serializable;

/**
 * 登录后的用户信息（学校账号或教室盒子账号）
 */
public class UserInfo implements Serializable {

    /**
     * 登录凭证
     */
    private String token;
    /**
     * Account identifier, set independently of the nested User, so this class does not keep the
     * two consistent.
     */
    private String userId;
    /**
     * 登录学校
     */
    private String loginSchoolId;
    /**
     * Paired with loginSchoolId but set through a separate setter, so a caller switching school
     * must update both.
     */
    private String loginSchoolName;
    /**
     * 学校服务器地址（盒子账号时为盒子地址）
     */
    private String hostUrl;
    /**
     * 绑定的微信
     */
    private String unionId;
    /**
     * Nickname kept next to unionId; both start null because no default is assigned.
     */
    private String wechatNickName;
    /**
     * 教室（盒子返回）
     */
    private String classroomId;
    /**
     * Paired with classroomId; both stay null unless a setter or deserialization fills them.
     */
    private String classroomName;
    /**
     * 课堂 socket 地址
     */
    private String classInSocketIp;
    /**
     * The port is kept as a String next to classInSocketIp, so a caller opening a socket must
     * parse it and handle null or non-numeric text itself.
     */
    private String classInSocketPort;
    /**
     * 笔迹 socket 地址 ip:port
     */
    private String penSocketAddress;
    /**
     * 用户基本信息
     */
    private User user;

    /**
     * Returns the stored credential as is, or null before setToken is called.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginSchoolId() {
        return loginSchoolId;
    }

    public void setLoginSchoolId(String loginSchoolId) {
        this.loginSchoolId = loginSchoolId;
    }

    public String getLoginSchoolName() {
        return loginSchoolName;
    }

    public void setLoginSchoolName(String loginSchoolName) {
        this.loginSchoolName = loginSchoolName;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public String getClassInSocketIp() {
        return classInSocketIp;
    }

    public void setClassInSocketIp(String classInSocketIp) {
        this.classInSocketIp = classInSocketIp;
    }

    public String getClassInSocketPort() {
        return classInSocketPort;
    }

    public void setClassInSocketPort(String classInSocketPort) {
        this.classInSocketPort = classInSocketPort;
    }

    /**
     * This field has no setter, so its value can only arrive through field-level population such
     * as deserialization. Callers split the ip:port text themselves.
     */
    public String getPenSocketAddress() {
        return penSocketAddress;
    }

    /**
     * Returns the nested profile, which may be null; check it before reading name or photo.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 用户基本信息
     */
    public static class User implements Serializable {
        /**
         * 姓名
         */
        private String name;
        /**
         * 学号
         */
        private String idNumber;
        /**
         * 头像
         */
        private String photo;
        /**
         * 登录账号
         */
        private String loginName;

        /**
         * Returns the display name; like every field in User, it starts null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
