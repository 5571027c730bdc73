/*
 * Shows a full-screen dialog that loads the AI solving web page for one homework question and
 * closes itself when the page asks. showDialog passes the two IDs in the arguments.
 * onActivityCreated sizes the window and the fake system-bar spacers, then hands the IDs to
 * updateUI. updateUI builds the page URL, loads it and listens for page events. The view binding
 * exists only between onCreateView and onDestroyView, so late page callbacks reach the views
 * through bindingOrNull.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.databinding.ViewPopAiReviewBinding

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class AiReviewDialog : DialogFragment() {
    companion object {
        fun showDialog(fragmentManager: FragmentManager, homeworkId: String, questionId: String): AiReviewDialog {
            val dialog = AiReviewDialog()
            val bundle = Bundle().apply {
                putSerializable("homeworkId", homeworkId)
                putSerializable("questionId", questionId)
            }
            dialog.arguments = bundle
            // showNow adds the fragment synchronously, so the returned dialog is already attached
            // when the caller gets it.
            dialog.showNow(fragmentManager, "iaReviewDialog")
            return dialog
        }
    }

    private var _binding: ViewPopAiReviewBinding? = null
    /**
     * Throws outside the view's lifetime, because _binding is null before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must run before any content is set, which is why it happens here, ahead of
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Content is drawn behind the system bars, the status bar stays visible, and light
            // status-bar appearance is turned off.
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController?.show(WindowInsetsCompat.Type.statusBars())
            windowInsetsController?.isAppearanceLightStatusBars = false
        }
        return dialog
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewPopAiReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TempLogUtil.debug("onActivityCreated()")
        dialog?.window?.apply {
            setBackgroundDrawable(BitmapDrawable())
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // attributes is the window's live params object; assigning it back applies the edited
            // width, height and gravity.
            val currentAttrs = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            attributes = currentAttrs
        }
        try {
            val statusBarId: Int =
                requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")
            var statusBarHeight: Int =
                requireContext().resources.getDimensionPixelSize(statusBarId)
            // statusBarHeight获取为0时使用兜底高度
            if (statusBarHeight == 0) {
                statusBarHeight = SizeUtils.dp2px(2f)
            }
            val layoutParams: ViewGroup.LayoutParams = binding.fakeStatusBar.layoutParams
            // Only a placeholder with a positive fixed height is resized; MATCH_PARENT or
            // WRAP_CONTENT heights are left alone. For example, a 60px spacer on a 72px status bar
            // becomes 72px.
            if (layoutParams.height > 0 && layoutParams.height != statusBarHeight) {
                layoutParams.height = statusBarHeight
                binding.fakeStatusBar.layoutParams = layoutParams
            }

            // 底部虚拟导航栏高度
            val normalNavigationBarId: Int =
                requireContext().resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // If the system resource is missing, the id is 0, this call throws, and the catch
            // below leaves both spacers as they are.
            val normalNavigationBarHeight =
                requireContext().resources.getDimensionPixelSize(normalNavigationBarId)
            val navigationBarLayoutParams: ViewGroup.LayoutParams =
                binding.fakeNavigationBar.layoutParams
            if (navigationBarLayoutParams.height > 0 &&
                navigationBarLayoutParams.height != normalNavigationBarHeight
            ) {
                navigationBarLayoutParams.height = normalNavigationBarHeight
                binding.fakeNavigationBar.layoutParams = navigationBarLayoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Vip标签
        binding.ivVipLabel.visibility = if (SettingConfig.displayVip) View.VISIBLE else View.GONE
        // 返回
        binding.ivReturnAi.setOnClickListenerNoRepeat {
            dismiss()
        }

        // The IDs were stored as Strings, so getString reads them back; a missing argument becomes
        // an empty string.
        val homeworkId: String = arguments?.getString("homeworkId").orEmpty()
        val questionId: String = arguments?.getString("questionId").orEmpty()
        updateUI(homeworkId, questionId)
    }

    private fun updateUI(homeworkId: String, questionId: String) {
        // Common parameters go on first, then studentId, homeworkId, questionId and timestamp,
        // each wrapping the previous result; the timestamp gives each load a distinct URL.
        val url = WebViewUtil.addUrlParams(
            WebViewUtil.addUrlParams(
                WebViewUtil.addUrlParams(
                    WebViewUtil.addUrlParams(
                        WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/report/ai-solver")),
                        "studentId", CacheUtil.userId
                    ),
                    "homeworkId", homeworkId
                ),
                "questionId", questionId
            ),
            "timestamp", System.currentTimeMillis().toString()
        )

        binding.webView.loadUrl(url)

        binding.webView.setJsListener(object : MyWebView.OnJsListener {
            override fun aiReviewStatus(status: String) {
                // The page callback is moved to the UI thread, and it does nothing if the view has
                // already been destroyed.
                ThreadUtils.runOnUiThread {
                    // Only status "1" shows the solving text; any other value shows the normal
                    // title.
                    bindingOrNull()?.tvTitleAi?.text =
                        if (status == "1") "AI正在努力解题中..." else "AI解题" //0普通态; 1解析中
                }
            }

            override fun closeAiReview() {
                dismiss()
            }
        })
    }

    override fun onDestroyView() {
        // The WebView is taken from binding before _binding is cleared, because binding throws
        // once it is null.
        val webView = binding.webView
        webView.safeDestroyAndRemove()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Unlike binding, this returns null instead of throwing, which makes it usable from
     * asynchronous callbacks.
     */
    private fun bindingOrNull(): ViewPopAiReviewBinding? = _binding
}
