/*
 * Turns class-session events from the shared event bus into session-state changes, socket packets
 * and calls to a host callback. start registers one forever observer and, in RTMP mode, installs
 * the cast callback. stop removes that observer, stops any RTMP cast and drops the callback, after
 * which every host notification is skipped. handleClassEvent dispatches on the message string, and
 * most branches pass through updateSessionState, which records currentState, mirrors the in-class
 * flag to ClassSessionStateCoordinator and notifies the host. Disconnect branches share
 * disconnectBox, clearPadStateForDisconnect and stopLockscreen, which reset
 * EBookENV.padCurrentState and record events with OverlayPermissionDialogManager.
 */
package cn.com.melvonex.b_module_class.ui.controller

import androidx.lifecycle.Observer

import cn.com.melvonex.b_module_class.OverlayPermissionDialogManager
import cn.com.melvonex.b_module_class.helper.ClassSessionStateCoordinator
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.ebook.FileListBean
import cn.com.dratavo.a_common.data.ebook.LikeBean
import cn.com.dratavo.a_common.data.ebook.LoginPCBackBean
import cn.com.dratavo.a_common.data.ebook.LoginPCBean
import cn.com.dratavo.a_common.data.ebook.PcShareScreenEventBean
import cn.com.dratavo.a_common.data.ebook.ScreenEventBean
import cn.com.dratavo.a_common.ebook.ClassHelper
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.PadConnectCore
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.control.SocketRecoveryHelper
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory
import cn.com.dratavo.a_common.ebook.helper.LikeHelper

import com.blankj.utilcode.util.LogUtils
import com.dratavo.qlcast.QLCast
import com.dratavo.qlcast.QLCastCallback
import com.dratavo.socket_ebook.EBookSocketCmd

/**
 * callback is nullable so stop can release the host, and every notification goes through a safe
 * call.
 */
