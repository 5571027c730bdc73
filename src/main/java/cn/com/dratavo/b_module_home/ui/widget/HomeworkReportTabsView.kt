/*
 * Draws the three main report tabs and reports taps. A tap only invokes the section callback
 * through setOnClickListenerNoRepeat. It does not change the highlight, so the caller must call
 * render with the new selectedSection. render sets which optional tabs are visible, the text color
 * of each tab and which indicator shows.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ViewHomeworkReportTabsBinding
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 作业报告页顶部主 Tab。
 * 只负责切换 Report / Teacher / Wall 三大区块，
 * 不承载头部统计或题目导航逻辑。
 */
class HomeworkReportTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHomeworkReportTabsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Null until setOnSectionSelectedListener is called, and taps before that are ignored.
     */
    private var onSectionSelected: ((HomeworkReportSection) -> Unit)? = null

    init {
        // 点击各 Tab 时回调对应区块
        binding.tabReport.setOnClickListenerNoRepeat {
            onSectionSelected?.invoke(HomeworkReportSection.REPORT)
        }
        binding.tabTeacher.setOnClickListenerNoRepeat {
            onSectionSelected?.invoke(HomeworkReportSection.TEACHER)
        }
        binding.tabWall.setOnClickListenerNoRepeat {
            onSectionSelected?.invoke(HomeworkReportSection.WALL)
        }
    }

    fun render(
        showTeacher: Boolean,
        showWall: Boolean,
        selectedSection: HomeworkReportSection
    ) {
        // The Report tab has no visibility switch, so it is always present.
        binding.tabTeacher.isVisible = showTeacher
        binding.tabWall.isVisible = showWall

        val activeColor = ContextCompat.getColor(context, R.color.color_38C3A1)
        val normalColor = ContextCompat.getColor(context, R.color.color_333)

        binding.tvReport.setTextColor(if (selectedSection == HomeworkReportSection.REPORT) activeColor else normalColor)
        binding.tvTeacher.setTextColor(if (selectedSection == HomeworkReportSection.TEACHER) activeColor else normalColor)
        binding.tvWall.setTextColor(if (selectedSection == HomeworkReportSection.WALL) activeColor else normalColor)

        // The Teacher and Wall indicators also need their tab shown. So if TEACHER is selected but
        // showTeacher is false, no indicator appears at all.
        binding.indicatorReport.isVisible = selectedSection == HomeworkReportSection.REPORT
        binding.indicatorTeacher.isVisible = showTeacher && selectedSection == HomeworkReportSection.TEACHER
        binding.indicatorWall.isVisible = showWall && selectedSection == HomeworkReportSection.WALL
    }

    fun setOnSectionSelectedListener(listener: (HomeworkReportSection) -> Unit) {
        onSectionSelected = listener
    }
}
