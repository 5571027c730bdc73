/*
 * Holds one question from a question bank, filled by Gson and shown through a multi-type list
 * adapter. Answer state lives in studentAnswerDetails, whose first entry is treated as the newest
 * attempt. The status getters (submitted, done, right, checked, good answer, score, remark) read
 * that entry through getNewStudentAnswer. The two answer setters write to it, and create it when
 * the list is empty. Choice options arrive as the options string and are parsed once into
 * choose_item_list on first access. typeId 1, 2 and 3 mark objective questions and choose both the
 * adapter item type and isObjective.
 */
package cn.com.dratavo.a_common.data.ebook;

import android.text.TextUtils;

import cn.com.dratavo.a_common.app.util.GsonUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题库中的试题
 */
public class BankQuestionBean implements Serializable, MultiItemEntity {
    /**
     * 试题id
     */
    @SerializedName("id")
    private String questionId;
    /**
     * 题目类型| 1单选 2多选 3判断
     */
    private int typeId;
    /**
     * 序号
     */
    private int seqNum;
    /**
     * 序号名称 有时不好求 会给数据 不需要计算
     */
    private String seqNumName;
    /**
     * 得分
     */
    private String score;
    /**
     * 答案
     */
    private String answer;
    /**
     * 解析
     */
    private String analyse;
    /**
     * 题干（常规模式入参）
     */
    private String content;
    /**
     * 选项数据
     */
    private String options;
    /**
     * 客观题选项集合
     */
    private ArrayList<BaseChooseBean> choose_item_list;
    /**
     * 作答记录 第一条为最新作答
     */
    private ArrayList<HomeworkTestAnswerBean> studentAnswerDetails;
    /**
     * 是否需要重做
     */
    private boolean redo;
    /**
     * 是否展开
     */
    private boolean isExpand;
    /**
     * 优秀作答
     */
    private ArrayList<HomeworkTestAnswerBean> goodAnswers;
    /**
     * 优秀作答是否展开
     */
    private boolean isGoodExpand;
    /**
     * 画板笔迹数据
     */
    private String drawBoardTrackJson;
    private boolean hasNoExistFile;

    /**
     * Returns the first recorded attempt. When the list is null or empty it returns a new
     * HomeworkTestAnswerBean that is not stored, so changes made to that fallback are lost and the
     * delegating getters report its defaults.
     */
    public HomeworkTestAnswerBean getNewStudentAnswer() {
        if (studentAnswerDetails != null && studentAnswerDetails.size() > 0) {
            return studentAnswerDetails.get(0);
        } else {
            return new HomeworkTestAnswerBean();
        }
    }

