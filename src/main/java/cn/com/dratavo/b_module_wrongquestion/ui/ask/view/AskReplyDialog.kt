/*
 * Bottom-sheet dialog for writing a reply to one Q&A entry, made of text of up to 200 characters
 * plus picked media. Picked media replaces answerImageList and an upload starts straight away, and
 * each text or media change refreshes the confirm button's opacity. On confirm, sendAskReply
 * checks network, length and emptiness. It then runs SelectMediaHelper.uploadFile with a callback
 * and, only on success, builds an AskReplyReqBean and starts askReplyRequest on MainScope. Loading
 * state is reported through Callback, and touches outside a focused EditText dismiss the keyboard.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import cn.com.dratavo.a_common.app.util.SoftInputUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.app.widget.dialog.BottomDialogConfig
import cn.com.dratavo.a_common.app.widget.media.InputTextView
import cn.com.dratavo.a_common.app.widget.media.SelectMediaHelper
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.AskReplyReqBean
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.databinding.DialogAskReplyBottomBinding
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 回复底部弹窗
 */
class AskReplyDialog(
    context: Context,
    var askItemId: String,
    var callback: Callback?
) : BaseBottomDialog(context) {

    private val binding = DialogAskReplyBottomBinding.inflate(LayoutInflater.from(context))

    /** 作答图片*/
    private var answerImageList = arrayListOf<ImageItem>()

    /**
     * The listeners are wired first so that the reset calls at the end see them in place.
     */
    init {
        binding.tvCancel.setOnClickListenerNoRepeat { dismiss() }
        binding.tvConfirm.setOnClickListenerNoRepeat { sendAskReply() }
        // 内容区域点击不做处理
        binding.llContentReply.setOnClickListenerNoRepeat { }
        binding.inputTextView.init(maxLength = 200, hintText = "请输入回复内容") 
        binding.inputTextView.setTextChangedCallback(object :
            InputTextView.Callback {
            override fun afterTextChanged(text: String) { changeButton() }
        })
        binding.replyMediaView.init(
            callback = object : SelectMediaView.Callback{
            // Each pick replaces the whole list rather than appending to it, then starts an upload
            // with no callback before the button is refreshed.
            override fun onMediaResult(result: java.util.ArrayList<LocalMedia>) {
                answerImageList.clear()
                answerImageList.addAll(SelectMediaHelper.switchFile(result))
                SelectMediaHelper.uploadFile(answerImageList)
                changeButton()
            }
        })
        // Starts the dialog with no text or media, so the first changeButton call dims the confirm
        // button.
        answerImageList.clear()
        binding.inputTextView.clearText()
        changeButton() 
        setOnDismissListener {
            // Removes local media files kept by the media view whenever the dialog closes, whether
            // by cancel or otherwise.
            binding.replyMediaView.cleanupLocalFiles()
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun dialogConfig(): BottomDialogConfig {
        return BottomDialogConfig()
    }
    
    /**改变按钮透明度*/
    private fun changeButton() {
        // Dimming is only visual and the button stays clickable, so sendAskReply repeats the same
        // emptiness test and shows a toast.
        binding.tvConfirm.alpha = if (binding.inputTextView.getText().isNullOrEmpty() && answerImageList.isNullOrEmpty()) 0.4f else 1f
    }
        
    
    /**发送回复*/
    private fun sendAskReply() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        // A true result from checkMaxLength stops the send.
        if (binding.inputTextView.checkMaxLength()) return
        if (binding.inputTextView.getText().isNullOrEmpty() && answerImageList.isNullOrEmpty()) {
            ToastUtil.show("请输入回复内容")
            return
        }
        // 处理上传图片
        SelectMediaHelper.uploadFile(answerImageList, object : SelectMediaHelper.UploadCallback{
            // The loading flag is switched off only on failure here.
            override fun onUploadStart() { callback?.onLoad(true) }

            override fun onUploadResult(isSuccess: Boolean) {
                if (!isSuccess) {
                    // 上传失败
                    callback?.onLoad(false)
                    ToastUtil.show("提交失败，请稍后重试")
                    return
                }
                // 上传完成
                val bean = AskReplyReqBean().apply {
                    onlineQuestionId = askItemId
                    content = binding.inputTextView.getText()
                    // The bean is given the dialog's own list object, so changes to
                    // answerImageList also show in the request bean.
                    answerImageList = this@AskReplyDialog.answerImageList
                    microlectureIdList = arrayListOf()
                }
                // MainScope runs on the main dispatcher, so askReplyRequest is started from the UI
                // thread and receives this dialog as its second argument.
                MainScope().launch { askReplyRequest(bean, this@AskReplyDialog) }
            }

            override fun onUploading(successNum: Int, totalNum: Int) { }

        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // runCatching swallows any error in the focus handling, so the event always still reaches
        // super.dispatchTouchEvent.
        kotlin.runCatching {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    val v: View? = currentFocus
                    if (null != v && v is EditText) {
                        val outR = Rect()
                        v.getGlobalVisibleRect(outR)
                        // A touch down outside the focused field's visible rectangle clears focus
                        // and hides the keyboard; a touch inside leaves both alone.
                        if (!outR.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                            v.clearFocus()
                            SoftInputUtils.hideSoftInput(context, v)
                        }
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**回调*/
    interface Callback {
        /**加载状态*/
        fun onLoad(showLoading: Boolean)
        /**提交成功*/
        fun sendSuccess()
    }
}
