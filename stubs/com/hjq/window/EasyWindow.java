// Stand-in replacement for the EasyWindow library (com.hjq.window), written from the app's calls (not the library's code).
package com.hjq.window;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A floating window added straight to the WindowManager (an application overlay when made from the
 * Application, which needs the overlay permission). Setters return the window for chaining and
 * take effect at once when it is showing. Windows with a tag can be found through
 * {@link EasyWindowManager}.
 */
@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    private static final String TAG = "EasyWindow";

    /** Key events reaching the window's content; returning true consumes the event. */
    public interface OnKeyListener {
        boolean onKey(EasyWindow<?> easyWindow, View view, KeyEvent event, int keyCode);
    }

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams;
    private final FrameLayout mDecorView;
    private String mTag;
    private boolean mShowing;
    private OnKeyListener mOnKeyListener;

    /** An overlay window over every app. */
    public static EasyWindow<?> with(Application application) {
        return new EasyWindow<>(application);
    }

    public EasyWindow(Application application) {
        mContext = application;
        mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        mWindowParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.windowAnimations = android.R.style.Animation_Toast;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowParams.setTitle(getClass().getName());
        mDecorView = new FrameLayout(application) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                EasyWindow.OnKeyListener listener = mOnKeyListener;
                if (listener != null && listener.onKey(EasyWindow.this, this, event, event.getKeyCode())) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
    }

    public Context getContext() {
        return mContext;
    }

    public X setWindowTag(String tag) {
        mTag = tag;
        return (X) this;
    }

    public String getWindowTag() {
        return mTag;
    }

    public X setWindowSize(int width, int height) {
        mWindowParams.width = width;
        mWindowParams.height = height;
        update();
        return (X) this;
    }

    public X setGravity(int gravity) {
        mWindowParams.gravity = gravity;
        update();
        return (X) this;
    }

    public X setContentView(View view) {
        mDecorView.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mDecorView.addView(view, lp);
        update();
        return (X) this;
    }

    public View getDecorView() {
        return mDecorView;
    }

    /** true: touches outside the window reach what is behind it; false: the window takes them all. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            mWindowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            mWindowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        update();
        return (X) this;
    }

    /** Window enter/exit animation style; 0 for none. */
    public X setWindowAnim(int animStyleId) {
        mWindowParams.windowAnimations = animStyleId;
        update();
        return (X) this;
    }

    /** A key listener makes the window focusable so it receives key events. */
    public X setOnKeyListener(OnKeyListener listener) {
        mOnKeyListener = listener;
        if (listener != null) {
            mWindowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mDecorView.setFocusable(true);
            mDecorView.setFocusableInTouchMode(true);
        } else {
            mWindowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        update();
        return (X) this;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (mDecorView.getChildCount() == 0) {
            throw new IllegalArgumentException("EasyWindow: setContentView() first");
        }
        if (mShowing) {
            update();
            return;
        }
        try {
            mWindowManager.addView(mDecorView, mWindowParams);
            mShowing = true;
            EasyWindowManager.onWindowShow(this);
            if (mOnKeyListener != null) {
                mDecorView.requestFocus();
            }
        } catch (RuntimeException e) {
            // E.g. no overlay permission: the window just does not appear.
            Log.w(TAG, "cannot show window " + mTag, e);
        }
    }

    public void cancel() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        EasyWindowManager.onWindowCancel(this);
        try {
            mWindowManager.removeViewImmediate(mDecorView);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot remove window " + mTag, e);
        }
    }

    public void update() {
        if (!mShowing) {
            return;
        }
        try {
            mWindowManager.updateViewLayout(mDecorView, mWindowParams);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot update window " + mTag, e);
        }
    }
}
