/*
 * Shows the list of finished class records under two header views, and turns classroom socket
 * events from a shared event bus into status changes, dialogs and follow-up actions.
 * createObserver registers one observer with observeForever, every CommonFactoryEvent it receives
 * goes through handleMainEventMsg, and onDestroyView removes it again. handleMainEventMsg matches
 * the message string, updates classTopView, sends the login packet, clears lock and discussion
 * state through OverlayPermissionDialogManager, or opens dialogs and activities. State is shared
 * with other code through EBookENV fields such as padCurrentState, onResumeTryConnect and
 * isScreenServiceOpen. Paging state lives in pageIndex and pageCount, which
 * handlerFinishClassRecordList updates while it merges pages into classRecordList.
 */
package cn.com.melvonex.b_module_class.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.com.melvonex.b_module_class.OverlayPermissionDialogManager
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.FragmentClassRecordListBinding
import cn.com.melvonex.b_module_class.helper.WifiChangeObserver
import cn.com.melvonex.b_module_class.ui.group.GroupPhotoActivity
import cn.com.melvonex.b_module_class.ui.multicast.MultiCastActivity
import cn.com.melvonex.b_module_class.viewmodel.VmClassRecordList
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.ebook.FileListBean
import cn.com.dratavo.a_common.data.ebook.LikeBean
import cn.com.dratavo.a_common.data.ebook.LoginPCBackBean
import cn.com.dratavo.a_common.data.ebook.LoginPCBean
import cn.com.dratavo.a_common.data.ebook.PcShareScreenEventBean
import cn.com.dratavo.a_common.data.ebook.ScreenEventBean
import cn.com.dratavo.a_common.data.model.bean.ClassRecordBean
import cn.com.dratavo.a_common.data.model.bean.FinishClassRecord
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.PadConnectCore
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.control.SocketRecoveryHelper
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory
import cn.com.dratavo.a_common.ebook.helper.LikeHelper
import cn.com.dratavo.a_common.ebook.router.ClazzResourceRouter
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.a_common.ui.file.FileOpenHelper

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dratavo.qlcast.QLCast
import com.dratavo.qlcast.QLCastCallback

import java.io.Serializable

import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * The base class builds the view binding from FragmentClassRecordListBinding::inflate, which is
 * how binding and bindingOrNull are available in the methods below.
 */
