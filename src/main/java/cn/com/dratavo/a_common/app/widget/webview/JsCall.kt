/*
 * Builds JavaScript call strings for pages shown in a WebView and runs them through the private
 * load helper. Each public method inlines its argument as JSON or a literal into
 * "javascript:name(args)". load drops the call when the WebView is null, optionally logs it, and
 * posts evaluateJavascript so it runs on the UI thread whatever thread calls in. Script results
 * are ignored. The two AI-agent methods also write to the socket log and return whether the call
 * was posted.
 */
package cn.com.dratavo.a_common.app.widget.webview

import android.webkit.WebView

import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainQuestionBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo

import com.dratavo.socketmodule.util.SocketLogUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

object JsCall {
    private const val JAVASCRIPT = "javascript:"

    /**
     * 单套真题；答题界面1对1，答题解析，学习计划练习集以及班级练习集
     */
    private const val FUN_INIT_TRAIN = "initTrain"

    /**
     * 类型比例界面
     */
    private const val FUN_INIT_QUESTION_TYPE = "initQuestionType"

    /**
     * AI智能体
     */
    private const val FUN_AI_AGENT_SEND = "appZntSend"

    /**
     * 停止智能体
     */
    private const val FUN_AI_AGENT_STOP = "appZntStop"

    /**
     * 重置界面
     */
    private const val RELOAD_QUESTION_LAYOUT = "layoutPage()"

    /**
     * 暂停所有音频播放
     */
    private const val PAUSE_AUDIO = "pauseAudio()"


    /**
     * 单套真题；答题界面1对1，答题解析，学习计划练习集以及班级练习集
     */
    fun loadTrain(
        webView: WebView?,
        wrongTrainDetailBean: StudyTrainDetailBean?,
        questionIndex: Int,
        isAfter: Boolean
    ) {
        // Kept as an empty object if building the JSON throws JSONException, so the page still
        // receives initTrain({}).
        var trainJson = "{}"
        try {
            val jsonObjectTest = JSONObject()
            val loginUserInfo: UserInfo? = CacheUtil.getLoginUserInfo()
            jsonObjectTest.put("hostUrl", loginUserInfo?.hostUrl.toStringNotNull())
            jsonObjectTest.put("answerDetail", isAfter)
            jsonObjectTest.put("questionIndex", questionIndex)
            if (wrongTrainDetailBean != null) {
                // questionIndex must be a valid index into diyQuestionInfoList; an out-of-range
                // index throws an exception that the JSONException catch does not handle.
                val questionItem: StudyTrainQuestionBean = wrongTrainDetailBean.diyQuestionInfoList[questionIndex]
                //得出json字符串
                val questionJson = GsonUtils.toJson(questionItem)!!
                // Gson output is reparsed so it nests as an object instead of a quoted string.
                jsonObjectTest.put("questionItem", JSONObject(questionJson))
            } else {
                jsonObjectTest.put("questionItem", "{}")
            }
            trainJson = jsonObjectTest.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Logging is off, so the full question JSON stays out of the debug log.
        load(
            webView,
            "$JAVASCRIPT$FUN_INIT_TRAIN($trainJson)",
            false
        )
    }

    /**
     * 加载类型分布界面
     *
     */
    fun loadQuestionTypeDistribution(webView: WebView?, jsonStr: String) {
        // jsonStr is inlined verbatim, so it must already be a valid JavaScript expression.
        load(webView, "$JAVASCRIPT$FUN_INIT_QUESTION_TYPE($jsonStr)")
    }


    /**
     * 调用 JS：发送 AI 问题（appZntSend）
     *
     * @param text 问题文本
     * @param imageUrls 图片地址列表
     */
    fun sendAiAgent(webView: WebView?, text: String, imageUrls: List<String>): Boolean {
        if (webView == null) return false
        // Any exception while building or posting yields false; true means only that the call was
        // queued, not that the page ran it.
        return runCatching {
            val questionDic = JSONObject().apply {
                put("text", text)
                // Example: text "hi" with one URL "a.png" gives
                // appZntSend({"text":"hi","imageUrls":["a.png"]}).
                put("imageUrls", JSONArray(imageUrls))
            }
            val callJs = "$JAVASCRIPT$FUN_AI_AGENT_SEND($questionDic)"
            SocketLogUtils.log("【AI智能体-App发送JS】$callJs")
            load(webView,callJs, false)
            true
        }.getOrDefault(false)
    }

    /**
     * 调用 JS：停止 AI（appZntStop）
     */
    fun stopAiAgent(webView: WebView?):Boolean {
        if (webView == null) return false
        return runCatching {
            val js = "$JAVASCRIPT$FUN_AI_AGENT_STOP()"
            SocketLogUtils.log("【AI智能体-App发送停止JS】$js")
            load(webView,js, false)
            true
        }.getOrDefault(false)
    }

    /**
     * 重新加载单套出卷或者智能出卷列表界面
     */
    fun reloadSingleWeb(webView: WebView?) {
        load(webView,"${JAVASCRIPT}init()")
    }

    fun pauseAudio(webView: WebView?) {
        load(webView,"$JAVASCRIPT$PAUSE_AUDIO")
    }

    /**
     * 重新加载出卷列表界面
     */
    fun reloadQuestionLayout(webView: WebView?) {
        load(webView,"$JAVASCRIPT$RELOAD_QUESTION_LAYOUT")
    }

    /**
     * 列表滑动监听
     * @param index 当前item的索引
     */
    fun highlightBlock(webView: WebView?, index: Int) {
        // The page numbers blocks from 1, so list index 0 highlights block 1.
        load(webView,"${JAVASCRIPT}highlightBlock(${index + 1})")
    }

    fun loadQuestionReview(webView: WebView?,json: String){
        load(webView,"${JAVASCRIPT}initData($json)")
    }

    private fun load(webView: WebView?, jsString: String, log: Boolean = true){
        if (webView == null) {
            return
        }
        if (log){
            TempLogUtil.debug("Js--->$jsString")
        }
        // post defers the call to the view's UI queue, behind any messages already queued there.
        webView.post {
            webView.evaluateJavascript(jsString, null)
        }
    }
}
