/*
 * Pulls raw frames from QLCameraActivity's queue, feeds them to a MediaCodec encoder and pushes
 * the H.264 output over RTMP through the native push library. The constructor opens the RTMP
 * session and enables the loop only when a push URL is set; otherwise run skips the loop and goes
 * straight to releasing the codec. When the encoder reports a new output format, SPS and PPS are
 * joined and passed to SetSPSPPS before any frames are sent. stopCasting closes RTMP and clears
 * the flag, after which the loop ends, the codec is released and the casting state is cleared.
 */
package com.dratavo.qlcast.core.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.dratavo.qlcast.QLCast;
import com.dratavo.qlcast.ui.QLCameraActivity;
import com.rtmp.push.RtmpPushCallBack;
import com.rtmp.push.RtmpPushJNI;

import java.nio.ByteBuffer;

public class CameraCodecThread extends Thread {
    private boolean isRunning;
    private MediaCodec mediaCodec;
    private byte[] sps;
    private byte[] pps;

    public CameraCodecThread(MediaCodec mediaCodec, int w, int h) {
        this.mediaCodec = mediaCodec;

        // isRunning stays false without a push URL, so no frame is ever encoded.
        if (!TextUtils.isEmpty(QLCast.getInstance().getPushUrl())) {
            isRunning = true;
            RtmpPushCallBack callBack = QLCast.getInstance().getNativeCallback();
            RtmpPushJNI.getInstance().RtmpInit(QLCast.getInstance().getPushUrl(), w, h, 10, callBack);
        }
    }

    @Override
    public void run() {
        QLCast.getInstance().setCasting(true);
        long pts = 0;
        byte[] mY = null;
        // mY keeps its value across passes and is cleared only after a frame has been queued and
        // output drained.
        while (isRunning) {
            // The queue is popped only when it holds a frame; otherwise mY keeps its previous
            // value, which is null after a successful encode and leads to the 10 ms sleep.
            if(QLCameraActivity.YUVQueue.size() >0){
                try {
                    mY = QLCameraActivity.pop();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mY == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // A timeout of -1 blocks until an input buffer is free.
                    int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
                    if (inputBufferIndex >= 0) {
                        // 时间戳
                        long presentationTime = computePresentationTime(pts);
                        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                        inputBuffer.clear();
                        //添加数据
                        inputBuffer.put(mY);
                        //进队列
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, mY.length, presentationTime, 0);
                        pts++;
                    }
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // Waits up to 10000 µs (10 ms) for encoded output.
                    int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);

                    // This status is negative, so the drain loop below is skipped for it.
                    if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) { // -2 sps pps
                        MediaFormat newFormat = mediaCodec.getOutputFormat();

                        ByteBuffer csd0 = newFormat.getByteBuffer("csd-0");
                        sps = csd0.array();

                        ByteBuffer csd1 = newFormat.getByteBuffer("csd-1");
                        pps = csd1.array();
                        // For example, a 12-byte SPS and a 4-byte PPS give a 16-byte array with
                        // the PPS starting at offset 12.
                        byte[] sps_pps = new byte[sps.length + pps.length];
                        System.arraycopy(sps, 0, sps_pps, 0, sps.length);
                        System.arraycopy(pps, 0, sps_pps, sps.length, pps.length);
                        RtmpPushJNI.getInstance().SetSPSPPS(sps_pps, sps_pps.length);
                    }
                    //编码后的数据 H264
                    while (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                        byte[] video = new byte[bufferInfo.size];
                        outputBuffer.get(video);
                        // codec config buffers are not sent as frames
                        if (bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                            // Sent with the wall-clock time in milliseconds, not the codec
                            // presentation time.
                            RtmpPushJNI.getInstance().SendH264Data(video, video.length, System.currentTimeMillis());
                        }
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                        outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                    }
                    mY = null;
                } catch (Throwable throwable) {
                    // the failed frame is kept and retried unless a newer one is popped
                    throwable.printStackTrace();
                }

            }

        }

        // Teardown runs on this thread once the loop ends.
        sps = null;
        pps = null;
        isRunning = false;
        mediaCodec.stop();
        mediaCodec.reset();
        mediaCodec.release();
        mediaCodec = null;
        QLCast.getInstance().setCasting(false);
    }

    private long computePresentationTime(long frameIndex) {
        // Microseconds at 30 fps: frame 3 gives 132 + 3000000 / 30 = 100132.
        return 132 + frameIndex * 1000000 / 30;
    }
    public void stopCasting() {
        RtmpPushJNI.getInstance().CloseRtmp();
        isRunning = false;
    }
}
