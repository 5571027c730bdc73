/*
 * Opens one camera through Camera2 on a private handler thread and sends its preview both to a
 * TextureView and to a YUV_420_888 ImageReader, then hands each frame's three planes to
 * Camera2Listener. start() creates the thread and asks for the device without waiting. The device
 * state callback stores the device, builds a single capture session with both surfaces, and then
 * reports the open together with the display orientation and mirroring. release() closes the
 * session, device, reader and thread in that order. If an open is still pending, its thread is
 * kept alive so that the late callback can close the device itself. Instances come only from
 * Builder.
 */
package com.dratavo.qlcast.core.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 封装：打开指定相机，预览到 TextureView，并把每帧 YUV_420_888 数据交给 Camera2Listener
 */
public class Camera2Helper {

    /**
     * Used when the camera reports no output sizes, and returned at once whenever the camera lists
     * exactly this size.
     */
    private static final Size DEFAULT_PREVIEW_SIZE = new Size(1280, 720);

    private final Camera2Listener camera2Listener;
    private final String specificCameraId;
    private final Context context;
    private final TextureView textureView;
    /**
     * previewViewSize only sets the target aspect ratio in choosePreviewSize. rotation is a
     * Surface.ROTATION_* index from 0 to 3: it is multiplied by 90 for the display orientation and
     * compared with ROTATION_90, ROTATION_180 and ROTATION_270 in the transform.
     */
    private final Point previewViewSize;
    private final int rotation;

    /**
     * Set in openCamera. cameraId is the requested id if the camera list contains it, otherwise
     * the first id. sensorOrientation falls back to 90 when the characteristic is missing.
     * isMirror is true only for a front-facing lens.
     */
    private String cameraId;
    private Size previewSize;
    private int sensorOrientation;
    private boolean isMirror;

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    /**
     * True from the open request until its state callback runs on the thread that made the
     * request. release() reads it to decide whether the handler thread may be quit or must stay
     * alive for that callback.
     */
    private boolean opening;

    /**
     * These frame arrays are reused for every frame and passed to the listener directly, so a
     * listener that keeps a frame after onPreview must copy it. Each array is reallocated only
     * when its plane size changes.
     */
    private byte[] y;
    private byte[] u;
    private byte[] v;

    private Camera2Helper(Builder builder) {
        camera2Listener = builder.camera2Listener;
        specificCameraId = builder.specificCameraId;
        context = builder.context;
        textureView = builder.textureView;
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
    }

