/*
 * Adds public group id and discussion topic id fields to the base command key.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 分组讨论开始（46004/46017）
 */
public class GroupDiscussionStartBean extends EventBaseBean implements Serializable {
    public String groupId;
    public String discussTopicId;
}
