/*
 * Shows a full-screen camera preview and turns each preview frame into an encoder-ready YUV frame
 * that is put on a bounded static queue. The setup runs as a chain: the camera permission check
 * installs the surface listener, surface availability builds and starts Camera2Helper, and the
 * first onPreview call sizes the frame buffers and creates the H.264 encoder and its
 * CameraCodecThread. Each later frame is packed to NV12, rotated 90° when the screen is portrait,
 * converted to planar I420 if the encoder lacks NV12 input, and handed to push. Pressing close,
 * onStop or a local finish broadcast ends the activity. onDestroy then stops the thread, releases
 * the camera and reports onFinish unless the broadcast flagged an error.
 */
package com.dratavo.qlcast.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratavo.qlcast.QLCast;
import com.dratavo.qlcast.R;
import com.dratavo.qlcast.core.camera.Camera2Helper;
import com.dratavo.qlcast.core.camera.Camera2Listener;
import com.dratavo.qlcast.core.codec.CameraCodecThread;
import com.dratavo.qlcast.util.ImageUtil;
import com.dratavo.qlcast.widget.QLFitTextureView;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class QLCameraActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener, Camera2Listener {

    private QLFitTextureView textureView;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int ASK_CAMERA_CODE = 7966;
    private CameraCodecThread thread;
    private View closeButton;
    /**
     * Set only by errorReceiver; when true, onDestroy does not call the callback's onFinish.
     */
    private boolean isErrorStatus;
    /**
     * Read once in onCreate; it chooses whether frames are rotated and whether the encoder's width
     * and height are swapped.
     */
    private boolean isLandscapePreview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extendPreviewIntoStatusBar();

        // Registered before any UI is built and unregistered in onDestroy, so a finish request can
        // end the screen at any point in between.
        registerErrorBroadcast();

        setContentView(R.layout.activity_ql_camera_preview);

        //Keep bright screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isLandscapePreview = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        textureView = findViewById(R.id.texture_view);
        closeButton = findViewById(R.id.close_cast_button);
        //手动关闭这个界面的时候，也就意味着投屏会停止
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Camera setup continues only through afterPermissionGranted, either now or after the
        // permission dialog.
        checkCameraPermission();
    }

    private void extendPreviewIntoStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ASK_CAMERA_CODE);
        } else {
            afterPermissionGranted();
        }
    }

    /**
     * Stays null until onSurfaceTextureAvailable runs, which is why the size and orientation
     * callbacks check it first.
     */
    Camera2Helper camera2Helper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ASK_CAMERA_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    afterPermissionGranted();
                    // The listener is only installed after the grant, so if the surface already
                    // exists its availability callback will not fire; it is invoked by hand here
                    // instead.
                    if (textureView.isAvailable()) {
                        onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
                    } else {
                        Log.e("TAG", "onRequestPermissionsResult: ");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.ql_sdk_no_camera_permission, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void afterPermissionGranted() {
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Always opens camera "0", sized to the view's current dimensions and the display's
        // current rotation.
        camera2Helper = new Camera2Helper.Builder()
                .cameraListener(this)
                .specificCameraId("0")
                .context(QLCameraActivity.this)
                .previewOn(textureView)
                .previewViewSize(new Point(textureView.getWidth(), textureView.getHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();
        camera2Helper.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (camera2Helper != null) {
            camera2Helper.updatePreviewTransform(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves releasing the SurfaceTexture to the app rather than to
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation, boolean isMirror) {
        // Runs the view update on the main thread, whichever thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textureView.setAspectRation(previewSize.getWidth(), previewSize.getHeight(),
                        isLandscapePreview);
                // Posting defers the transform until the new aspect ratio has been laid out, so
                // getWidth and getHeight report the resized view.
                textureView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera2Helper != null) {
                            camera2Helper.updatePreviewTransform(textureView.getWidth(), textureView.getHeight());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onCameraError(Exception e) {

    }

    @Override
    public void onCameraNull() {

    }

    private MediaCodec mediaCodec;
    /**
     * Chosen in initCodec; true means the encoder gets I420 frames built by nv12ToI420 instead of
     * NV12.
     */
    private boolean planarInput;
    /**
     * Scratch buffers reused for every frame, width*height*3/2 bytes each; a 1280x720 preview
     * needs 1,382,400.
     */
    private byte[] nv12;
    byte[] nv12_rotated;

    @Override
    public void onPreview(byte[] y, byte[] u, byte[] v, Size previewSize, int stride) {
        // Sized from the first frame only, so later frames are taken to have the same preview
        // size.
        if (nv12 == null) {
            nv12 = new byte[previewSize.getWidth() * previewSize.getHeight() * 3 / 2];
            nv12_rotated = new byte[previewSize.getWidth() * previewSize.getHeight() * 3 / 2];
        }
        if (mediaCodec == null) {
            // The encoder is created on the first frame because the preview size is only known
            // here.
            initCodec(previewSize);
        }
        ImageUtil.yuvToNV12(y, u, v, nv12, stride, previewSize.getWidth(), previewSize.getHeight());
        if (!isLandscapePreview){
            // In portrait the frame is rotated 90°, so its width and height swap, matching the
            // swapped encoder size in initCodec.
            ImageUtil.nv12_rotate_to_90(nv12, nv12_rotated, previewSize.getWidth(), previewSize.getHeight());
        }

        try {
            // Each frame is queued as its own copy, so newer frames do not overwrite it. If the
            // queue stays full, the frame is silently dropped.
            byte[] frame = isLandscapePreview? nv12 : nv12_rotated;
            // nv12ToI420 already returns a new array, so only the NV12 path needs clone; push's
            // false result on a full queue is ignored.
            push(planarInput ? ImageUtil.nv12ToI420(frame, previewSize.getWidth(), previewSize.getHeight()) : frame.clone());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initCodec(Size previewSize) {
        try {
            mediaCodec = MediaCodec.createEncoderByType("video/avc");
            // In portrait the encoder takes the rotated size: a 1280x720 preview gives a 720x1280
            // stream.
            int width = isLandscapePreview? previewSize.getWidth() : previewSize.getHeight();
            int height = isLandscapePreview? previewSize.getHeight() : previewSize.getWidth();
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            int colorFormat =  MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            // COLOR_FormatYUV420SemiPlanar is NV12; if it is not supported, planar input is
            // requested instead and frames are converted to planar.
            if (!supportsColorFormat(colorFormat, mediaCodec)){
                colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                planarInput = true;
                supportsColorFormat(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar, mediaCodec);
            }
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            // 2048*1024 = 2,097,152 bits per second, with a key frame every second, which is every
            // 30 frames at the set rate.
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2048 * 1024);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
            // The thread receives the started codec and the final frame size; onDestroy stops it.
            thread = new CameraCodecThread(mediaCodec, width, height);
            thread.start();
        } catch (IOException e) {
            // If createEncoderByType throws, mediaCodec stays null and the next onPreview tries
            // again.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground ends the activity, so onDestroy stops casting rather than leaving
        // it running in the background.
        finish();
    }

    /**
     * Finishes the activity on the "QL_FINISH_CAST_SCREEN" local broadcast, recording first
     * whether it marks an error.
     */
    private BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is QLCast's isError flag; a broadcast without it counts as an error, so
            // onFinish is not reported to the callback.
            isErrorStatus = intent.getBooleanExtra("QL_INTENT_EXTRA_DATA", true);
            finish();
        }
    };

    /**
     * Linear scan of the encoder's advertised AVC input color formats; false if none match.
     */
    public boolean supportsColorFormat(int format, MediaCodec mediaCodec) {
        int[] colorFormats = colorFormats(mediaCodec);
        boolean supportsFormat = false;
        for (int singleFormat : colorFormats) {
            if (singleFormat == format) {
                supportsFormat = true;
                break;
            }
        }
        return supportsFormat;
    }

    public int[] colorFormats(MediaCodec mediaCodec) {
        MediaCodecInfo codecInfo = mediaCodec.getCodecInfo();
        // Asks for "video/avc" capabilities, the same type the encoder was created with.
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
        return capabilities.colorFormats;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver);
        if (thread != null){
            thread.stopCasting();
        }
        if (camera2Helper != null){
            camera2Helper.release();
        }
        // The callback is told about a normal finish only; an error broadcast suppresses it.
        if (QLCast.getInstance().getQlCastCallback() != null && !isErrorStatus){
            QLCast.getInstance().getQlCastCallback().onFinish();
        }
        super.onDestroy();
    }

    /**
     * Static, so frames are shared across activity instances; 10 slots hold about a third of a
     * second at 30 fps.
     */
    public static ArrayBlockingQueue<byte[]> YUVQueue = new ArrayBlockingQueue<>(10);

    /**
     * Queues a frame for the encoder; gives up if the queue stays full for 5 ms.
     *
     * @param buffer
     */
    public static boolean push(byte[] buffer) throws InterruptedException {
        // Returns false when the frame was not queued in time.
        return YUVQueue.offer(buffer, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes the next queued frame, waiting up to one second.
     *
     * @return the frame, or null on timeout
     */
    public static byte[] pop() throws InterruptedException {
        return YUVQueue.poll(1000, TimeUnit.MILLISECONDS);
    }

    private void registerErrorBroadcast() {
        // The receiver is registered with LocalBroadcastManager, so it only gets this action when
        // it is sent from inside the app's own process.
        IntentFilter intentFilter = new IntentFilter("QL_FINISH_CAST_SCREEN");
        LocalBroadcastManager.getInstance(this).registerReceiver(errorReceiver, intentFilter);
    }

}
