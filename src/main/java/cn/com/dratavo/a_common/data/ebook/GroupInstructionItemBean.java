/*
 * Holds one group number in a group-instruction list together with whether that group is selected.
 * isSelect starts false and changes only through setSelect, and toString prints both fields for
 * logging.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 分组指令 分组列表数据实体类
 */
public class GroupInstructionItemBean implements Serializable {
    /**
     * 组号
     */
    private String groupNum;
    /**
     * 是否选中
     */
    private boolean isSelect;

    @Override
    public String toString() {
        return "GroupInstructionItemBean{" +
                "groupNum='" + groupNum + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public String getGroupNum() {
        return groupNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
