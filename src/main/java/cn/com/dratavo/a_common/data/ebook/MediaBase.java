/*
 * Base for media records exchanged as JSON, holding type, remote path, name, owner and ids, plus
 * local-only state that is not serialized. getLocalOrRemotePath gives the path to open, preferring
 * a local disk file over the remote URL. isSent is true once an upload result has been attached
 * with setUploadFileBean.
 */
package cn.com.dratavo.a_common.data.ebook;

import android.text.TextUtils;

import cn.com.dratavo.a_common.data.model.bean.UploadFileBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public abstract class MediaBase implements Serializable {
    public static final transient int TYPE_IMAGE = 1;
    public static final transient int TYPE_AUDIO = 2;
    public static final transient int TYPE_VIDEO = 3;
    public static final transient int TYPE_DRAW_IMAGE = 4;
    public static final transient int TYPE_TEXT_IMAGE = 5;
    public static final transient int TYPE_DOT_PEN_BOARD = 6;
    public static final transient int DOT_MATRIX_PEN_TYPE = 7;
    public static final transient int OTHER_PEOPLE_PHOTO_TYPE = 11;

    public static final transient int SHOW_TRACK_TYPE = 201;

    /**
     * Gson writes this under localFileType and accepts fileType or type as alternate names when
     * reading.
     */
    @SerializedName(value = "localFileType", alternate = {"fileType", "type"})
    public int type = TYPE_IMAGE;

    /**
     * Transient, so it is lost when the object is serialized, and getLocalOrRemotePath then falls
     * back to path.
     */
    private transient String localPath; //物理磁盘路径
    @SerializedName("fileUrl")
    public String path;
    @SerializedName("fileName")
    public String name;
    public String userId;

    @SerializedName("fileId")
    public String id;

    /**
     * Reads accept either thumbUrl or thumbFileUrl; writes use thumbUrl.
     */
    @SerializedName(alternate = "thumbFileUrl", value = "thumbUrl")
    protected String thumbUrl;
    protected String thumbFileId;

    private transient UploadFileBean uploadFileBean = null;

    public String localStorageFileUrl = "";
    /**
     * Each construction assigns a fresh random UUID; the field is neither transient nor final, so
     * it is serialized and can be overwritten later.
     */
    public String uuid = UUID.randomUUID().toString();

    public MediaBase() {
    }

    public MediaBase(int type) {
        this.type = type;
    }

    public MediaBase(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public MediaBase(int type, String path, String name) {
        this.type = type;
        this.path = path;
        this.name = name;
    }

    public String getLocalOrRemotePath() {
        // TextUtils.isEmpty treats null and "" alike, so a localPath of "" still yields path,
        // while a localPath of "/sdcard/a.jpg" is returned instead of any fileUrl.
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }

        return path;
    }

    @Override
    public String toString() {
        return "MediaBase{" +
                "userId='" + userId + '\'' +
                ", id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPath() {
        return path;
    }

    public String getThumbFileId() {
        return thumbFileId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getType() {
        return type;
    }

    public UploadFileBean getUploadFileBean() {
        return uploadFileBean;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * uploadFileBean is transient, so a copy restored by serialization reports false here until a
     * bean is set again.
     */
    public boolean isSent() {
        return uploadFileBean != null;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbFileId(String thumbFileId) {
        this.thumbFileId = thumbFileId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadFileBean(UploadFileBean uploadFileBean) {
        this.uploadFileBean = uploadFileBean;
    }
}
