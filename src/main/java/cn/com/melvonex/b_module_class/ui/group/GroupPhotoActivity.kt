/*
 * Shows the current group discussion topic image, lets the user submit their own media for it, and
 * lists their own and other members' submissions. Bus events arriving through the observer switch
 * the topic, start or stop the countdown, or close the screen. Refreshes are debounced through one
 * handler, and each list response is applied only if it is the newest request and the topic has
 * not changed meanwhile. A local submit sets hasPendingOwnChanges, which stops refreshes from
 * overwriting the user's own media until the submit coordinator reports back for the current topic
 * or the topic changes.
 */
package cn.com.melvonex.b_module_class.ui.group

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ActivityGroupPhotoBinding
import cn.com.melvonex.b_module_class.helper.FloatHelper
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkMediaHelper
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.data.ebook.GroupDiscussionThemeBean
import cn.com.dratavo.a_common.data.ebook.GroupResultBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 分组讨论
 */
class GroupPhotoActivity : BaseActivity<BaseViewModel?>() {
    private lateinit var binding: ActivityGroupPhotoBinding

    /**
     * All delayed work, the refresh debounce and the countdown ticks, goes through this one
     * handler so onDestroy can cancel it in one place.
     */
    private val handler = Handler()

    /**
     * Holds only the current user's entries from the last accepted list response; each submit
     * snapshot passes a copy of it as serverMediaList.
     */
    val groupList = ArrayList<GroupResultBean.DataEntity>()
    /**
     * Set by every local submit and cleared on a topic switch or a coordinator callback for the
     * current topic; while true, list responses leave the user's own media as it is.
     */
    var hasPendingOwnChanges = false

    /**
     * At most one refresh is scheduled at a time; refreshGroupDiscuss cancels the previous one
     * through this reference.
     */
    private var refreshRunnable: Runnable? = null

    /**
     * 控制分组讨论的service 开启和关闭
     */
    private var isStartService = true

    //==================================== 制定计划开始 ======================================
    private var countTime = -1
    /**
     * Non-null while the countdown loop is running, so startCountDown ignores repeat calls until
     * stopCountDown clears it.
     */
    private var countRunnable: Runnable? = null

    /**
     * The callback acts only when the finished snapshot's topic is still the current topic and the
     * flag is true; it then drops the pending flag, sends packet 46016 and forces a refresh that
     * replaces the own media.
     */
    private val submitCoordinator by lazy {
        GroupDiscussionSubmitCoordinator(lifecycleScope) { snapshot, preserveRefreshReplacement ->
            if (snapshot.topicId == EBookENV.getGroupDiscussTopicId() && preserveRefreshReplacement) {
                hasPendingOwnChanges = false
                SocketController.get().sendPacket(46016)
                refreshGroupDiscuss(true)
            }
        }
    }

    /**
     * Null events are ignored; others go to handleMainEventMsg on the LiveData delivery thread.
     */
    private val observer = Observer<CommonFactoryEvent?> { message ->
        message?.let {
            handleMainEventMsg(message)
        }
    }

    /**
     * Each tick shows countTime and then decrements it once per second, so countTime 2 shows 2, 1,
     * 0 over about three seconds. Below zero the loop keeps polling every 500 ms without changing
     * the text, so a later duration picks up without a restart.
     */
    private fun startCountDown() {
        if (countRunnable != null) {
            return
        }
        binding.tvTime.visibility = View.VISIBLE
        countRunnable = object : Runnable {
            override fun run() {
                if (countTime >= 0) {
                    binding.tvTime.text = "剩余时间：" + DatetimeUtil.getCountTime(countTime)
                    countTime--
                    handler.postDelayed(this, 1000)
                } else {
                    handler.postDelayed(this, 500)
                }
            }
        }
        // The first tick runs as soon as the handler gets to it, so the starting value appears
        // without a one-second delay.
        handler.post(countRunnable!!)
    }

    /**
     * Cancels the pending tick and hides the label; clearing countRunnable lets a later
     * startCountDown build a new loop.
     */
    fun stopCountDown() {
        countRunnable?.let {
            handler.removeCallbacks(it)
        }
        binding.tvTime.visibility = View.GONE
        countRunnable = null
    }
    //==================================== 制定计划结束 ======================================

