// Stand-in replacement for the LoadSir library (com.kingja.loadsir), written from the app's calls (not the library's code).
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wrapper around one registered target. Its container ({@link #getLoadLayout()}) took the
 * target's place in the parent; it shows either the target or one callback's page.
 * Each callback's page is inflated once, on first need, and reused afterwards.
 */
public class LoadService<T> {

    private final FrameLayout loadLayout;
    private final View target;
    private final Context context;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<? extends Callback> currentCallback = SuccessCallback.class;
    private int targetVisibility;

    LoadService(View target, List<Callback> callbackList) {
        this.target = target;
        this.context = target.getContext();
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        targetVisibility = target.getVisibility();
    }

    /** Shows the target again and hides any callback page. */
    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Shows the given callback's page instead of the target (SuccessCallback shows the target). */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> showCallback(callbackClass));
            return;
        }
        if (callbackClass == null || callbackClass == SuccessCallback.class) {
            for (View page : callbackViews.values()) {
                page.setVisibility(View.GONE);
            }
            if (currentCallback != SuccessCallback.class) {
                target.setVisibility(targetVisibility);
            }
            currentCallback = SuccessCallback.class;
            return;
        }
        View page = obtainView(callbackClass);
        for (View other : callbackViews.values()) {
            if (other != page) {
                other.setVisibility(View.GONE);
            }
        }
        if (currentCallback == SuccessCallback.class) {
            targetVisibility = target.getVisibility();
            target.setVisibility(View.GONE);
        }
        page.setVisibility(View.VISIBLE);
        page.bringToFront();
        currentCallback = callbackClass;
    }

    /**
     * Runs the transport on the given callback's page (inflating it if not yet done) without
     * showing it; the change stays for later shows.
     */
    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        if (transport == null) {
            return this;
        }
        if (callbackClass == null || callbackClass == SuccessCallback.class) {
            transport.order(context, target);
        } else {
            transport.order(context, obtainView(callbackClass));
        }
        return this;
    }

    /** The container that replaced the target in its parent. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    private View obtainView(Class<? extends Callback> callbackClass) {
        View page = callbackViews.get(callbackClass);
        if (page != null) {
            return page;
        }
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("LoadSir: " + callbackClass.getName()
                    + " was not added to the LoadSir builder");
        }
        page = callback.createView(context, loadLayout);
        page.setVisibility(View.GONE);
        loadLayout.addView(page);
        callbackViews.put(callbackClass, page);
        return page;
    }
}
