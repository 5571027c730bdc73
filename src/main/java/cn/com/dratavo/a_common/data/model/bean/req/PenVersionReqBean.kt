package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

/**
 * 笔固件版本上报（字段未在代码中读取）
 */
class PenVersionReqBean : Serializable
