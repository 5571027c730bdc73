package cn.com.dratavo.a_common.data.model.bean

/**
 * AI Agent 行为事件数据
 */
data class AiAgentActionBean(
    var businessType: String = ""
)
