/*
 * Disconnects the pen when the right-hand button of a confirmation dialog is clicked; no other
 * button is handled here.
 */
package cn.com.dratavo.a_common.dmpen.dialog

import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.dmpen.PenHelper

/**
 * 确认断开智能笔，列表通过penInfoLiveData刷新
 */
class DisconnectClickListener : CommonDialog.DoubleClickListener {
    override fun onRightClick(selected: Boolean) {
        PenHelper.disConnect("手动断开", true)
    }
}
