/*
 * Shows the detail of one dot-pen homework page: the page code arrives in the intent, the view
 * model fetches the homework detail, and the result builds the paper views inside dotScrollView.
 * Once the views report they are loaded, a coroutine polls DotRepository and pushes stroke points
 * into each page view. Further page codes arrive on the "homework_dot_resource_page" bus and wait
 * in toReqPageList. isReq lets only one detail request start at a time, and the failure path moves
 * on to the next queued code. While the homework is unbound (isOpNotBind), the detail is fetched
 * again every 3 seconds until binding succeeds.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import cn.com.dratavo.a_common.dmpen.utils.DotRepository
import cn.com.dratavo.a_common.dmpen.utils.DotRepository4NoBind
import cn.com.dratavo.a_common.socket.SocketHelper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.FragmentHomeworkDetailBinding
import cn.com.dratavo.b_module_home.viewmodel.VmHomeworkDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 点阵笔作业详情页
 */
class HomeworkDetailDotPreActivity : BaseActivity<VmHomeworkDetail>(), CoroutineScope by MainScope() {
    /**
     * Inflated in createContentView, which must run before initView touches any view.
     */
    lateinit var binding: FragmentHomeworkDetailBinding
    /**
     * Code of the page being requested or shown. reqHomework replaces it, and the bus observer
     * also replaces it when the page is already in currentPageList.
     */
    lateinit var currentPage: String

    private lateinit var titleBar: TitleBar
    /**
     * Last successful result. The unbound check compares each new response with it, and the
     * loading-success handler dereferences it with !!.
     */
    var homeworkDetailBean: HomeworkDetailBean? = null

    //当前作业信息
    var currentPageList: MutableList<HomeworkDetailBean.ResourcePageBean> = mutableListOf()

    //待请求作业信息
    var toReqPageList: MutableList<String> = mutableListOf()
    /**
     * Set to false after a failed response, so the next reqHomework skips the loading overlay. Set
     * back to true on success.
     */
    private var needload = true

    // 作业信息由未绑定变为已绑定时记录的页码，加载完成后滚动到该页
    private lateinit var bindPage: String

    /**
     * Kept in a field because a forever observer is not tied to the lifecycle. onDestroy removes
     * this same instance.
     */
    private lateinit var observeForever: Observer<String>
    /**
     * The polling loop runs only while this is non-null, so clearing it together with cancel ends
     * the loop.
     */
    var drawJob: Job? = null
    /**
     * Set by reqHomework. Only the failure path of afterDoneCurrentDetailApi resets it, and
     * requestNextPage starts nothing while it is true.
     */
    var isReq = false
    override fun createContentView(): View {
        binding = FragmentHomeworkDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen awake while the pen writes and strokes are polled.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        titleBar = initTitleBar("作业详情").apply {
            showLine(true)
        }
        binding.llTab.visibility = View.GONE
        binding.footView.visibility = View.GONE
        configureTabletPaperLayout()
        // The return arrow goes through the upload-tips dialog instead of closing at once.
        titleBar.ivReturn.setOnClickListenerNoRepeat {
            showTips10SDialog()
        }

        // Loading and empty states are shown over the scroll view.
        initLoadSir(binding.dotScrollView)

        // A missing extra becomes the text "null" through Kotlin's nullable toString.
        currentPage = intent.getStringExtra("page").toString()
        ENV.pagePlayUrl = currentPage
        reqHomework(currentPage)
        LiveBus.get().postEvent("homework_close_detail", true)
    }

    /**
     * Order matters here. currentPage is set first so response handlers compare against it, and
     * polling stops before currentPageList is cleared because the loop maps keys through that
     * list.
     */
    private fun reqHomework(reqPage: String) {
        currentPage = reqPage
        resetUI()
        stopDraw()
        currentPageList.clear()
        isReq = true
        if (needload) loadservice.showLoading()
        mViewModel.getHomeworkDetail(reqPage)
    }

    private fun resetUI() {
        titleBar.setTitle("作业详情")
        binding.llTips.visibility = View.GONE
        binding.dotScrollView.clearAllViews()
    }

