package cn.com.melvonex.b_module_class.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.adapter.ClassResourceAdapter
import cn.com.melvonex.b_module_class.databinding.ActivityClassResourceBinding
import cn.com.melvonex.b_module_class.databinding.LayoutClassResourceHeaderAfterClassBinding
import cn.com.melvonex.b_module_class.databinding.LayoutClassResourceHeaderInClassBinding
import cn.com.melvonex.b_module_class.ui.group.GroupPhotoActivity
import cn.com.melvonex.b_module_class.ui.navigation.ClassResourceItemNavigator
import cn.com.melvonex.b_module_class.viewmodel.VmClassResource
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.MiniEmptyView
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean
import cn.com.dratavo.a_common.data.ebook.ClassStatsBean
import cn.com.dratavo.a_common.data.model.bean.ClassRecordBean
import cn.com.dratavo.a_common.ebook.ClassHelper
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

@Route(path = "/class/ClassResourceMainActivity")
class ClassResourceMainActivity : BaseActivity<VmClassResource>() {

    /**
     * Keys for the intent extras read by parsePageArguments; only the fromClass flag picks the
     * scene, while the others are read only when the record id changes.
     */
    companion object {
        private const val EXTRA_FROM_CLASS = "fromClass"
        private const val EXTRA_RECORD_ID = "recordId"
        private const val EXTRA_RECORD_DATE = "recordDate"
        private const val EXTRA_TIME_SCOPE = "timeScope"
        private const val EXTRA_BEGIN_TIME = "beginTime"
        private const val EXTRA_END_TIME = "endTime"
    }

    /**
     * IN_CLASS shows the status text and may show the group header, and it never requests stats;
     * AFTER_CLASS shows the stats header instead. The scene stays AFTER_CLASS until
     * parsePageArguments switches it.
     */
    private enum class PageScene {
        IN_CLASS,
        AFTER_CLASS
    }

    /**
     * Returned by parsePageArguments so that handleNewPageIntent can choose between a full reload,
     * a stats-only request, or doing nothing.
     */
    private data class PageArgumentChange(
        val recordChanged: Boolean,
        val sceneChanged: Boolean
    )

    private lateinit var binding: ActivityClassResourceBinding
    private lateinit var inClassHeaderBinding: LayoutClassResourceHeaderInClassBinding
    private lateinit var afterClassHeaderBinding: LayoutClassResourceHeaderAfterClassBinding
    private lateinit var emptyView: MiniEmptyView

    /**
     * The adapter's backing list; setList replaces its contents, so the adapter and this list
     * start out as the same data.
     */
    private val resourceList = arrayListOf<ClassResourceItemBean>()
    private val resourceAdapter = ClassResourceAdapter(resourceList)
    private val itemNavigator by lazy { ClassResourceItemNavigator(this) }

    private var pageScene = PageScene.AFTER_CLASS
    /**
     * recordId and the four date and time fields below are written together, only when a new
     * non-empty record id arrives, so they always describe the same record.
     */
    private var recordId = ""
    private var recordDate = ""
    private var timeScope = ""
    private var beginTime = ""
    private var endTime = ""

    /**
     * Reacts only to a class ending while the page is in class: it switches to after-class,
     * re-renders the headers and fetches stats. A class starting is ignored here. The work is
     * posted to the UI thread because it touches views.
     */
    private val classStateListener: (Boolean) -> Unit = { classing ->
        runOnUiThread {
            if (!classing && pageScene == PageScene.IN_CLASS) {
                pageScene = PageScene.AFTER_CLASS
                renderPageScene()
                requestClassStats()
            }
        }
    }

    /**
     * Registered with observeForever in createObserver, so it is not tied to the lifecycle;
     * onDestroy removes it.
     */
    private val classEventObserver = Observer<CommonFactoryEvent> { event ->
        if (event != null) {
            handleClassEvent(event)
        }
    }

