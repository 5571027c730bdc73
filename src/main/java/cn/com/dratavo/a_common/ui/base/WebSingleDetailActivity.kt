/*
 * Shows one question at a time from a list passed in the intent by loading an H5 page into the web
 * view, with the student, homework and question ids added to the URL. The previous and next
 * buttons move the index and reload the page. The page calls back through the JS listener to play
 * a video, show a set of PDF page images, or open an AI report. Image URLs fill a list in a bottom
 * sheet whose height SlideDrawerHelper manages once layout is done. Every reload first clears the
 * images and hides the sheet header.
 */
package cn.com.dratavo.a_common.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.slidedrawer.SlideDrawerHelper
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil.addCommonParams
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil.addUrlParams
import cn.com.dratavo.a_common.data.model.bean.H5AiReportBean
import cn.com.dratavo.a_common.data.model.bean.H5ItemBean
import cn.com.dratavo.a_common.data.model.bean.PdfImageWrapperBean
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.databinding.ActivityWebSingleBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

@Deprecated("暂时没用到")
class WebSingleDetailActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ActivityWebSingleBinding

    private var item: H5ItemBean? = null
    private var mSlideDrawerHelper: SlideDrawerHelper? = null

    private var list = arrayListOf<H5ItemBean>()
    /**
     * -1 means no position extra was passed; initView then sets it to 0 and hides the
     * previous/next bar.
     */
    private var position = -1

    /**
     * Backing list shared with listAdapter; showPdf clears and refills this same instance before
     * handing it to the adapter.
     */
    private val homeworkPreviewUrlList = ArrayList<String>()

    /**
     * Each bind empties ll_image and adds one new full-width ImageView, so a recycled holder never
     * keeps an image view from an earlier row.
     */
    class ListAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_publish_homework_preview, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val llImages: LinearLayout = holder.getView(R.id.ll_image)
            llImages.removeAllViews()
            val imageView = ImageView(llImages.context)
            imageView.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            llImages.addView(imageView)
            // Each entry is passed through HttpConfig.fullUrl before it is loaded.
            imageView.loadUrl(HttpConfig.fullUrl(item))
        }
    }

    private var listAdapter = ListAdapter(homeworkPreviewUrlList)

    override fun createContentView(): View {
        binding = ActivityWebSingleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The content view comes from createContentView through view binding, so no layout resource id
     * is given here.
     */
    override fun layoutId(): Int = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {

        initTitleBar("单题详情").showLine(true)

        if (intent != null) {
            list = intent.getSerializableExtra("list") as ArrayList<H5ItemBean>
            position = intent.getIntExtra("position", -1)
        }

        val myWebView = binding.webView

        myWebView.bindSwipeRefreshLayout(binding.swipeRefreshLayout)
        // The swipe layout is bound to the web view but kept disabled, so pull-to-refresh does not
        // fire.
        binding.swipeRefreshLayout.isEnabled = false

        binding.recyclerView.adapter = listAdapter

        binding.tvStatus.setOnClickListenerNoRepeat {
        }

        if (position == -1) {
            position = 0
            binding.llAction.isInvisible = true
        } else {
            binding.llAction.isInvisible = false
            // Navigation listeners are attached only when a position was supplied; otherwise the
            // hidden bar never gets click handlers.
            onActionClick()
        }
        loadH5()
        initSlideDrawer()
    }

    private fun onActionClick() {
        setOnclickNoRepeat(binding.tvPre, binding.tvNext) {
            when (it) {
                binding.tvPre -> {
                    // With 3 items the positions run 0..2; previous at 0 and next at 2 only toast,
                    // while next at 1 moves to 2 and reloads.
                    if (position <= 0) {
                        ToastUtil.showShort("已经是第一题啦")
                    } else {
                        position -= 1
                        loadH5()
                    }
                }
                binding.tvNext -> {
                    if (position >= list.size - 1) {
                        ToastUtil.showShort("已经是最后一题啦")
                    } else {
                        position += 1
                        loadH5()
                    }
                }
            }
        }
    }

    private fun loadH5() {
        // Reload order: take the current item, clear the previous question's images, register a
        // new JS listener, load the URL, then recolor the buttons.
        item = list[position]

        showPdf(null)

        binding.webView.setJsListener(object : MyWebView.OnJsListener {
            override fun playVideo(jsonStr: String) {
                try {
                    val bean = GsonUtils.jsonToBean(
                        jsonStr,
                        VideoPlayWrapperBean::class.java
                    )
                    ARouter.getInstance()
                        .build("/common/WeiPlayActivity")
                        .withSerializable("listBean", bean)
                        .navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The JSON is parsed on whatever thread the callback runs on, and only the view update
            // is posted to the UI thread; a null parse result leaves the sheet as it is.
            override fun showPdfImages(str: String) {
                super.showPdfImages(str)
                val bean = GsonUtils.jsonToBean(str, PdfImageWrapperBean::class.java)
                if (bean != null) {
                    runOnUiThread {
                        showPdf(bean)
                    }
                }
            }

            override fun toAiReport(h5AiReportBean: H5AiReportBean) {
                WebAiReportActivity.launch(mActivity, h5AiReportBean)
            }
        })
        // studentId comes from the cached user; homeworkId and questionId come from the current
        // item.
        binding.webView.loadUrl(
            WebViewConfig.getH5Url("/singleDetails").addCommonParams()
                .addUrlParams("studentId", CacheUtil.userId)
                .addUrlParams("homeworkId", item?.homeworkId)
                .addUrlParams("questionId", item?.questionId)
        )

        // The first and last positions get the faded color; with a single item both buttons are
        // faded.
        binding.tvPre.setTextColor(
            ContextCompat.getColor(
                mActivity,
                if (position == 0) R.color.color_38C3A1_50 else R.color.color_38C3A1
            )
        )
        binding.tvNext.setTextColor(
            ContextCompat.getColor(
                mActivity,
                if (position == list.size - 1) R.color.color_38C3A1_50 else R.color.color_38C3A1
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    private fun initSlideDrawer() {
        // Posting defers the setup until after layout, so llContent has a measured height.
        binding.llContent.post {
            val max = binding.llContent.height
            val min = SizeUtils.dp2px(62f)
            val mid = SizeUtils.dp2px(200f)
            // Example at density 3 with llContent 1000px high: min = 186px, medium = 1000 - 600 =
            // 400px, max = 1000px.
            mSlideDrawerHelper = SlideDrawerHelper.Builder(
                binding.llBottomSheet as ViewGroup,
                binding.llBottomSheet as ViewGroup
            )
                .slideThreshold(min, max - mid, max)
                .initHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
                .removeAutoSlide(false)
                .clickSlidable(false)
                .build()
        }
    }

    /**
     * Null clears the images, hides the header, resets zoom and returns the sheet to full height;
     * a bean shows its title and URLs at medium height.
     */
    private fun showPdf(bean: PdfImageWrapperBean?) {
        homeworkPreviewUrlList.clear()
        if (bean != null) {
            updateDropTitle(false, bean.title)
            // A null url list still shows the title but leaves the list empty.
            bean.url?.let { homeworkPreviewUrlList.addAll(it) }
        } else {
            updateDropTitle(true)
        }
        listAdapter.setList(homeworkPreviewUrlList)
    }

    private fun updateDropTitle(hide: Boolean = false, title: String? = "") {
        binding.ivBottomSheet.isGone = hide
        binding.tvBottomSheet.isGone = hide
        binding.tvBottomSheet.text = title
        if (hide) {
            binding.zoomLayout.setScale(1.0f, 0, 0)
            // The helper stays null until the post in initSlideDrawer runs, so the first loadH5
            // call from initView skips this height change.
            mSlideDrawerHelper?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
        } else {
            mSlideDrawerHelper?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
        }
    }
}
