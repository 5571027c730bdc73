/*
 * Collects action logs in a bounded in-memory queue and sends them in batches, with at most one
 * request in flight. add stamps each entry with user, school, device and connected pen, then calls
 * send, which moves the whole queue into one request. A failed batch goes back to the front and
 * waits for the next add. A successful one triggers another send for entries queued meanwhile.
 */
package cn.com.dratavo.a_common.log

import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 行为日志：排队后批量提交，失败的日志留待下次提交
 */
object LogActionHelper {

    /** APP启动 */
    const val ACTION_APP_LAUNCH = "app_launch"

    /** 点阵笔在某页书写 */
    const val ACTION_PAGE_WRITE = "page_write"

    private const val MAX_QUEUE_SIZE = 200

    private val queue = ArrayList<LogBean>()
    private var isSending = false
    private var lastWritePage = ""

    /**
     * APP启动
     */
    fun actionAppLaunch() {
        add(ACTION_APP_LAUNCH, DeviceHelper.deviceName())
    }

    /**
     * 点阵笔书写页面，同一页连续书写只记一次
     */
    fun actionPageWrite(resourcePage: String) {
        // Only changes of page are logged: pages A, A, B, A produce entries A, B, A.
        if (resourcePage.isEmpty() || resourcePage == lastWritePage) return
        lastWritePage = resourcePage
        add(ACTION_PAGE_WRITE, resourcePage)
    }

    internal fun add(actionCode: String, actionContent: String) {
        // Actions while logged out are dropped, not queued.
        if (!CacheUtil.isLogin()) return
        val bean = LogBean(
            actionCode = actionCode,
            actionContent = actionContent,
            userId = CacheUtil.getUserId(),
            schoolId = CacheUtil.getSchoolId(),
            deviceSn = DeviceHelper.getDeviceSN(),
            penMac = PenInfoHelper.connectMac,
        )
        synchronized(queue) {
            queue.add(bean)
            // Keeps the newest 200 entries; with 200 queued, adding one drops the oldest.
            while (queue.size > MAX_QUEUE_SIZE) queue.removeAt(0)
        }
        send()
    }

    private fun send() {
        val list: ArrayList<LogBean>
        synchronized(queue) {
            // The flag check and the queue swap share one lock, so a caller arriving during a
            // request only queues.
            if (isSending || queue.isEmpty()) return
            isSending = true
            list = ArrayList(queue)
            queue.clear()
        }
        MainScope().launch {
            val success = runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.actionLogAdd(list)
                }
            }.getOrNull()?.isSuccess() == true
            synchronized(queue) {
                isSending = false
                if (!success) {
                    // 失败的日志放回队首，等待下次提交
                    queue.addAll(0, list)
                    // Trimming after reinsertion also drops from the front, so the oldest failed
                    // entries are lost first.
                    while (queue.size > MAX_QUEUE_SIZE) queue.removeAt(0)
                }
            }
            if (!success) SocketLogUtils.log("行为日志提交失败=${list.size}")
            // 提交期间新加入的日志接着提交
            if (success) send()
        }
    }
}
