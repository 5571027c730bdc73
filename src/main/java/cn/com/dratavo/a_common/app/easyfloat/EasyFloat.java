/*
 * Attaches a draggable status view to the content area of each resumed activity whose class is not
 * black-listed. Builder.show sets the black list, registers one lifecycle callback on the
 * application if none is registered, and attaches to the given activity; after that the callback
 * attaches on every resume and drops the activity on destroy. All state is static and shared, and
 * dismiss unregisters the callback and removes every attached view, so a later show starts fresh.
 */
package cn.com.dratavo.a_common.app.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.dratavo.a_common.app.easyfloat.floatingview.PenFloatingMagnetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 悬浮球（笔迹上传状态）：显示在每个页面（黑名单页面除外）的内容区域中
 */
public class EasyFloat {

    private static final List<Class<?>> blackList = new ArrayList<>();
    /**
     * Weak keys let finished activities be collected; entries are also removed explicitly on
     * destroy.
     */
    private static final Map<Activity, PenFloatingMagnetView> floatViews = new WeakHashMap<>();
    private static Application application;
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * 设置不显示悬浮球的页面
     */
    public static Builder blackList(List<? extends Class<?>> list) {
        return new Builder(list);
    }

    /**
     * 移除所有页面的悬浮球，之后打开的页面也不再显示
     */
    public static void dismiss(Activity activity) {
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        application = null;
        lifecycleCallbacks = null;
        for (PenFloatingMagnetView view : new ArrayList<>(floatViews.values())) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        floatViews.clear();
    }

    public static class Builder {
        private final List<? extends Class<?>> list;

        private Builder(List<? extends Class<?>> list) {
            this.list = list;
        }

        /**
         * 在当前页面显示，并在之后每个打开的页面中显示
         */
        public void show(Activity activity) {
            // Each show replaces the black list; a null list leaves it empty, so every page gets
            // the view.
            blackList.clear();
            if (list != null) blackList.addAll(list);
            // A second show before dismiss keeps the first registration, so the callback is never
            // registered twice.
            if (lifecycleCallbacks == null) {
                application = activity.getApplication();
                lifecycleCallbacks = new FloatLifecycleCallbacks();
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            attach(activity);
        }
    }

    private static void attach(Activity activity) {
        // The map check makes repeated resumes of one activity a no-op, so each activity holds at
        // most one view.
        if (blackList.contains(activity.getClass()) || floatViews.containsKey(activity)) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        PenFloatingMagnetView view = new PenFloatingMagnetView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 默认在右侧偏下
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        // Example: a display 2000 pixels tall places the view 500 pixels above the bottom, at the
        // end side.
        lp.bottomMargin = activity.getResources().getDisplayMetrics().heightPixels / 4;
        content.addView(view, lp);
        floatViews.put(activity, view);
    }

    private static class FloatLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Resume fires on every return to a page, and attach skips pages that already have a
            // view.
            attach(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            floatViews.remove(activity);
        }
    }
}