class ClassMainFragment :
    BaseBindingFragment<VmClassRecordList, FragmentClassRecordListBinding>(
        FragmentClassRecordListBinding::inflate
    ) {

    /**
     * Nullable so onDestroyView can stop it and drop the reference; initView creates a new one
     * each time the view is built.
     */
    private var wifiChangeObserver: WifiChangeObserver? = null
    /**
     * Kept as one field so the same instance can be passed to observeForever and later to
     * removeObserver; null events are ignored.
     */
    private val observer = Observer<CommonFactoryEvent> {
        if (it != null) {
            this.handleMainEventMsg(it)
        }
    }
    /**
     * The adapter must exist before headers, listeners and the RecyclerView are wired to it. It
     * wraps classRecordList itself, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.fakeStatusBar.initFakeStatusView()
        classRecordAdapter = ClassRecordAdapter(classRecordList)
        //增加头部
        headerView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_class_record_list_head, null, false)
        // Headers stack in the order they are added, so headerView (the live-class card) sits
        // above headerView2.
        classRecordAdapter.addHeaderView(headerView)

        //增加头部2
        headerView2 = LayoutInflater.from(context)
            .inflate(R.layout.fragment_class_record_list_head2, null, false)
        classRecordAdapter.addHeaderView(headerView2)

        // Scrolling to the end asks for another page; reqClassRecordList turns load-more off until
        // handlerFinishClassRecordList turns it on again.
        classRecordAdapter.loadMoreModule.setOnLoadMoreListener {
            reqClassRecordList(true)
        }
        classRecordAdapter.loadMoreModule.loadMoreView =
            CustomLoadMoreViewSmall()
        // Rows whose classId is "-1000" are the placeholder row that handlerFinishClassRecordList
        // adds when it has no data, so taps on them are ignored.
        classRecordAdapter.setOnItemClickListener { _, _, position ->
            if (classRecordList[position].classId != "-1000") {
                var bundle = Bundle()
                bundle.putSerializable("classRecord", classRecordList[position])
                ClazzResourceRouter.launchResourceMain(true)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            reqClassRecordList()
        }


        binding.recycleView.adapter = classRecordAdapter
        initLoadSir(binding.recycleView)
        // Registers cast callbacks only in RTMP mode; onDestroyView checks the same flag before it
        // stops the cast.
        initRtmpCast()
        //网络监听器
        wifiChangeObserver = WifiChangeObserver(mActivity) {
            // The safe call lets a Wi-Fi change that arrives while no binding exists pass without
            // touching the view.
            bindingOrNull?.classTopView?.checkWifi()
        }.also {
            it.start()
        }
    }

    /**
     * Total pages as reported by the last response; it is compared with pageIndex to decide
     * whether load-more stays on.
     */
    private var pageCount = 0

    override fun onResume() {
        super.onResume()
        // classTopView has its own resume handling, so the fragment forwards the lifecycle call to
        // it.
        binding.classTopView.onResume()
    }

    override fun onResumeFirst() {
        super.onResumeFirst()
    }

    private var classRecordList: ArrayList<ClassRecordBean> =
        ArrayList()
    /**
     * Starts at 1 and is overwritten by each response's pageIndex. The list is cleared only while
     * it is 1, so later pages are appended.
     */
    private var pageIndex = 1


    /**
     * Stops the swipe spinner and turns load-more off. Neither comes back on until
     * handlerFinishClassRecordList handles a page that has more pages after it.
     */
    private fun reqClassRecordList(loadMore: Boolean = false) {
        binding.swipeRefresh.isRefreshing = false
        classRecordAdapter.loadMoreModule.isEnableLoadMore = false
    }

    /**
     * 下课记录列表
     */
    private lateinit var classRecordAdapter: ClassRecordAdapter
    private lateinit var headerView: View
    private lateinit var headerView2: View

    /**
     * Implementing LoadMoreModule is what makes loadMoreModule available on this adapter for the
     * listener and load-more view set in initView.
     */
    class ClassRecordAdapter(data: MutableList<ClassRecordBean>) :
        BaseQuickAdapter<ClassRecordBean, BaseViewHolder>(
            R.layout.fragment_class_record_list_item,
            data
        ), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: ClassRecordBean) {
            // The finish-class label shows only on the "-1000" placeholder row.
            helper.setVisible(R.id.tv_finish_class, ("-1000") == item.classId)
            helper.setText(R.id.tv_name, item.createDate)
            helper.setText(R.id.tv_subject, item.lessonName.toStringNotNull())
            // The subject view is hidden when lessonName is null or empty; toStringNotNull above
            // keeps setText from receiving null.
            helper.setVisible(R.id.tv_subject,TextUtils.isEmpty(item.lessonName).not())
            // Times are epoch millis stored as strings. A value that is not numeric becomes 0, so
            // it prints as the epoch in the device's time zone, for example "08:00" at UTC+8.
            try {
                val startTime = TimeUtils.millis2String(
                    item.startTime.toLongOrNull() ?: 0,
                    TimeUtils.getSafeDateFormat("HH:mm")
                )
                val endTime = TimeUtils.millis2String(
                    item.endTime.toLongOrNull() ?: 0,
                    TimeUtils.getSafeDateFormat("HH:mm")
                )
                // For example, start and end values for 9:00 and 9:45 local time give
                // "上课时间：09:00-09:45".
                helper.setText(R.id.tv_date, "上课时间：" + startTime + "-" + endTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Teardown runs before super: the Wi-Fi watcher stops, and the forever observer is removed
     * because it is not tied to any lifecycle and would otherwise keep calling handleMainEventMsg.
     * In RTMP mode the cast also stops.
     */
    override fun onDestroyView() {
        wifiChangeObserver?.stop()
        wifiChangeObserver = null
        EventBusUtils.getObservable().removeObserver(observer);
        if (EBookENV.isRTMPMode) {
            QLCast.getInstance().stopCast();
        }
        super.onDestroyView()
    }

    override fun createObserver() {
        super.createObserver()
        // observeForever ignores the view lifecycle, which is why onDestroyView has to remove this
        // observer by hand. The LiveBus subscription below is scoped to viewLifecycleOwner and
        // ends by itself.
        EventBusUtils.getObservable().observeForever(observer);
        LiveBus.get().subscribe("class_live_status_refer", Boolean::class.java).observe(viewLifecycleOwner){
            // Only a true value reloads the list; false or null does nothing.
            if(it==true)
            reqClassRecordList()

        }

    }
    /**
     * Kept so that a later file list, or a recall message, can dismiss the dialog still on screen.
     */
    var fileDialog:CommonDialog? = null
    /**
     * The header is reset to the empty state first, so a null record leaves the empty text showing
     * and a non-null record replaces it with the class card.
     */
    private fun handlerClassLiveInfo(beginningClassRecord: ClassRecordBean?) {
        headerView.findViewById<View>(R.id.ll_class_open).visibility = View.GONE
        headerView.findViewById<View>(R.id.tv_class_empty).visibility = View.VISIBLE
        //有直播
        if (beginningClassRecord != null) {
            headerView.findViewById<View>(R.id.ll_class_open).visibility = View.VISIBLE
            headerView.findViewById<View>(R.id.tv_class_empty).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.tv_name).text =
                beginningClassRecord.createDate
            headerView.findViewById<TextView>(R.id.tv_subject).text =
                beginningClassRecord.lessonName.toStringNotNull()
            headerView.findViewById<View>(R.id.tv_subject).visibility =
                if (!TextUtils.isEmpty(beginningClassRecord.lessonName)) View.VISIBLE else View.GONE
            try {
                // For example, a start time of 9:00 local gives "上课时间：09:00开始".
                headerView.findViewById<TextView>(R.id.tv_date).text =
                    "上课时间：" + TimeUtils.millis2String(
                        (beginningClassRecord.startTime.toLongOrNull() ?: 0),
                        TimeUtils.getSafeDateFormat("HH:mm")
                    ) + "开始"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            headerView.findViewById<View>(R.id.ll_class_open).setOnClickListenerNoRepeat {

                var bundle = Bundle()
                bundle.putSerializable("classRecord", beginningClassRecord)

            }
        }
    }

    /**
     * Null or empty data replaces the whole list with a single "-1000" placeholder row and turns
     * load-more off, whatever pageIndex is.
     */
    private fun handlerFinishClassRecordList(finishClassRecord: FinishClassRecord?) {
        //添加完课和列表数据
        if (finishClassRecord?.data.isNullOrEmpty()) {
            //无数据时显示空项
            classRecordList.clear()
            classRecordList.add(ClassRecordBean(classId = "-1000"))
            classRecordAdapter.loadMoreModule.isEnableLoadMore = false
            classRecordAdapter.notifyDataSetChanged()
            return
        } else {
            if (pageIndex == 1) {
                classRecordList.clear()
            }
            // The non-null assertion holds because the null case returned above.
            classRecordList.addAll(finishClassRecord!!.data)
            classRecordAdapter.notifyDataSetChanged()

            // Paging comes from the response. pageIndex 2 of pageCount 3 completes the load and
            // keeps load-more on; 3 of 3 calls loadMoreEnd.
            pageIndex = finishClassRecord.pageIndex
            pageCount = finishClassRecord.pageCount
            if (pageIndex < pageCount) {
                classRecordAdapter.loadMoreModule.loadMoreComplete()
                classRecordAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                classRecordAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * 主界面需要处理的事件
     */
    private fun handleMainEventMsg(commonFactoryEvent: CommonFactoryEvent) {
        // The branches compare the message string in order and the first match wins; messages that
        // match none are ignored.
        if ((commonFactoryEvent.message == "cn.com.melvonex.common_module.socketconnectionstart")) {
            binding.classTopView.showTvReconnect()
        }
        //连接成功 发送登录信息
        else if ("cn.com.melvonex.common_module.socketconnectionsuccess" == commonFactoryEvent.message) {
            binding.classTopView.showTvUnClass()
            // The login packet goes out as soon as the socket reports a connection.
            sendLoginCmd()
        }
        //连接socket失败
        else if ("cn.com.melvonex.common_module.socketconnectfailed" == commonFactoryEvent.message) {
            // A failed connection clears the lock screen, marks the pad as out of class and
            // offline, and sets onResumeTryConnect for a later reconnect attempt.
            stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"))
            binding.classTopView.setClassIn(true)
            binding.classTopView.showTvUnLine()
            EBookENV.onResumeTryConnect = true
        }
        //准备开始连接socket
        else if ("cn.com.melvonex.common_module.socketconnectwait" == commonFactoryEvent.message) {
            stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"))
            binding.classTopView.showTvUnLine()
            // Writes the same padCurrentState value that disconnectBox and disconnectBoxAndClose
            // write.
            EBookENV.padCurrentState = 40000
        } else if ("cn.com.melvonex.common_module.socketdisconncation" == commonFactoryEvent.message) {
            binding.classTopView.setClassIn(true)
            binding.classTopView.showTvUnLine()
            disconnectBox()
            EBookENV.onResumeTryConnect = true
        } else if ("cn.com.melvonex.common_module.neterror" == commonFactoryEvent.message) {
            binding.classTopView.checkWifi()
            binding.classTopView.showTvUnLine()
            EBookENV.onResumeTryConnect = true
        } else if ("cn.com.melvonex.common_module.pcinclass" == commonFactoryEvent.message) {
            //上课状态
            val loginPCBackBean =
                (commonFactoryEvent as CommonDataFactoryEvent).data as LoginPCBackBean
            // The event must be a CommonDataFactoryEvent carrying a LoginPCBackBean, or the casts
            // above throw. A rejected login closes the socket.
            if (loginPCBackBean.success) {
                binding.classTopView.setClassIn(false)
                binding.classTopView.showTvInClass()
                SocketRecoveryHelper.getInstance().fixPadCurrentStatus(loginPCBackBean)
            } else {
                binding.classTopView.setClassIn(true)
                binding.classTopView.showTvUnClass()
                SocketController.get().close()
            }
        } else if ("cn.com.melvonex.common_module.pcleaveclass" == commonFactoryEvent.message) {
            //下课状态
            binding.classTopView.setClassIn(true)
            binding.classTopView.showTvUnClass()
            disconnectBox()
        } else if ("cn.com.melvonex.common_module.studentoffline" == commonFactoryEvent.message) {
            // The lock screen is cleared and the state reset only when padCurrentState is 45001.
            // The padstatussynclose message is posted through EventBusUtils, the bus whose
            // observable this fragment listens to.
            if (EBookENV.padCurrentState == 45001) {
                stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"))

                EBookENV.padCurrentState = 40000
                sendEventMsg("cn.com.melvonex.common_module.padstatussynclose",null)
            }
            sendEventMsg("cn.com.melvonex.common_module.offline",null)
            // 设置socket,app 为踢掉状态
            PadConnectCore.setStudentOnline(false)
            // Unlike disconnectBox, this also closes the socket, after the state reset and the
            // lock dismissal.
            disconnectBoxAndClose()

            // 事件总线通知token过期
            LiveBus.get().postEvent(
                "common_token_out_offline",
                HttpConfig.HTTP_CODE_TOKEN_PUSH_OFFLINE
            )

        } else if ("cn.com.melvonex.common_module.like_receive" == commonFactoryEvent.message) {
            //点赞信息接收
            LikeHelper.showLikesView(
                (commonFactoryEvent as CommonDataFactoryEvent).data as LikeBean
            );
        } else if ("cn.com.melvonex.common_module.startLockscreenService" == commonFactoryEvent.message || "cn.com.melvonex.common_module.startDiscussionService" == commonFactoryEvent.message || "cn.com.melvonex.screenrecorder.startstudentdemonstration" == commonFactoryEvent.message) {
            // All three start messages go to the same overlay-permission check, which receives the
            // whole event.
            OverlayPermissionDialogManager.getInstance()
                .checkOverlayPermission(mActivity, commonFactoryEvent);

        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.stopLockscreenService") {//关锁屏
            stopLockscreen(commonFactoryEvent);
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.stopDiscussionService") {//关揭屏
            stopDiscussService(commonFactoryEvent);
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.padstatussynclose") {//关Pad状态同步
            stopPadStatusSyn(commonFactoryEvent);
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.stopLockscreenService_permissioning") {
            // The permissioning variant only saves the socket key and leaves the lock view as it
            // is.
            OverlayPermissionDialogManager.getInstance()
                .savePermissionSocketKey(commonFactoryEvent);
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.app_back_front") {
            // When the app comes back to the foreground, a permission dialog that is still pending
            // is shown.
            if (OverlayPermissionDialogManager.getInstance().isNeedShowPermission()) {
                OverlayPermissionDialogManager.getInstance().showPermissionDialog();
            }
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.sendfilelist") {
            // Any earlier file dialog is dismissed first. The new dialog is hosted by the current
            // foreground activity, or by mActivity if there is none.
            val bean = (commonFactoryEvent as CommonDataFactoryEvent).data as FileListBean
            fileDialog?.dismiss()
            var activity= KtxActivityManger.getCurrentActivity()?:mActivity
            //只有一个文件 直接弹窗
            if(bean.files.size==1){
                fileDialog = CommonDialog.Builder(activity)
                    .setTitle("接收到1个文件")
                    .setContent(bean.files[0] )
                    .setDoubleButton("取消", "打开",object : CommonDialog.DoubleClickListener{
                        override fun onRightClick(isAll: Boolean) {
                            var item=bean.fileList[0]
                            FileOpenHelper.openFileUrl(activity,item.fileName,item.fileUrl)
                            fileDialog?.dismiss()
                        }

                    }).create();
                fileDialog?.show()
            }
            else{
                fileDialog = CommonDialog.Builder(activity)
                    .setTitle("接收到${bean.files.size}个文件")
                    .setContent("${bean.files[0]}\n... ...")
                    .setDoubleButton("取消", "打开",object : CommonDialog.DoubleClickListener{
                        override fun onRightClick(isAll: Boolean) {

                            // With several files the right button opens the resource screen
                            // instead of a single file; for example, three files give the title
                            // "接收到3个文件".
                            ClazzResourceRouter.launchResourceMain(true)
                            fileDialog?.dismiss()
                        }

                    }).create();
                fileDialog?.show()
            }
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.recallfilelist") {
            fileDialog?.dismiss()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.pcsharescreenstart") {
            //分屏投屏
            val bean = commonFactoryEvent as CommonDataFactoryEvent
                // MultiCastActivity starts with the event's PcShareScreenEventBean, and then any
                // cast in progress is stopped.
                val intent = Intent(requireActivity(), MultiCastActivity::class.java);
                intent.putExtra(MultiCastActivity.EXTRA_INTENT_START_DATA,bean.data as PcShareScreenEventBean)
                startActivity(intent);
            if(QLCast.getInstance().isCasting()){
                QLCast.getInstance().stopCast();
            }


        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.groupdiscussionstart") {
            val intent = Intent(requireActivity(), GroupPhotoActivity::class.java);
            startActivity(intent);
        }
    }



    /**
     * 向服务器发送登录信息
     */
    private fun sendLoginCmd() {
        // Nothing is sent when no box account is cached. The account's userId fills both userId
        // and studentNo, and classroomId becomes the socket group.
        val userId = CacheUtil.getBoxAccount()
        if (userId != null) {
            val loginPCBean = LoginPCBean()
            loginPCBean.key =40001
            loginPCBean.userId = userId.userId
            loginPCBean.studentNo = userId.userId
            loginPCBean.socketGroupId = userId.classroomId
            SocketController.get().sendPacket(loginPCBean)
        }
    }

    /**
     * 停止下关掉socket
     */
    private fun disconnectBoxAndClose() {
        // Resets padCurrentState, dismisses the lock view, closes the socket, saves the discussion
        // stop key, then posts pcSocketConnectFailed for other listeners.
        EBookENV.padCurrentState = 40000
        stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"));
        SocketController.get().close()
        stopDiscussService(CommonFactoryEvent("cn.com.melvonex.common_module.stopDiscussionService"));
        sendEventMsg("cn.com.melvonex.common_module.pcSocketConnectFailed",null);
    }

    /**
     * Does the same as disconnectBoxAndClose except closing the socket, which the
     * socketdisconncation and pcleaveclass paths use.
     */
    private fun disconnectBox() {
        stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"));
        EBookENV.padCurrentState = 40000
        stopDiscussService(CommonFactoryEvent("cn.com.melvonex.common_module.stopDiscussionService"));
        sendEventMsg("cn.com.melvonex.common_module.pcSocketConnectFailed",null);
    }

    /**
     * Chooses the EventFactory.produce overload by whether data is given, then posts the event on
     * the shared bus.
     */
    private fun sendEventMsg(socketConnectSuccess: String, jsonDataBean: Serializable?) {

        if (jsonDataBean == null) {
            val commonFactoryEvent = EventFactory.produce(socketConnectSuccess)
            EventBusUtils.post(commonFactoryEvent)
        } else {
            val commonFactoryEvent = EventFactory.produce(socketConnectSuccess, jsonDataBean)
            EventBusUtils.post(commonFactoryEvent)
        }
    }
    /**
     * Saves the stop event's socket key with the permission manager and then removes the lock
     * view; the two methods below only save the key.
     */
    fun stopLockscreen(commonFactoryEvent: CommonFactoryEvent) {
        OverlayPermissionDialogManager.getInstance().savePermissionSocketKey(commonFactoryEvent);
        OverlayPermissionDialogManager.getInstance().dismissLockView();
    }

    fun stopDiscussService(commonFactoryEvent: CommonFactoryEvent) {
        OverlayPermissionDialogManager.getInstance().savePermissionSocketKey(commonFactoryEvent);
    }

    fun stopPadStatusSyn(commonFactoryEvent: CommonFactoryEvent) {
        OverlayPermissionDialogManager.getInstance().savePermissionSocketKey(commonFactoryEvent);
    }

    /**
     * On success the cast's push URL is sent in a packet with key 43009, and in screen mode
     * recordersucc is posted and isScreenServiceOpen is set. Errors and finish both go to
     * exitRtmpCast.
     */
    private fun initRtmpCast() {
        if (EBookENV.isRTMPMode) {
            QLCast.getInstance()
                .initQLCastCallback(object : QLCastCallback {
                    override fun onSuccess() {
                        val screenEventBean = ScreenEventBean()
                        screenEventBean.key = 43009
                        screenEventBean.url = QLCast.getInstance().getPushUrl()
                        SocketController.get().sendPacket(screenEventBean)

                        if (QLCast.getInstance().isScreen) {
                            //上报pc
                            val commonFactoryEvent =
                                EventFactory.produce("cn.com.melvonex.screenrecorder.recordersucc")
                            EventBusUtils.post(
                                commonFactoryEvent
                            )
                            EBookENV.isScreenServiceOpen = true
                        }
                    }

                    override fun onError(errorCode: Int) {
                        LogUtils.e("投屏sdk错误", errorCode)
                        exitRtmpCast()
                    }

                    override fun onFinish() {
                        exitRtmpCast()
                    }
                })
        }
    }

    /**
     * isScreenServiceOpen is cleared only in screen mode, while the packet with 43004 is sent in
     * every case.
     */
    private fun exitRtmpCast() {
        if (QLCast.getInstance().isScreen) {
            EBookENV.isScreenServiceOpen = false
        }

        SocketController.get().sendPacket(43004)
    }
    }