    override fun layoutId(): Int {
        return 0
    }

    override fun createContentView(): View {
        // Must run before initView or any event handler, since they all use binding.
        binding = ActivityGroupPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("分组讨论")
        binding.selectMediaView.initClassGroupDiscussion(object : SelectMediaView.Callback {
            override fun startMediaActivity(start: Boolean) {
                FloatHelper.setExternalClassPageVisible(start)
            }

            override fun onMediaDelete(media: LocalMedia): Boolean {
                return false
            }

            // Every picked result goes straight to saveGroupDiscussion, which sends it as a
            // snapshot to the coordinator.
            override fun onMediaResult(result: ArrayList<LocalMedia>) {
                saveGroupDiscussion(result)
            }

        }, groupDiscussionDotPenConfig())
        //状态
        EBookENV.padCurrentState = 46004
        //回去通知他
        SocketController.get().sendPacket(46008)
        // The default argument reads hasPendingOwnChanges, which is false at this point, so the
        // first fetch fills in the user's own media.
        refreshGroupDiscuss()
    }

    /**
     * Cases are chosen by exact message string. The data casts expect a CommonDataFactoryEvent
     * carrying a GroupDiscussionThemeBean; any other payload throws ClassCastException.
     */
    fun handleMainEventMsg(commonFactoryEvent: CommonFactoryEvent) {
        if (commonFactoryEvent.message == "cn.com.melvonex.common_module.groupdiscussiontheme") {
            val groupDiscussionBean = (commonFactoryEvent as CommonDataFactoryEvent).data as GroupDiscussionThemeBean
            // A theme with an empty url is ignored: image, topic id and lists stay as they were.
            if (!TextUtils.isEmpty(groupDiscussionBean.url)) {
                loadImage(groupDiscussionBean)
                hasPendingOwnChanges = false
                // Own entries of the old topic are dropped before the new topic id is stored, so a
                // submit made now does not carry them into the new topic's snapshot.
                groupList.clear()
                EBookENV.setGroupDiscussTopicId(groupDiscussionBean.discussTopicId)
                refreshGroupDiscuss()
            }
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.groupcountdown") {
            val groupDiscussionBean = (commonFactoryEvent as CommonDataFactoryEvent).data as GroupDiscussionThemeBean
            binding.tvTime.visibility = View.VISIBLE
            // If the loop is already running, startCountDown returns early, but the running loop
            // reads the new countTime on its next tick.
            countTime = groupDiscussionBean.duration
            startCountDown()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.groupstopcountdown") {
            stopCountDown()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.groupgettheme") {
            val groupDiscussionBean = (commonFactoryEvent as CommonDataFactoryEvent).data as GroupDiscussionThemeBean
            //下拉当前讨论主题信息到当前主页面
            loadImage(groupDiscussionBean)
            // A duration of -1 leaves the countdown label and loop as they were.
            if (groupDiscussionBean.duration != -1) {
                binding.tvTime.visibility = View.VISIBLE
                countTime = groupDiscussionBean.duration
                startCountDown()
            }
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.groupclosetheme"
            || commonFactoryEvent.message == "cn.com.melvonex.common_module.socketconnectfailed"
            || commonFactoryEvent.message == "cn.com.melvonex.common_module.pcSocketConnectFailed"
            || commonFactoryEvent.message == "cn.com.melvonex.common_module.socketdisconncation"
            || commonFactoryEvent.message == "cn.com.melvonex.common_module.groupDiscussionClose"
        ) {
            EBookENV.isScreenServiceOpen = false
            // Clearing this stops onDestroy from posting startDiscussionService after a close or a
            // lost connection.
            isStartService = false
            closeRelativeActivity()
            finish()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.refreshgroupdiscuss") {
            refreshGroupDiscuss()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.deletegroupdiscuss") {
            // 无需处理
        }
    }

