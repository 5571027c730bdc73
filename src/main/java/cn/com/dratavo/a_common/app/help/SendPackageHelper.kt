/*
 * Runs one background loop that reads up to 20 stored pen-stroke records at a time. It sends each
 * over the socket and waits for an ack, then deletes the records that were acked. It polls once a
 * second while nothing is stored and ends at the first failed send. start and stop are
 * synchronized on the instance. Upload status is posted to the floating view only when it changes.
 */
package cn.com.dratavo.a_common.app.help

import cn.com.dratavo.a_common.app.easyfloat.floatingview.PenUploadView
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.data.room.database.AppDatabase
import cn.com.dratavo.a_common.socket.SocketHelper
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 发送数据库中的笔迹：逐条通过socket发送，服务端确认后删除；
 * 发送状态通过 class_live_pen_upload_status 通知悬浮球（PenUploadView.STATUS_*）
 */
class SendPackageHelper {

    /**
     * SupervisorJob with IO keeps the loop off the main thread. Only the job is cancelled, never
     * the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null
    private var lastStatus = -1

    /**
     * 启动发送，已启动时忽略
     */
    @Synchronized
    fun start() {
        // A second start while the loop is running does nothing. After a failure ends the loop,
        // the job is no longer active, so start launches a new one.
        if (job?.isActive == true) return
        // Resetting this makes the first status of a new run always post, even if it equals the
        // last run's final status.
        lastStatus = -1
        job = scope.launch {
            SocketLogUtils.log("开始发送笔迹")
            while (isActive) {
                val dao = AppDatabase.getInstance().daoPoint()
                val lines = dao.selectLimit(SEND_LIMIT)
                // With nothing to send, posts hide/success and waits one second before checking
                // again.
                if (lines.isEmpty()) {
                    postStatus(PenUploadView.STATUS_HIDE_OR_SUCCESS)
                    delay(IDLE_INTERVAL)
                    continue
                }
                postStatus(PenUploadView.STATUS_UPLOAD_ING)
                val sentIds = ArrayList<String>()
                var failed = false
                for (line in lines) {
                    val msgId = line.msgId
                    val json = line.pointListStr
                    // A record with no payload is never sent. If it has an id, it is queued for
                    // deletion along with the acked ones.
                    if (msgId.isNullOrEmpty() || json.isNullOrEmpty()) {
                        // 无法发送的记录直接删除
                        msgId?.let { sentIds.add(it) }
                        continue
                    }
                    // Sends strictly in order and stops at the first failure. For example, if the
                    // 5th of 20 fails, the first 4 are deleted and the other 16 stay for the next
                    // run.
                    if (SocketHelper.INSTANCE.sendAndWaitAck(msgId, json)) {
                        sentIds.add(msgId)
                    } else {
                        failed = true
                        break
                    }
                }
                // Acked records are deleted even when the batch failed, so they are not sent
                // again.
                if (sentIds.isNotEmpty()) dao.deleteByIds(sentIds)
                if (failed) {
                    SocketLogUtils.log("笔迹发送失败，剩余=${dao.selectCount()}")
                    postStatus(PenUploadView.STATUS_UPLOAD_FAIL)
                    // Leaving the loop completes the job. Nothing resumes sending until start is
                    // called again.
                    break
                }
            }
        }
    }

    /**
     * 停止发送
     */
    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }

    private fun postStatus(status: Int) {
        // For example, the idle branch runs every second but posts hide only once until the status
        // changes.
        if (status == lastStatus) return
        lastStatus = status
        LiveBus.get().postEvent("class_live_pen_upload_status", status)
    }

    companion object {
        private const val SEND_LIMIT = 20
        private const val IDLE_INTERVAL = 1000L

        /**
         * A shared instance exposed as a static field for Java callers.
         */
        @JvmField
        val INSTANCE: SendPackageHelper = SendPackageHelper()
    }
}
