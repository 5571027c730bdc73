/*
 * Carries the test id, publish info id, timing mode and timing length of a classroom question
 * message, on top of the command key from EventBaseBean. These fields are read through getters
 * only.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 课堂题目下发（42001/42003/42011/42016）
 */
public class BankQuestionEventBean extends EventBaseBean implements Serializable {
    /**
     * 作业id
     */
    private String test_id;
    private String publishInfoId;
    /**
     * 计时方式
     */
    private int ques_count_type;
    /**
     * 计时时长
     */
    private int ques_count_time;

    public String getTest_id() {
        return test_id;
    }

    public String getPublishInfoId() {
        return publishInfoId;
    }

    public int getQues_count_type() {
        return ques_count_type;
    }

    public int getQues_count_time() {
        return ques_count_time;
    }
}
