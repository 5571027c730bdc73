/*
 * Event payload extending EventBaseBean with two read-only ints for an answer-timer change: how
 * timing works and for how long.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 答题计时变更（42009）
 */
public class ScreenShotTime extends EventBaseBean implements Serializable {
    /**
     * 计时方式
     */
    private int ques_count_type;
    /**
     * 计时时长
     */
    private int ques_count_time;

    public int getQues_count_type() {
        return ques_count_type;
    }

    public int getQues_count_time() {
        return ques_count_time;
    }
}
