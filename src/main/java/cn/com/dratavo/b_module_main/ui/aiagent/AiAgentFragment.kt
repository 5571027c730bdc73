/*
 * Hosts a web-based assistant page, with one controller driving the web view, pull-to-refresh,
 * input view and loading placeholder. initView styles the placeholder, builds the controller,
 * forwards soft-keyboard changes to it and starts preloading. Resume and view teardown are
 * forwarded to the same controller.
 */
package cn.com.dratavo.b_module_main.ui.aiagent

import android.graphics.Color
import android.os.Bundle
import android.view.View
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_main.databinding.FragmentAiAgentBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AiAgentFragment : BaseBindingFragment<BaseViewModel, FragmentAiAgentBinding>(
    FragmentAiAgentBinding::inflate
) {

    /**
     * Set only between initView and onDestroyView, so calls made outside that span do nothing.
     */
    private var webViewController: AiAgentWebViewController? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.fakeStatusBar.initFakeStatusView()
        binding.webView.setBackgroundColor(Color.parseColor("#F1FFF8"))
        initLoadSir(binding.aiAgentContent)
        loadservice.showLoading()
        // Each time the loading view appears it takes the web view's background and is pushed down
        // by 96dp.
        loadservice.setCallBack(LoadingCallback::class.java) { _, view ->
            view?.let {
                it.setBackgroundColor(Color.parseColor("#F1FFF8"))
                it.setPadding(0, SizeUtils.dp2px(96f), 0, 0)
            }
        }

        webViewController = AiAgentWebViewController(
            webView = binding.webView,
            swipeRefresh = binding.swipeRefresh,
            inputView = binding.aiAgentInputView,
            loadService = loadservice,
            businessHandler = AiAgentBusinessHandler(activity = mActivity),
            showUploadLoading = { message -> showLoading(message) },
            dismissUploadLoading = { dismissLoading() }
        )
        // A height above zero counts as keyboard shown, zero as hidden.
        KeyboardUtils.registerSoftInputChangedListener(mActivity) { height ->
            webViewController?.onKeyboardVisibilityChanged(height > 0)
        }
        webViewController?.preload(SettingConfig.displayStudentAiAgent)
    }

    override fun onResume() {
        super.onResume()
        webViewController?.onResume()
    }

    override fun onDestroyView() {
        // Destroyed and cleared before super, so any late keyboard callback finds null and does
        // nothing.
        webViewController?.destroy()
        webViewController = null
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity.window)
        super.onDestroyView()
    }
}
