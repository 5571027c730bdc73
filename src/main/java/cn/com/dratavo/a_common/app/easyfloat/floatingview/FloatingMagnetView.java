/*
 * A frame layout that the user drags with a finger and that slides to the nearer side edge when
 * released. Interception takes over a gesture only after it moves beyond the touch slop, so
 * children still get taps; onTouchEvent then moves the view by the raw finger offset from the
 * recorded start, keeps it vertically inside the parent, and on release snaps to an edge or, for
 * an undragged lift, performs a click.
 */
package cn.com.dratavo.a_common.app.easyfloat.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮View，松手后吸附到最近的左右边缘
 */
public class FloatingMagnetView extends FrameLayout {

    private static final long MOVE_TO_EDGE_DURATION = 200L;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 移动超过touchSlop时拦截，子View只收到点击
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start is recorded even when a child handles the down event, so a later
                // intercepted move measures from the right point.
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return isDragMove(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || isDragMove(event)) {
                    // Raw screen coordinates are used because coordinates local to this view shift
                    // as the view itself moves.
                    setX(downX + event.getRawX() - downRawX);
                    setY(clampY(downY + event.getRawY() - downRawY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        downX = getX();
        downY = getY();
        dragging = false;
    }

    private boolean isDragMove(MotionEvent ev) {
        if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) return y;
        // Example: parent 1000 tall and view 100 tall give maxY 900; y 950 becomes 900 and y -20
        // becomes 0.
        float maxY = parent.getHeight() - getHeight();
        return Math.max(0, Math.min(y, maxY));
    }

    /**
     * 吸附到最近的左右边缘
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float centerX = getX() + getWidth() / 2f;
        // Example: parent 1080 wide, view 120 wide at x 300 has center 360, left of 540, so it
        // goes to 0; at x 700 it goes to 960.
        float targetX = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(MOVE_TO_EDGE_DURATION).start();
    }
}
