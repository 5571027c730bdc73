/*
 * Command numbers carried in the "key" field of classroom messages, plus a check for the four that
 * publish a class task.
 */
package com.dratavo.socket_ebook;

/**
 * 课堂socket指令号
 */
public class EBookSocketCmd {

    /** 截屏提问下发 */
    public static final int CLASS_TASK_SCREENSHOT = 42001;
    /** 答题卡下发 */
    public static final int CLASS_TASK_ANSWER_CARD = 42003;
    /** 投票下发 */
    public static final int CLASS_TASK_VOTE = 42011;
    /** 在线作业下发 */
    public static final int CLASS_TASK_ONLINE_HOMEWORK = 42016;

    /**
     * 是否是统一的课堂题型下发 key
     */
    public static boolean isUnifiedClassTaskPublishKey(int key) {
        // True only for 42001, 42003, 42011 and 42016. Any other key, such as 42002, gives false.
        return key == CLASS_TASK_SCREENSHOT
                || key == CLASS_TASK_ANSWER_CARD
                || key == CLASS_TASK_VOTE
                || key == CLASS_TASK_ONLINE_HOMEWORK;
    }
}
