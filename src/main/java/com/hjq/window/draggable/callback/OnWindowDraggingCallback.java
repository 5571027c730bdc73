package com.hjq.window.draggable.callback;

import com.hjq.window.EasyWindow;

/**
 *    desc   : WindowManager 窗口拖拽事件回调
 */
public interface OnWindowDraggingCallback {

    /**
     * 拖拽开始
     */
    default void onWindowDraggingStart(EasyWindow<?> easyWindow) {}

    /**
     * 正在拖拽中
     */
    default void onWindowDraggingRunning(EasyWindow<?> easyWindow) {}

    /**
     * 拖拽结束
     */
    default void onWindowDraggingStop(EasyWindow<?> easyWindow) {}
}
