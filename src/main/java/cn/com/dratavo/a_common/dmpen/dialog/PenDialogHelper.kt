/*
 * Shows the pen dialog under one fixed tag, first dismissing any dialog of that type already found
 * under the tag.
 */
package cn.com.dratavo.a_common.dmpen.dialog

import androidx.fragment.app.FragmentManager

/**
 * 显示智能笔连接弹窗
 */
object PenDialogHelper {

    private const val TAG = "PenDialogFragment"

    /**
     * 显示弹窗并返回；已有弹窗在显示时先关闭旧的
     */
    fun showDialog(fm: FragmentManager): PenDialogFragment {
        (fm.findFragmentByTag(TAG) as? PenDialogFragment)?.dismissAllowingStateLoss()
        val dialog = PenDialogFragment()
        // showNow同步提交，返回时弹窗已添加
        dialog.showNow(fm, TAG)
        return dialog
    }
}
