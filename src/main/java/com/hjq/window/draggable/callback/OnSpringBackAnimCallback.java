package com.hjq.window.draggable.callback;

import android.animation.Animator;

import com.hjq.window.EasyWindow;

/**
 *    desc   : WindowManager 窗口回弹动画回调
 */
public interface OnSpringBackAnimCallback {

    /**
     * 回弹动画开始
     */
    default void onSpringBackAnimationStart(EasyWindow<?> easyWindow, Animator animator) {}

    /**
     * 回弹动画结束
     */
    default void onSpringBackAnimationEnd(EasyWindow<?> easyWindow, Animator animator) {}
}
