/*
 * Carries the arguments for opening a drawing board for one question of one test paper, passed as
 * a Parcelable. String fields default to empty and flags to false, so the shorter constructors
 * leave unset fields at those defaults. writeToParcel and the Parcel constructor must keep the
 * same field order, because Parcel data is read back by position.
 */
package cn.com.dratavo.a_common.data.ebook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 画板 参数实体类
 */
public class DrawBoardIntentBean implements Parcelable {
    /**
     * 试题id
     */
    private String quesId = "";
    /**
     * 试卷id
     */
    private String testId = "";
    /**
     * 是否已添加过画板
     */
    private boolean isAdd = false;
    /**
     * 是否锁定
     */
    private boolean isLock = false;
    /**
     * 点击的页数
     */
    private int clickPage = 0;
    /**
     * 是否写在了试卷的 留白区
     */
    private boolean isAnswerOnPaper = false;
    /**
     * 留白区图片地址
     */
    private String picUrl = "";

    public DrawBoardIntentBean() {
    }

    /**
     * Leaves isLock and isAnswerOnPaper false and picUrl empty. Every constructor takes testId
     * before quesId.
     */
    public DrawBoardIntentBean(String testId, String quesId, int clickPage, boolean isAdd) {
        this.testId = testId;
        this.quesId = quesId;
        this.clickPage = clickPage;
        this.isAdd = isAdd;
    }

    /**
     * Adds the lock flag; isAnswerOnPaper stays false and picUrl stays empty.
     */
    public DrawBoardIntentBean(String testId, String quesId, int clickPage, boolean isAdd, boolean isLock) {
        this.testId = testId;
        this.quesId = quesId;
        this.clickPage = clickPage;
        this.isAdd = isAdd;
        this.isLock = isLock;
    }

    /**
     * Full form, for answers written in the blank area of the paper, with picUrl holding that
     * area's image address.
     */
    public DrawBoardIntentBean(String testId, String quesId, int clickPage, boolean isAdd, boolean isLock, boolean isAnswerOnPaper, String picUrl) {
        this.testId = testId;
        this.quesId = quesId;
        this.clickPage = clickPage;
        this.isAdd = isAdd;
        this.isLock = isLock;
        this.isAnswerOnPaper = isAnswerOnPaper;
        this.picUrl = picUrl;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAnswerOnPaper(boolean answerOnPaper) {
        isAnswerOnPaper = answerOnPaper;
    }

    public void setClickPage(int clickPage) {
        this.clickPage = clickPage;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /**
     * Reads testId, quesId, isAdd, isLock, clickPage, isAnswerOnPaper and picUrl in exactly that
     * order. A new field must be added at the same position here and in writeToParcel, otherwise
     * every later value is read from the wrong bytes. A null string that was written comes back as
     * null, not as the empty default.
     */
    protected DrawBoardIntentBean(Parcel in) {
        testId = in.readString();
        quesId = in.readString();
        isAdd = in.readByte() != 0;
        isLock = in.readByte() != 0;
        clickPage = in.readInt();
        isAnswerOnPaper = in.readByte() != 0;
        picUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(testId);
        dest.writeString(quesId);
        // Booleans travel as single bytes, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeInt(clickPage);
        dest.writeByte((byte) (isAnswerOnPaper ? 1 : 0));
        dest.writeString(picUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Required by the Parcelable contract; it rebuilds single instances and arrays from a Parcel.
     */
    public static final Creator<DrawBoardIntentBean> CREATOR = new Creator<DrawBoardIntentBean>() {
        @Override
        public DrawBoardIntentBean createFromParcel(Parcel in) {
            return new DrawBoardIntentBean(in);
        }

        @Override
        public DrawBoardIntentBean[] newArray(int size) {
            return new DrawBoardIntentBean[size];
        }
    };

    public int getClickPage() {
        return clickPage;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQuesId() {
        return quesId;
    }

    public String getTestId() {
        return testId;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isAnswerOnPaper() {
        return isAnswerOnPaper;
    }

    public boolean isLock() {
        return isLock;
    }
}
