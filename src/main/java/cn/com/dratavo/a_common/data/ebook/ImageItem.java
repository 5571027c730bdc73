/*
 * Holds one media attachment record on top of MediaBase. It adds upload state, page and question
 * links, playback length, image size and offset/scale values. A status code in fileStatus is read
 * through isNormal, isMissing and isDefeated, which test the same values as the FILE_STATUS
 * constants at the end of the class. Two items are equal when their paths match, ignoring case,
 * and also their addTime values when the other item's type is 1.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

public class ImageItem extends MediaBase implements Serializable {
    /**
     * Marked transient, so Java serialization skips it and Gson with default settings leaves it
     * out of JSON; it is null after an object is read back.
     */
    private transient String dotPenTraceLocalPath;
    private int fileStatus;
    private int landscape;
    private long duration;
    private int playTime;
    private String trajectoryUrl;
    public long size;
    private String httpURL;
    private String testId;
    private String page;
    private String quesId;

    public int width;
    public int height;
    public long addTime;
    public String mimeType;

    public int xOffset;
    public float xMultiple;
    public int yOffset;
    public float yMultiple;


    public ImageItem() {
        super();
    }

    public ImageItem(int type) {
        super(type);
    }

    public ImageItem(int type, String path) {
        super(type, path);
    }

    public ImageItem(int type, String path, String name) {
        super(type, path, name);
    }

    @Override
    public boolean equals(Object o) {
        try {
            // Several cases fall to the catch and then to super.equals: an argument that is not an
            // ImageItem, a null argument, or a null path on this item. For example, comparing with
            // a String throws a ClassCastException, prints a stack trace and returns the inherited
            // result.
            ImageItem other = (ImageItem) o;
            // Only the other item's type is checked; when it is 1 (TYPE_IMAGE), the same path with
            // a different addTime makes the items unequal, while any other type matches on path
            // alone.
            if (other.getType() != 1) {
                return this.path.equalsIgnoreCase(other.path);
            } else {
                return this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    /**
     * Reads and writes the inherited type field, so it always agrees with getType and setType.
     */
    public int getPicType() {
        return this.type;
    }

    public void setPicType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDotPenTraceLocalPath() {
        return dotPenTraceLocalPath;
    }

    public long getDuration() {
        return duration;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public int getLandscape() {
        return landscape;
    }

    public String getPage() {
        return page;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getQuesId() {
        return quesId;
    }

    public long getSize() {
        return size;
    }

    public String getTestId() {
        return testId;
    }

    public String getTrajectoryUrl() {
        return trajectoryUrl;
    }

    /**
     * A status of 0, the default for a new item, makes isNormal, isMissing and isDefeated all
     * return false.
     */
    public boolean isDefeated() {
        return this.fileStatus == 3;
    }

    public boolean isLandscape() {
        return landscape == 0;
    }

    public boolean isMissing() {
        return this.fileStatus == 2;
    }

    public boolean isNormal() {
        return this.fileStatus == 1;
    }

    public void setDotPenTraceLocalPath(String dotPenTraceLocalPath) {
        this.dotPenTraceLocalPath = dotPenTraceLocalPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTrajectoryUrl(String trajectoryUrl) {
        this.trajectoryUrl = trajectoryUrl;
    }


    public static final int FILE_STATUS_NORMAL = 1;
    public static final int FILE_STATUS_LOST = 2;
    public static final int FILE_STATUS_DEFEAT = 3;
}
