package com.rtmp.push;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

/**
 * Stand-in for the native RTMP push library (com.rtmp.push). There is no RTMP server to push to:
 * RtmpInit answers the callback (1 when the URL is a well formed rtmp:// URL, -1 otherwise), the
 * SPS/PPS and H.264 data handed over are appended to a file (system property "rtmp.push.dump",
 * else java.io.tmpdir/rtmp-push.h264) and counted, CloseRtmp closes that file.
 */
public class RtmpPushJNI {

    private static volatile RtmpPushJNI instance;

    private OutputStream out;
    private String url;
    private long frameCount;
    private long byteCount;

    public static RtmpPushJNI getInstance() {
        if (instance == null) {
            synchronized (RtmpPushJNI.class) {
                if (instance == null) {
                    instance = new RtmpPushJNI();
                }
            }
        }
        return instance;
    }

    public synchronized void RtmpInit(String url, int width, int height, int fps, RtmpPushCallBack callBack) {
        closeQuietly();
        this.url = url;
        frameCount = 0;
        byteCount = 0;
        boolean ok = isWellFormed(url) && width > 0 && height > 0;
        if (ok) {
            String path = System.getProperty("rtmp.push.dump",
                    new File(System.getProperty("java.io.tmpdir"), "rtmp-push.h264").getAbsolutePath());
            try {
                out = new FileOutputStream(path, false);
            } catch (IOException e) {
                out = null;
            }
        }
        if (callBack != null) {
            callBack.onRtmpPushState(ok ? 1 : -1);
        }
    }

    public synchronized void SetSPSPPS(byte[] spsPps, int length) {
        write(spsPps, length);
    }

    public synchronized void SendH264Data(byte[] data, int length, long timeMs) {
        write(data, length);
        frameCount++;
    }

    public synchronized void CloseRtmp() {
        closeQuietly();
    }

    public synchronized long getFrameCount() {
        return frameCount;
    }

    public synchronized long getByteCount() {
        return byteCount;
    }

    public synchronized String getUrl() {
        return url;
    }

    private void write(byte[] data, int length) {
        if (data == null) return;
        int n = Math.min(length, data.length);
        byteCount += n;
        if (out != null) {
            try {
                out.write(data, 0, n);
            } catch (IOException ignored) {
            }
        }
    }

    private void closeQuietly() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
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