    private fun loadImage(groupDiscussionBean: GroupDiscussionThemeBean) {
        // The dot-pen session key is switched to the theme's topic even when its url is empty.
        binding.selectMediaView.setDotPenBoardConfig(groupDiscussionDotPenConfig(groupDiscussionBean.discussTopicId))
        if (TextUtils.isEmpty(groupDiscussionBean.url)) {
            binding.emptyView.showEmpty("暂时没有讨论主题哦", R.mipmap.ic_empty_group)
            binding.emptyView.setViewBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.emptyView.showSuccess()
            binding.photoView.loadUrl(HttpConfig.fullUrl(groupDiscussionBean.url))
        }
    }

    override fun createObserver() {
        super.createObserver()
        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer.
        EventBusUtils.observable.observeForever(observer)
    }

    override fun onDestroy() {
        // Removes queued refresh and countdown callbacks so none of them runs after the activity
        // is destroyed.
        refreshRunnable?.let(handler::removeCallbacks)
        countRunnable?.let(handler::removeCallbacks)
        EventBusUtils.observable.removeObserver(observer)
        super.onDestroy()
        EBookENV.padCurrentState = 40000
        // Stays true unless a close or disconnect event cleared it.
        if (isStartService) {
            sendEventBusMsg("cn.com.melvonex.common_module.startDiscussionService")
        }
    }

    /**
     * 说明:关闭相关页面
     */
    private fun closeRelativeActivity() {
        // The image picker close is posted on both EventBusUtils and LiveBus.
        sendEventBusMsg("cn.com.melvonex.common_module.closedrawboard")
        sendEventBusMsg("cn.com.melvonex.common_module.closeimagepicker")
        LiveBus.get().postEvent("cn.com.melvonex.common_module.closeimagepicker", true)
    }

    /**
     * Uses the one-argument produce when there is no payload and the two-argument one otherwise;
     * both results go to EventBusUtils.
     */
    fun sendEventBusMsg(socketKey: String, data: Serializable? = null) {
        if (data == null) {
            val event: CommonFactoryEvent = EventFactory.produce(socketKey)
            EventBusUtils.post(event)
        } else {
            val event: CommonFactoryEvent = EventFactory.produce(socketKey, data)
            EventBusUtils.post(event)
        }
    }


    /**
     * Debounces: several calls within one second collapse into a single fetch that uses the last
     * call's replaceOwnMedia. The default value is read when the call is made, not when the fetch
     * runs.
     */
    fun refreshGroupDiscuss(replaceOwnMedia: Boolean = !hasPendingOwnChanges) {
        refreshRunnable?.let(handler::removeCallbacks)
        refreshRunnable = Runnable { getGroupDiscussList(replaceOwnMedia) }.also {
            handler.postDelayed(it, 1000)
        }
    }

    private fun saveGroupDiscussion(result: ArrayList<LocalMedia>) {
        // Set before submitting so that a refresh landing while the upload runs does not overwrite
        // the user's new selection.
        hasPendingOwnChanges = true
        submitCoordinator.submit(
            GroupDiscussionSubmitCoordinator.createSnapshot(
                groupId = EBookENV.getGroupDiscussId(),
                topicId = EBookENV.getGroupDiscussTopicId(),
                userId = CacheUtil.getUserId(),
                mediaList = result.toList(),
                serverMediaList = groupList.toList()
            )
        )
    }

    /**
     * Bumped on every fetch; a response is applied only if its version is still the newest, so an
     * older slow response cannot overwrite a newer one.
     */
    private var groupListRequestVersion = 0

