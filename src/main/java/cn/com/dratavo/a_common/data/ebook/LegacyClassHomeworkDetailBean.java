/*
 * Carries one homework record read from JSON, mapping the wire names id, name and hwPageInfoDTOs
 * to clearer field names and turning raw codes into boolean checks.
 */
package cn.com.dratavo.a_common.data.ebook;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LegacyClassHomeworkDetailBean implements Serializable {

    @SerializedName("id")
    public String homeworkId;
    @SerializedName("name")
    public String homeworkName;
    @SerializedName("hwPageInfoDTOs")
    public List<HomeworkTestBean> pageList;
    public String taskId;
    private int bizType;
    private String submitStatus;
    private int createType;
    private boolean isAfter;
    private String publishAnswerStatus;

    /**
     * The biz type is checked first; only for types 31 to 34 is the first page read, and then that
     * page must exist with a question list or the call throws. The result is true only when that
     * page has exactly one question.
     */
    public boolean isScreenShotOnlyOne() {
        return (isScreenShotAsk() || isScreenShotVote()) && pageList.get(0).getQuestionList().size() == 1;
    }

    /**
     * The literal "1" is compared first, so a null status gives false instead of an exception.
     */
    public boolean isSubmitted() {
        return "1".equals(submitStatus);
    }

    public boolean isGroup() {
        return false;
    }

    public boolean isScreenShotAsk() {
        return bizType == 31 || bizType == 32;
    }

    public boolean isScreenShotVote() {
        return bizType == 33 || bizType == 34;
    }

    public boolean isPublishAnswerStatus() {
        return "1".equals(publishAnswerStatus);
    }

    public int getBizType() {
        return bizType;
    }

    public int getCreateType() {
        return createType;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public boolean isAfter() {
        return isAfter;
    }

    public void setAfter(boolean after) {
        isAfter = after;
    }

    public boolean isBankH5() {
        return createType == 2;
    }

    public void setPublishAnswerStatus(String publishAnswerStatus) {
        this.publishAnswerStatus = publishAnswerStatus;
    }
}
