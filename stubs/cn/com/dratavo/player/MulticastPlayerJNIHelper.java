package cn.com.dratavo.player;

import android.view.Surface;

/**
 * Stand-in for the native multicast/RTMP stream player. No stream of the teacher's screen can be
 * received here: it keeps the surface and the address it is given, reports playing/stopped through
 * isPlaying() and draws nothing on the surface.
 */
public class MulticastPlayerJNIHelper {

    private Surface surface;
    private boolean isRtmp;
    private String playUrl;
    private volatile boolean playing;

    public MulticastPlayerJNIHelper() {
    }

    /**
     * @param surface 播放画面的目标
     * @param isRtmp  true 拉取 RTMP 流，false 接收组播
     */
    public void init(Surface surface, boolean isRtmp) {
        this.surface = surface;
        this.isRtmp = isRtmp;
    }

    /**
     * @param playUrl RTMP 地址；组播模式下为 null
     */
    public void start(String playUrl) {
        this.playUrl = playUrl;
        playing = surface != null && (!isRtmp || (playUrl != null && !playUrl.isEmpty()));
    }

    public void stop(boolean isRtmp) {
        playing = false;
        surface = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRtmp() {
        return isRtmp;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
