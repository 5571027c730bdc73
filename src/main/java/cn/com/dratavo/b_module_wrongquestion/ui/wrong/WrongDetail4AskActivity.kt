/*
 * Shows a web page for one question. launch stores the homework and question ids in the Intent,
 * and initView reads them back. It then builds an H5 URL from common params, the cached user id
 * and both ids, and loads it into the WebView. The page can call playVideo with JSON, which is
 * parsed into a video bean and handed to the router. The WebView is destroyed along with the
 * activity.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.databinding.FragmentWrongDetail4askBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VMWrongDetail

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class WrongDetail4AskActivity : BaseActivity<VMWrongDetail>() {

    companion object {
        fun launch(context: Context, homeworkId: String, questionId: String) {
            val intent = Intent(context, WrongDetail4AskActivity::class.java)
            // These extra keys must match the ones read by getStringExtra in initView.
            intent.putExtra("homeworkId", homeworkId)
            intent.putExtra("questionId", questionId)
            context.startActivity(intent)
        }
    }


    private var homeworkId = ""
    private var questionId = ""

    private lateinit var binding: FragmentWrongDetail4askBinding

    /**
     * No layout resource is given here; the view comes from inflating the binding in
     * createContentView.
     */
    override fun layoutId(): Int{
        return 0
    }



    override fun createContentView(): View {
        // binding is lateinit, so initView and onDestroy would throw if they ran before this
        // assignment.
        binding = FragmentWrongDetail4askBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        homeworkId = intent?.getStringExtra("homeworkId").toStringNotNull()
        questionId = intent?.getStringExtra("questionId").toStringNotNull()
        initTitleBar("关联题目")

        var url = WebViewConfig.getH5Url("/selfStudy/qa")
        // Each addUrlParams call returns a new string that feeds the next, so every parameter
        // accumulates on url before loadUrl.
        url = WebViewUtil.addCommonParams(url)
        url = WebViewUtil.addUrlParams(url, "studentId", CacheUtil.getUserId())
        url = WebViewUtil.addUrlParams(url, "homeworkId", homeworkId)
        url = WebViewUtil.addUrlParams(url, "questionId", questionId)
        binding.webView.loadUrl(url)

        binding.webView.setJsListener(object : MyWebView.OnJsListener {

            override fun playVideo(jsonStr: String) {
                // The raw JSON from the page is parsed without checks and passed straight to the
                // router.
                val data = GsonUtils.jsonToBean(jsonStr, VideoPlayWrapperBean:: class.java)
                RouterConfig.playVideoPlay(data)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is released after the base class finishes its own teardown.
        binding.webView?.destroy()
    }
}
