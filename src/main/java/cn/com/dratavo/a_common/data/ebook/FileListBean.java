/*
 * Holds the files sent for a user, as plain strings in files and as named entries in fileList. It
 * also keeps a key, the user's type and id, a socket group id and a display flag. It only stores
 * and returns values; no getter supplies defaults, so either list is null when never set.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;
import java.util.List;

public class FileListBean implements Serializable {
    private List<String> files;
    private List<FileItem> fileList;
    private int key;
    private int userType;
    private String userId;
    private String socketGroupId;

    // 是否展示
    private boolean isNeedShow;

    /**
     * A non-static inner class: each FileItem is tied to an enclosing FileListBean instance, and
     * Java serialization of a FileItem also writes that enclosing instance.
     */
    public class FileItem implements Serializable {
        public String fileName;
        public String fileUrl;
    }

    public List<String> getFiles() {
        return files;
    }

    public List<FileItem> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileItem> fileList) {
        this.fileList = fileList;
    }

    public int getKey() {
        return key;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserId() {
        return userId;
    }

    public String getSocketGroupId() {
        return socketGroupId;
    }

    public void setSocketGroupId(String socketGroupId) {
        this.socketGroupId = socketGroupId;
    }

    public boolean isNeedShow() {
        return isNeedShow;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setNeedShow(boolean needShow) {
        isNeedShow = needShow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
