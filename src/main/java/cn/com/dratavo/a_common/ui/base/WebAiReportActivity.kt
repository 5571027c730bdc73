/*
 * Loads the AI report web page for one question at a time and lets the user step through the
 * question ids it was given. launch packs the report bean into the intent, and initView reads it
 * back, builds the non-empty id list, picks the start position and wires the previous and next
 * buttons. position and questionIds are shared by the click handler, loadReport and
 * updateActionState. Every move ends in loadReport, which rebuilds the URL and redraws the button
 * states.
 */
package cn.com.dratavo.a_common.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.data.model.bean.H5AiReportBean
import cn.com.dratavo.a_common.databinding.ActivityWebAiReportBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * AI 报告 H5 页：按作业和题目加载，题目多于一道时可切换上一题/下一题
 */
class WebAiReportActivity : BaseActivity<BaseViewModel>() {

    companion object {
        /**
         * @param bean H5 回传的报告参数
         */
        fun launch(context: Context, bean: H5AiReportBean) {
            val intent = Intent(context, WebAiReportActivity::class.java)
            intent.putExtra("bean", bean)
            // A non-activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWebAiReportBinding

    private var bean: H5AiReportBean? = null

    /**
     * 可切换的题目id列表
     */
    private val questionIds = arrayListOf<String>()

    private var position = 0

    override fun createContentView(): View {
        binding = ActivityWebAiReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("AI报告")
        // A missing extra leaves bean null, and later reads fall back to an empty H5AiReportBean.
        bean = intent?.getSerializableExtra("bean") as? H5AiReportBean
        val reportBean = bean ?: H5AiReportBean()
        questionIds.clear()
        reportBean.questionIdList?.filter { it.isNotEmpty() }?.let { questionIds.addAll(it) }
        position = questionIds.indexOf(reportBean.questionId.orEmpty())
        // This fallback runs when questionId is not in the list. For example, ids [a, b, c] with
        // index 5 give 2. With an empty list the upper bound becomes 0 instead of -1, so coerceIn
        // does not throw and position is 0.
        if (position < 0) position = reportBean.index.coerceIn(0, (questionIds.size - 1).coerceAtLeast(0))

        binding.webView.bindSwipeRefreshLayout(binding.swipeRefreshLayout)
        // With one question or none, the previous/next row is hidden.
        binding.llAction.isVisible = questionIds.size > 1
        setOnclickNoRepeat(binding.tvPre, binding.tvNext) {
            when (it) {
                binding.tvPre -> {
                    if (position <= 0) {
                        ToastUtil.showShort("已经是第一题啦")
                    } else {
                        position -= 1
                        loadReport()
                    }
                }

                binding.tvNext -> {
                    if (position >= questionIds.size - 1) {
                        ToastUtil.showShort("已经是最后一题啦")
                    } else {
                        position += 1
                        loadReport()
                    }
                }
            }
        }
        loadReport()
    }

    /**
     * 加载当前题目的 AI 报告
     */
    private fun loadReport() {
        val reportBean = bean ?: H5AiReportBean()
        // An empty list makes getOrNull return null, so the bean's own questionId is used.
        val questionId = questionIds.getOrNull(position) ?: reportBean.questionId.orEmpty()
        // A null or empty studentId falls back to the cached user id.
        val studentId = reportBean.studentId?.takeIf { it.isNotEmpty() } ?: CacheUtil.getUserId()
        var url = WebViewUtil.addCommonParams(WebViewConfig.getH5Url(WebViewConfig.URL_AI_REPORT))
        url = WebViewUtil.addUrlParams(url, "homeworkId", reportBean.homeworkId)
        url = WebViewUtil.addUrlParams(url, "questionId", questionId)
        url = WebViewUtil.addUrlParams(url, "studentId", studentId)
        // A fresh timestamp gives every load a different URL, even when returning to a question
        // already shown.
        url = WebViewUtil.addUrlParams(url, "timestamp", System.currentTimeMillis().toString())
        binding.webView.loadUrl(url)
        updateActionState()
    }

    /**
     * 首题/末题时对应按钮置灰
     */
    private fun updateActionState() {
        // This only dims the buttons. They stay clickable, and the bounds checks in initView show
        // the toasts.
        binding.tvPre.alpha = if (position <= 0) 0.4f else 1f
        binding.tvNext.alpha = if (position >= questionIds.size - 1) 0.4f else 1f
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.safeDestroyAndRemove()
    }
}