    override fun createObserver() {
        super.createObserver()
        // Opens the player only when the new bean's text differs from ENV.videoPlayBean, and
        // closes the current player first.
        registerObserveForever("video_play_url") { t: VideoPlayWrapperBean? ->
            if (t != null && ENV.videoPlayBean.toString() != t.toString()) {
                LiveBus.get().postEvent("video_play_close", true)
                RouterConfig.playVideoPlay(t)
            }
        }
        // Example: if currentPageList holds "A" and "B" and s is "B", only currentPage changes. If
        // s is "C" and the queue is ["A"], "C" is appended, unless it equals the last entry, so a
        // burst of the same code adds it once. requestNextPage then does nothing while a request
        // is running.
        observeForever = Observer { s ->
            //订阅某页码挂载
            if (!s.isNullOrEmpty()) {
                ENV.pagePlayUrl = s
                // 列表中存在相同RP，不刷新UI，仅更新currentPage
                if (currentPageList.any { it.resourcePage == s }) {
                    currentPage = s
                } else {
                    if (toReqPageList.size == 0 || toReqPageList[toReqPageList.size - 1] != s) {
                        toReqPageList.add(s)
                    }
                    requestNextPage()
                }
            }
        }
        LiveBus.get().subscribe("homework_dot_resource_page", String::class.java)
            .observeForever(observeForever)

        // When both the stored and the new result are still unbound and the first page's
        // resourceNo equals currentPage, the page is not rebuilt. Another fetch is scheduled after
        // 3000 ms, and only the homework-number label is refreshed if it changed.
        mViewModel.homeworkDetailInfoLiveData.observe(this) {
            if (it.isSuccess() && it.result != null) {
                homeworkDetailBean?.let { homework ->
                    if (homework.isOpNotBind == true) {
                        it.result?.apply {
                            if (isOpNotBind == true) {
                                // 作业信息仍未绑定，不刷新页面，3秒后再次拉取作业信息
                                if (homework.pageList?.get(0)?.resourceNo == this@HomeworkDetailDotPreActivity.currentPage) {
                                    binding.dotScrollView.postDelayed({
                                        mViewModel.getHomeworkDetail(this@HomeworkDetailDotPreActivity.currentPage, true)
                                    }, 3000)
                                    if (homework.overPrintProperties?.homeworkNoAndPage != this.overPrintProperties?.homeworkNoAndPage) {
                                        binding.dotScrollView.addHomeworkNoPage(it.result?.overPrintProperties?.homeworkNoAndPage.toStringNotNull())
                                    }
                                    return@observe
                                }
                            }
                        }
                    }
                }
                // 作业信息由未绑定变为已绑定，记录当前页，加载完成后跳转到该页
                bindPage = if (homeworkDetailBean?.isOpNotBind == true && it.result?.isOpNotBind == false) {
                    currentPage
                } else ""
                needload = true
                // The result was checked non-null in the condition above.
                updateContent(it.result!!)
            } else {
                binding.tvInputNum.visibility = View.GONE
                needload = false
                if (it.errorMsg.orEmpty().isNotEmpty()) {
                    // This specific server message is shown as the "uploading strokes" empty state
                    // with its own image.
                    if ("该作业本没有绑定用户信息" == it.errorMsg) loadservice.showEmpty(
                        "正在上传笔迹",
                        R.mipmap.loading_empty_upload
                    )
                    else loadservice.showEmpty(it.errorMsg)
                } else {
                    loadservice.showEmpty(getString(R.string.tip_request_homework_fail))
                }

                // Failure goes through the same path as an empty page list: strokes for this page
                // are cleared and the queue advances.
                afterDoneCurrentDetailApi(false, "作业接口--请求失败")
            }
        }

        // After a successful bind, the detail is fetched again, and the unbound check then sees
        // isOpNotBind change.
        mViewModel.homeworkBindResult.observe(this) {
            if (it.isSuccess()) {
                binding.tvInputNum.visibility = View.GONE
                ToastUtil.show("试卷编号保存成功，正在加载作业笔迹...")
                mViewModel.getHomeworkDetail(currentPage)
            } else {
                ToastUtil.show(it.msg)
            }
        }

        // A value of 1 on this event is turned into the loading-success event handled below.
        LiveBus.get().subscribe("homework_detail_loading_page_item", Int::class.java)
            .observe(this) {
                if (it == 1) LiveBus.get().postEvent("homework_detail_loading_success", true)
            }

        // bindPage is converted to its pageSeqNum because the scroll view addresses pages by
        // sequence number. It is cleared so later loads don't scroll again. Polling starts only
        // after this point.
        LiveBus.get().subscribe("homework_detail_loading_success", Boolean::class.java).observe(this) {
            // UI构建完成，显示真实内容和笔记相关数据
            loadservice.showSuccess()
            binding.llTips.updateUI(homeworkDetailBean!!, true)
            if (!TextUtils.isEmpty(bindPage)) {
                binding.dotScrollView.tryScrollPage(resourcePageToPageSeqNum(bindPage), 0)
                bindPage = ""
            }
            afterDoneCurrentDetailApi(true)
        }
    }

