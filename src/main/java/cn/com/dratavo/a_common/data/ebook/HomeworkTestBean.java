/*
 * Models one test paper or homework, filled by Gson, whose questions are BankQuestionBean entries
 * read from hwQuestionInfos. Paper-wide states come from the questions: hasRedo and isRedo report
 * whether any question needs redoing, and isAllChecked whether all are checked. When scoring is
 * not in use, the score getters hide a "0" score by replacing it with an empty string in the field
 * itself.
 */
package cn.com.dratavo.a_common.data.ebook;

import cn.com.dratavo.a_common.ebook.config.EBookENV;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试卷类
 */
public class HomeworkTestBean implements Serializable {

    public String multiChoiceStatus;
    public String json;

    /**
     * 是否需要重做
     */
    public boolean hasRedo(){
        // Scans the whole list and returns true if any question has redo set; an empty or missing
        // list gives false.
        boolean hasRedo = false;
        for (BankQuestionBean bankQuestionBean : getQuestionList()) {
            if (bankQuestionBean.isRedo()) {
                hasRedo = true;
            }
        }
        return hasRedo;
    }

    public boolean isRedo() {
        return hasRedo();
    }

    /**
     * True only when every question's newest answer is marked checked. It is also true for an
     * empty or missing list.
     */
    public boolean isAllChecked(){
        boolean isAllChecked = true;
        for (BankQuestionBean bankQuestionBean : getQuestionList()) {
            if(!bankQuestionBean.isCheck()){
                isAllChecked = false;
            }
        }
        return  isAllChecked;
    }

    /**
     * 试卷id
     */
    @SerializedName(alternate = {"id"}, value = "homeworkId")
    protected String testId;
    private boolean isExercise;
    /**
     * 页面内容地址
     */
    @SerializedName(alternate = {"imageUrl"}, value = "formatFileUrl")
    private String ques_content_url;
    /**
     * 页面显示类型
     */
    @SerializedName(value = "pageStatus")
    protected int questionContentType;
    /**
     * Gson reads the hwQuestionInfos key into this field. It stays null when the key is absent, a
     * case getQuestionList covers.
     */
    @SerializedName(value = "hwQuestionInfos")
    private ArrayList<BankQuestionBean> questionList;
    private String totalScore;
    private String score;
    /**
     * 本地位置 默认-1
     */
    protected int localPosition = -1;
    private String needAnswerStatus;
    private boolean isScreenshot;
    private int useScore;


    private boolean done2 = false;

    @Deprecated
    public void setDone(boolean done2) {
        this.done2 = done2;
    }

    /**
     * Reads the raw field, not getQuestionList, so questionList must already be non-null and hold
     * at least one question.
     */
    public BankQuestionBean getOnlyOneQuestionBean() {
        return questionList.get(0);
    }

    public String getQues_content_url() {
        return EBookENV.fullUrl(ques_content_url);
    }

    public String getTestId() {
        return testId;
    }

    /**
     * When useScore is not 1, a "0" total is rewritten to "" in the field and returned. For
     * example, useScore 0 with totalScore "0" yields "" on this and every later call, while
     * useScore 1 keeps the "0". Any other value passes through unchanged.
     */
    public String getTotalScore() {
        if (useScore != 1) {
            if ("0".equals(totalScore)) {
                return totalScore = "";
            }
        }
        return totalScore;
    }

    /**
     * Applies the same rule as getTotalScore to score, also overwriting the field with "" when it
     * hides a "0".
     */
    public String getScore() {
        if (useScore != 1) {
            if ("0".equals(score)) {
                return score = "";
            }
        }
        return score;
    }

    public ArrayList<BankQuestionBean> getQuestionList() {
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
        return questionList;
    }

    public int getLocalPosition() {
        return localPosition;
    }

    public String getNeedAnswerStatus() {
        return needAnswerStatus;
    }

    public int getQuestionContentType() {
        return questionContentType;
    }

    public boolean isExercise() {
        return isExercise;
    }

    public boolean isScreenshot() {
        return isScreenshot;
    }

    public boolean isUseScore() {
        return useScore == 1;
    }

    public void setExercise(boolean exercise) {
        isExercise = exercise;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
