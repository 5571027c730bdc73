/*
 * Sets or clears the waiting-for-ink tip in the dot-preview screen, depending on whether any page
 * has recorded a last pen point.
 */
package cn.com.dratavo.b_module_home.ui.detail

/** 无笔迹时的提示 */
private const val NO_DOT_TIPS = "暂未收到笔迹，请用点阵笔在作业纸上书写"

/**
 * 轮询一遍没有取到任何笔迹时，预览尚未收到过笔迹才显示等待书写的提示（重复调用不重复设置）；
 * 已收到笔迹（点取走后已画在页上）时收起该提示
 */
fun showNoDotFallback(activity: HomeworkDetailDotPreActivity) {
    val tipsView = activity.binding.llTips
    if (activity.binding.dotScrollView.dotPageViewHashMap.values.any { it.dotView.dotPreHandlerHelper.lastPoint != null }) {
        if (tipsView.tips == NO_DOT_TIPS) tipsView.showTips("")
        return
    }
    // Any other non-empty tip is left as it is.
    if (tipsView.tips.isEmpty() || tipsView.tips == NO_DOT_TIPS) {
        if (tipsView.tips != NO_DOT_TIPS) tipsView.showTips(NO_DOT_TIPS)
    }
}
