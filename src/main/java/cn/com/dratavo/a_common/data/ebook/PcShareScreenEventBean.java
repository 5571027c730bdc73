/*
 * Screen-share event payload extending EventBaseBean; it exposes only the play address and the
 * isRtmp flag that decides how that address is played.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 老师共享屏幕（41001）
 */
public class PcShareScreenEventBean extends EventBaseBean implements Serializable {
    /**
     * 播放地址
     */
    private String playUrl;
    /**
     * true：RTMP直播流；false：组播
     */
    private boolean isRtmp;

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isRtmp() {
        return isRtmp;
    }
}
