// Stand-in replacement for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls (not the library's code).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) line along the bottom edge under the selected title, sliding and changing colour
 * with page swipes.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line spans the whole title (minus xOffset on each side). */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line spans the title's content; here the title view's bounds. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mXOffset;
    private float mYOffset;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        computeLine();
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private void computeLine() {
        int last = mPositionDataList.size() - 1;
        int index = Math.max(0, Math.min(mPosition, last));
        PositionData current = mPositionDataList.get(index);
        PositionData next = mPositionDataList.get(Math.min(index + 1, last));
        float offset = index == mPosition ? mPositionOffset : 0f;

        float currentLeft;
        float currentRight;
        float nextLeft;
        float nextRight;
        if (mMode == MODE_EXACTLY) {
            currentLeft = current.mLeft + (current.width() - mLineWidth) / 2f;
            currentRight = currentLeft + mLineWidth;
            nextLeft = next.mLeft + (next.width() - mLineWidth) / 2f;
            nextRight = nextLeft + mLineWidth;
        } else {
            currentLeft = current.mLeft + mXOffset;
            currentRight = current.mRight - mXOffset;
            nextLeft = next.mLeft + mXOffset;
            nextRight = next.mRight - mXOffset;
        }
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * offset;
        mLineRect.right = currentRight + (nextRight - currentRight) * offset;
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;

        if (mColors != null && !mColors.isEmpty()) {
            int from = colorAt(index);
            int to = colorAt(index + 1);
            mPaint.setColor(blend(from, to, offset));
        }
    }

    private int colorAt(int index) {
        Integer c = mColors.get(Math.abs(index) % mColors.size());
        return c == null ? Color.TRANSPARENT : c;
    }

    private static int blend(int from, int to, float fraction) {
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Without a following scroll event (e.g. a direct selection) the line moves at once.
        if (position != mPosition || mPositionOffset != 0f) {
            // The library's indicator does nothing on selection and moves only on scroll events.
            mPosition = position;
            mPositionOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
        invalidate();
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    /** One colour per page, cycling; the line blends between neighbours while swiping. */
    public void setColors(Integer... colors) {
        mColors = colors == null ? null : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    public Paint getPaint() {
        return mPaint;
    }
}
