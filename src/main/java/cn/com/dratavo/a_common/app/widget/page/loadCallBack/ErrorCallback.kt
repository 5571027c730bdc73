package cn.com.dratavo.a_common.app.widget.page.loadCallBack

import cn.com.dratavo.a_common.R

/**
 * 网络错误/请求失败占位页
 */
class ErrorCallback : BaseCallback(R.mipmap.loading_net_error, "", false, false)
