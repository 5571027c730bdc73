/*
 * Draws a three-tab bar (result, teacher, wall) and reports taps without storing which tab is
 * selected. A tap on a tab is forwarded as a ClassTaskAfterSection to the single listener set with
 * setOnSectionSelectedListener. The caller picks the selection and calls render, which sets tab
 * visibility, text colours and indicators. Taps that arrive before a listener is set are dropped.
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskReportTabsBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class ClassTaskReportTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewClassTaskReportTabsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Each call to setOnSectionSelectedListener replaces this listener; listeners are not
     * accumulated.
     */
    private var onSectionSelected: ((ClassTaskAfterSection) -> Unit)? = null

    /**
     * The click handlers are wired once and read onSectionSelected at tap time, so a listener set
     * later still receives taps.
     */
    init {
        binding.tabResult.setOnClickListenerNoRepeat {
            onSectionSelected?.invoke(ClassTaskAfterSection.RESULT)
        }
        binding.tabTeacher.setOnClickListenerNoRepeat {
            onSectionSelected?.invoke(ClassTaskAfterSection.TEACHER)
        }
        binding.tabWall.setOnClickListenerNoRepeat {
            onSectionSelected?.invoke(ClassTaskAfterSection.WALL)
        }
    }

    /**
     * Taps do not change colours by themselves, so render must be called again after every
     * selection change.
     */
    fun render(
        showTeacher: Boolean,
        showWall: Boolean,
        selectedSection: ClassTaskAfterSection
    ) {
        // The result tab is always visible; only teacher and wall can be hidden.
        binding.tabTeacher.isVisible = showTeacher
        binding.tabWall.isVisible = showWall

        val selectedColor = ContextCompat.getColor(context, R.color.color_38C3A1)
        val defaultColor = ContextCompat.getColor(context, R.color.color_333)

        binding.tvResult.setTextColor(
            if (selectedSection == ClassTaskAfterSection.RESULT) selectedColor else defaultColor
        )
        binding.tvTeacher.setTextColor(
            if (selectedSection == ClassTaskAfterSection.TEACHER) selectedColor else defaultColor
        )
        binding.tvWall.setTextColor(
            if (selectedSection == ClassTaskAfterSection.WALL) selectedColor else defaultColor
        )

        // The teacher and wall indicators also require their tab to be shown. For example, if
        // showWall is false and WALL is selected, no indicator is visible at all. The result
        // indicator needs no guard because that tab is never hidden.
        binding.indicatorResult.isVisible = selectedSection == ClassTaskAfterSection.RESULT
        binding.indicatorTeacher.isVisible =
            showTeacher && selectedSection == ClassTaskAfterSection.TEACHER
        binding.indicatorWall.isVisible =
            showWall && selectedSection == ClassTaskAfterSection.WALL
    }

    fun setOnSectionSelectedListener(listener: (ClassTaskAfterSection) -> Unit) {
        onSectionSelected = listener
    }
}
