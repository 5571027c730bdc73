package com.dratavo.qlcast.core.camera;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * Camera2Helper 的回调
 */
public interface Camera2Listener {

    /**
     * 相机已打开，预览开始
     *
     * @param displayOrientation 预览画面需旋转的角度
     * @param isMirror           是否镜像（前置摄像头）
     */
    void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    /**
     * 预览帧数据（YUV_420_888），u、v 的 pixelStride 为 2
     *
     * @param stride Y 的行跨度
     */
    void onPreview(byte[] y, byte[] u, byte[] v, Size previewSize, int stride);

    /**
     * 相机已关闭
     */
    void onCameraClosed();

    /**
     * 相机出错
     */
    void onCameraError(Exception e);

    /**
     * 没有可用的相机
     */
    void onCameraNull();
}
