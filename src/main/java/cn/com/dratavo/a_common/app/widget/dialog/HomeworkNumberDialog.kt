/*
 * A bottom dialog that asks for a code in a VerifyEditText, whose verifyCount comes from the
 * constructor, and hands the code to a callback on confirm. The confirm button starts dimmed and
 * disabled, is enabled only when the edit text reports completion, and is disabled again on any
 * change. show() forces focus and raises the keyboard, and dismiss() hides it. Confirm checks the
 * network first and leaves the dialog open with a toast when there is none.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.edittext.VerifyEditText
import cn.com.dratavo.a_common.databinding.DialogHomeworkNumberBinding

import com.blankj.utilcode.util.KeyboardUtils

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class HomeworkNumberDialog(context: Context, var verifyCount: Int, var callback: Callback?) : BaseBottomDialog(context) {

    /**
     * The binding is declared before the init block, and Kotlin runs initializers in declaration
     * order, so the binding exists when init wires the listeners.
     */
    private val binding = DialogHomeworkNumberBinding.inflate(LayoutInflater.from(context))

    fun interface Callback {

        fun onResult(result: String)

    }

    override fun dialogConfig(): BottomDialogConfig {
        return BottomDialogConfig(
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    init {
        binding.tvCancel.setOnClickListenerNoRepeat {
            dismiss()
        }
        binding.tvConfirm.setOnClickListenerNoRepeat {
            sendAskReply()
        }
        // 拦截内容区域的点击
        binding.llContentReply.setOnClickListenerNoRepeat {

        }
        binding.tvConfirm.alpha = 0.4f
        binding.tvConfirm.isEnabled = false
        // The value is copied once, so changing verifyCount after construction does not update the
        // edit text.
        binding.verifyEditText.verifyCount = verifyCount
        binding.verifyEditText.addInputCompleteListener(object : VerifyEditText.InputCompleteListener {
            override fun change(content: String?) {
                binding.tvConfirm.alpha = 0.4f
                binding.tvConfirm.isEnabled = false
            }

            override fun complete(content: String) {
                binding.tvConfirm.alpha = 1.0f
                binding.tvConfirm.isEnabled = true
            }

        })
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    override fun show() {
        super.show()
        window?.run {
            // Clearing the not-focusable flag lets the window take focus, so the soft keyboard can
            // open for the edit text.
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // The 100 ms delay makes the keyboard request run after super.show() has put the window
        // up.
        binding.verifyEditText.postDelayed({
            binding.verifyEditText.showSoftKeyBoard()
        }, 100)
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss(), while the edit text is still attached to
        // the window.
        KeyboardUtils.hideSoftInput(binding.verifyEditText)
        super.dismiss()
    }

    private fun sendAskReply() {
        // With no network, the toast appears and the dialog stays open with its input kept.
        // Otherwise the content is read before dismiss, and the callback runs after it.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        val answerNo = binding.verifyEditText.getContent()
        dismiss()
        callback?.onResult(answerNo)
    }

}
