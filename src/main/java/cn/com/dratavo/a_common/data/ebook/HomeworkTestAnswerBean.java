/*
 * Holds one student's answer record for a classroom question. The three-argument constructor and
 * the two setters can fill only the sequence number, question id, text answer and image list. The
 * submitted, checked, right, good-answer, score, remark, user and group fields have getters only,
 * so their values must come from deserialization. isDone and getAnswerImageList both read the same
 * two answer fields.
 */
package cn.com.dratavo.a_common.data.ebook;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学生作答记录（老接口课堂题目）
 */
public class HomeworkTestAnswerBean implements Serializable {
    /**
     * 序号
     */
    private int seqNum;
    /**
     * 试题id
     */
    private String questionId;
    /**
     * 文字/选项作答
     */
    private String answerString;
    /**
     * 图片作答
     */
    private ArrayList<ImageItem> answerImageList;
    /**
     * 是否提交
     */
    private boolean isSubmitted;
    /**
     * 是否已批改
     */
    private boolean isCheck;
    /**
     * 是否答对
     */
    private boolean isRight;
    /**
     * 是否优秀作答
     */
    private boolean isGoodAnswer;
    /**
     * 得分
     */
    private String myScore;
    /**
     * 评语
     */
    private String remark;
    private String userName;
    private String groupId;
    private String groupName;

    public HomeworkTestAnswerBean() {
    }

    /**
     * Arguments come as sequence, answer text, then question id, not in field order, so swapping
     * the two strings still compiles.
     */
    public HomeworkTestAnswerBean(int seqNum, String answerString, String questionId) {
        this.seqNum = seqNum;
        this.answerString = answerString;
        this.questionId = questionId;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    /**
     * 学生是否作答了：有文字/选项或图片
     */
    public boolean isDone() {
        // True if either answer form is present, for example an empty string with one image gives
        // true, while null text with an empty list gives false; TextUtils.isEmpty treats null and
        // empty text the same.
        return !TextUtils.isEmpty(answerString) || (answerImageList != null && !answerImageList.isEmpty());
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRight() {
        return isRight;
    }

    public boolean isGoodAnswer() {
        return isGoodAnswer;
    }

    public String getMyScore() {
        return myScore;
    }

    public String getRemark() {
        return remark;
    }

    public String getAnswerString() {
        return answerString;
    }

    public void setAnswerString(String answerString) {
        this.answerString = answerString;
    }

    /**
     * 没有图片时返回空列表（不为 null）
     */
    public ArrayList<ImageItem> getAnswerImageList() {
        // Creates the list on first call and keeps it, so callers can add images to the returned
        // list directly. isDone still reports false until something is added.
        if (answerImageList == null) {
            answerImageList = new ArrayList<>();
        }
        return answerImageList;
    }

    public void setAnswerImageList(ArrayList<ImageItem> answerImageList) {
        this.answerImageList = answerImageList;
    }

    public String getUserName() {
        return userName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
