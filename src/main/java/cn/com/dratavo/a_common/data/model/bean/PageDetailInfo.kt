package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 点读页背景信息（字段未在代码中读取）
 */
class PageDetailInfo : Serializable
