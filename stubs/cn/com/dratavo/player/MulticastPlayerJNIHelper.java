// Plain stand-in for the native multicast/RTMP stream player: no stream of the teacher's screen can be received here, so it takes the surface and the address it is given and draws nothing.
package cn.com.dratavo.player;

import android.view.Surface;

public class MulticastPlayerJNIHelper {

    public MulticastPlayerJNIHelper() {
    }

    /**
     * @param surface 播放画面的目标
     * @param isRtmp  true 拉取 RTMP 流，false 接收组播
     */
    public void init(Surface surface, boolean isRtmp) {
    }

    /**
     * @param playUrl RTMP 地址；组播模式下为 null
     */
    public void start(String playUrl) {
    }

    public void stop(boolean isRtmp) {
    }
}