    /**
     * 更新作业详情接口反馈内容
     */
    private fun updateContent(homeworkDetailBean: HomeworkDetailBean) {
        // Example for the fallback below: with currentPage "X" the list gets one entry,
        // resourcePage "X" with pageSeqNum "1", so the polling loop can map view key "1" back to
        // "X".
        this@HomeworkDetailDotPreActivity.homeworkDetailBean = homeworkDetailBean
        currentPageList.clear()
        if (!homeworkDetailBean.resourcePageList.isNullOrEmpty()) {
            currentPageList.addAll(homeworkDetailBean.resourcePageList!!)
        } else {
            // 接口未返回resourcePageList时，生成一项：resourcePage=当前page，pageSeqNum=1
            val item = HomeworkDetailBean.ResourcePageBean()
            item.resourcePage = currentPage.toStringNotNull()
            item.pageSeqNum = "1"
            currentPageList.addAll(arrayListOf(item))
        }
        // An empty pageList means nothing can be drawn. The page goes to the empty state and the
        // failure path.
        if (!homeworkDetailBean.pageList.isNullOrEmpty()) {
            binding.tvInputNum.visibility =
                if (homeworkDetailBean.isOpNotBind == true) View.VISIBLE else View.GONE
            // The 3-second fetch started here is answered by the unbound check in createObserver,
            // which keeps rescheduling itself while the homework stays unbound.
            if (homeworkDetailBean.isOpNotBind == true) {
                ToastUtil.show("请先在试卷上填写编号")
                binding.tvInputNum.setOnClickListenerNoRepeat {
                    UpdateContentTipsClick(homeworkDetailBean, this).invoke(it)
                }
                binding.dotScrollView.postDelayed({
                    mViewModel.getHomeworkDetail(currentPage, true)
                }, 3000)
            }
            binding.dotScrollView.visibility = View.VISIBLE
            updateUI(homeworkDetailBean)
        } else {
            loadservice.showEmpty()
            afterDoneCurrentDetailApi(false, "作业接口--页面list为空")
        }
    }

    /**
     * 处理接口返回数据，初始化UI
     */
    private fun updateUI(homeworkDetailBean: HomeworkDetailBean) {
        // pageList[0] exists because updateContent calls this only when pageList is non-empty.
        titleBar.setTitle(homeworkDetailBean.base?.name.toStringNotNull())
        // The page size is set from the first page before the views are rebuilt.
        DotMatrixPenConstant.setPageSize(
            homeworkDetailBean.pageList[0],
            homeworkDetailBean.flyFixNum,
            homeworkDetailBean.teacherFlyFixNum
        )
        // Views are cleared and the width is configured before the bean is applied, so new page
        // views use the current width.
        binding.dotScrollView.clearAllViews()
        binding.dotScrollView.configureReportLayout(paperViewportWidth = calculateTabletPaperViewportWidth())
        binding.dotScrollView.resetHomeworkDetailBean(homeworkDetailBean, true)
        binding.dotScrollView.updateHomeworkDetailBean(homeworkDetailBean, true)
    }

    /**
     * 平板设备下，按报告面板宽度的一半设置内容区和翻页区的横向间距
     */
    private fun configureTabletPaperLayout() {
        // Example: with a panel width of 400 px, the margins are 200 px on each side. A width of 0
        // lets the constraints decide the content width.
        if (!DeviceHelper.isTablet()) return

        val sideMargin =
            resources.getDimensionPixelSize(R.dimen.homework_report_panel_width) / 2

        (binding.llContent.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.marginStart = sideMargin
            params.marginEnd = sideMargin
            binding.llContent.layoutParams = params
        }

        (binding.llPageSwitch.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.marginEnd = sideMargin
            binding.llPageSwitch.layoutParams = params
        }
    }

    /**
     * 平板设备下计算纸面可用宽度，非平板返回null
     */
    private fun calculateTabletPaperViewportWidth(): Int? {
        // Prefers the measured content width. Before layout it is 0, so it falls back to the root
        // or display width minus the panel width, at least 1. Example: 1600 minus 400 gives 1200.
        if (!DeviceHelper.isTablet()) return null

        val contentWidth = binding.llContent.width
        if (contentWidth > 0) return contentWidth

        val screenWidth =
            binding.root.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        return (screenWidth - resources.getDimensionPixelSize(R.dimen.homework_report_panel_width)).coerceAtLeast(1)
    }

    /**
     * 接口请求 && UI绘制完成后续逻辑
     * param status 接口请求及UI绘制是否成功，失败时清除当前page笔迹并请求下一页
     */
    private fun afterDoneCurrentDetailApi(status: Boolean, errorMsg: String = "") {
        // On success, polling starts. On failure, strokes for currentPage are dropped, isReq is
        // released, the queue head is removed when it is the current page, and the next page is
        // tried.
        if (status) {
            startDraw4PollDot() //轮询笔迹点
        } else {
            DotRepository.INSTANCE.clear(currentPage)
            isReq = false
            if (toReqPageList.isNotEmpty() && toReqPageList[0] == currentPage) toReqPageList.removeAt(0)
            requestNextPage()
        }
    }

