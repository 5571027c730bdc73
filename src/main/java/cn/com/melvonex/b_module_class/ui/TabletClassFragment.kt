/*
 * Shows the tablet class screen, which has three parts: a card for the class now in progress, a
 * paged list of finished class records filtered by subject, and the classroom and WiFi the tablet
 * is using. Refreshes go to the view model, and its LiveData responses flow back through the
 * observers registered in createObserver. Those observers pass results to recordController, which
 * keeps the paging state and returns a UiState for renderRecordState to draw. One lazily created
 * TabletClassCommandCoordinator is shared by initView, createObserver and onResume; its callbacks
 * drive the session status, clear or refresh the current class, and open received files, screen
 * sharing or group discussion. Subject choice is stored through CacheUtil and kept in step with
 * other screens through LiveBus topics.
 */
package cn.com.melvonex.b_module_class.ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK
import android.os.Bundle
import androidx.core.view.isVisible
import cn.com.melvonex.b_module_class.OverlayPermissionDialogManager
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.adapter.TabletClassRecordAdapter
import cn.com.melvonex.b_module_class.adapter.TabletClassTimeFormatter
import cn.com.melvonex.b_module_class.databinding.FragmentTabletClassBinding
import cn.com.melvonex.b_module_class.helper.WifiChangeObserver
import cn.com.melvonex.b_module_class.ui.controller.TabletClassCommandCoordinator
import cn.com.melvonex.b_module_class.ui.controller.TabletClassRecordController
import cn.com.melvonex.b_module_class.ui.group.GroupPhotoActivity
import cn.com.melvonex.b_module_class.ui.multicast.MultiCastActivity
import cn.com.melvonex.b_module_class.viewmodel.VmClassRecordList
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.ebook.FileListBean
import cn.com.dratavo.a_common.data.ebook.PcShareScreenEventBean
import cn.com.dratavo.a_common.data.model.bean.ClassRecordBean
import cn.com.dratavo.a_common.data.model.bean.StudentClassRecordBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.router.ClazzResourceRouter
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.a_common.ui.file.FileOpenHelper
import java.io.Serializable
import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class TabletClassFragment : BaseBindingFragment<VmClassRecordList, FragmentTabletClassBinding>(FragmentTabletClassBinding::inflate) {

    /**
     * Keeps the accumulated pages and the next page number; the adapter only ever shows the
     * records list this controller hands back.
     */
    private val recordController = TabletClassRecordController()
    private val recordAdapter = TabletClassRecordAdapter()

    /**
     * The starting subject comes from the cache, so a choice made earlier is kept; a blank cached
     * name falls back to the default all-subjects label.
     */
    private var selectLessonId: String = CacheUtil.getClassLessonBean().lessonId
    private var selectLessonName: String = CacheUtil.getClassLessonBean().lessonName.ifEmpty { "全部学科" }
    private var subjectPopupWindow: MainLessonPopupWindow? = null
    /**
     * Set only from a successful response that arrives while the box is connected, and set to null
     * by clearCurrentClass; both current-class click targets read it.
     */
    private var currentClassRecord: StudentClassRecordBean? = null

    /**
     * Makes the location prompt appear at most once per fragment instance, because updateWifiName
     * runs on every resume and every WiFi change.
     */
    private var hasRequestedWifiLocation = false
    /**
     * Nullable so that onDestroyView can stop and drop it; the next view then gets a new instance
     * from getOrCreateClassCommandCoordinator.
     */
    private var classCommandCoordinator: TabletClassCommandCoordinator? = null
    private var wifiChangeObserver: WifiChangeObserver? = null
    private var fileDialog: CommonDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        // initView and createObserver both go through getOrCreateClassCommandCoordinator, so
        // whichever runs first creates the single shared instance.
        val coordinator = getOrCreateClassCommandCoordinator()
        updatePadClassSectionVisibility()

        binding.swipeRefresh.setColorSchemeResources(R.color.color_38C3A1)
        binding.swipeRefresh.setOnRefreshListener { refreshClassData() }

        binding.rvFinishedClasses.adapter = recordAdapter
        recordAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        // Load-more asks the controller for the next page with the current subject filter.
        recordAdapter.loadMoreModule.setOnLoadMoreListener { requestClassRecords(loadMore = true) }
        recordAdapter.setOnItemClickListener { _, _, position ->
            if (position in recordAdapter.data.indices) {
                val item = recordAdapter.data[position]
                // Passes false as the first argument, where openCurrentClassResource passes true
                // for the class in progress.
                ClazzResourceRouter.launchResourceMain(
                    false,
                    item.recordId,
                    item.recordDate,
                    item.timeScope,
                    item.beginTime,
                    item.endTime
                )
            }
        }

        binding.clEnterCurrentClass.setOnClickListenerNoRepeat {
            openCurrentClassResource()
        }
        binding.clCurrentClass.setOnClickListenerNoRepeat {
            openCurrentClassResource()
        }

        binding.tvLessonName.setOnClickListenerNoRepeat {
            subjectPopupWindow?.showPopupWindow(binding.tvLessonName)
        }

        binding.clRoomAction.setOnClickListenerNoRepeat {
            startActivity(Intent(mActivity, SwitchRoomActivity::class.java))
        }
        binding.clWifiAction.setOnClickListenerNoRepeat {
            startActivity(Intent(ACTION_PICK_WIFI_NETWORK))
        }

        coordinator.refreshSessionState()
        // Shows the empty current-class state until a current-class response arrives.
        renderCurrentClass(null)
        updateEnvironment()
        initSubjectPopupWindow()
        binding.tvLessonName.text = selectLessonName
        // The observer calls updateWifiName on each WiFi change; onDestroyView stops it.
        wifiChangeObserver = WifiChangeObserver(mActivity) { updateWifiName() }.apply { start() }

        refreshClassData()
    }

    override fun onResume() {
        super.onResume()
        updateEnvironment()
        // Passes true here, unlike the argument-less call made in initView.
        getOrCreateClassCommandCoordinator().refreshSessionState(true)
    }

    override fun createObserver() {
        getOrCreateClassCommandCoordinator().start()

        mViewModel.currentClassRecordData.observe(viewLifecycleOwner) { resp ->
            if (resp.isSuccess) {
                // Responses that arrive after the box has disconnected are dropped, so a card
                // already cleared by clearCurrentClass is not filled again; updateEnvironment
                // still runs either way.
                if (classCommandCoordinator?.isBoxConnected() == true) {
                    // A result with an empty recordId counts as no class in progress.
                    val classRecord = resp.result?.takeIf { it.recordId.isNotEmpty() }
                    currentClassRecord = classRecord
                    syncCurrentClassRecordToEnvironment(classRecord)
                    renderCurrentClass(currentClassRecord)
                }
            }
            updateEnvironment()
        }

        mViewModel.getStudentClassRecordPageData().observe(viewLifecycleOwner) { resp ->
            bindingOrNull?.swipeRefresh?.isRefreshing = false
            if (!resp.isSuccess) {
                handleClassRecordFailure(resp.errorMsg)
                return@observe
            }
            renderFinishedClasses(resp.result)
        }

        LiveBus.get().subscribe("class_live_status_refer", Boolean::class.java)
            .observe(viewLifecycleOwner) { shouldRefresh ->
                if (shouldRefresh == true) refreshClassData()
            }
        LiveBus.get().subscribe("setting_config_update", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                updatePadClassSectionVisibility()
            }
        observeSubjectSynchronization()
    }

    private fun updatePadClassSectionVisibility() {
        val binding = bindingOrNull ?: return
        val shouldShow = SettingConfig.hasPadClassAndHomework
        binding.clCurrentClass.isVisible = shouldShow
        binding.clClassEnvironment.isVisible = shouldShow
    }

    override fun onDestroyView() {
        wifiChangeObserver?.stop()
        wifiChangeObserver = null
        classCommandCoordinator?.stop()
        classCommandCoordinator = null
        fileDialog?.dismiss()
        fileDialog = null
        subjectPopupWindow?.dismiss()
        subjectPopupWindow = null
        super.onDestroyView()
    }

    private fun refreshClassData() {
        refreshCurrentClassIfConnected()
        requestClassRecords(loadMore = false)
    }

    /**
     * When no box is connected, the card and ENV.classRecord are cleared instead of sending a
     * request.
     */
    private fun refreshCurrentClassIfConnected() {
        if (getOrCreateClassCommandCoordinator().isBoxConnected()) {
            mViewModel.getCurrentClassRecord()
        } else {
            clearCurrentClass()
        }
    }

    /**
     * Offline requests are routed through the controller's failure state. The toast appears only
     * for a full refresh, because a failed load-more already shows in the list footer.
     */
    private fun requestClassRecords(loadMore: Boolean) {
        val binding = bindingOrNull ?: return
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            binding.swipeRefresh.isRefreshing = false
            renderRecordState(recordController.onRequestFailure(loadMore))
            if (!loadMore) {
                ToastUtil.showShort(getString(R.string.network_error))
            }
            return
        }

        // Ignore sends nothing, End only marks the footer as finished, and Load requests the page
        // number the controller chose.
        when (val plan = recordController.prepareRequest(loadMore)) {
            TabletClassRecordController.RequestPlan.Ignore -> Unit
            TabletClassRecordController.RequestPlan.End -> recordAdapter.loadMoreModule.loadMoreEnd()
            is TabletClassRecordController.RequestPlan.Load -> {
                // During a full refresh load-more is switched off, so the footer cannot start a
                // second request while the first page loads; COMPLETE in renderRecordState
                // switches it back on.
                if (!loadMore) {
                    binding.swipeRefresh.isRefreshing = true
                    recordAdapter.loadMoreModule.isEnableLoadMore = false
                }
                mViewModel.getStudentClassRecordPage(selectLessonId, plan.page)
            }
        }
    }

    private fun handleClassRecordFailure(errorMsg: String?) {
        val state = recordController.onRequestFailure()
        renderRecordState(state)
        // The toast is skipped when the state is FAILED, since the load-more footer already shows
        // that failure.
        if (state.loadMoreState != TabletClassRecordController.LoadMoreState.FAILED && !errorMsg.isNullOrEmpty()) {
            ToastUtil.showShort(errorMsg)
        }
    }

    private fun renderFinishedClasses(recordPage: HttpResponsePageListT.PagingListData<StudentClassRecordBean>) {
        renderRecordState(recordController.onRequestSuccess(recordPage))
    }

    private fun renderRecordState(state: TabletClassRecordController.UiState) {
        val binding = bindingOrNull ?: return
        // Replaces the whole list on each call, so the controller's records must already hold
        // every loaded page.
        recordAdapter.setList(state.records)
        binding.tvFinishedCount.text = "共${state.displayCount}堂课"
        binding.tvFinishedEmpty.isVisible = state.showEmpty

        when (state.loadMoreState) {
            TabletClassRecordController.LoadMoreState.COMPLETE -> {
                recordAdapter.loadMoreModule.loadMoreComplete()
                recordAdapter.loadMoreModule.isEnableLoadMore = true
            }
            TabletClassRecordController.LoadMoreState.END -> recordAdapter.loadMoreModule.loadMoreEnd()
            TabletClassRecordController.LoadMoreState.FAILED -> recordAdapter.loadMoreModule.loadMoreFail()
            TabletClassRecordController.LoadMoreState.DISABLED -> recordAdapter.loadMoreModule.isEnableLoadMore = false
            else -> Unit
        }
    }

    private fun initSubjectPopupWindow() {
        subjectPopupWindow = MainLessonPopupWindow(
            mActivity,
            false,
            MainLessonPopupWindow.LessonType.CLASS,
            object : MainLessonPopupWindow.Callback {
                override fun onResult(bean: LessonBean, postEvent: Boolean) {
                    selectSubject(bean, refresh = postEvent)
                    // postEvent true rebroadcasts the choice to the other subject topics. This
                    // fragment also listens on those topics, so the echo reaches selectSubject
                    // again; the id is then unchanged, so no second request is sent.
                    if (postEvent) {
                        LiveBus.get().postEvent("top_subject_home", bean)
                        LiveBus.get().postEvent("top_subject_test", bean)
                    }
                }
            }
        ).also { window ->
            window.setSelectSubject(LessonBean(selectLessonId, selectLessonName))
        }
    }

    private fun observeSubjectSynchronization() {
        LiveBus.get().subscribe("top_subject_home", LessonBean::class.java)
            .observe(viewLifecycleOwner) { bean -> selectSubject(bean, refresh = true) }

        LiveBus.get().subscribe("top_subject_test", LessonBean::class.java)
            .observe(viewLifecycleOwner) { bean -> selectSubject(bean, refresh = true) }

        LiveBus.get().subscribe("top_subject_refresh_when_year_change", Boolean::class.java)
            .observe(viewLifecycleOwner) { syncWhenYearChange ->
                if (syncWhenYearChange == true) {
                    // After a year change the popup is reset and a subject with only the default
                    // name is selected, which triggers a reload if the id differs from the current
                    // one.
                    subjectPopupWindow?.reset()
                    selectSubject(LessonBean(lessonName = "全部学科"), refresh = true)
                }
            }
    }

    private fun selectSubject(bean: LessonBean, refresh: Boolean) {
        // The popup's returned selection is used when the popup exists; otherwise the incoming
        // bean is used as given.
        val selectedLesson = subjectPopupWindow?.setSelectSubject(bean) ?: bean
        // Computed before selectLessonId is overwritten. Example: an echoed bean with the same id
        // gives false, so no request is made.
        val lessonChanged = selectLessonId != selectedLesson.lessonId
        selectLessonId = selectedLesson.lessonId
        selectLessonName = selectedLesson.lessonName.ifEmpty { "全部学科" }
        CacheUtil.saveClassLesson(selectedLesson)
        bindingOrNull?.tvLessonName?.text = selectLessonName

        // A reload needs both a caller that asked for one and a real change of subject.
        if (refresh && lessonChanged) {
            requestClassRecords(loadMore = false)
        }
    }

    private fun renderCurrentClass(item: StudentClassRecordBean?) {
        val binding = bindingOrNull ?: return
        val hasCurrentClass = item != null
        // The class group and the empty text are shown in opposite states, and this toggling runs
        // even for null before the early return.
        binding.groupCurrentClass.isVisible = hasCurrentClass
        binding.tvCurrentEmpty.isVisible = !hasCurrentClass

        item ?: return
        binding.tvCurrentDate.text = TabletClassTimeFormatter.formatRecordDate(item.beginTime)
        val hasLesson = item.lessonName.toStringNotNull().isNotEmpty()
        binding.tvCurrentSubject.text = item.lessonName.toStringNotNull()
        binding.tvCurrentSubject.isVisible = hasLesson
        binding.dividerCurrentSubject.isVisible = hasLesson
        val startTime = TabletClassTimeFormatter.formatClassTime(item.beginTime)
        // An empty formatted start time shows dashes instead of a time.
        binding.tvCurrentTime.text = if (startTime.isEmpty()) "上课时间：--" else "上课时间：${startTime}开始"
    }

    /**
     * Builds ENV.classRecord from the student record. socketGroupId, rtmpAddress and hlsAddress
     * are carried over from the previous ENV record, or empty strings if there is none, because
     * the student record does not carry them. createDate is the first 10 characters of beginTime.
     */
    private fun syncCurrentClassRecordToEnvironment(item: StudentClassRecordBean?) {
        val currentEnv = ENV.classRecord
        ENV.classRecord = item?.let {
            ClassRecordBean(
                courseRecordId = it.recordId,
                socketGroupId = currentEnv?.socketGroupId ?: "",
                classId = it.classId,
                teacherName = it.teacherName,
                lessonName = it.lessonName.toStringNotNull(),
                createDate = it.beginTime.take(10),
                startTime = it.beginTime,
                rtmpAddress = currentEnv?.rtmpAddress ?: "",
                hlsAddress = currentEnv?.hlsAddress ?: ""
            )
        }
        // Posted even when the record was cleared to null, so listeners re-read ENV in both cases.
        LiveBus.get().postEvent("class_current_record_updated", true)
    }

    private fun openCurrentClassResource() {
        val item = currentClassRecord ?: return
        ClazzResourceRouter.launchResourceMain(
            true,
            item.recordId,
            item.recordDate,
            item.timeScope,
            item.beginTime,
            item.endTime
        )
    }

    private fun clearCurrentClass() {
        currentClassRecord = null
        syncCurrentClassRecordToEnvironment(null)
        renderCurrentClass(null)
    }

    /**
     * DISCONNECTED and RECONNECTING share one icon. Room switching is disabled only while
     * IN_CLASS, and the switch label is hidden then too.
     */
    private fun renderClassStatus(status: TabletClassCommandCoordinator.SessionState) {
        val binding = bindingOrNull ?: return
        val (statusText, statusIcon) = when (status) {
            TabletClassCommandCoordinator.SessionState.DISCONNECTED ->
                "未连接" to R.mipmap.ic_tablet_class_disconnected
            TabletClassCommandCoordinator.SessionState.RECONNECTING ->
                "重连中" to R.mipmap.ic_tablet_class_disconnected
            TabletClassCommandCoordinator.SessionState.NOT_IN_CLASS ->
                "未上课" to R.mipmap.ic_tablet_class_idle
            TabletClassCommandCoordinator.SessionState.IN_CLASS ->
                "上课中" to R.mipmap.ic_tablet_class_active
        }
        binding.tvClassStatus.text = statusText
        binding.ivClassStatus.setImageResource(statusIcon)

        val canSwitchRoom = status != TabletClassCommandCoordinator.SessionState.IN_CLASS
        binding.clRoomAction.isEnabled = canSwitchRoom
        binding.tvSwitchRoom.isVisible = canSwitchRoom
    }

    private fun updateEnvironment() {
        val binding = bindingOrNull ?: return
        // The classroom name comes from the cached box account, with a placeholder when there is
        // no account or the name is empty.
        binding.tvRoomName.text = CacheUtil.getBoxAccount()?.classroomName
            .orEmpty()
            .ifEmpty { "未连接教室" }
        updateWifiName()
    }

    private fun updateWifiName() {
        val binding = bindingOrNull ?: return
        // Without WiFi the coordinator is told, and the SSID lookup and permission check are
        // skipped.
        if (!NetUtils.isWifiAvailable()) {
            binding.tvWifiName.text = "无网络"
            classCommandCoordinator?.onWifiUnavailable()
            return
        }

        // The SSID is read only once location permission is granted; until then a hint is shown
        // and the one-time request is made.
        if (!PermissionsHelper.hasPermissions(mActivity, ACCESS_FINE_LOCATION)) {
            binding.tvWifiName.text = "需定位权限"
            requestWifiLocationPermission()
            return
        }

        binding.tvWifiName.text = toDisplayWifiName(NetUtils.getWifiSSIDName(mActivity))
    }

    private fun requestWifiLocationPermission() {
        if (hasRequestedWifiLocation) return
        hasRequestedWifiLocation = true
        PermissionsHelper.requestLocation(
            mActivity,
            object : PermissionsHelper.Callback {
                // Only the grant is handled; after it the name is read again.
                override fun onGranted(scope: MutableList<String>?) {
                    updateWifiName()
                }
            },
            "${ENV.appName}需要使用定位权限，用于获取当前连接的WiFi名称并连接课堂盒子"
        )
    }

    // The SSID may be reported wrapped in double quotes; strip them for display.
    private fun toDisplayWifiName(wifiName: String?): String {
        // A null or empty SSID shows a placeholder label.
        if (wifiName.isNullOrEmpty()) return "未知WIFI"
        val name = wifiName.trim()
        // The length check stops a lone quote character, which both starts and ends with a quote,
        // from reaching substring(1, 0). Example: "\"Lab\"" becomes Lab.
        return if (name.length >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
            name.substring(1, name.length - 1)
        } else {
            name
        }
    }

    private fun getOrCreateClassCommandCoordinator(): TabletClassCommandCoordinator {
        // Returns the existing instance so callbacks are registered once per view.
        classCommandCoordinator?.let { return it }
        return TabletClassCommandCoordinator(object : TabletClassCommandCoordinator.Callback {
            override fun onSessionStateChanged(status: TabletClassCommandCoordinator.SessionState) {
                renderClassStatus(status)
                // A disconnect also clears the current class and its ENV record.
                if (status == TabletClassCommandCoordinator.SessionState.DISCONNECTED) {
                    clearCurrentClass()
                }
            }

            override fun onCurrentClassRefreshRequested() {
                refreshCurrentClassIfConnected()
            }

            override fun onClassDataRefreshRequested() {
                // Clearing first keeps the old class off screen while the new data loads.
                clearCurrentClass()
                refreshClassData()
            }

            override fun onWifiRefreshRequested() {
                updateWifiName()
            }

            override fun onOverlayPermissionRequired(event: CommonFactoryEvent) {
                OverlayPermissionDialogManager.getInstance().checkOverlayPermission(mActivity, event)
            }

            override fun onFileListReceived(fileList: FileListBean) {
                showReceivedFiles(fileList)
            }

            override fun onFileListRecalled() {
                // A recall closes the file dialog if it is showing.
                fileDialog?.dismiss()
            }

            override fun onPcShareScreenStarted(event: PcShareScreenEventBean) {
                startPcShareScreen(event)
            }

            override fun onGroupDiscussionStarted() {
                startActivity(Intent(requireActivity(), GroupPhotoActivity::class.java))
            }
        }).also { classCommandCoordinator = it }
    }

    private fun showReceivedFiles(fileList: FileListBean) {
        // Closes any earlier dialog so only the newest file list is shown.
        fileDialog?.dismiss()
        // The foreground activity is preferred, so the dialog shows even when another screen is on
        // top of this fragment's activity.
        val activity = KtxActivityManger.currentActivity ?: mActivity
        // The title carries the file count, and the content shows the first name, with an ellipsis
        // line when there are more.
        val title = if (fileList.files.size == 1) "接收到1个文件" else "接收到${fileList.files.size}个文件"
        val content = if (fileList.files.size == 1) {
            fileList.files[0]
        } else {
            "${fileList.files[0]}\n... ..."
        }
        fileDialog = CommonDialog.Builder(activity)
            .setTitle(title)
            .setContent(content)
            .setDoubleButton("取消", "打开", object : CommonDialog.DoubleClickListener {
                override fun onRightClick(isChecked: Boolean) {
                    // A single file is opened directly from its URL; otherwise the resource screen
                    // is opened.
                    if (fileList.fileList.size == 1) {
                        val item = fileList.fileList[0]
                        FileOpenHelper.openFileUrl(activity, item.fileName, item.fileUrl)
                    } else {
                        ClazzResourceRouter.launchResourceMain(true)
                    }
                }
            })
            .create()
        fileDialog?.show()
    }

    private fun startPcShareScreen(event: PcShareScreenEventBean) {
        startActivity(Intent(requireActivity(), MultiCastActivity::class.java).apply {
            // The event is passed as a Serializable extra for MultiCastActivity to read.
            putExtra(MultiCastActivity.EXTRA_INTENT_START_DATA, event as Serializable)
        })
    }
}
