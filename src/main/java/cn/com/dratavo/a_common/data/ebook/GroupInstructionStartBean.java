/*
 * Holds the number of groups sent when grouping starts, which can only be read through its getter.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 分组指令开始（46001）
 */
public class GroupInstructionStartBean extends EventBaseBean implements Serializable {
    /**
     * 组数
     */
    private int groupSize;

    public int getGroupSize() {
        return groupSize;
    }
}
