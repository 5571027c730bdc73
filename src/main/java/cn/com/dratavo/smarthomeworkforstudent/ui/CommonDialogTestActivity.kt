/*
 * Debug screen that builds its layout in code and opens sample dialogs, so their centering and
 * content width can be checked across orientations and devices. createContentView stacks a hint
 * text and one button per dialog type in a vertical LinearLayout, then wraps the list in a
 * ScrollView. Each button is added through addDialogButton and runs a lambda that builds and shows
 * one dialog with fixed sample data.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.dialog.ProtocolDialog
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkAudioRecorderDialog
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.WeakTipsDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

@Route(path = "/debug/CommonDialogTestActivity")
class CommonDialogTestActivity : BaseActivity<BaseViewModel>() {

    override fun createContentView(): View {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = SizeUtils.dp2px(24f)
            setPadding(padding, padding, padding, padding)

            addView(TextView(context).apply {
                text = "切换横竖屏或不同机型，检查以下弹窗的居中位置和内容宽度。"
                textSize = 16f
            }, matchWidthWrapHeight())

            addDialogButton("CommonDialog") {
                // Inside apply, this is the LinearLayout, so the activity is passed as
                // this@CommonDialogTestActivity for the dialog's context.
                CommonDialog.Builder(this@CommonDialogTestActivity)
                    .setTitle("通用提示")
                    .setContent("用于验证 CommonDialog 的自适应宽度。")
                    .setDoubleButton("取消", "确定", null)
                    .create()
                    .show()
            }

            addDialogButton("ProtocolDialog") {
                // Both listener lambdas are empty here.
                ProtocolDialog(
                    this@CommonDialogTestActivity,
                    onExitListener = {},
                    onLoginListener = {}
                ).show()
            }

            addDialogButton("WeakTipsDialog") {
                // Sample thresholds for the three levels, descending from 90 to 75 to 60.
                WeakTipsDialog(
                    this@CommonDialogTestActivity,
                    WeakTopicResult(
                        goodMinValue = 90,
                        preferablyMinValue = 75,
                        normalMinValue = 60
                    )
                ).show()
            }

            addDialogButton("OnlineHomeworkAudioRecorderDialog") {
                // The recorder callback ignores both recorded values and only shows a toast.
                OnlineHomeworkAudioRecorderDialog(
                    this@CommonDialogTestActivity,
                    onRecorded = { _, _ ->
                        ToastUtil.show("录音完成")
                    }
                ).show()
            }
        }.let { content ->
            ScrollView(this).apply {
                // The whole list sits in a ScrollView, so buttons below the screen edge, for
                // example in landscape, can still be reached.
                addView(content, matchWidthWrapHeight())
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("CommonDialog 测试")
    }

    override fun createObserver() {
    }

    /**
     * Extension on LinearLayout so it can be called inside the apply block above. Each call
     * appends a full-width button 16 dp below the previous view, and the button runs block on
     * click.
     */
    private fun LinearLayout.addDialogButton(label: String, block: () -> Unit) {
        addView(Button(context).apply {
            text = label
            isAllCaps = false
            setOnClickListenerNoRepeat { block.invoke() }
        }, matchWidthWrapHeight().apply {
            topMargin = SizeUtils.dp2px(16f)
        })
    }

    /**
     * Returns a new LayoutParams on every call. addDialogButton sets topMargin on its result, so a
     * shared instance would also push that margin onto the hint text.
     */
    private fun matchWidthWrapHeight() =
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
}
