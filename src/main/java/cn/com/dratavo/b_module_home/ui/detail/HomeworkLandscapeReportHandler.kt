/*
 * Turns HomeworkDetailActivity into a report-section callback that hands each section to its
 * landscape report display.
 */
package cn.com.dratavo.b_module_home.ui.detail

import cn.com.dratavo.b_module_home.ui.widget.HomeworkReportSection

private class HomeworkLandscapeReportHandler(
    private val activity: HomeworkDetailActivity
) : (HomeworkReportSection) -> Unit {

    override fun invoke(section: HomeworkReportSection) {
        activity.showLandscapeReportSection(section)
    }
}
