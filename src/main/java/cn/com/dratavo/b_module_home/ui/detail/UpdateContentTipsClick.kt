/*
 * A click handler, usable directly as a (View) -> Unit, that opens the number dialog and binds the
 * entered number against the activity's currentPage.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.view.View
import cn.com.dratavo.a_common.app.widget.dialog.HomeworkNumberDialog
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

/**
 * 未绑定作业：点击“填写试卷编号”，输入编号后绑定到当前页
 */
class UpdateContentTipsClick(
    private val bean: HomeworkDetailBean,
    private val activity: HomeworkDetailDotPreActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 编号位数取套打信息，缺省为4位
        val verifyCount = bean.overPrintProperties?.homeworkNoLength?.toIntOrNull()?.takeIf { it > 0 } ?: 4
        HomeworkNumberDialog(activity, verifyCount) { no ->
            activity.mViewModel.bindHomeworkNo(no, activity.currentPage)
        }.show()
    }
}
