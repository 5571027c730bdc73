/*
 * Carries the topic image url, the topic id and a countdown in seconds. duration starts at -1,
 * which means no countdown, unless it is assigned another value.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 分组讨论主题/倒计时（46005/46006/46009）
 */
public class GroupDiscussionThemeBean extends EventBaseBean implements Serializable {
    /**
     * 主题图片
     */
    private String url;
    private String discussTopicId;
    /**
     * 倒计时秒数，-1 无倒计时
     */
    private int duration = -1;

    public String getUrl() {
        return url;
    }

    public String getDiscussTopicId() {
        return discussTopicId;
    }

    public int getDuration() {
        return duration;
    }
}
