/*
 * Turns raw pen input into one stream of PointInfo commands tied to a shared current page, then
 * sends that stream to the exercise-book board, to per-stroke database storage, and to the
 * live-room or homework repositories. TSD points come in one at a time through onPointsChange4TSD.
 * It derives start, down and up commands from changes in point state, then passes a batch to
 * onPointsChange. AVA batches go to onPointsChange directly. State such as the online flag, the
 * last batch size and time, the last TSD point, currentResourcePage and the stroke buffer lives on
 * the single INSTANCE. Calls must therefore arrive in pen order.
 */
package cn.com.dratavo.a_common.app.help

import android.text.TextUtils

import cn.com.melvonex.dmpenengine.utils.AvaPageUtil
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardReceiverHelper
import cn.com.dratavo.a_common.data.room.database.AppDatabase
import cn.com.dratavo.a_common.data.room.entity.CompleteLineBeanDB
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.utils.DotRepository
import cn.com.dratavo.a_common.dmpen.utils.DotRepositoryLive
import cn.com.dratavo.a_common.log.LogActionHelper
import cn.com.dratavo.a_common.log.LogDotErrorHelper
import cn.com.dratavo.a_common.socket.pack.PointLineSendPack

import com.dratavo.socketmodule.util.SocketLogUtils
import com.tstudy.blepenlib.data.CoordinateInfo

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DotReceiverHelper {
    //==============以下是【离线模式】处理点数据的核心代码==============
    /**
     * 默认处于"离线模式"。
     * 切换为"在线模式"的条件：
     * 1：非TSD时，连续两次收到的点集合长度都小于20；
     * 2：非TSD时，距离上次接收数据超过1秒；
     * 3：TSD收到非离线的点。
     */
    private var offlineModel: Boolean = true
    /**
     * Starts at -1, so the first non-TSD batch with fewer than 20 points already meets the
     * two-small-batches rule and switches to online.
     */
    private var lastSize: Int = -1
    /**
     * A value of 0 turns off the one-second gap rule until at least one batch has been received.
     */
    private var lastTime: Long = 0L//上次接收数据时间戳
    fun resetOfflineModel() {
        SocketLogUtils.log("----->重置为【离线模式】")
        offlineModel = true
        lastSize = -1
        lastTime = 0L
        // Clearing this stops the next TSD point from being treated as the continuation of a
        // stroke that came before the reset.
        lastPoint4TSD = null
    }

    //=============================================================

    /**
     * 当前点所在页面，格式为 paper_type.shelf_id.book_id.page_id
     */
    var currentResourcePage = ""
    private var lastPoint4TSD: CoordinateInfo? = null
    /**
     * 给TSD使用的点数据处理，转换成PointInfo后交给onPointsChange
     */
    fun onPointsChange4TSD(coordinateInfo: CoordinateInfo) {
        // A state-0 point produces no output of its own; it is only remembered so that the next
        // state-1 point is recognised as a stroke start.
        if (coordinateInfo.state == 0) {
            lastPoint4TSD = coordinateInfo
            return
        }
        val pointInfoList: ArrayList<PointInfo> = arrayListOf()
        if (coordinateInfo.state == 1) {
            // True only when the previous TSD point had state 0, which means this state-1 point is
            // the first of a new stroke.
            val needAddPointCustom = coordinateInfo.run {
                lastPoint4TSD?.let {
                    it.state == 0
                } ?: false
            }
            if (needAddPointCustom) {//笔画起始，加一个特殊指令（cmd=5），x、y由时间戳切割而来
                val time = coordinateInfo.time.toString()
                val pageAddress = coordinateInfo.pageAddress ?: ""
                // Bad input is only logged; the marker is still emitted, using the fallbacks
                // below.
                if (time.length != 13 || pageAddress.isBlank()) {
                    SocketLogUtils.log("TSD笔画起始数据异常，继续处理当前笔画")
                }
                PointInfo().also {
                    it.cmd = 5
                    // Example: a time of 1234567890123 gives x = 1234567 and y = 890123 (the
                    // leading digits of the second part parse away). A string shorter than 13
                    // digits gives 0,0.
                    if (time.length < 13) {
                        it.x = 0
                        it.y = 0
                    } else {//切割
                        val xStr = time.substring(0, 7)
                        it.x = xStr.toInt()
                        val yStr = time.substring(7)
                        it.y = yStr.toInt()
                    }
                    it.resourcePage = pageAddress
                }.also(pointInfoList::add)
            }
            PointInfo().also {
                // The first drawn point after the cmd 5 marker gets cmd 2, and every later point
                // in the stroke gets cmd 1.
                it.cmd = if (needAddPointCustom) 2 else 1
                it.x = coordinateInfo.coordX
                it.y = coordinateInfo.coordY
                it.resourcePage = coordinateInfo.pageAddress ?: ""
            }.also(pointInfoList::add)
        }
        // A pen-up is emitted on a 1→2 state change. It uses the previous point's coordinates and
        // page, not those of the current state-2 point.
        val needAddUpState = coordinateInfo.run {
            lastPoint4TSD?.let {
                it.state == 1 &&
                        coordinateInfo.state == 2
            } ?: false
        }
        if (needAddUpState) {
            PointInfo().also {
                it.cmd = 3
                it.x = lastPoint4TSD?.coordX ?: 0
                it.y = lastPoint4TSD?.coordY ?: 0
                it.resourcePage = lastPoint4TSD?.pageAddress ?: ""
            }.also(pointInfoList::add)
        }
        //离线模式
        if (offlineModel && !coordinateInfo.offline) {
            offlineModel = false
            SocketLogUtils.log("----->离线模式>>>在线模式TSD")
            LogDotErrorHelper.reportData()
        }
        // The list can be empty here, for example state 2 without a preceding state 1;
        // onPointsChange then returns early, but the last point is still recorded.
        onPointsChange(pointInfoList, true)
        lastPoint4TSD = coordinateInfo
    }

    /**
     * 为了保持之前的点数据处理逻辑不变，
     * 分别采用两种的点数据，
     * 这里就为AVA的点数据
     */
    fun onPointsChange(pointInfoList: ArrayList<PointInfo>, isTSD: Boolean = false) {
        // Empty batches leave lastTime and lastSize unchanged, so they count toward neither
        // switching rule.
        if (pointInfoList.isEmpty()) {
            return
        }
        //离线模式
        if (!isTSD && offlineModel) {
            // Example: a previous batch of 15 and a current batch of 12 switch to online. A
            // previous batch of 50 and a current batch of 12 stay offline unless more than 1000 ms
            // passed since the last batch.
            if (lastSize < 20 && pointInfoList.size < 20) {
                offlineModel = false
                SocketLogUtils.log("----->离线模式>>>在线模式1")
            } else if (lastTime > 0 && System.currentTimeMillis() - lastTime > 1000) {
                offlineModel = false
                SocketLogUtils.log("----->离线模式>>>在线模式2")
            }
        }
        // This is updated after the checks so that the gap is measured against the previous batch.
        lastTime = System.currentTimeMillis()
        lastSize = pointInfoList.size
        // Holds the last page change in this batch that was not skipped by the board helper; it is
        // used only for the page events posted below.
        var pageIndex = ""
        if (isTSD) {
            pointInfoList.forEach {
                // TSD points already carry their page, so only the cmd 5 marker changes
                // currentResourcePage.
                if (it.cmd == 5) {//跳转页面
                    currentResourcePage = it.resourcePage
                    val needCancel = DotPenBoardReceiverHelper.shouldSkipLegacyDotFlow(it, currentResourcePage)
                    if (!needCancel) {
                        pageIndex = currentResourcePage
                    }
                    LogActionHelper.actionPageWrite(currentResourcePage)
                }
            }
        } else {
            pointInfoList.forEach {
                if (it.cmd == 4) {//跳转页面
                    // For AVA, cmd 4 carries the page encoded in x. It is decoded into the same
                    // four-part dotted form documented on currentResourcePage.
                    val decodePageInfo = AvaPageUtil.decodePageInfo(it.x)
                    currentResourcePage = "${decodePageInfo.paper_type}.${decodePageInfo.shelf_id}.${decodePageInfo.book_id}.${decodePageInfo.page_id}"
                    val needCancel = DotPenBoardReceiverHelper.shouldSkipLegacyDotFlow(it, currentResourcePage)
                    if (!needCancel) {
                        pageIndex = currentResourcePage
                    }
                    LogActionHelper.actionPageWrite(currentResourcePage)
                } else {
                    //给一个统一的resoucepage
                    it.resourcePage = currentResourcePage
                    // Other points take the page from the most recent cmd 4, which may have
                    // arrived in an earlier batch.
                    it.responseSource = ""
                }
            }
        }
        // The board receives every point, including those filtered out below, together with the
        // online flag.
        DotPenBoardReceiverHelper.dispatchExerciseBookPoints(
            pointInfoList,
            currentResourcePage,
            !offlineModel
        )
        //按笔画保存点数据到数据库
        sendPointAndSaveDB(pointInfoList)
        //过滤掉不走旧点数据流程的点
        val recognizedPoints = ArrayList(pointInfoList.filterNot {
            // Every point is tested against the page as it stands at the end of the batch, not the
            // page that was current when the point arrived.
            DotPenBoardReceiverHelper.shouldSkipLegacyDotFlow(it, currentResourcePage)
        })
        if (recognizedPoints.isEmpty()) {
            return
        }
        // Offline batches have still been dispatched and saved above; only the live and homework
        // forwarding is skipped.
        if (offlineModel || DeviceHelper.isPocketPhone()) {//离线模式和pocket手机都不需要处理
            return
        }
        if (ENV.isClassLiveRoom()) {
            if (pageIndex.isNotEmpty() && ENV.isClassLiveRoom()) {
                LiveBus.get().postEvent("live_dot_resource_page", pageIndex)
            }
            DotRepositoryLive.INSTANCE.setPoints(recognizedPoints)
        } else {
            if (pageIndex.isNotEmpty() && !ENV.isClassLiveRoom()) {
                LiveBus.get().postEvent("homework_dot_resource_page", pageIndex)
            }
            handlePoint(recognizedPoints)
        }
    }

    /**
     * 处理点数据
     */
    private fun handlePoint(pointInfoList: ArrayList<PointInfo>) {
        // Each batch launches on a new main-thread scope. handlePointSuspend reads
        // currentResourcePage when the coroutine runs, not when it is launched.
        MainScope().launch {
            handlePointSuspend(pointInfoList)
        }
    }

    /**
     * 把点数据放入当前页面的缓存，供作业点阵预览页读取
     */
    private suspend fun handlePointSuspend(pointInfoList: ArrayList<PointInfo>) {
        DotRepository.INSTANCE.setPointList(currentResourcePage, pointInfoList)
    }

    //===============================================================
    private val oneStrokePointList = ArrayList<PointInfo>()//当前笔画的点
    /**
     * cmd 3 (pen up) is added and then closes the stroke. cmd 4 (page change) flushes the buffer
     * without being added. All other commands accumulate. The buffer persists between calls, so a
     * stroke can span several batches.
     */
    private fun sendPointAndSaveDB(pointInfoList: ArrayList<PointInfo>) {
        try {
            pointInfoList.forEach {
                when (it.cmd) {
                    3 -> {
                        oneStrokePointList.add(it)
                        sendPointAndSaveDB()
                    }
                    4 -> {
                        sendPointAndSaveDB()
                    }
                    else -> {
                        oneStrokePointList.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure drops the buffered stroke, and the rest of this batch is not buffered.
            SocketLogUtils.log("保存到数据库失败=${pointInfoList.size}-->${e.message}")
            oneStrokePointList.clear()
        }
    }

    private fun sendPointAndSaveDB() {
        if (oneStrokePointList.isNotEmpty()) {
            // The page comes from the first point, or from the last point if the first has none; a
            // stroke with no page at all is discarded.
            var page = oneStrokePointList[0].resourcePage
            if (TextUtils.isEmpty(page)) {
                page = oneStrokePointList[oneStrokePointList.size - 1].resourcePage
            }
            if (TextUtils.isEmpty(page)) {
                oneStrokePointList.clear()
                return
            }
            val codex = page.split(".")
            val pointLineSendPack = PointLineSendPack(PenInfoHelper.connectMac)
            pointLineSendPack.run {
                segment = codex[0].toInt()
                shelf = codex[1].toInt()
                book = codex[2].toInt()
                pageIndex = codex[3].toInt()
                this.page = page
                oneStrokePointList.forEach {
                    pointList.add(PointLineSendPackPoint(it.x, it.y, it.cmd))
                }
            }
            //插入数据库
            if (oneStrokePointList.size > 10000) {
                SocketLogUtils.log("入库笔迹异常大丢弃=" + oneStrokePointList.size)
            } else {
                // The whole pack is stored as JSON, keyed by page and by the pack's msgId.
                AppDatabase.getInstance().daoPoint().insert(
                    CompleteLineBeanDB(
                        pointListStr = GsonUtils.toJson(pointLineSendPack),
                        pageInfoStr = page,
                        msgId = pointLineSendPack.msgId
                    )
                )
            }
            oneStrokePointList.clear()
        }
    }

    companion object {
        /**
         * All callers share this single lazily created instance, and with it all of the mode, page
         * and stroke state above.
         */
        val INSTANCE: DotReceiverHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DotReceiverHelper()
        }
    }
}
