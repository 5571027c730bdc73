// Plain stand-in for the native RTMP push library (com.rtmp.push), which cannot load on the JVM and has no RTMP server to push to here: RtmpInit answers its callback, the video handed over is accepted and dropped.
package com.rtmp.push;

import java.net.URI;

/**
 * RtmpInit answers the callback with 1 when the URL is a well formed rtmp:// URL and the size is set, else -1;
 * SetSPSPPS, SendH264Data and CloseRtmp accept what they are given and drop it.
 */
public class RtmpPushJNI {

    private static final RtmpPushJNI INSTANCE = new RtmpPushJNI();

    public static RtmpPushJNI getInstance() {
        return INSTANCE;
    }

    public void RtmpInit(String url, int width, int height, int fps, RtmpPushCallBack callBack) {
        boolean ok = isWellFormed(url) && width > 0 && height > 0;
        if (callBack != null) {
            callBack.onRtmpPushState(ok ? 1 : -1);
        }
    }

    public void SetSPSPPS(byte[] spsPps, int length) {
    }

    public void SendH264Data(byte[] data, int length, long timeMs) {
    }

    public void CloseRtmp() {
    }

    private static boolean isWellFormed(String url) {
        if (url == null) return false;
        try {
            URI uri = new URI(url);
            return "rtmp".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
