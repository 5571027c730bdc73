/*
 * Bottom dialog that shows a question detail panel around a web view meant to outlive the dialog's
 * view. preLoadWebView can build the web view and start its page before the dialog is shown. Each
 * onCreateView creates a BottomSeqDetailPanel and attaches the retained web view, and
 * onDestroyView takes it back. showDialog shows the dialog synchronously, configures the panel and
 * posts a "show" LiveBus event, and onDismiss posts the matching "hide" event. destroyWebView ends
 * the cycle.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.DialogInterface
import android.content.MutableContextWrapper
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.app.widget.dialog.DialogWindowHelper
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean

class BottomSeqDialog : DialogFragment() {
    private var webView: MyWebView? = null

    /**
     * Builds the web view at most once per dialog instance. Wrapping the application context in a
     * MutableContextWrapper lets it be created before any activity is attached, and lets its base
     * context be swapped later.
     */
    fun preLoadWebView(): MyWebView {
        return webView ?: MyWebView(MutableContextWrapper(BaseApplication.app)).apply {
            loadUrl(WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/report/homework-modal")))
        }.also { webView = it }
    }

    fun destroyWebView() {
        // safeDestroyAndRemove runs only when panel is null or release() returns null. Either way
        // the field is cleared afterwards.
        panel?.release() ?: webView?.safeDestroyAndRemove()
        webView = null
    }

    private var panel: BottomSeqDetailPanel? = null

    private var currentQuestion: HomeworkDetailBean.QuestionBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val panel = BottomSeqDetailPanel(requireContext())
        this.panel = panel
        // Attaches the web view only if preLoadWebView has already run or an earlier view handed
        // it back.
        webView?.let { panel.attachWebView(it) }
        return panel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TempLogUtil.debug("onActivityCreated()")
        // Clears the window background, keeps the soft keyboard hidden and lets DialogWindowHelper
        // place the window at the bottom.
        dialog?.window?.run {
            setBackgroundDrawable(BitmapDrawable())
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            DialogWindowHelper.applyBottom(this)
        }
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        homeworkDetailBean: HomeworkDetailBean,
        question: HomeworkDetailBean.QuestionBean
    ) {
        // The isAdded check prevents a second show while the dialog is already present. Because
        // showNow commits synchronously, onCreateView has already set panel by the time the next
        // lines run.
        if (!isAdded) {
            this.showNow(fragmentManager, "BottomSeqDialog")
            TempLogUtil.debug("加载DialogFragment=$this")
        }
        currentQuestion = question
        // Selecting a question inside the panel updates currentQuestion and posts the same "show"
        // event. Dismiss requests are ignored when ENV.DEBUG is set.
        panel?.let { currentPanel ->
            currentPanel.configure(
                requireActivity(),
                onQuestionSelected = {
                    currentQuestion = it
                    LiveBus.get().postEvent("homework_detail_seq_scroll_by_dialog_show", it)
                },
                onRequestDismiss = {
                    if (!ENV.DEBUG) dismiss()
                }
            )
            currentPanel.showQuestion(homeworkDetailBean, question)
        }
        // Posted on every call, even when panel is still null.
        LiveBus.get().postEvent("homework_detail_seq_scroll_by_dialog_show", question)
        dialog?.setOnDismissListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The "hide" event carries the last selected question, and nothing is posted if no
        // question was ever set.
        currentQuestion?.let { LiveBus.get().postEvent("homework_detail_seq_scroll_by_dialog_hide", it) }
    }

    override fun onDestroyView() {
        // Keeps the web view the panel hands back so the next onCreateView can reattach it. If
        // there is no panel or it returns null, the existing field is kept.
        webView = panel?.detachRetainedWebView() ?: webView
        panel = null
        super.onDestroyView()
    }
}