    override fun createContentView(): View {
        binding = ActivityClassResourceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int = 0

    /**
     * Order matters: arguments are parsed first because initResourceList sizes the empty view from
     * pageScene, and the headers must exist before renderPageScene touches their bindings.
     */
    override fun initView(savedInstanceState: Bundle?) {
        parsePageArguments(intent)
        initTitleBar()
        initLoadSir(binding.recyclerView)
        initResourceList()
        initSceneHeaders()
        renderPageScene()
        binding.swipeRefresh.setOnRefreshListener { refreshPageData() }
        refreshPageData()
    }

    override fun onResume() {
        super.onResume()
        refreshCurrentBusiness()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        handleNewPageIntent(intent)
    }

    private fun initTitleBar() {
        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        // Paired with removeClassStateListener in onDestroy.
        ClassHelper.addClassStateListener(classStateListener)
    }

    private fun initResourceList() {
        binding.recyclerView.adapter = resourceAdapter
        // The height is fixed once from the scene at creation, 400dp in class and 200dp otherwise;
        // a later scene change does not resize it.
        emptyView = MiniEmptyView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(if (pageScene == PageScene.IN_CLASS) 400f else 200f)
            )
            setViewBackgroundColor(Color.TRANSPARENT)
        }
        // This keeps the header visible while the empty view is shown.
        resourceAdapter.headerWithEmptyEnable = true
        resourceAdapter.setEmptyView(emptyView)
        // An unread item is marked read locally and redrawn before the view model is told; an
        // already-read item only navigates.
        resourceAdapter.setOnItemClickListener { _, _, position ->
            val item = resourceAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            if (!item.isRead) {
                item.isRead = true
                resourceAdapter.notifyDataSetChanged()
                mViewModel.markClassResourceRead(item)
            }
            itemNavigator.open(item, pageScene == PageScene.IN_CLASS)
        }
    }

    private fun initSceneHeaders() {
        // Both headers sit in one FrameLayout that is added once as the adapter header; scenes
        // switch by toggling visibility instead of swapping headers.
        val headerRoot = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        inClassHeaderBinding = LayoutClassResourceHeaderInClassBinding.inflate(layoutInflater, headerRoot, false)
        afterClassHeaderBinding = LayoutClassResourceHeaderAfterClassBinding.inflate(layoutInflater, headerRoot, false)
        headerRoot.addView(inClassHeaderBinding.root)
        headerRoot.addView(afterClassHeaderBinding.root)
        resourceAdapter.addHeaderView(headerRoot)

        inClassHeaderBinding.root.setOnClickListenerNoRepeat {
            startActivity(Intent(this, GroupPhotoActivity::class.java))
        }
    }

    /**
     * An intent that changes nothing is ignored and not stored. A record change clears the list
     * and reloads, and that reload also requests stats after class. A change of scene alone only
     * needs stats when moving to after-class.
     */
    private fun handleNewPageIntent(intent: Intent) {
        val change = parsePageArguments(intent)
        if (!change.recordChanged && !change.sceneChanged) {
            return
        }

        setIntent(intent)
        renderPageScene()
        if (change.recordChanged) {
            emptyView.showSuccess()
            resourceAdapter.setList(emptyList())
            refreshPageData()
        } else if (pageScene == PageScene.AFTER_CLASS) {
            requestClassStats()
        }
    }

    private fun parsePageArguments(intent: Intent): PageArgumentChange {
        // A missing fromClass extra means AFTER_CLASS.
        val nextScene = if (intent.getBooleanExtra(EXTRA_FROM_CLASS, false)) {
            PageScene.IN_CLASS
        } else {
            PageScene.AFTER_CLASS
        }
        val extraRecordId = intent.getStringExtra(EXTRA_RECORD_ID).orEmpty()
        // The current class record only fills in values when no record id was passed
        val classRecord: ClassRecordBean? =
            if (extraRecordId.isEmpty() && (nextScene == PageScene.IN_CLASS || recordId.isEmpty())) {
                ENV.classRecord
            } else {
                null
            }
        val nextRecordId = extraRecordId.ifEmpty {
            classRecord?.courseRecordId.orEmpty()
        }
        // An empty id never counts as a change, and the same id counts as no change, so the date
        // and time extras of a repeated intent are not re-read.
        val recordChanged = nextRecordId.isNotEmpty() && nextRecordId != recordId
        if (recordChanged) {
            recordId = nextRecordId
            recordDate = intent.getStringExtra(EXTRA_RECORD_DATE).orEmpty().ifEmpty {
                classRecord?.createDate.orEmpty()
            }
            // timeScope has no fallback from the class record.
            timeScope = intent.getStringExtra(EXTRA_TIME_SCOPE).orEmpty()
            beginTime = intent.getStringExtra(EXTRA_BEGIN_TIME).orEmpty().ifEmpty {
                classRecord?.startTime.orEmpty()
            }
            endTime = intent.getStringExtra(EXTRA_END_TIME).orEmpty().ifEmpty {
                classRecord?.endTime.orEmpty()
            }
        }

        // Moving to AFTER_CLASS is always allowed, but moving to IN_CLASS needs a known record id.
        // Example: fromClass=true with no id extra and a class record whose id is empty gives
        // nextRecordId "", so the scene is kept.
        val sceneChanged = (nextScene == PageScene.AFTER_CLASS || nextRecordId.isNotEmpty()) &&
            nextScene != pageScene
        if (sceneChanged) {
            pageScene = nextScene
        }
        return PageArgumentChange(recordChanged = recordChanged, sceneChanged = sceneChanged)
    }

    /**
     * After class, the in-class header is hidden and the stats view is reset with an empty
     * ClassStatsBean until a stats response arrives. In class, refreshCurrentBusiness decides
     * whether the group header shows.
     */
    private fun renderPageScene() {
        val inClass = pageScene == PageScene.IN_CLASS
        binding.tvClassStatus.visibility = if (inClass) View.VISIBLE else View.GONE
        afterClassHeaderBinding.root.visibility = if (inClass) View.GONE else View.VISIBLE
        if (inClass) {
            refreshCurrentBusiness()
        } else {
            inClassHeaderBinding.root.visibility = View.GONE
            renderClassStats(ClassStatsBean())
        }
    }

    private fun refreshCurrentBusiness() {
        // This returns early until initSceneHeaders has created the binding, because the method is
        // reached from onResume and from event callbacks.
        if (!this::inClassHeaderBinding.isInitialized) {
            return
        }
        // The group header appears only in class while EBookENV.isGroupDiscuss() is true.
        val visible = pageScene == PageScene.IN_CLASS && EBookENV.isGroupDiscuss()
        inClassHeaderBinding.root.visibility = if (visible) View.VISIBLE else View.GONE
        inClassHeaderBinding.tvCurrentBusinessTime.visibility = View.GONE
    }

    private fun refreshPageData() {
        // Each early exit ends the refresh spinner and clears the loading state, so the page is
        // never left spinning.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(getString(R.string.network_error))
            finishRefresh()
            loadservice.showSuccess()
            return
        }
        if (recordId.isEmpty()) {
            ToastUtil.showShort("缺少课堂记录ID")
            finishRefresh()
            loadservice.showSuccess()
            return
        }
        // Swipe is disabled while a request is in flight, so pulls cannot overlap; finishRefresh
        // re-enables it when the review response arrives.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.isEnabled = false
        mViewModel.requestClassReview(recordId)
        requestClassStats()
    }

    private fun requestClassStats() {
        // Stats exist only after class and need a record id; in class this does nothing.
        if (pageScene == PageScene.AFTER_CLASS && recordId.isNotEmpty()) {
            mViewModel.requestClassStats(recordId)
        }
    }

    override fun createObserver() {
        EventBusUtils.getObservable().observeForever(classEventObserver)
        // Each review response ends the refresh. On failure the previous list stays and only a
        // toast is shown.
        mViewModel.classReviewData.observe(this) { response ->
            finishRefresh()
            loadservice.showSuccess()
            if (!response.isSuccess()) {
                ToastUtil.showShort(response.errorMsg)
                return@observe
            }
            resourceAdapter.setList(response.result)
            // The empty message depends on the scene: in class it shows its own icon, after class
            // a plain message.
            if (response.result.isEmpty()) {
                if (pageScene == PageScene.IN_CLASS) {
                    emptyView.showEmpty("上课中，请认真听讲", R.mipmap.ic_class_resource_empty)
                } else {
                    emptyView.showEmpty("暂无数据")
                }
            } else {
                emptyView.showSuccess()
            }
        }

        // A failed stats response leaves the current stats display untouched, and a null result is
        // ignored.
        mViewModel.classStatsData.observe(this) { response ->
            if (!response.isSuccess()) {
                ToastUtil.showShort(response.errorMsg)
                return@observe
            }
            response.result?.let { renderClassStats(it) }
        }
    }

    private fun handleClassEvent(event: CommonFactoryEvent) {
        // Every event re-checks the group header before the message is matched.
        refreshCurrentBusiness()
        when (event.message) {
            "cn.com.melvonex.common_module.groupdiscussionstart",
            "cn.com.melvonex.common_module.groupdiscussiontheme",
            "cn.com.melvonex.common_module.groupDiscussionClose",
            "cn.com.melvonex.common_module.groupclosetheme" -> {
                // Group discussion messages reload the review list only in class, without the
                // swipe spinner or a network check.
                if (pageScene == PageScene.IN_CLASS && recordId.isNotEmpty()) {
                    mViewModel.requestClassReview(recordId)
                }
            }
        }
        // File list messages go through refreshPageData, so they get its network and record id
        // checks and a stats request after class.
        when (event.message) {
            "cn.com.melvonex.common_module.sendfilelist",
            "cn.com.melvonex.common_module.recallfilelist" -> refreshPageData()
        }
    }

    /**
     * The record fields passed here are the ones stored at the last record change, not values from
     * the stats response.
     */
    private fun renderClassStats(stats: ClassStatsBean) {
        afterClassHeaderBinding.classResourceStatsView.render(
            stats = stats,
            recordDate = recordDate,
            timeScope = timeScope,
            beginTime = beginTime,
            endTime = endTime
        )
    }

    /**
     * This undoes the lock set in refreshPageData.
     */
    private fun finishRefresh() {
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = true
    }

    override fun onDestroy() {
        // Both registrations made in createObserver and initTitleBar are removed here, before
        // super.onDestroy.
        EventBusUtils.getObservable().removeObserver(classEventObserver)
        ClassHelper.removeClassStateListener(classStateListener)
        super.onDestroy()
        EBookENV.padCurrentState = 40000
    }
}
