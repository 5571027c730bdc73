/*
 * Holds H5 route paths and three complete page addresses, and builds full H5 addresses on the host
 * of the logged-in user. getH5Url joins the host, the hash-route segment and a path, and it reads
 * the host from the cached login on every call.
 */
package cn.com.dratavo.a_common.app.config

import cn.com.dratavo.a_common.app.network.ApiService
import cn.com.dratavo.a_common.app.util.CacheUtil

/**
 * The first three constants are complete addresses; the others start with a slash and carry no
 * host, so they become full addresses only through getH5Url.
 */
object WebViewConfig {
    // 隐私协议  不依附于任何host
    const val URL_PRIVACY_POLICY =
        "https://h5-oss.example/homework-h5/student/privacyPolicy.html"

    // 备案信息地址
    const val URL_ICP = "https://beian.miit.gov.cn/#/home"

    // 用户协议 不依附于任何host .
    const val URL_USER_AGREEMENT =
        "https://h5-oss.example/homework-h5/student/userAgreement.html"

    // 优先使用登录用户的 host，否则使用默认云服务地址
    private fun getH5HostUrl(): String {
        // Falls back to the cloud server address when no user is cached or the user's host is null
        // or empty.
        return if (CacheUtil.getLoginUserInfo() != null &&
            !CacheUtil.getLoginUserInfo()?.hostUrl.isNullOrEmpty()
        ) {
            CacheUtil.getLoginUserInfo()?.hostUrl.toString()
        } else {
            ApiService.SERVER_URL_CLOUD
        }
    }

    fun getH5Url(path: String): String {
        // Example: host "h" and path "/chart" give "h/h5homework/#/chart"; the paths begin with a
        // slash, so no separator is added here.
        return getH5HostUrl() + "/h5homework/#" + path
    }

    // 错题训练  /student/selfStudy/variantTraining
    const val URL_STUDY_WRONG_TRAIN = "/student/selfStudy/variantTraining"

    // 报告统计
    const val URL_REPORT_STATISTICS = "/statistics"

    // AI 批阅
    const val URL_AI_REVIEW = "/report/ai-solver"

    // 报告统计老版
    const val URL_AI_REPORT = "/report/ai"
    const val URL_AI_REPORT_CHART = "/chartForEssay"

    // AI 报告的弹窗
    const val URL_SINGLE_QUESTION_DIALOG = "/report/homework-modal"

    // 图表拍照记录和错误提示
    const val URL_CHART = "/chart"


    // 错题详情 v2
    const val URL_STUDY_WRONG_DETAILS_V2 = "/student/selfStudy/errorSet"

    //拍照答题的答案解释 富文本展示
    const val URL_RICH_TEXT = "/richText"

    //拍照答题的解答详情
    const val URL_SINGLE_QUESTION_DETAILS = "/singleDetails"
    // 课堂题库
    const val CLASS_BANK_H5 = "/classQuestionBank"

    // 课堂报告
    const val CLASS_REPORT = "/learningReport"

    // 答题详情
    const val CHECK_ANSWER = "/homework/detail"

    const val URL_AI_AGENT = "/studentAiAgent"


    // 答疑中心信息>>点我提问
    const val URL_ASK_QUESTION = "/selfStudy/qa"
}
