/*
 * Adds one status type, 1 for submitted or 2 for grouped by the teacher, read through its getter.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 分组指令结束（46003）
 */
public class GroupInstructionEndBean extends EventBaseBean implements Serializable {
    /**
     * 1 已提交，2 老师已分组
     */
    private int type;

    public int getType() {
        return type;
    }
}
