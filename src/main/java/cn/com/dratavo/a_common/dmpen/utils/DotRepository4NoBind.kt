/*
 * Gathers pen points per page in one lazily built shared instance. Each batch is appended to that
 * page's list under a lock on the map. Empty pages or empty batches are ignored, and clear drops
 * every page.
 */
package cn.com.dratavo.a_common.dmpen.utils

import cn.com.melvonex.dmpenserversdk.info.PointInfo

/**
 * 作业未绑定时写下的点，按页面追加保存
 */
class DotRepository4NoBind {
    private val pointMap = HashMap<String, ArrayList<PointInfo>>()

    /**
     * 追加某一页的点
     */
    fun setPointList(page: String, list: ArrayList<PointInfo>) {
        if (page.isEmpty() || list.isEmpty()) return
        synchronized(pointMap) {
            pointMap.getOrPut(page) { ArrayList() }.addAll(list)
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

    companion object {
        val INSTANCE: DotRepository4NoBind by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DotRepository4NoBind()
        }
    }
}