    /**
     * Returns a new list holding every attempt after the newest. For example, three recorded
     * answers give the second and third, and zero or one answer gives an empty list. Adding to or
     * removing from the result does not change studentAnswerDetails.
     */
    public ArrayList<HomeworkTestAnswerBean> getHistoryAnswerList() {
        if (studentAnswerDetails != null && studentAnswerDetails.size() > 1) {
            return new ArrayList<>(studentAnswerDetails.subList(1, studentAnswerDetails.size()));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Unlike the history list, this creates and keeps an empty list when none was deserialized, so
     * the caller gets the live field and additions persist.
     */
    public ArrayList<HomeworkTestAnswerBean> getGoodAnswerList() {
        if (goodAnswers == null) goodAnswers = new ArrayList<>();
        return goodAnswers;
    }

    /**
     * 是否提交
     */
    public boolean isSubmitted() {
        return getNewStudentAnswer().isSubmitted();
    }

    /**
     * 学生是否作答了
     */
    public boolean isDone() {
        return getNewStudentAnswer().isDone();
    }


    /**
     * 是否答对
     */
    public boolean isRight() {
        return getNewStudentAnswer().isRight();
    }

    /**
     * 是否已批改
     */
    public boolean isCheck() {
        return getNewStudentAnswer().isCheck();
    }

    public boolean isGoodAnswer() {
        return getNewStudentAnswer().isGoodAnswer();
    }

    /**
     * Parses options only while choose_item_list is null. The empty list is assigned before the
     * try, so a blank options string or a parsing exception still leaves a non-null, empty result.
     * After the first call the cached list is returned even if options later changes.
     */
    public ArrayList<BaseChooseBean> getChoose_item_list() {
        if (choose_item_list == null) {
            choose_item_list = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(options)) {
                    choose_item_list = (ArrayList<BaseChooseBean>) GsonUtils.INSTANCE.switchChooseList(options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return choose_item_list;
    }

    /**
     * Writes the answer text into the newest attempt. With no attempts yet, it starts the list
     * with a new HomeworkTestAnswerBean built from seqNum, an empty string and questionId, taking
     * whatever those fields hold at that moment.
     */
    public void setAnswerString(String answerString) {
        if (studentAnswerDetails == null || studentAnswerDetails.size() == 0) {
            studentAnswerDetails = new ArrayList<>();
            HomeworkTestAnswerBean answerBean = new HomeworkTestAnswerBean(seqNum, "", questionId);
            answerBean.setAnswerString(answerString);
            studentAnswerDetails.add(answerBean);
        } else {
            studentAnswerDetails.get(0).setAnswerString(answerString);
        }
    }

    /**
     * Returns an empty string when there is no attempt, instead of falling back to a fresh bean as
     * the status getters do.
     */
    public String getAnswerString() {
        return studentAnswerDetails != null && studentAnswerDetails.size() > 0 ? studentAnswerDetails.get(0).getAnswerString() : "";
    }

    /**
     * Follows the same create-or-update path as setAnswerString, but for images. Whichever of the
     * two setters runs first creates the entry that the other then updates.
     */
    public void setAnswerImageList(ArrayList<ImageItem> answerImageList) {
        if (studentAnswerDetails == null || studentAnswerDetails.size() == 0) {
            studentAnswerDetails = new ArrayList<>();
            HomeworkTestAnswerBean answerBean = new HomeworkTestAnswerBean(seqNum, "", questionId);
            answerBean.setAnswerImageList(answerImageList);
            studentAnswerDetails.add(answerBean);
        } else {
            studentAnswerDetails.get(0).setAnswerImageList(answerImageList);
        }
    }

    /**
     * @return 我的回答
     */
    public ArrayList<ImageItem> getAnswerImageList() {
        // Returns a new empty list when there is no attempt; otherwise it returns whatever the
        // newest attempt holds.
        return studentAnswerDetails != null && studentAnswerDetails.size() > 0 ? studentAnswerDetails.get(0).getAnswerImageList() : new ArrayList<>();
    }

    public String getMyScore() {
        return getNewStudentAnswer().getMyScore();
    }

    public String getRemark() {
        return getNewStudentAnswer().getRemark();
    }

    @Override
    public String toString() {
        return "BankQuestionBean{" +
                ", questionId='" + questionId + '\'' +
                ", typeId=" + typeId +
                ", seqNum=" + seqNum +
                ", seqNumName='" + seqNumName + '\'' +
                ", score='" + score + '\'' +
                ", answer='" + answer + '\'' +
                ", analyse='" + analyse + '\'' +
                ", content='" + content + '\'' +
                ", options='" + options + '\'' +
                ", choose_item_list=" + choose_item_list +
                ", studentAnswerDetails=" + studentAnswerDetails +
                ", redo=" + redo +
                ", isExpand=" + isExpand +
                ", goodAnswers=" + goodAnswers +
                ", isGoodExpand=" + isGoodExpand +
                ", drawBoardTrackJson='" + drawBoardTrackJson + '\'' +
                '}';
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    /**
     * Item type for the list adapter: 0 for typeId 1, 2 or 3, and 1 for anything else, including 0
     * when typeId was absent from the data. For example, typeId 4 gives 1.
     */
    @Override
    public int getItemType() {
        if (typeId == 1 || typeId == 2 || typeId == 3) {
            return 0;
        } else {
            return 1;
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getScore() {
        return score;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public String getSeqNumName() {
        return seqNumName;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isGoodExpand() {
        return isGoodExpand;
    }

    public boolean isHasNoExistFile() {
        return hasNoExistFile;
    }

    public boolean isJudge() {
        return typeId == 3;
    }


    /**
     * Uses the same type set as the 0 branch of getItemType, so isObjective() agrees with
     * getItemType() == 0.
     */
    public boolean isObjective() {
        return typeId == 1 || typeId == 2 || typeId == 3;
    }

    public boolean isSubjective() {
        return !isObjective();
    }

    public boolean isRedo() {
        return redo;
    }

    public void setDrawBoardTrackJson(String drawBoardTrackJson) {
        this.drawBoardTrackJson = drawBoardTrackJson;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGoodExpand(boolean goodExpand) {
        isGoodExpand = goodExpand;
    }

    public void setHasNoExistFile(boolean hasNoExistFile) {
        this.hasNoExistFile = hasNoExistFile;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

}
