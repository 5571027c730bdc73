package cn.com.dratavo.a_common.data.model.bean

/**
 * 题型分布（H5 图表专用）
 * 原样保留服务器返回的字段，转成 JSON 交给图表页
 */
class WrongAnalysisItemH5Bean : LinkedHashMap<String, Any?>()
