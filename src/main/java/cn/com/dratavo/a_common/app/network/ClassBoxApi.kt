/*
 * Builds full endpoint URLs for the classroom-box homework and class statistics calls by appending
 * a fixed path to the base address that CacheUtil.getBoxApiUrl returns. Each public function calls
 * buildUrl with the default flag, so every route here asks for the box-handled base, and the base
 * is looked up again on each call.
 */
package cn.com.dratavo.a_common.app.network

import cn.com.dratavo.a_common.app.util.CacheUtil

/**
 * 课堂盒作业侧 API 路由统一处理
 */
object ClassBoxApi {

    /** 获取当前课堂 */
    fun currentClassRecord(): String {
        return buildUrl("/record/getCurRecord")
    }

    /** 课堂 - (教师)作业统计概览 */
    fun classReview(): String {
        return buildUrl("/serv-teachplatform/classin/record/hwApp/classReview")
    }

    /** 课堂 - (教师)课堂统计 */
    fun classStats(): String {
        return buildUrl("/serv-teachplatform/classin/record/hwApp/classStats")
    }

    /** 传统作业 - 作业详情(老师端) */
    fun onlineHomeworkDetail(): String {
        return buildUrl("/serv-teachplatform/hw/review/studentAnswerDetail")
    }

    /** 在线作业（灌题）提交 */
    fun onlineHomeworkSubmit(): String {
        return buildUrl("/online-handler/hw/submit/onlineHomework")
    }

    /**
     * @param boxHandlesRequest 传给 [CacheUtil.getBoxApiUrl]，决定是否由课堂盒处理该请求。
     */
    private fun buildUrl(
        apiPath: String,
        boxHandlesRequest: Boolean = true,
    ): String {
        // The path is appended exactly as given, with no slash added or removed, so each path
        // above carries its own leading "/".
        return CacheUtil.getBoxApiUrl(boxHandlesRequest) + apiPath
    }
}
