/*
 * Result payload for a buzz-in or random call, built on EventBaseBean, naming the chosen student
 * by id, name and photo plus grouping state. The type nests in list, so a call that picks several
 * students can carry one RaceQuestionBean per student.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;
import java.util.List;

/**
 * 抢答/随机点名结果（44004/44006）
 */
public class RaceQuestionBean extends EventBaseBean implements Serializable {
    private String studentId;
    private String userName;
    private String userPhoto;
    /**
     * 1 未分组，2 分组
     */
    private int currentType;
    /**
     * 组号，-1 无
     */
    private int currentGroupNum = -1;
    /**
     * 随机点名选中的多个学生
     */
    private List<RaceQuestionBean> list;

    public String getStudentId() {
        return studentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getCurrentType() {
        return currentType;
    }

    public int getCurrentGroupNum() {
        return currentGroupNum;
    }

    public List<RaceQuestionBean> getList() {
        return list;
    }
}