    /**
     * Returns without doing anything while a device is open. Otherwise it starts a fresh handler
     * thread, on which the open, the capture session and the image callbacks all run, so a start()
     * after release() gets a new thread.
     */
    public synchronized void start() {
        if (cameraDevice != null) {
            return;
        }
        backgroundThread = new HandlerThread("ql-camera2");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        openCamera();
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // A missing CameraManager is treated like an empty camera list, so both cases end in
            // onCameraNull and nothing is opened.
            String[] ids = cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
            if (ids.length == 0) {
                if (camera2Listener != null) camera2Listener.onCameraNull();
                return;
            }
            // For ids ["0","1"] with specificCameraId "1" the result is "1"; a null or unlisted id
            // gives "0".
            cameraId = Arrays.asList(ids).contains(specificCameraId) ? specificCameraId : ids[0];
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 90 : orientation;
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            isMirror = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The size is fixed here, before the reader is created, because the ImageReader, the
            // SurfaceTexture buffer and onPreview all use it.
            previewSize = choosePreviewSize(map == null ? null : map.getOutputSizes(SurfaceTexture.class));

            // With maxImages 2, acquireLatestImage can drop an older frame for a newer one; each
            // image is closed after use so the reader never runs out of slots.
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(new OnImageAvailableListenerImpl(), backgroundHandler);
            cameraManager.openCamera(cameraId, deviceStateCallback, backgroundHandler);
            // Set only after openCamera returns without throwing. On an exception the listener
            // gets onCameraError and opening is left unchanged.
            opening = true;
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            if (camera2Listener != null) camera2Listener.onCameraError(e);
        }
    }

    /**
     * 选取与预览控件宽高比最接近、且不超过 1080p 的尺寸，默认 1280x720
     */
    private Size choosePreviewSize(Size[] sizes) {
        if (sizes == null || sizes.length == 0) {
            return DEFAULT_PREVIEW_SIZE;
        }
        for (Size size : sizes) {
            if (size.equals(DEFAULT_PREVIEW_SIZE)) {
                return size;
            }
        }
        // The target is the long side over the short side, so a 1080x2340 view gives 2340/1080 ≈
        // 2.17 and is compared with landscape camera sizes such as 1920x1080 (1.78).
        float targetRatio = 16f / 9f;
        if (previewViewSize != null && previewViewSize.x > 0 && previewViewSize.y > 0) {
            targetRatio = (float) Math.max(previewViewSize.x, previewViewSize.y) / Math.min(previewViewSize.x, previewViewSize.y);
        }
        Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Size size : sizes) {
            // Sizes wider than 1920 or taller than 1080 are skipped. When two sizes differ from
            // the target equally, the wider one wins, so 1920x1080 beats 960x540 for a 16:9
            // target.
            if (size.getWidth() > 1920 || size.getHeight() > 1080) continue;
            float diff = Math.abs((float) size.getWidth() / size.getHeight() - targetRatio);
            if (best == null || diff < bestDiff || (diff == bestDiff && size.getWidth() > best.getWidth())) {
                best = size;
                bestDiff = diff;
            }
        }
        // If every size is over the limit, the first listed size is returned unchanged.
        return best == null ? sizes[0] : best;
    }

    private final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // The device is stored under the helper's lock so that it cannot interleave with
            // release(). A callback that belongs to a released open is closed and dropped here.
            synchronized (Camera2Helper.this) {
                if (closeIfReleased(camera)) return;
                cameraDevice = camera;
            }
            // The session is built on this background thread before onCameraOpened is reported. It
            // needs the TextureView's SurfaceTexture to exist already; otherwise the listener gets
            // onCameraError instead.
            createCaptureSession();
            if (camera2Listener != null) {
                camera2Listener.onCameraOpened(camera, cameraId, previewSize, getDisplayOrientation(), isMirror);
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // A disconnect or error for the current open closes the device and reports it. For a
            // released open, closeIfReleased has already closed the device.
            if (closeIfReleased(camera)) return;
            camera.close();
            cameraDevice = null;
            if (camera2Listener != null) camera2Listener.onCameraClosed();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            if (closeIfReleased(camera)) return;
            camera.close();
            cameraDevice = null;
            if (camera2Listener != null) camera2Listener.onCameraError(new Exception("camera error: " + error));
        }
    };

    /**
     * 返回 true 表示该回调属于已释放的打开请求，相机已关闭
     */
    private synchronized boolean closeIfReleased(CameraDevice camera) {
        // The callback runs on the thread that issued the open. If that thread is still
        // backgroundThread, the open is current and opening is cleared. Otherwise release() or a
        // later start() has replaced the thread, so the late device is closed and the looper of
        // the thread that release() left running is quit.
        if (Thread.currentThread() == backgroundThread) {
            opening = false;
            return false;
        }
        camera.close();
        Looper.myLooper().quitSafely();
        return true;
    }

    private void createCaptureSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null) {
                throw new IllegalStateException("preview surface not ready");
            }
            // The TextureView buffer is sized to the chosen camera size, so the preview stream and
            // the YUV stream have the same resolution.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface previewSurface = new Surface(texture);
            // One repeating request targets both surfaces, so every preview frame also reaches the
            // ImageReader.
            final CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);
            requestBuilder.addTarget(imageReader.getSurface());
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // If release() cleared the device before configuration finished, the
                            // session is not stored and no request is started.
                            if (cameraDevice == null) return;
                            captureSession = session;
                            try {
                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                                session.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                if (camera2Listener != null) camera2Listener.onCameraError(e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            if (camera2Listener != null) camera2Listener.onCameraError(new Exception("configure failed"));
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            if (camera2Listener != null) camera2Listener.onCameraError(e);
        }
    }

    private int getDisplayOrientation() {
        // The rotation index times 90 gives the display rotation in degrees. Back camera, sensor
        // 90, rotation 1: (90 - 90 + 360) % 360 = 0. Front camera, sensor 270, rotation 0: (270 +
        // 0) % 360 = 270, then (360 - 270) % 360 = 90.
        int degrees = rotation * 90;
        if (isMirror) {
            return (360 - (sensorOrientation + degrees) % 360) % 360;
        }
        return (sensorOrientation - degrees + 360) % 360;
    }

    /**
     * 按控件尺寸和屏幕方向调整预览画面，保持比例居中
     */
    public void updatePreviewTransform(int viewWidth, int viewHeight) {
        // A zero view size, or a preview size that has not been chosen yet, makes this return
        // without effect, so call it again once the camera has opened.
        if (textureView == null || previewSize == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped, so a 1280x720 stream is laid out as 720x1280 before it is
        // rotated.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger factor fills the view and crops rather than letterboxing: a 1280x720
            // stream in a 1920x1080 view gives max(1080/720, 1920/1280) = 1.5.
            float scale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // ROTATION_90 (1) gives -90 degrees and ROTATION_270 (3) gives 90; ROTATION_0 keeps
            // the identity matrix.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180, centerX, centerY);
        }
        textureView.setTransform(matrix);
    }

    /**
     * onCameraClosed fires only if a device had been stored. While an open is pending the thread
     * is not quit, because the pending state callback still has to run on it. Setting
     * backgroundThread to null is what makes that callback treat itself as released.
     */
    public synchronized void release() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            if (camera2Listener != null) camera2Listener.onCameraClosed();
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (backgroundThread != null) {
            if (!opening) backgroundThread.quitSafely();
            opening = false;
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    private class OnImageAvailableListenerImpl implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // acquireLatestImage discards older queued frames, so a slow listener skips frames
            // instead of falling behind; null means no frame was ready.
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            try {
                Image.Plane[] planes = image.getPlanes();
                if (camera2Listener != null && image.getFormat() == ImageFormat.YUV_420_888 && planes.length >= 3) {
                    ByteBuffer yBuffer = planes[0].getBuffer();
                    ByteBuffer uBuffer = planes[1].getBuffer();
                    ByteBuffer vBuffer = planes[2].getBuffer();
                    // remaining() is the whole plane buffer, including any row padding, which is
                    // why the Y row stride is passed along to interpret it.
                    if (y == null || y.length != yBuffer.remaining()) y = new byte[yBuffer.remaining()];
                    if (u == null || u.length != uBuffer.remaining()) u = new byte[uBuffer.remaining()];
                    if (v == null || v.length != vBuffer.remaining()) v = new byte[vBuffer.remaining()];
                    yBuffer.get(y);
                    uBuffer.get(u);
                    vBuffer.get(v);
                    camera2Listener.onPreview(y, u, v, previewSize, planes[0].getRowStride());
                }
            } finally {
                // Closing in finally frees the reader slot even if the listener throws.
                image.close();
            }
        }
    }

    /**
     * Every setter is optional. However, context is used by openCamera and textureView by the
     * capture session, so both must be set before start(); rotation defaults to 0, that is
     * ROTATION_0.
     */
    public static final class Builder {
        private Camera2Listener camera2Listener;
        private String specificCameraId;
        private Context context;
        private TextureView textureView;
        private Point previewViewSize;
        private int rotation;

        public Builder() {
        }

        public Builder cameraListener(Camera2Listener camera2Listener) {
            this.camera2Listener = camera2Listener;
            return this;
        }

        public Builder specificCameraId(String specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder previewOn(TextureView textureView) {
            this.textureView = textureView;
            return this;
        }

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Camera2Helper build() {
            return new Camera2Helper(this);
        }
    }
}
