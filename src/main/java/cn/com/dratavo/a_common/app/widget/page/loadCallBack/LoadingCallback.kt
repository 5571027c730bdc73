package cn.com.dratavo.a_common.app.widget.page.loadCallBack

/**
 * 加载中占位页；Pocket 设备上使用 ProgressBar，其它设备使用 Lottie 动画
 */
class LoadingCallback : BaseCallback(null, "", true, true)
