/*
 * Shows one wrong-answer question: a pooled web page renders the question, and native views around
 * it offer variant training, a grasp toggle, removal and a bottom sheet of PDF page images sent up
 * by the page. The launch extra supplies homework and question ids. initView loads the page with
 * those ids, registers the JS callbacks and requests the detail record through the view model.
 * createObserver stores that record in wrongDetailBean and rebuilds the buttons from it. Grasp and
 * remove results post LiveBus refresh events for list screens, and a "wrong_detail_refer" event
 * reloads both the page and the record.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.help.loadToParent
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.AiReviewDialog
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.slidedrawer.SlideDrawerHelper
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.H5AiReportBean
import cn.com.dratavo.a_common.data.model.bean.MediaPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.PdfImageWrapperBean
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.WrongDetailBean
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.base.WebAiReportActivity
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.FragmentWrongDetailV2Binding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainReportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.fix.WrongFixActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VMWrongDetail

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class WrongDetailV2Activity : BaseActivity<VMWrongDetail>() {

    companion object {
        /**
         * The extra key "wrongItem" must match the one initView reads back with
         * getSerializableExtra.
         */
        fun launch(context: Context, wrongItem: WrongListBean) {
            val intent = Intent(context, WrongDetailV2Activity::class.java)
            intent.putExtra("wrongItem", wrongItem)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FragmentWrongDetailV2Binding
    /**
     * Built only inside the post block in initPdfSomething, after llContent is laid out, so it
     * stays null before then and updateDropTitle calls made earlier do nothing to the drawer.
     */
    private var mSlideDrawerHelper: SlideDrawerHelper? = null

    //h5
    private var webView: MyWebView? = null

    /**
     * Filled from the launch extra in initView and reused for the page URL, the detail request,
     * the ask screen, AI review and the question video.
     */
    private var reqHomeworkId = ""
    private var reqQuestionId = ""

    /**
     * Null until a detail response succeeds, and reset to null on a failed one; the button
     * handlers read it at click time, not when they were set.
     */
    private var wrongDetailBean: WrongDetailBean? = null

    override fun createContentView(): View {
        binding = FragmentWrongDetailV2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extra must be present, because casting a missing extra to the non-null WrongListBean
        // type throws.
        val wrongItem = intent?.getSerializableExtra("wrongItem") as WrongListBean
        reqHomeworkId = wrongItem.homeworkId
        reqQuestionId = wrongItem.questionId

        //标题
        initTitleBar("错题详情")

        val preUrl = WebViewConfig.getH5Url("/student/selfStudy/errorSet")

        val url1 = WebViewUtil.addCommonParams(preUrl)
        val url2 = WebViewUtil.addUrlParams(url1, "studentId", CacheUtil.getUserId())
        val openUrl = WebViewUtil.addUrlParams(url2, "timestamp", System.currentTimeMillis().toString())
        // This first URL carries only the common params, studentId and timestamp;
        // loadH5AndUpdateUI then loads the full URL with the homework and question ids.
        webView = WebViewPool.getWrongPage(mActivity, openUrl)
        webView?.loadToParent(binding.webContainer)
        webView?.bindSwipeRefreshLayout(binding.swipeRefreshLayout)

        // initPdfSomething must run first: it registers the recycler view with initLoadSir and
        // sets the adapter, and showPdf(null), called at the start of loadH5AndUpdateUI, uses
        // both.
        initPdfSomething()
        loadH5AndUpdateUI()

        // The response arrives in the wrongDetailLiveData observer, which fills wrongDetailBean
        // and shows the buttons.
        reqWrongDetailInfo()
    }


    override fun createObserver() {
        mViewModel.wrongDetailLiveData.observe(this) {
            if (it.isSuccess) {
                wrongDetailBean = it.result
                // The question id is overwritten with the requested one, so the variant-training
                // launch uses the id this screen was opened with.
                wrongDetailBean?.questionId = reqQuestionId
            } else {
                // updateTrainButton only acts on a non-null record, so after a failure the buttons
                // keep whatever state they had.
                wrongDetailBean = null
            }

            updateTrainButton()
        }

        mViewModel.removeWrongResultLiveData.observe(this) {
            if (it.isSuccess) {
                ToastUtil.show("移除成功")
                // Both list screens are told to refresh before this screen closes.
                LiveBus.get().postEvent("wrong_tab_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)
                finish()
            } else {
                ToastUtil.show(it.errorMsg)
            }
        }

        mViewModel.graspWrongResultLiveData.observe(this) {
            if (it.isSuccess) {
                // The server's returned status is stored, and updateGraspStatus rebuilds the click
                // listener so the next tap sends the opposite value.
                wrongDetailBean?.graspStatus = it.result.toStringNotNull()
                updateGraspStatus()

                //刷新列表
                LiveBus.get().postEvent("wrong_tab_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)

            } else {
                ToastUtil.show(it.errorMsg)
            }
        }






        //消息
        LiveBus.get().subscribe("wrong_detail_refer", Boolean::class.java).observe(this) {
            if (it == true) {
                // The page is reloaded with a fresh timestamp and the record is fetched again; the
                // JS listener from the first load is reused.
                mockReload()
                reqWrongDetailInfo()
            }
        }

    }

    private fun updateTrainButton() {
        wrongDetailBean?.let {
            //变式练习
            val vipShow = it.variantQuestionAuthority == "1" || !TextUtils.isEmpty(it.diyHomeworkId)
            binding.llTrain.visibility = if (vipShow) View.VISIBLE else View.GONE
            binding.ivVipLabel.visibility = if (SettingConfig.displayVip) View.VISIBLE else View.GONE

            if (!TextUtils.isEmpty(it.diyHomeworkId)) {
                binding.tvTrain.text = "变式训练记录"
                // Reads wrongDetailBean at click time, not the captured record, so a later refresh
                // changes the target id.
                binding.llTrain.setOnClickListenerNoRepeat {
                    TrainReportActivity.launch4WrongTrain(mActivity, wrongDetailBean?.diyHomeworkId.toStringNotNull(), true)
                }
            } else {
                binding.tvTrain.text = "变式训练"
                binding.llTrain.setOnClickListenerNoRepeat {
                    TrainActivity.launchWrongTrain(mActivity, wrongDetailBean?.questionId.toString())
                }
            }

            //移除按钮
            binding.tvRemoveWrong.visibility = View.VISIBLE
            // The remove action runs only after the confirmation dialog's right button is pressed.
            binding.tvRemoveWrong.setOnClickListenerNoRepeat {
                showRemoveWrongDialog()
            }

            //更新
            updateGraspStatus()
        }
    }

    private fun updateGraspStatus() {
        // Only "1" counts as grasped. A null record or any other value is treated as not grasped,
        // so the tap sends "1"; with graspStatus "1" it sends "0".
        val isGrasp = wrongDetailBean?.graspStatus == "1"
        val statusSet = if (isGrasp) "0" else "1"

        binding.llGraspStatus.setBackgroundResource(
            if (isGrasp) R.drawable.bg_study_confirm2 else R.drawable.shape_bg_wrong_del
        )
        binding.tvGraspStatus.setDrawableLeft(
            if (isGrasp) R.mipmap.ic_study_wrong_grasp else 0
        )
        binding.tvGraspStatus.setTextColor(
            ContextCompat.getColor(mActivity, R.color.color_333)
        )

        // The listener is replaced on every update, so the captured statusSet always matches the
        // state currently shown.
        binding.llGraspStatus.setOnClickListenerNoRepeat {
            mViewModel.setWrongGrasp(wrongDetailBean?.wrongQuestionId.toStringNotNull(), statusSet)
        }
    }

    /**
     * h5问智能辅导
     */
    private fun toAsk4H5() {
        val topicList = arrayListOf<TopicBean>()
        // Merges the topic lists parsed from each question detail's topicIdJson, dropping repeats
        // by equality; for example [A, B] and [B, C] give [A, B, C]. A list that fails to parse
        // contributes nothing.
        wrongDetailBean?.questionDetailDTOS?.forEach {
            val temp = GsonUtils.jsonToList<ArrayList<TopicBean>>(
                it.topicIdJson.toStringNotNull(),
                object : TypeToken<List<TopicBean>>() {}.type
            ) as ArrayList<TopicBean>?
            temp?.forEach {
                if (!topicList.contains(it)) {
                    topicList.add(it)
                }
            }
        }
        AskActivity.launch(mActivity, reqHomeworkId, reqQuestionId, topicList)
    }

    /**
     * 请求数据
     */
    private fun reqWrongDetailInfo() {
        mViewModel.getWrongDetail(reqHomeworkId, reqQuestionId)
    }

    /**
     * h5-Reload
     */
    private fun mockReload() {
        // Builds the same URL as loadH5AndUpdateUI but leaves the PDF sheet and JS listener
        // untouched; hideAsk is "1" when asking is unavailable.
        var openUrl = WebViewConfig.getH5Url("/student/selfStudy/errorSet")

        openUrl = WebViewUtil.addCommonParams(openUrl)
        openUrl = WebViewUtil.addUrlParams(openUrl, "studentId", CacheUtil.getUserId())
        openUrl = WebViewUtil.addUrlParams(openUrl, "homeworkId", reqHomeworkId)
        openUrl = WebViewUtil.addUrlParams(openUrl, "questionId", reqQuestionId)
        openUrl = WebViewUtil.addUrlParams(openUrl, "timestamp", System.currentTimeMillis().toString())
        openUrl = WebViewUtil.addUrlParams(openUrl, "hideAsk", if (StudyHelper.canUseAsk()) "0" else "1")

        webView?.loadUrl(openUrl)
    }

    private fun loadH5AndUpdateUI() {
        // Clears the PDF list and hides the sheet title before the page loads, so images from an
        // earlier load never stay visible.
        showPdf(null)

        var openUrl = WebViewConfig.getH5Url("/student/selfStudy/errorSet")

        openUrl = WebViewUtil.addCommonParams(openUrl)
        openUrl = WebViewUtil.addUrlParams(openUrl, "studentId", CacheUtil.getUserId())
        openUrl = WebViewUtil.addUrlParams(openUrl, "homeworkId", reqHomeworkId)
        openUrl = WebViewUtil.addUrlParams(openUrl, "questionId", reqQuestionId)
        openUrl = WebViewUtil.addUrlParams(openUrl, "timestamp", System.currentTimeMillis().toString())
        openUrl = WebViewUtil.addUrlParams(openUrl, "hideAsk", if (StudyHelper.canUseAsk()) "0" else "1")

        webView?.loadUrl(openUrl)
        webView?.setJsListener(
            object : MyWebView.OnJsListener {

                override fun hasPageChange() {
                    // The page reported a change, so list screens are told to refresh; this
                    // screen's own record is not refetched here.
                    LiveBus.get().postEvent("wrong_tab_list_refer", true)
                    LiveBus.get().postEvent("study_all_refer", true)
                }

                override fun playVideo(videoStr: String) {
                    RouterConfig.playVideoPlay(GsonUtils.jsonToBean(videoStr, VideoPlayWrapperBean::class.java))
                }

                override fun playMedia(media: MediaPlayWrapperBean) {
                    runOnUiThread {
                        MediaPreviewHelper.openMediaList(this@WrongDetailV2Activity, media)
                    }
                }

                override fun showPdfImages(pdfImages: String) {
                    // A bean that fails to parse leaves the current list as it is. A parsed bean
                    // replaces the list even when it has no urls, which then shows the empty
                    // state.
                    super.showPdfImages(pdfImages)
                    val pdfBean = GsonUtils.jsonToBean(pdfImages, PdfImageWrapperBean::class.java)
                    if (pdfBean != null) {
                        runOnUiThread {
                            showPdf(pdfBean)
                        }

                    }
                }

                override fun toAiReport(bean: H5AiReportBean) {
                    WebAiReportActivity.launch(mActivity, bean)
                }

                override fun toFixWrong() {
                    // The fix screen opens only after the record has loaded and has a
                    // wrongQuestionId; otherwise the request is ignored.
                    wrongDetailBean?.let {
                        it.wrongQuestionId?.let { wrongQuestionId ->
                            WrongFixActivity.launch(mActivity, wrongQuestionId)
                        }
                    }
                }

                override fun toAsk() {
                    toAsk4H5()
                }

                override fun toAiReview() {
                    runOnUiThread {
                        AiReviewDialog.showDialog(mActivity.supportFragmentManager, reqHomeworkId, reqQuestionId)
                    }
                }

                override fun toWeiPlay() {
                    VideoPlayActivity.launchByQuestion(mActivity, reqQuestionId)
                }

            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Pdf 题
    ///////////////////////////////////////////////////////////////////////////

    private val homeworkPreviewUrlList = ArrayList<String>()
    /**
     * The adapter is constructed over the same list object that showPdf clears and refills.
     */
    private val listAdapter: ListAdapter = ListAdapter(homeworkPreviewUrlList)

    class ListAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(cn.com.dratavo.a_common.R.layout.item_publish_homework_preview, data) {

        // Holders are recycled, so old child views are removed before one full-width image is
        // added. Each item is passed through HttpConfig.fullUrl before loading.
        override fun convert(holder: BaseViewHolder, item: String) {
            val llImage = holder.getView<LinearLayout>(cn.com.dratavo.a_common.R.id.ll_image)

            llImage.removeAllViews()
            //加载图片
            val imageView = ImageView(llImage.context)
            imageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With wrap_content height, adjustViewBounds lets each image's height follow its own
            // aspect ratio.
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            llImage.addView(imageView)

            //图片设置
            imageView.loadUrl(HttpConfig.fullUrl(item))
        }
    }

    private fun initPdfSomething() {
        //标准控件loading
        initLoadSir(binding.recyclerView)

        binding.recyclerView.adapter = listAdapter

        showPdf(null)

        //滑动区域计算
        binding.llContent.post {
            // The height is read inside post because before layout it would be 0. At 3x density,
            // with a 2000px parent, the thresholds come out as 186, 1400 and 2000 px.
            val slideParentHeight = binding.llContent.height
            val slideBeforeTitleHeight = SizeUtils.dp2px(62f)
            val slideAfterTitleHeight = SizeUtils.dp2px(200f)
            // The same bottom-sheet view is passed as both builder arguments, and it starts at
            // MAX_HEIGHT, matching the empty state set just above.
            mSlideDrawerHelper = SlideDrawerHelper.Builder(binding.llBottomSheet as ViewGroup, binding.llBottomSheet as ViewGroup)
                .slideThreshold(slideBeforeTitleHeight, slideParentHeight - slideAfterTitleHeight, slideParentHeight)
                .initHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
                .removeAutoSlide(false)
                .clickSlidable(false)
                .build()
        }

    }

    /**
     * Null means no PDF: the title is hidden and the empty state is shown. A bean with a title but
     * no url list shows the title over the empty state.
     */
    private fun showPdf(bean: PdfImageWrapperBean?) {
        homeworkPreviewUrlList.clear()

        if (bean != null) {
            updateDropTitle(false, bean.title)
            bean.url?.let {
                homeworkPreviewUrlList.addAll(it)
            }
        } else {
            updateDropTitle(true)
        }
        listAdapter.setList(homeworkPreviewUrlList)

        //根据图片列表显示内容或空页面
        if (homeworkPreviewUrlList.isNotEmpty()) {
            loadservice.showSuccess()
        } else {
            loadservice.showEmpty("暂未上传试题")
        }
    }


    /**
     * Hiding the title resets zoom and expands the drawer to MAX_HEIGHT, while showing it drops
     * the drawer to MEDIUM_HEIGHT; both state calls do nothing until the drawer exists.
     */
    private fun updateDropTitle(goneTitle: Boolean, title: String = "") {
        binding.ivBottomSheet.visibility = if (goneTitle) View.GONE else View.VISIBLE
        binding.tvBottomSheet.visibility = if (goneTitle) View.GONE else View.VISIBLE
        binding.tvBottomSheet.text = title
        if (goneTitle) {
            //重置缩放
            binding.zoomLayout?.setScale(1.0f, 0, 0)
            mSlideDrawerHelper?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
        } else {
            mSlideDrawerHelper?.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MEDIUM_HEIGHT)
        }
    }


    //移除
    private fun showRemoveWrongDialog() {
        CommonDialog.Builder(mActivity)
            .setTitle("移除错题")
            .setContent("移除后，错题记录不可恢复哦!")
            .setDoubleButton("取消", "确定",
                object : CommonDialog.DoubleClickListener {
                    override fun onRightClick(inputContent: Boolean) {
                        // Removal uses the record's wrongQuestionId, not the request ids. The
                        // removeWrongResultLiveData observer closes the screen on success.
                        mViewModel.removeWrong(wrongDetailBean?.wrongQuestionId.toStringNotNull())
                    }
                })
            .create().show()
    }

}
