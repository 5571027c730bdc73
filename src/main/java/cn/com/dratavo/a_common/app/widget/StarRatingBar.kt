/*
 * Draws a row of star drawables from left to right and lets a tap set or clear an integer rating.
 * The view's size comes from the normal drawable's intrinsic size plus spacing. onDraw fills the
 * first currentRating stars with the selected drawable, and onTouchEvent turns an ACTION_UP into a
 * rating through calculateRatingFromClick. Both a tap and setRating notify the listener, which
 * tells them apart by its click flag.
 */
package cn.com.dratavo.a_common.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R

import kotlin.ranges.coerceIn

/**
 * 自定义星级评分条：
 * 1.点击后当前可选中或取消选中的星级
 * 2.渲染当前评级的星级
 */
class StarRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var normalDrawable: Drawable =
        ContextCompat.getDrawable(context, R.mipmap.ic_wrong_start_nor)!!
    private var selectedDrawable: Drawable =
        ContextCompat.getDrawable(context, R.mipmap.ic_wrong_start_hover)!!
    private var starCount = 5
    private var currentRating = 0
    private val starBounds = Rect()
    private var ratingChangeListener: OnRatingChangeListener? = null

    private var starWidth = normalDrawable.intrinsicWidth // 星星的宽度
    private var starHeight = normalDrawable.intrinsicHeight // 星星的高度
    /**
     * A 30px star gives (30/3f).toInt()*2 = 20px of spacing.
     */
    private var starSpacing = (starWidth / 3f).toInt() * 2  // 星星间距

    init {
        // An empty listener makes the view clickable, so super.onTouchEvent accepts ACTION_DOWN
        // and the ACTION_UP handled in onTouchEvent arrives.
        setOnClickListener { }
    }

    fun setRatingDrawable(@DrawableRes normalDrawableId: Int, @DrawableRes selectedDrawableId: Int) {
        this.normalDrawable = ContextCompat.getDrawable(context, normalDrawableId)!!
        this.selectedDrawable = ContextCompat.getDrawable(context, selectedDrawableId)!!
        starWidth = normalDrawable.intrinsicWidth // 星星的宽度
        starHeight = normalDrawable.intrinsicHeight // 星星的高度
        // Here the gap is three quarters of a star: a 40px star gives 30px. requestLayout then
        // measures again with the new sizes.
        starSpacing = (starWidth / 4f).toInt() * 3  // 星星间距
        requestLayout()
    }

    private fun handleClick(event: MotionEvent) {
        // 计算点击位置落在第几个星星，并将 rating 设置为对应值
        val newRating = calculateRatingFromClick(event.x)
        // 传参数使得如果当前级数正好等于自己的已点选评级，
        // 再次点击使得其级数变为 0,即清除评级级数，全部变成未选中状态
        if (newRating == currentRating) {
            currentRating = 0
        } else {
            currentRating = newRating
        }
        invalidate()
        ratingChangeListener?.onRatingChanged(this, currentRating, true)
    }

    private fun calculateRatingFromClick(clickX: Float): Int {
        // Each star owns its width plus the gap after it. With 30px stars, 20px gaps and no
        // padding, x=60 gives 60/50 = 1.2, which truncates to 1, plus 1 gives rating 2; x=40 still
        // gives rating 1. Points past the last star clamp to starCount.
        return ((clickX - paddingLeft) / (starWidth + starSpacing)).toInt()
            .plus(1).coerceIn(0, starCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are not consulted: five 30px stars with 20px gaps always measure 230px
        // wide plus padding.
        val width = starWidth * starCount + starSpacing * (starCount - 1) + paddingLeft + paddingRight
        val height = starHeight + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until starCount) {
            val left = paddingLeft + (starWidth + starSpacing) * i
            val top = paddingTop
            val right = left + starWidth
            val bottom = top + starHeight

            starBounds.set(left, top, right, bottom)

            // A rating of 3 fills indices 0 to 2 with the selected drawable.
            if (i < currentRating) {
                selectedDrawable.bounds = starBounds
                selectedDrawable.draw(canvas)
            } else {
                normalDrawable.bounds = starBounds
                normalDrawable.draw(canvas)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.action == MotionEvent.ACTION_UP) {
            handleClick(event)
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setRating(rating: Int) {
        // Values above starCount become starCount. Since an Int is always a multiple of 0.5, the
        // check that follows keeps any other nonzero value, and the listener receives click false.
        val curRating = if (rating > starCount) {
            starCount.toFloat()
        } else {
            rating.toDouble()
        }.toInt()
        currentRating =
            if (curRating != 0 && curRating % 0.5f == 0f) { curRating } else { 0 }
        invalidate()
        ratingChangeListener?.onRatingChanged(this, currentRating, false)
    }

    fun getRating() = currentRating

    fun setOnRatingBarChangeListener(listener: OnRatingChangeListener?) {
        ratingChangeListener = listener
    }

    // 星级评分条的点选事件监听器
    fun interface OnRatingChangeListener {
        /**
         * @param ratingBar 当前的星级评分条
         * @param rating 当前的评级
         * @param click 评级变化是否由点击引起
         */
        fun onRatingChanged(ratingBar: StarRatingBar, rating: Int, click: Boolean)
    }
}
