/*
 * A FrameLayout that claims a drag gesture from its ancestors once the finger moves past the
 * system touch slop along one axis. The axis comes from the android:orientation attribute, read
 * once at construction and defaulting to horizontal. On down the start point is saved. Each move
 * tests once per gesture whether it has become a drag and asks the parent not to intercept while
 * it is. Up or cancel gives that back, and interception itself is always left to FrameLayout.
 */
package cn.com.dratavo.a_common.app.widget.swipeRefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import cn.com.dratavo.a_common.R

import kotlin.math.abs

class FixDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Start point in this view's local coordinates, saved on ACTION_DOWN and compared against each
     * later move.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Latches true once a move qualifies, so later moves skip the slop test until up, cancel or
     * the next down resets it.
     */
    private var isDragged = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * These match the integers Android uses for horizontal and vertical in the orientation
     * attribute.
     */
    val HORIZONTAL = 0
    val VERTICAL = 1
    private var orientation = HORIZONTAL

    init {
        if (attrs != null) {
            val array =
                context.obtainStyledAttributes(attrs, R.styleable.FixDragLayout)
            orientation = array.getInt(
                R.styleable.FixDragLayout_android_orientation, HORIZONTAL
            )
            array.recycle()
        }
    }

    // 拖动时请求父布局不要拦截事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // 记录手指按下时的坐标
            MotionEvent.ACTION_DOWN -> {
                // 初始化标志
                downX = ev.x
                downY = ev.y
                isDragged = false
            }

            // 处理移动事件并处理分发逻辑
            MotionEvent.ACTION_MOVE -> {
                // Before the threshold is crossed the parent is told false on every move, so it
                // may still take the gesture. Example with slop 8: dx 20 and dy 5 counts as
                // horizontal, while dx 20 and dy 25 does not.
                if (!isDragged) {
                    val curX = ev.x
                    val curY = ev.y
                    val dx = abs(curX - downX)
                    val dy = abs(curY - downY)
                    if (orientation == HORIZONTAL) {
                        isDragged = dx > touchSlop && dx > dy
                    } else if (orientation == VERTICAL) {
                        isDragged = dy > touchSlop && dy > dx
                    }
                }
                // 每次 move 都重新申请
                // 拖动中时禁止父布局拦截事件
                parent.requestDisallowInterceptTouchEvent(isDragged)
            }

            // 取消时释放消息分发控制权
            MotionEvent.ACTION_CANCEL -> {
                isDragged = false
                // Releasing here lets the parent intercept the next gesture normally.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            // 抬起时释放消息分发控制权
            MotionEvent.ACTION_UP -> {
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


}
