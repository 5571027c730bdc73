/*
 * Keeps one mutable record of the current pen and the list of pen MACs the user owns, and
 * publishes a fresh copy of that record through LiveData after each change. Connection and battery
 * callbacks change the shared record and then call notifyChange, which recomputes ownership
 * against the MAC list before publishing. The MAC list is replaced only by a successful server
 * load and emptied on logout, both under a lock on the list.
 */
package cn.com.dratavo.a_common.dmpen

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import cn.com.melvonex.dmpenengine.AvaBleManager
import com.dratavo.socketmodule.util.SocketLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 当前智能笔的状态（连接状态、mac、电量、剩余空间）与名下笔列表
 */
object PenInfoHelper {

    /**
     * Single instance changed in place; outside readers only ever get copies, so later edits never
     * reach them.
     */
    private val penInfo = PenInfo("")
    private val mPenInfoLiveData = MutableLiveData<PenInfo>()
    private val mMacList = ArrayList<String>()

    /**
     * 笔状态变化，每次发送当前笔的副本
     */
    val penInfoLiveData: LiveData<PenInfo>
        get() = mPenInfoLiveData

    /**
     * 名下笔的mac列表
     */
    val macList: List<String>
        get() = synchronized(mMacList) { ArrayList(mMacList) }

    /**
     * 已连接笔的mac，未连接时为空
     */
    val connectMac: String
        get() = if (penInfo.isConnected) penInfo.mac else ""

    /**
     * 当前笔，从不为null
     */
    fun getPenInfo(): PenInfo = penInfo.copy()

    /**
     * 从服务器刷新名下笔列表
     * @param onLoaded 列表更新后回调（主线程）
     */
    fun uploadPenList(onLoaded: (() -> Unit)? = null) {
        MainScope().launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getTeacherPenList()
                }
            }.onSuccess {
                if (it.isSuccess()) {
                    // Entries with a null or empty MAC are dropped, and duplicates are removed
                    // when stored, so ["a","a",""] is stored as ["a"].
                    val list = it.result.mapNotNull { bean -> bean.dzbNo?.takeIf { mac -> mac.isNotEmpty() } }
                    synchronized(mMacList) {
                        mMacList.clear()
                        mMacList.addAll(list.distinct())
                    }
                    SocketLogUtils.log("名下笔列表=$list")
                    // The published pen's isMine is not recomputed here; it picks up the new list
                    // on the next notifyChange.
                    onLoaded?.invoke()
                }
            }.onFailure {
                SocketLogUtils.log("获取名下笔列表失败=${it.message}")
            }
        }
    }

    /**
     * 退出登录时清空笔状态和名下笔列表
     */
    fun resetByLogout() {
        synchronized(mMacList) { mMacList.clear() }
        penInfo.mac = ""
        resetStatus()
        notifyChange()
    }

    /**
     * 连接状态变化
     */
    internal fun updateConnectStatus(mac: String, status: Int) {
        // A different MAC means another pen, so the old pen's battery and space are cleared before
        // the new status is applied; e.g. pen A at 80% followed by a status for pen B publishes B
        // with battery -1.
        if (penInfo.mac != mac) {
            penInfo.mac = mac
            resetStatus()
        }
        penInfo.connectStatus = status
        if (status == AvaBleManager.STATE_DISCONNECTED) {
            penInfo.battery = -1
            penInfo.remain_space = -1
        }
        notifyChange()
    }

    /**
     * 电量与剩余空间变化
     */
    internal fun updateBattery(mac: String, battery: Int, remainSpace: Int) {
        // Readings for any pen other than the current one are ignored.
        if (penInfo.mac != mac) return
        penInfo.battery = battery
        penInfo.remain_space = remainSpace
        notifyChange()
    }

    private fun resetStatus() {
        penInfo.connectStatus = AvaBleManager.STATE_DISCONNECTED
        penInfo.battery = -1
        penInfo.remain_space = -1
    }

    private fun notifyChange() {
        // Ownership is checked against a copy of the MAC list taken under its lock.
        penInfo.isMine = macList.contains(penInfo.mac)
        val value = penInfo.copy()
        // setValue only works on the main thread, so background callers use postValue, which
        // delivers later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mPenInfoLiveData.value = value
        } else {
            mPenInfoLiveData.postValue(value)
        }
    }
}
