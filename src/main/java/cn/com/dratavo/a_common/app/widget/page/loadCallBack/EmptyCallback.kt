package cn.com.dratavo.a_common.app.widget.page.loadCallBack

import cn.com.dratavo.a_common.R

/**
 * 空数据占位页；tips 为空时沿用布局中的默认文字
 */
class EmptyCallback(tips: String = "") : BaseCallback(R.mipmap.loading_empty_error, tips, false, false)
