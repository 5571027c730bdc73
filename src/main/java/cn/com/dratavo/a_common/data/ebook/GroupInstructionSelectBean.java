/*
 * Holds the group number a student selected, counted from 1, which can be read and written,
 * alongside the command key.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 分组指令 学生选组（46002）
 */
public class GroupInstructionSelectBean extends EventBaseBean implements Serializable {
    /**
     * 组号，从1开始
     */
    private int groupNum;

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }
}
