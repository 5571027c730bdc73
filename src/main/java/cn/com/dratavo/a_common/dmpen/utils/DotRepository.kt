/*
 * Buffers pen points per page key under a lock. Writers append batches, and a reader takes a
 * page's whole buffer at once, which empties it, so each point is handed out a single time.
 */
package cn.com.dratavo.a_common.dmpen.utils

import cn.com.melvonex.dmpenserversdk.info.PointInfo
import com.dratavo.socketmodule.util.SocketLogUtils

/**
 * 作业点阵预览的实时点缓存，按页面（paper_type.shelf_id.book_id.page_id）存放；
 * 笔数据由DotReceiverHelper放入，预览页轮询取走
 */
class DotRepository {
    private val pointMap = HashMap<String, ArrayList<PointInfo>>()

    /**
     * 追加某一页的点
     */
    fun setPointList(page: String, list: ArrayList<PointInfo>) {
        // Empty page keys and empty batches are ignored, so no empty entry is created.
        if (page.isEmpty() || list.isEmpty()) return
        synchronized(pointMap) {
            pointMap.getOrPut(page) { ArrayList() }.addAll(list)
        }
    }

    /**
     * 取走某一页缓存的点（取走后该页清空），没有时返回空列表
     */
    fun getPointList(page: String): ArrayList<PointInfo> {
        synchronized(pointMap) {
            // Because the page is removed rather than read, a second poll right after gets an
            // empty list until new points arrive.
            return pointMap.remove(page) ?: ArrayList()
        }
    }

    /**
     * 清空某一页
     */
    fun clear(page: String) {
        synchronized(pointMap) {
            pointMap.remove(page)
        }
    }

    /**
     * 清空所有页
     */
    fun clear() {
        synchronized(pointMap) {
            pointMap.clear()
        }
    }

    /**
     * 打印各页缓存的点数
     */
    fun printMapSize() {
        val sizeStr = synchronized(pointMap) {
            pointMap.entries.joinToString { "${it.key}=${it.value.size}" }
        }
        SocketLogUtils.log("点缓存页数=${pointMap.size}：$sizeStr")
    }

    companion object {
        val INSTANCE: DotRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DotRepository()
        }
    }
}
