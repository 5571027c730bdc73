/*
 * Captures the screen through a MediaProjection, encodes it to H.264 at 1152x720 and pushes it
 * over RTMP. startCollect opens RTMP when a push URL is set, configures a surface-input AVC
 * encoder at 2048*1024 = 2097152 bps, 30 fps and a one-second key-frame interval, then starts the
 * thread. run points a virtual display at an EGLRender that draws onto the encoder's input
 * surface. Each onUpdate callback from the render drains at most one encoder output. Format
 * changes send SPS and PPS, data buffers go to SendH264Data, and config buffers are dropped.
 * stopCasting tears all of this down.
 */
package com.dratavo.qlcast.core.codec;

import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.text.TextUtils;
import android.view.Surface;

import com.dratavo.qlcast.QLCast;
import com.dratavo.qlcast.core.glec.EGLRender;
import com.rtmp.push.RtmpPushCallBack;
import com.rtmp.push.RtmpPushJNI;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenDataCodecThread extends Thread{
    private MediaCodec mediaCodec;
    private VirtualDisplay virtualDisplay;
    private MediaProjection mediaProjection;
    private EGLRender eglRender;
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private byte[] sps;
    private byte[] pps;

    public void startCollect(MediaProjection mediaProjection){
        if (!TextUtils.isEmpty(QLCast.getInstance().getPushUrl())) {
            RtmpPushCallBack callBack = QLCast.getInstance().getNativeCallback();
            RtmpPushJNI.getInstance().RtmpInit(QLCast.getInstance().getPushUrl(), 1152, 720, 10, callBack);
        }
        this.mediaProjection = mediaProjection;
        MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc",1152,720);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2048*1024);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,1);
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // configure must come before run, which needs the configured codec to create its input
        // surface.
        mediaCodec.configure(mediaFormat,null,null,MediaCodec.CONFIGURE_FLAG_ENCODE);
        // run executes on this new thread.
        start();
    }

    @Override
    public void run() {
        QLCast.getInstance().setCasting(true);
        // The input surface has to be created after configure and before start, as MediaCodec
        // requires.
        Surface surface = mediaCodec.createInputSurface();
        mediaCodec.start();
        eglRender = new EGLRender(surface, 1152, 720, 30);
        eglRender.setCallBack(new EGLRender.onFrameCallBack() {
            @Override
            public void onUpdate() {
                startEncode();
            }

            @Override
            public void onCutScreen(Bitmap bitmap) {


            }
        });

        // The virtual display renders into the EGLRender decode surface, not straight into the
        // encoder, so every frame passes through the render and triggers onUpdate.
        virtualDisplay = mediaProjection.createVirtualDisplay("ql-screen-codec",
                1152, 720, QLCast.dpiForScreen,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, eglRender.getDecodeSurface(), null, null);
        eglRender.start();
    }

    private void startEncode() {

        // stopCasting clears the casting flag before releasing the codec, so callbacks arriving
        // afterwards return here without dequeuing.
        if(!QLCast.getInstance().isCasting()){
            return;
        }
        // Only one output buffer is handled per frame callback, waiting up to 10 ms.
        int outputBufferId = mediaCodec.dequeueOutputBuffer(mBufferInfo, 10000);
        if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            resetOutputFormat();
        } else if (outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
            try {
                sleep(10);
            } catch (InterruptedException e) {
                // ignored
            }
        } else if (outputBufferId >= 0) {
            ByteBuffer deBuffer = mediaCodec.getOutputBuffer(outputBufferId);
            encodeToVideoTrack(deBuffer);
            try {
                mediaCodec.releaseOutputBuffer(outputBufferId, false);
            } catch (Exception e) {
                // ignored
            }
        }
    }
    private void encodeToVideoTrack(ByteBuffer encodeOutputBuffer) {
        // Config buffers get size zero so they are not sent as frames; their SPS and PPS reach the
        // server through resetOutputFormat instead.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            mBufferInfo.size = 0;
        }
        if (mBufferInfo.size == 0) {
            encodeOutputBuffer = null;
        }
        if (encodeOutputBuffer != null) {
            // adjust the ByteBuffer values to match BufferInfo
            encodeOutputBuffer.position(mBufferInfo.offset);
            encodeOutputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
            byte[] outData = new byte[mBufferInfo.size];
            encodeOutputBuffer.get(outData, 0, mBufferInfo.size);
            RtmpPushJNI.getInstance().SendH264Data(outData, outData.length, System.currentTimeMillis());
        }
    }
    private void resetOutputFormat() {
        MediaFormat newFormat = mediaCodec.getOutputFormat();
        ByteBuffer csd0 = newFormat.getByteBuffer("csd-0");
        // SPS goes first and PPS follows in the combined array passed to SetSPSPPS.
        sps = csd0.array();
        ByteBuffer csd1 = newFormat.getByteBuffer("csd-1");
        pps = csd1.array();
        byte[] sps_pps = new byte[sps.length + pps.length];
        System.arraycopy(sps, 0, sps_pps, 0, sps.length);
        System.arraycopy(pps, 0, sps_pps, sps.length, pps.length);
        RtmpPushJNI.getInstance().SetSPSPPS(sps_pps, sps_pps.length);
    }

    /**
     * RTMP is closed and the flag cleared first, then the render is stopped, then the codec,
     * virtual display and projection are released; the null checks allow a call before run has
     * created these objects.
     */
    public void stopCasting() {
        RtmpPushJNI.getInstance().CloseRtmp();
        QLCast.getInstance().setCasting(false);
        sps = null;
        pps = null;
        if(eglRender!=null){
            eglRender.stop();
        }
        if(mediaCodec!=null){
            mediaCodec.stop();
            mediaCodec.reset();
            mediaCodec.release();
            mediaCodec = null;
        }

        if(virtualDisplay!=null){
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if(mediaProjection!=null){
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
