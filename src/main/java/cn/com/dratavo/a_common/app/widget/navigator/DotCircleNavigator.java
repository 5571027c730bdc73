/*
 * Draws a horizontal row of filled dots, one per page, plus a highlight dot in the selected color
 * whose x position follows the pager, and can report which dot was tapped. Each layout pass and
 * each notifyDataSetChanged call rebuilds a cached list of dot centers from the count, radius,
 * spacing, stroke width and padding. While following touch, onPageScrolled slides the highlight
 * between two of those centers; otherwise onPageSelected moves it straight to the chosen dot.
 * onDraw and the touch code only read the cached centers, so a new circle count shows only after
 * notifyDataSetChanged or a new layout.
 */
package cn.com.dratavo.a_common.app.widget.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class DotCircleNavigator extends View implements IPagerNavigator {
    private int mCircleNormalColor;
    private int mCircleSelectColor;
    private int mRadius;
    private int mCircleSpacing;
    private int mStrokeWidth;

    private Paint mPaint;
    private List<PointF> mCirclePoints;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    /**
     * Highlight center x in pixels. A rebuild or a selection sets it to a dot center, and
     * scrolling can set it to a point between two centers.
     */
    private float mIndicatorX;

    private OnCircleClickListener mCircleClickListener;

    private float mDownX;
    private float mDownY;
    private int mTouchSlop;
    /**
     * When true, the highlight slides with the scroll offset; when false, it moves only when a
     * page is selected.
     */
    private boolean mFollowTouch = true;
    /**
     * Read by measuring and by prepareCirclePoints. Setting it alone does not rebuild the centers.
     */
    private int mTotalCount;
    /**
     * When false, ACTION_DOWN is not consumed here and the down point is not recorded, so it falls
     * through to the default View handling.
     */
    private boolean mTouchable;
    private int mCurrentIndex;

    public DotCircleNavigator(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePoints = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        // Tap tolerance in pixels. An up event within this distance of the down point on both axes
        // counts as a click.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Defaults are given in dp and converted to pixels: a 3dp radius, a 5dp gap between dots
        // and a 1dp stroke.
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 5);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = val;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Wrap-content width is every diameter, plus a gap between each pair of neighbors,
                // plus horizontal padding, plus one stroke width on each side. For example, 4 dots
                // with radius 6, spacing 10, stroke 2 and no padding give 48 + 30 + 4 = 82 px.
                result = mRadius * 2 * mTotalCount + (mTotalCount - 1) * mCircleSpacing + getPaddingLeft() + getPaddingRight();
                result += mStrokeWidth * 2;
                break;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = val;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Height fits one dot diameter, the vertical padding and one stroke width above
                // and below.
                result = mRadius * 2 + getPaddingTop() + getPaddingBottom();
                result += mStrokeWidth * 2;
                break;
        }
        return result;
    }

    /**
     * The base dots are drawn first and the highlight after, with the same Paint recolored, so the
     * highlight lands on top of its dot.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // draw unselected circle
        mPaint.setColor(mCircleNormalColor);
        drawCircles(canvas);

        // draw indicator
        mPaint.setColor(mCircleSelectColor);
        drawIndicator(canvas);
    }

    private void drawCircles(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0, j = mCirclePoints.size(); i < j; i++) {
            PointF pointF = mCirclePoints.get(i);
            canvas.drawCircle(pointF.x, pointF.y, mRadius, mPaint);
        }
    }

    private void drawIndicator(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mCirclePoints.size() > 0) {
            // Uses the same rounded vertical center as prepareCirclePoints, so the highlight lines
            // up with the row.
            int y = (int) (getHeight() / 2.0f + 0.5f);
            canvas.drawCircle(mIndicatorX, y, mRadius, mPaint);
        }
    }

    private void prepareCirclePoints() {
        mCirclePoints.clear();
        int size = mTotalCount;
        if (size > 0) {
            int y = (int) (getHeight() / 2.0f + 0.5f);
            int centerSpace = mRadius * 2 + mCircleSpacing;
            // The first center sits one radius plus half the stroke (rounded) right of the left
            // padding, and each later center is one diameter plus the spacing further right. For
            // example, radius 3, spacing 5, stroke 1 and no padding give startX = 3 + 1 = 4, then
            // centers at 4, 15 and 26.
            int startX = mRadius + (int) (mStrokeWidth / 2.0f + 0.5f) + getPaddingLeft();
            for (int i = 0; i < size; i++) {
                PointF point = new PointF(startX, y);
                mCirclePoints.add(point);
                startX += centerSpace;
            }
            // Clamps the remembered selection to the last dot, so a smaller count still places the
            // highlight on an existing dot.
            mIndicatorX = mCirclePoints.get(Math.min(mCurrentIndex, size - 1)).x;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch) {
            if (mCirclePoints.isEmpty()) {
                return;
            }
            // Both indices are clamped to the last dot, so scrolling on the final page keeps the
            // highlight there instead of reading past the list.
            int currentPosition = Math.min(mCirclePoints.size() - 1, position);
            int nextPosition = Math.min(mCirclePoints.size() - 1, position + 1);
            PointF current = mCirclePoints.get(currentPosition);
            PointF next = mCirclePoints.get(nextPosition);
            // Blends between neighboring centers, shaped by the interpolator. For example, centers
            // 4 and 15 at offset 0.5 with the linear default give 4 + 11 × 0.5 = 9.5.
            mIndicatorX = current.x + (next.x - current.x) * mStartInterpolator.getInterpolation(positionOffset);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            // Consuming the down event makes the matching up event arrive here, and the recorded
            // point is later compared against it.
            case MotionEvent.ACTION_DOWN:
                if (mTouchable) {
                    mDownX = touchX;
                    mDownY = touchY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCircleClickListener != null) {
                    // A tap picks the dot nearest by horizontal distance only. On a tie the lower
                    // index wins, and with no dots the index stays 0.
                    if (Math.abs(touchX - mDownX) <= mTouchSlop && Math.abs(touchY - mDownY) <= mTouchSlop) {
                        float min = Float.MAX_VALUE;
                        int index = 0;
                        for (int i = 0; i < mCirclePoints.size(); i++) {
                            PointF point = mCirclePoints.get(i);
                            float offset = Math.abs(point.x - touchX);
                            if (offset < min) {
                                min = offset;
                                index = i;
                            }
                        }
                        mCircleClickListener.onClick(index);
                    }
                }
                break;
        }
        // Events not consumed above, including ACTION_UP after a reported click, still go to the
        // default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored even while following touch, so a later rebuild of the centers can
        // place the highlight on it.
        mCurrentIndex = position;
        if (!mFollowTouch) {
            mIndicatorX = mCirclePoints.get(position).x;
            invalidate();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // do nothing
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // do nothing
    }

    @Override
    public void notifyDataSetChanged() {
        prepareCirclePoints();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The centers depend on getHeight and padding, so they are recomputed on every layout
        // pass.
        prepareCirclePoints();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        // Radius and spacing changes rebuild the centers at once, while setStrokeWidth only
        // redraws, so a new stroke offset applies at the next rebuild.
        prepareCirclePoints();
        invalidate();
    }

    public void setCircleNormalColor(int color) {
        mCircleNormalColor = color;
        invalidate();
    }

    public void setCircleSelectColor(int color) {
        mCircleSelectColor = color;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        prepareCirclePoints();
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        // A null interpolator falls back to linear, so onPageScrolled can always call
        // getInterpolation.
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    /**
     * Setting a listener also turns touch handling on. Calling setTouchable(false) afterwards
     * turns it off again.
     */
    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        if (!mTouchable) {
            mTouchable = true;
        }
        mCircleClickListener = circleClickListener;
    }

    public OnCircleClickListener getCircleClickListener() {
        return mCircleClickListener;
    }

    public void setCircleCount(int count) {
        mTotalCount = count;
    }

    public int getCircleCount() {
        return mTotalCount;
    }

    public boolean isTouchable() {
        return mTouchable;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public boolean isFollowTouch() {
        return mFollowTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public int getCircleNormalColor() {
        return mCircleNormalColor;
    }

    public int getCircleSelectColor() {
        return mCircleSelectColor;
    }

    public int getCircleSpacing() {
        return mCircleSpacing;
    }

    public int getRadius() {
        return mRadius;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