    /**
     * 每个作业详情布局绘制完成后，从笔迹库中获取对应点阵笔信息，并且添加到item绘制
     * 如果无点则显示缺省页
     */
    private fun startDraw4PollDot() {
        // Keys in dotPageViewHashMap are pageSeqNum values and are mapped to resourcePage for the
        // repository lookup. Each pass adds up the point counts of all pages and shows the
        // fallback when the total is 0.
        DotRepository.INSTANCE.printMapSize()
        drawJob = launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    while (drawJob != null && isActive) {
                        var size = 0
                        binding.dotScrollView.dotPageViewHashMap.forEach { (key, value) ->
                            val bean =
                                DotRepository.INSTANCE.getPointList(pageSeqNumToResourcePage(key))
                            if (bean.isNotEmpty()) {
                                homeworkDetailBean?.apply {
                                    // While unbound, the points are also stored in
                                    // DotRepository4NoBind under currentPage.
                                    if (isOpNotBind == true) {
                                        DotRepository4NoBind.INSTANCE.setPointList(this@HomeworkDetailDotPreActivity.currentPage, bean)
                                    }
                                }
                                size += bean.size
                                value.setPointList4DotPreModel(bean)
                                // ui线程，限制异常
                                withContext(Dispatchers.Main) {
                                    // Scroll errors are caught here so one failed scroll does not
                                    // end the loop.
                                    runCatching {
                                        // Scrolls to the page at the y of its first point.
                                        binding.dotScrollView.tryScrollPage(key, bean[0].y)
                                    }
                                }
                            }
                        }

                        if (size == 0) {
                            withContext(Dispatchers.Main) {
                                showNoDotFallback(this@HomeworkDetailDotPreActivity)
                            }
                        }
                    }
                }
            }.onFailure {
                // runCatching also catches the CancellationException from cancel, so cancellation
                // ends up here as well.
                stopDraw()
            }
        }
    }

    private fun stopDraw() {
        // Both steps are needed because the loop condition checks drawJob as well as isActive.
        drawJob?.cancel()
        drawJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A new subscription lookup is used only to remove the stored observer instance.
        LiveBus.get().subscribe("homework_dot_resource_page", String::class.java)
            .removeObserver(observeForever)
        LiveBus.get().postEvent("homework_list_refresh", true)
        ENV.pagePlayUrl = null
        stopDraw()
        DotRepository.INSTANCE.clear()
        DotRepository4NoBind.INSTANCE.clear()
        // After local stroke data is cleared, the socket helper is notified.
        SocketHelper.INSTANCE.notifyServer()
    }

    override fun finish() {
        super.finish()
        // pagePlayUrl is cleared at finish, earlier than onDestroy, and cleared again there.
        ENV.pagePlayUrl = null
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Both down and up back-key events are consumed, and the dialog opens only on up, so one
        // press shows one dialog.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) showTips10SDialog()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun showTips10SDialog() {
        // The flag is stored per user and defaults to true, so a user who never chose "don't show
        // again" sees the dialog.
        if (!KvUtils.getValueBool("need_tip_10s_" + CacheUtil.getUserId(), true)) {
            finish()
            return
        }
        val builder = CommonDialog.Builder(mActivity)
        builder.setTitle("笔迹上传中···")
        builder.setContent("上传大约耗时10秒，上传完成前，你无法查看刚刚书写的笔迹，请稍等后再查看")
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setDoubleButton("不再提示", "我知道了", object : CommonDialog.DoubleClickListener {
            override fun onLeftClick(isChecked: Boolean) {
                // Saves false for this user so later exits finish without the dialog.
                KvUtils.setValue("need_tip_10s_" + CacheUtil.getUserId(), false)
                finish()
            }

            override fun onRightClick(isChecked: Boolean) {
                finish()
            }
        })
        builder.create().show()
    }

    fun pageSeqNumToResourcePage(pageSeqNum: String): String {
        // Returns an empty string when no entry matches, and the repository is then queried with
        // that key.
        return currentPageList.find { it.pageSeqNum == pageSeqNum }?.resourcePage ?: ""
    }

    private fun resourcePageToPageSeqNum(resourcePage: String): String {
        // Returns an empty string when no entry matches.
        return currentPageList.find { it.resourcePage == resourcePage }?.pageSeqNum ?: ""
    }

    fun requestNextPage() {
        // Reads the queue head without removing it. The head is removed only in the failure path,
        // and only when it equals currentPage.
        if (!isReq && toReqPageList.isNotEmpty()) {
            reqHomework(toReqPageList[0])
        }
    }

    companion object {
        fun launch(
            context: Context,
            page: String,
        ) {
            // pagePlayUrl is set before the activity starts, and initView sets it again from the
            // extra.
            ENV.pagePlayUrl = page
            val intent = Intent(context, HomeworkDetailDotPreActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }
}
