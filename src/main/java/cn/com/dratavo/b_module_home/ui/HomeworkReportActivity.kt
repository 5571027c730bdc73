/*
 * Shows a statistics web page for the current student in a pooled web view, above a tab strip of
 * homework lessons. initView first loads a page without lesson parameters, then gets the lessons
 * from CacheUtil or from the server and hands them to initTab. initTab builds the tab navigator
 * and picks the start tab. loadH5Url then reloads the same web view with that lesson's id and
 * period. Each tab click also calls loadH5Url, so only one web view is shared across all lessons.
 */
package cn.com.dratavo.b_module_home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.help.loadToParent
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.H5AiReportBean
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.repository.request.LessonListRepository
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.base.WebAiReportActivity
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkReportBinding
import cn.com.dratavo.b_module_home.ui.main.NavigatorAdapter
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkDetail

import com.jaeger.library.StatusBarUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeworkReportActivity() : BaseActivity<VmHomeworkDetail>() {
    private lateinit var binding: FragmentHomeworkReportBinding
    private var webView: MyWebView? = null

    /**
     * Returns 0 because the screen's view comes from createContentView through view binding.
     */
    override fun layoutId(): Int  =0

    override fun createContentView(): View {
        binding = FragmentHomeworkReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        StatusBarUtil.setLightMode(this)
        // The lateinit binding must already be assigned by createContentView before this line, or
        // reading it throws.
        initFakeStatusView(binding.fakeStatusBar)
    }

    override fun initView(savedInstanceState: Bundle?) {
        var url =
            WebViewUtil.addUrlParams(WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/statistics")), "studentId", CacheUtil.userId)
        // Adds the current milliseconds as a timestamp, so each URL built here differs from the
        // last.
        url = WebViewUtil.addUrlParams(url, "timestamp", System.currentTimeMillis().toString())
        // The pool may return null, so every later use of webView goes through a safe call.
        webView = WebViewPool.getWrongPage(mActivity, url)

        webView?.loadToParent(binding.webContainer)
        webView?.bindSwipeRefreshLayout(binding.swipeRefreshLayout)

        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        // A non-empty cached list is used directly, and no request is made.
        if (CacheUtil.homeworkLessonList.isNotEmpty()) {
            initTab(CacheUtil.homeworkLessonList)
        } else {
            // Lessons are not cached yet, so fetch them from the server
            MainScope().launch {
                // Any exception from the request is caught and dropped, and a response with
                // isSuccess false is ignored too; in both cases no tabs are built and the first
                // page stays.
                runCatching {
                    LessonListRepository.getHomeworkLessons()
                }.onSuccess {
                    if (it.isSuccess) {
                        val lessonList = it.result
                        initTab(lessonList)
                    }
                }
            }
        }

    }

    private fun initTab(lessonList: ArrayList<LessonBean>) {
        // An empty list builds no tabs and leaves the page without lesson parameters.
        if (lessonList.isEmpty()) {
            return
        }
        val helper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isFollowTouch = false
        commonNavigator.isSkimOver = false
        // A tab click moves the indicator through the helper and reloads the page for the lesson
        // at that index.
        commonNavigator.adapter = NavigatorAdapter(lessonList) { index ->
            helper.handlePageSelected(index)
            loadH5Url(lessonList[index])
        }

        binding.magicIndicator.navigator = commonNavigator
        helper.attachMagicIndicator(binding.magicIndicator)
        // Starts on the lesson whose id matches the cached homeworkLessonId; for example, a match
        // on the third lesson gives 2, and no match gives -1, which becomes 0.
        var selectIndex = lessonList.indexOfFirst {
            it.lessonId == CacheUtil.homeworkLessonId
        }
        if (selectIndex < 0) {
            selectIndex = 0
        }
        helper.handlePageSelected(selectIndex)
        // Tells the indicator of the selected tab again after 800 ms.
        binding.magicIndicator.postDelayed({
            binding.magicIndicator.onPageSelected(selectIndex)
        }, 800)
        // Replaces the first page from initView with the start lesson's page.
        loadH5Url(lessonList[selectIndex])
    }

    /**
     * Builds the statistics URL from lessonId, periodId, studentId and a fresh timestamp, scrolls
     * to the top and loads it. A new jsListener is set on each call, replacing the last one.
     */
    fun loadH5Url(lessonBean: LessonBean) {
        var url =
            WebViewUtil.addUrlParams(WebViewUtil.addCommonParams(WebViewConfig.getH5Url("/statistics")), "lessonId", lessonBean.lessonId)
        url = WebViewUtil.addUrlParams(url, "periodId", lessonBean.periodId)

        url = WebViewUtil.addUrlParams(url, "studentId", CacheUtil.userId)
        url = WebViewUtil.addUrlParams(url, "timestamp", System.currentTimeMillis().toString())
        webView?.scrollTo(0, 0)

        webView?.loadUrl(url)
        webView?.jsListener = object : MyWebView.OnJsListener {
            override fun playVideo(jsonStr: String) {
                // The page sends a JSON string, which is turned into a VideoPlayWrapperBean and
                // passed to the router to play.
                val wrapper = GsonUtils.jsonToBean(jsonStr, VideoPlayWrapperBean::class.java)
                RouterConfig.playVideoPlay(wrapper)
            }

            override fun toAiReport(h5AiReportBean: H5AiReportBean) {
                WebAiReportActivity.launch(this@HomeworkReportActivity.mActivity, h5AiReportBean)
            }

        }

    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, HomeworkReportActivity::class.java)
            intent.putExtra("position", 0)
            context.startActivity(intent)
        }
    }
}
