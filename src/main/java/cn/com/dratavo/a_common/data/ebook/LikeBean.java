/*
 * Like-event payload on top of EventBaseBean: a flag for whether a group was liked and that
 * group's name, both read-only here.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 点赞（49010）
 */
public class LikeBean extends EventBaseBean implements Serializable {
    /**
     * 是否给小组点赞
     */
    private boolean isGroup;
    private String groupName;

    public boolean isGroup() {
        return isGroup;
    }

    public String getGroupName() {
        return groupName;
    }
}
