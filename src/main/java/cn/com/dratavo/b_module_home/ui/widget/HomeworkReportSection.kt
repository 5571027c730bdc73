/*
 * These are the main report tabs, which HomeworkReportTabsView shows and reports on click.
 */
package cn.com.dratavo.b_module_home.ui.widget

/**
 * 作业报告页主 Tab。
 */
enum class HomeworkReportSection {
    REPORT,
    TEACHER,
    WALL
}
