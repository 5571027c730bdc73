// Stand-in replacement for the PhotoView library (com.github.chrisbanes.photoview), written from the app's calls (not the library's code).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its image fitted and centred, and lets it be zoomed (pinch, double tap,
 * {@link #setScale}) between the minimum and maximum scale and panned while zoomed. The zoom is
 * applied through the image matrix.
 */
public class PhotoView extends ImageView {

    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private Matrix mBaseMatrix;
    private Matrix mSuppMatrix;
    private Matrix mDrawMatrix;
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ensureMatrices();
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float target = clamp(getScale() * factor);
                scaleBy(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= mMinScale || mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float next = scale < mMidScale ? mMidScale : (scale < mMaxScale ? mMaxScale : mMinScale);
                setScale(next, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        if (getScale() > mMinScale && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    /**
     * This stub accepts any value. The PhotoView library checks it against the medium and maximum
     * scale and throws IllegalArgumentException when the three are not in rising order.
     */
    public void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    /** Current zoom relative to the fitted image (1 = fitted). */
    public float getScale() {
        ensureMatrices();
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around the view's centre (no animation in this stand-in). */
    public void setScale(float scale, boolean animate) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /**
     * The animate flag is ignored in this stub, so the zoom jumps at once. The PhotoView library
     * animates when the flag is true. It also throws IllegalArgumentException for a scale outside
     * the minimum to maximum range, which this stub does not check.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        ensureMatrices();
        mSuppMatrix.setScale(scale, scale, focalX, focalY);
        applyMatrix();
    }

    /**
     * Every scale type is dropped in this stub, so the image is always fitted centred. The
     * PhotoView library keeps the given type and fits the image by it.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Zoom works through the image matrix, so the scale type stays MATRIX.
    }

    /**
     * This is a fixed value. The PhotoView library returns the scale type in use, which is
     * FIT_CENTER unless it was set otherwise.
     */
    @Override
    public ScaleType getScaleType() {
        return ScaleType.MATRIX;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrices();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrices();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrices();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrices();
        }
        return changed;
    }

    private void ensureMatrices() {
        if (mBaseMatrix == null) {
            mBaseMatrix = new Matrix();
            mSuppMatrix = new Matrix();
            mDrawMatrix = new Matrix();
        }
    }

    private float clamp(float scale) {
        return Math.max(mMinScale, Math.min(mMaxScale, scale));
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** Fits the image into the view, centred, and forgets any zoom. */
    private void resetMatrices() {
        ensureMatrices();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewW, viewH);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Puts base then zoom matrix on the image, keeping a zoomed image over the view's edges. */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= viewW) {
                dx = (viewW - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewW) {
                dx = viewW - rect.right;
            }
            if (rect.height() <= viewH) {
                dy = (viewH - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewH) {
                dy = viewH - rect.bottom;
            }
            if (dx != 0 || dy != 0) {
                mSuppMatrix.postTranslate(dx, dy);
                mDrawMatrix.set(mBaseMatrix);
                mDrawMatrix.postConcat(mSuppMatrix);
            }
        }
        setImageMatrix(mDrawMatrix);
    }
}
