package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable

/**
 * 名下的笔（字段未在代码中读取）
 */
class PenListBean : Serializable