    /**
     * 说明:获取分组成果列表
     */
    private fun getGroupDiscussList(replaceOwnMedia: Boolean = !hasPendingOwnChanges) {
        // The topic is captured at launch so a response that arrives after a topic switch is
        // dropped.
        val requestTopicId = EBookENV.getGroupDiscussTopicId()
        val requestVersion = ++groupListRequestVersion
        // Runs in lifecycleScope, so an in-flight request is cancelled with the activity.
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.getApiService().groupPhotoList(
                        HttpAPI.getGROUP_DISCUSSION_LIST(),
                        EBookENV.getGroupDiscussId(),
                        requestTopicId,
                        CacheUtil.getUserId()
                    )
                }
            }.onSuccess { groupPhotoEntity ->
                if (groupPhotoEntity.isSuccess() &&
                    requestTopicId == EBookENV.getGroupDiscussTopicId() && requestVersion == groupListRequestVersion
                ) {
                    val list = groupPhotoEntity.result
                    // A null or empty result clears groupList and shows an empty list of others'
                    // work.
                    if (list?.isNotEmpty() == true) {
                        val myGroup = mutableListOf<GroupResultBean.DataEntity>()
                        val myGroupPics = arrayListOf<LocalMedia>()
                        val otherGroupPics = arrayListOf<LocalMedia>()
                        for (group in list) {
                            // User ids are compared without regard to case.
                            if (CacheUtil.getUserId().equals(group.userId, true)) {
                                myGroup.add(group)
                                val remotePath = group.path.toStringNotNull()
                                // Own entries without a path still go into groupList but are not
                                // shown as media.
                                if (remotePath.isNotEmpty()) {
                                    val localMedia = LocalMedia.generateHttpAsLocalMedia(
                                        HttpConfig.fullUrl(remotePath)
                                    )
                                    localMedia.setId(
                                        group.id?.toLongOrNull() ?: remotePath.hashCode().toLong()
                                    )
                                    // For example "upload/a/b.jpg?v=1" gives the file name
                                    // "b.jpg".
                                    localMedia.setFileName(remotePath.substringAfterLast('/').substringBefore('?'))
                                    localMedia.setCustomData(group.id.toStringNotNull())
                                    // 按文件类型设置媒体类型
                                    when (group.fileUrlType) {
                                        3 -> {
                                            localMedia.setChooseModel(4)
                                        }
                                        5 -> {
                                            localMedia.setChooseModel(5)
                                            localMedia.setCustomData("")
                                            OnlineHomeworkMediaHelper.attachTextContent(
                                                localMedia,
                                                group.localStorageFileUrl.toStringNotNull()
                                            )
                                        }
                                        6 -> {
                                            localMedia.setChooseModel(6)
                                            localMedia.setCustomData("")
                                            OnlineHomeworkMediaHelper.attachDotPenTraceRemote(
                                                localMedia,
                                                group.localStorageFileUrl.toStringNotNull(),
                                                myGroupPics.count { it.chooseModel == 6 }
                                            )
                                        }
                                    }
                                    myGroupPics.add(localMedia)
                                }
                            } else {
                                // Other members' items keep the raw path, not fullUrl, and carry
                                // the sender's userName as fileName for showSenderName.
                                val localMedia = LocalMedia()
                                localMedia.path = group.path
                                localMedia.fileName = group.userName
                                localMedia.customData = group.userId
                                otherGroupPics.add(localMedia)
                            }
                        }
                        // groupList is replaced only with the user's own entries, matching what a
                        // submit snapshot compares against.
                        groupList.clear()
                        groupList.addAll(myGroup)
                        //是自己的
                        if (replaceOwnMedia && !hasPendingOwnChanges) {
                            binding.selectMediaView.replaceHistoryMedia(myGroupPics, false)
                        }
                        //别人的
                        binding.selectMediaView.showOtherImage(otherGroupPics, showSenderName = true)
                    } else {
                        groupList.clear()
                        //是自己的
                        if (replaceOwnMedia && !hasPendingOwnChanges) {
                            binding.selectMediaView.replaceHistoryMedia(arrayListOf(), false)
                        }
                        //别人的
                        binding.selectMediaView.showOtherImage(arrayListOf(), showSenderName = true)
                    }
                }
            }.onFailure {
                // A failure changes nothing: the UI and groupList keep their last state.
                it.message
            }
        }
    }

    /**
     * The session key joins group, topic and user; for example group "g1", topic "t2" and user
     * "u3" give "group_g1_t2_u3". The topic defaults to the current one.
     */
    private fun groupDiscussionDotPenConfig(topicId: String = EBookENV.getGroupDiscussTopicId()): DotPenBoardConfig {
        return DotPenBoardConfig(
            sessionKey = "group_${EBookENV.getGroupDiscussId()}_${topicId}_${CacheUtil.getUserId()}"
        )
    }

}