class TabletClassCommandCoordinator(
    private var callback: Callback?,
) {
    interface Callback {
        fun onSessionStateChanged(sessionState: SessionState)

        fun onOverlayPermissionRequired(event: CommonFactoryEvent)

        fun onCurrentClassRefreshRequested()

        fun onClassDataRefreshRequested()

        fun onWifiRefreshRequested()

        fun onFileListReceived(fileListBean: FileListBean)

        fun onFileListRecalled()

        fun onGroupDiscussionStarted()

        fun onPcShareScreenStarted(pcShareScreenEventBean: PcShareScreenEventBean)
    }

    /**
     * RECONNECTING is the only state refreshSessionState never derives and the only one not pushed
     * to ClassSessionStateCoordinator.
     */
    enum class SessionState {
        DISCONNECTED,
        RECONNECTING,
        NOT_IN_CLASS,
        IN_CLASS,
    }

    /**
     * Makes start idempotent and keeps stop from removing an observer that was never added.
     */
    private var isStarted = false
    /**
     * Starts as DISCONNECTED and is read only by refreshSessionState, to keep a reconnect in
     * progress.
     */
    private var currentState = SessionState.DISCONNECTED

    /**
     * Kept in a field so stop can remove this same instance; null events are ignored.
     */
    private val classEventObserver = Observer<CommonFactoryEvent> {
        if (it != null) {
            handleClassEvent(it)
        }
    }

    fun start() {
        if (isStarted) return
        isStarted = true
        EventBusUtils.observable.observeForever(classEventObserver)
        initRtmpCast()
    }

    /**
     * The RTMP cast is stopped even when start was never called, and the callback is cleared last.
     */
    fun stop() {
        if (isStarted) {
            EventBusUtils.observable.removeObserver(classEventObserver)
            isStarted = false
        }

        if (EBookENV.isRTMPMode) {
            QLCast.getInstance().stopCast()
        }

        callback = null
    }

    /**
     * Socket state is only consulted when not in class. For example, keepReconnecting=true while
     * RECONNECTING returns with no change; ClassHelper.inClass=true gives IN_CLASS even if the
     * socket is inactive.
     */
    fun refreshSessionState(keepReconnecting: Boolean = false) {
        if (keepReconnecting && currentState == SessionState.RECONNECTING) return

        val nextState = when {
            ClassHelper.inClass -> SessionState.IN_CLASS
            SocketController.get().isActive -> SessionState.NOT_IN_CLASS
            else -> SessionState.DISCONNECTED
        }
        updateSessionState(nextState)
    }

    /**
     * True only with a cached box account and an active socket.
     */
    fun isBoxConnected(): Boolean {
        return CacheUtil.boxAccount != null && SocketController.get().isActive
    }

    fun onWifiUnavailable() {
        postEvent("cn.com.melvonex.common_module.airClassStop")
        postEvent("cn.com.melvonex.common_module.padsharescreenstop")
    }

    private fun handleClassEvent(event: CommonFactoryEvent) {
        // Messages without a branch are ignored.
        when (event.message) {
            "cn.com.melvonex.common_module.stopDiscussionService",
            "cn.com.melvonex.common_module.padstatussynclose",
            "cn.com.melvonex.common_module.stopLockscreenService_permissioning",
            -> {
                // These events are only recorded; unlike stopLockscreen, no lock view is
                // dismissed.
                savePermissionEvent(event)
            }

            "cn.com.melvonex.common_module.groupdiscussionstart" -> {
                callback?.onGroupDiscussionStarted()
            }

            "cn.com.melvonex.common_module.socketconnectfailed",
            "cn.com.melvonex.common_module.socketconnectwait",
            -> {
                // The lock view is dismissed before the state changes. padCurrentState is reset
                // unless it holds a unified task key, and the socket is not closed here.
                stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"))
                updateSessionState(SessionState.DISCONNECTED)
                clearPadStateForDisconnect()
                EBookENV.onResumeTryConnect = true
            }

            "cn.com.melvonex.common_module.pcinclass" -> {
                handlePcInClass(event)
            }

            "cn.com.melvonex.screenrecorder.stopstudentdemonstration",
            "cn.com.melvonex.common_module.stopScreenService",
            -> {
                // A stop is requested only while a cast is running.
                val qlCast = QLCast.getInstance()
                if (qlCast.isCasting()) {
                    qlCast.stopCast()
                }
            }

            "cn.com.melvonex.common_module.sendfilelist" -> {
                // The payload must be a CommonDataFactoryEvent carrying a FileListBean. An empty
                // file list is dropped without a callback.
                val fileListBean = (event as? CommonDataFactoryEvent)?.data as? FileListBean ?: return
                if (fileListBean.files.isNotEmpty()) {
                    callback?.onFileListReceived(fileListBean)
                }
            }

            "cn.com.melvonex.common_module.startLockscreenService",
            "cn.com.melvonex.common_module.startDiscussionService",
            "cn.com.melvonex.screenrecorder.startstudentdemonstration",
            -> {
                callback?.onOverlayPermissionRequired(event)
            }

            "cn.com.melvonex.common_module.app_back_front" -> {
                if (OverlayPermissionDialogManager.getInstance().isNeedShowPermission()) {
                    OverlayPermissionDialogManager.getInstance().showPermissionDialog()
                }
            }

            "cn.com.melvonex.common_module.pcleaveclass" -> {
                // disconnectBox posts pcSocketConnectFailed but leaves the socket open, and the
                // state stays NOT_IN_CLASS rather than DISCONNECTED.
                updateSessionState(SessionState.NOT_IN_CLASS)
                disconnectBox()
                callback?.onClassDataRefreshRequested()
            }

            "cn.com.melvonex.common_module.neterror" -> {
                // Unlike the socket branches, this branch neither dismisses the lock view nor
                // touches padCurrentState.
                callback?.onWifiRefreshRequested()
                updateSessionState(SessionState.DISCONNECTED)
                EBookENV.onResumeTryConnect = true
            }

            "cn.com.melvonex.common_module.socketdisconncation" -> {
                updateSessionState(SessionState.DISCONNECTED)
                disconnectBox()
                EBookENV.onResumeTryConnect = true
            }

            "cn.com.melvonex.common_module.socketconnectionstart" -> {
                // This branch changes no in-class flag; see updateSessionState.
                updateSessionState(SessionState.RECONNECTING)
            }

            "cn.com.melvonex.common_module.recallfilelist" -> {
                callback?.onFileListRecalled()
            }

            "cn.com.melvonex.common_module.pcsharescreenstart" -> {
                // Without a PcShareScreenEventBean payload the branch does nothing. Otherwise the
                // host is told before any running cast is stopped.
                val shareScreenEventBean = (event as? CommonDataFactoryEvent)?.data as? PcShareScreenEventBean
                    ?: return
                callback?.onPcShareScreenStarted(shareScreenEventBean)
                if (QLCast.getInstance().isCasting()) {
                    QLCast.getInstance().stopCast()
                }
            }

            "cn.com.melvonex.common_module.stopLockscreenService" -> {
                stopLockscreen(event)
            }

            "cn.com.melvonex.common_module.socketconnectionsuccess" -> {
                // The state stays NOT_IN_CLASS until a successful pcinclass event or
                // refreshSessionState moves it. sendLoginCmd sends nothing when no box account is
                // cached.
                updateSessionState(SessionState.NOT_IN_CLASS)
                sendLoginCmd()
                callback?.onCurrentClassRefreshRequested()
            }

            "cn.com.melvonex.common_module.like_receive" -> {
                val likeBean = (event as? CommonDataFactoryEvent)?.data as? LikeBean
                if (likeBean != null) {
                    LikeHelper.showLikesView(likeBean)
                }
            }

            "cn.com.melvonex.common_module.studentoffline" -> handleStudentOffline()
        }
    }

    /**
     * A missing LoginPCBackBean payload changes nothing. On success the pad status is restored
     * from the reply; on failure the socket is closed.
     */
    private fun handlePcInClass(event: CommonFactoryEvent) {
        val loginPCBackBean = (event as? CommonDataFactoryEvent)?.data as? LoginPCBackBean ?: return
        if (loginPCBackBean.success) {
            updateSessionState(SessionState.IN_CLASS)
            SocketRecoveryHelper.getInstance().fixPadCurrentStatus(loginPCBackBean)
            callback?.onCurrentClassRefreshRequested()
        } else {
            updateSessionState(SessionState.NOT_IN_CLASS)
            SocketController.get().close()
        }
    }

    /**
     * The lock view is dismissed and the sync-close event posted only when padCurrentState is
     * 45001. Then disconnectBox(true) forces padCurrentState to 40000 and closes the socket before
     * the state becomes DISCONNECTED and the token-out event is posted on LiveBus.
     */
    private fun handleStudentOffline() {
        if (EBookENV.padCurrentState == 45001) {
            stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"))
            EBookENV.padCurrentState = 40000
            postEvent("cn.com.melvonex.common_module.padstatussynclose")
        }
        postEvent("cn.com.melvonex.common_module.offline")
        PadConnectCore.setStudentOnline(false)
        disconnectBox(true)
        updateSessionState(SessionState.DISCONNECTED)
        LiveBus.get().postEvent("common_token_out_offline", HttpConfig.HTTP_CODE_TOKEN_PUSH_OFFLINE)
    }

    /**
     * The box account's userId fills both userId and studentNo.
     */
    private fun sendLoginCmd() {
        val boxAccount = CacheUtil.boxAccount ?: return
        SocketController.get().sendPacket(LoginPCBean().apply {
            this.key = 40001
            this.userId = boxAccount.userId
            this.studentNo = boxAccount.userId
            this.socketGroupId = boxAccount.classroomId
        })
    }

    /**
     * With isTokenChecked true, padCurrentState is reset unconditionally and the socket is closed.
     * With false, the reset follows clearPadStateForDisconnect and the socket stays open. Both
     * paths record stopDiscussionService and post pcSocketConnectFailed.
     */
    private fun disconnectBox(isTokenChecked: Boolean = false) {
        stopLockscreen(CommonFactoryEvent("cn.com.melvonex.common_module.stopLockscreenService"))
        if (isTokenChecked) {
            EBookENV.padCurrentState = 40000
            SocketController.get().close()
        } else {
            clearPadStateForDisconnect()
        }
        savePermissionEvent(CommonFactoryEvent("cn.com.melvonex.common_module.stopDiscussionService"))
        postEvent("cn.com.melvonex.common_module.pcSocketConnectFailed")
    }

    /**
     * A padCurrentState that is a unified class task publish key survives a disconnect; any other
     * value becomes 40000.
     */
    private fun clearPadStateForDisconnect() {
        if (!EBookSocketCmd.isUnifiedClassTaskPublishKey(EBookENV.padCurrentState)) {
            EBookENV.padCurrentState = 40000
        }
    }

    /**
     * The event is recorded before the lock view is dismissed.
     */
    private fun stopLockscreen(event: CommonFactoryEvent) {
        savePermissionEvent(event)
        OverlayPermissionDialogManager.getInstance().dismissLockView()
    }

    private fun savePermissionEvent(event: CommonFactoryEvent) {
        OverlayPermissionDialogManager.getInstance().savePermissionSocketKey(event)
    }

    private fun postEvent(eventKey: String) {
        EventBusUtils.post(EventFactory.produce(eventKey))
    }

    /**
     * Same-state calls are not filtered, so the host is notified each time. For RECONNECTING only
     * currentState and the host change; ClassSessionStateCoordinator keeps its previous flag.
     */
    private fun updateSessionState(sessionState: SessionState) {
        currentState = sessionState
        if (sessionState != SessionState.RECONNECTING) {
            ClassSessionStateCoordinator.updateInClass(sessionState == SessionState.IN_CLASS)
        }
        callback?.onSessionStateChanged(sessionState)
    }

    /**
     * onSuccess reports the push URL to the socket with key 43009 and, for screen casts, posts
     * recordersucc and sets isScreenServiceOpen. onError and onFinish share exitRtmpCast.
     */
    private fun initRtmpCast() {
        if (!EBookENV.isRTMPMode) return

        QLCast.getInstance().initQLCastCallback(object : QLCastCallback {
            override fun onSuccess() {
                SocketController.get().sendPacket(ScreenEventBean().apply {
                    this.key = 43009
                    this.url = QLCast.getInstance().pushUrl
                })

                if (QLCast.getInstance().isScreen()) {
                    postEvent("cn.com.melvonex.screenrecorder.recordersucc")
                    EBookENV.isScreenServiceOpen = true
                }
            }

            override fun onError(code: Int) {
                LogUtils.e("投屏sdk错误", code)
                exitRtmpCast()
            }

            override fun onFinish() {
                exitRtmpCast()
            }
        })
    }

    /**
     * The screen-service flag is cleared only for screen casts, but packet 43004 is sent in every
     * case.
     */
    private fun exitRtmpCast() {
        if (QLCast.getInstance().isScreen()) {
            EBookENV.isScreenServiceOpen = false
        }
        SocketController.get().sendPacket(43004)
    }
}
