/*
 * TextureView that measures itself to a stored width:height ratio, fitting the largest box of that
 * ratio inside the size its parent offers. setAspectRation stores the ratio, swapping the pair
 * unless landscape, and requests layout; onMeasure then applies it. Until a nonzero ratio is set,
 * the view takes the full offered size.
 */
package com.dratavo.qlcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 按预览尺寸比例测量自身的 TextureView
 */
public class QLFitTextureView extends TextureView {

    /**
     * Zero in either field means no ratio, and onMeasure then uses the offered size as is.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public QLFitTextureView(Context context) {
        this(context, null);
    }

    public QLFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QLFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置画面比例；相机预览尺寸是横向的，竖屏时宽高对调
     *
     * @param width       预览宽
     * @param height      预览高
     * @param isLandscape 是否横屏
     */
    public void setAspectRation(int width, int height, boolean isLandscape) {
        // Zero passes this check and switches the ratio off again.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        if (isLandscape) {
            ratioWidth = width;
            ratioHeight = height;
        } else {
            ratioWidth = height;
            ratioHeight = width;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            // Otherwise the height is kept and the width derived from it by the same ratio.
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
