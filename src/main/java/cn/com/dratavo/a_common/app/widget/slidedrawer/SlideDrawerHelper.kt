/*
 * Lets a user resize a drawer by dragging a separate view. The Builder collects three heights, an
 * initial state and two switches. Construction applies the initial height at once and installs the
 * touch listener on dragView. A drag sets parentView's layout height directly within [min, max].
 * On release, the drawer either snaps to the nearest of the three heights or, for a tap with
 * clickSlidable on, toggles between MIN and MAX. Animated changes go through animateTo and share
 * one animator, which each new animation and each touch-down cancels.
 */
package cn.com.dratavo.a_common.app.widget.slidedrawer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * 底部抽屉：拖动 dragView 改变 parentView 的高度，松手后吸附到最小/中间/最大三个高度中最近的一个
 */
class SlideDrawerHelper private constructor(builder: Builder) {

    /**
     * 抽屉高度档位
     */
    enum class SlideParentHeight { MIN_HEIGHT, MEDIUM_HEIGHT, MAX_HEIGHT }

    private val parentView: ViewGroup = builder.parentView
    private val dragView: View = builder.dragView
    private val minHeight = builder.minHeight
    private val midHeight = builder.midHeight
    private val maxHeight = builder.maxHeight
    /**
     * Stored inverted from the builder flag: true, the default, means a drag snaps on release.
     */
    private val autoSlide = !builder.removeAutoSlide
    private val clickSlidable = builder.clickSlidable

    /**
     * The last requested state; a drag does not change it until a snap.
     */
    private var currentState = builder.initState
    private var animator: ValueAnimator? = null

    init {
        // The initial height is applied without animation.
        setHeight(heightOf(currentState))
        initTouch()
    }

    /**
     * 切换到指定高度档位（带动画）
     */
    fun setSlideParentHeightState(state: SlideParentHeight) {
        currentState = state
        animateTo(heightOf(state))
    }

    private fun heightOf(state: SlideParentHeight): Int = when (state) {
        SlideParentHeight.MIN_HEIGHT -> minHeight
        SlideParentHeight.MEDIUM_HEIGHT -> midHeight
        SlideParentHeight.MAX_HEIGHT -> maxHeight
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        // Movement within the system touch slop counts as a tap, not a drag.
        val touchSlop = ViewConfiguration.get(dragView.context).scaledTouchSlop
        var downY = 0f
        var startHeight = 0
        var dragging = false
        dragView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animator?.cancel()
                    downY = event.rawY
                    // The drag is measured from the height at touch-down, and rawY is a screen
                    // coordinate, so the drag view moving as the drawer resizes does not shift the
                    // reference.
                    startHeight = parentView.height
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    if (!dragging && abs(dy) > touchSlop) dragging = true
                    // Example: a down at rawY 900 with startHeight 400, then the finger at 800,
                    // gives dy -100 and a height of 500, clamped to [min, max].
                    if (dragging) {
                        //向上拖动变高，向下拖动变矮
                        setHeight((startHeight - dy).toInt().coerceIn(minHeight, maxHeight))
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        // With auto snap off, the drawer stays at the released height and
                        // currentState keeps its previous value.
                        if (autoSlide) snapToNearest()
                    } else if (clickSlidable && event.actionMasked == MotionEvent.ACTION_UP) {
                        //点击在最小与最大之间切换
                        setSlideParentHeightState(
                            if (currentState == SlideParentHeight.MAX_HEIGHT) SlideParentHeight.MIN_HEIGHT
                            else SlideParentHeight.MAX_HEIGHT
                        )
                    }
                    dragging = false
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 吸附到最近的高度档位
     */
    private fun snapToNearest() {
        val height = parentView.height
        // Example: with min 200, mid 500 and max 900, a release at 700 gives distances of 500, 200
        // and 200. The tie goes to MEDIUM because minByOrNull keeps the first minimum in
        // declaration order.
        val nearest = SlideParentHeight.values().minByOrNull { abs(heightOf(it) - height) }
            ?: SlideParentHeight.MAX_HEIGHT
        setSlideParentHeightState(nearest)
    }

    private fun animateTo(target: Int) {
        animator?.cancel()
        val from = parentView.height
        // An unmeasured view (height 0) or one already at the target height jumps straight to the
        // target without animation.
        if (from <= 0 || from == target) {
            setHeight(target)
            return
        }
        animator = ValueAnimator.ofInt(from, target).apply {
            // Animation length in milliseconds.
            duration = 200
            addUpdateListener { setHeight(it.animatedValue as Int) }
            start()
        }
    }

    private fun setHeight(height: Int) {
        val lp = parentView.layoutParams ?: return
        // Nothing happens when the view has no layout params or the height is unchanged, which
        // avoids a needless relayout.
        if (lp.height == height) return
        lp.height = height
        // Reassigning the layout params makes the view request a new layout.
        parentView.layoutParams = lp
    }

    /**
     * 构建器
     * @param parentView 改变高度的抽屉布局
     * @param dragView 拖动的控件
     */
    class Builder(internal val parentView: ViewGroup, internal val dragView: View) {
        /**
         * All three heights stay 0 until slideThreshold is called.
         */
        internal var minHeight = 0
        internal var midHeight = 0
        internal var maxHeight = 0
        internal var initState = SlideParentHeight.MIN_HEIGHT
        internal var removeAutoSlide = false
        internal var clickSlidable = false

        /**
         * 三个高度档位
         */
        fun slideThreshold(minHeight: Int, midHeight: Int, maxHeight: Int): Builder {
            this.minHeight = minHeight
            // Heights are forced to be non-decreasing: mid is raised to at least min and max to at
            // least mid, so (300, 200, 100) becomes 300, 300, 300.
            this.midHeight = midHeight.coerceAtLeast(minHeight)
            this.maxHeight = maxHeight.coerceAtLeast(this.midHeight)
            return this
        }

        /**
         * 初始高度档位
         */
        fun initHeightState(state: SlideParentHeight): Builder {
            initState = state
            return this
        }

        /**
         * 是否取消松手自动吸附
         */
        fun removeAutoSlide(remove: Boolean): Builder {
            removeAutoSlide = remove
            return this
        }

        /**
         * 点击是否切换高度
         */
        fun clickSlidable(slidable: Boolean): Builder {
            clickSlidable = slidable
            return this
        }

        fun build(): SlideDrawerHelper = SlideDrawerHelper(this)
    }
}
