/*
 * Stores live pen points grouped by each point's own page, under a lock, and records the page of
 * the last stored point as current so the drawing view can request it.
 */
package cn.com.dratavo.a_common.dmpen.utils

import cn.com.melvonex.dmpenserversdk.info.PointInfo

/**
 * 课堂直播的实时点，按点所在页面保存；最后书写的页面为当前页，供LiveDotView绘制
 */
class DotRepositoryLive {
    private val pointMap = HashMap<String, ArrayList<PointInfo>>()

    /**
     * 最后书写的页面
     */
    @Volatile
    var currentPage: String = ""
        private set

    /**
     * 追加点，按每个点的resourcePage分页
     */
    fun setPoints(points: ArrayList<PointInfo>) {
        synchronized(pointMap) {
            points.forEach {
                val page = it.resourcePage ?: return@forEach
                if (page.isEmpty()) return@forEach
                pointMap.getOrPut(page) { ArrayList() }.add(it)
                // Set per point, so a batch with pages A, A, B leaves B as current.
                currentPage = page
            }
        }
    }

    /**
     * 某一页已保存的点（副本）
     */
    fun getPointList(page: String): ArrayList<PointInfo> {
        synchronized(pointMap) {
            // Returns a copy, so the caller can iterate while writers keep appending.
            return ArrayList(pointMap[page] ?: emptyList())
        }
    }

    companion object {
        val INSTANCE: DotRepositoryLive by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DotRepositoryLive()
        }
    }
}
