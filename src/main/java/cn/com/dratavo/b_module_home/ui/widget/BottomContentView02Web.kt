/*
 * Shows a subjective question review inside a web view that the caller supplies and may share.
 * updateSeqUI moves that web view into this view's container and hands it a JSON string. The JSON
 * comes from a cached homework response and holds its "extend" and "taskInfo" objects plus the one
 * "answerDetailList" entry whose questionId matches. On tablets the root is stretched to the
 * parent's height.
 */
package cn.com.dratavo.b_module_home.ui.widget

import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.HttpJsonHelper
import cn.com.dratavo.a_common.app.help.loadToParent
import cn.com.dratavo.a_common.app.widget.webview.JsCall
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.b_module_home.databinding.ViewPopSeqBottomSubjectiveWebBinding
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import org.json.JSONArray
import org.json.JSONObject

class BottomContentView02Web @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {
    private val binding: ViewPopSeqBottomSubjectiveWebBinding =
        ViewPopSeqBottomSubjectiveWebBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 宽高的处理
        if (DeviceHelper.isTablet()) {
            binding.root.run {
                val params = binding.root.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning layoutParams is what makes the changed height take effect.
                layoutParams = params
            }
        }
    }

    /**
     * The web view's context must be a MutableContextWrapper or the cast throws. Its base context
     * is pointed at this view's context before loadToParent moves it into webContainer, and then
     * the JSON is sent.
     */
    fun updateSeqUI(
        reviewWebView: MyWebView,
        dialogHomeworkDetailBean: HomeworkDetailBean,
        dialogQuestionBean: HomeworkDetailBean.QuestionBean
    ) {
        (reviewWebView.context as MutableContextWrapper).baseContext = context
        reviewWebView.loadToParent(binding.webContainer)
        JsCall.loadQuestionReview(reviewWebView,createJson(dialogHomeworkDetailBean, dialogQuestionBean))
    }

    private fun createJson(
        dialogHomeworkDetailBean: HomeworkDetailBean,
        dialogQuestionBean: HomeworkDetailBean.QuestionBean
    ): String {
        // Any parse or lookup exception is logged and falls through to the same "{}" returned when
        // "result" is missing.
        try {
            // The cached JSON is looked up by homeworkId as a string, so a null id becomes a
            // non-null key through toStringNotNull.
            val jsonStr = HttpJsonHelper.getJson(dialogHomeworkDetailBean.extend?.homeworkId.toStringNotNull())
            val resultObject = JSONObject(jsonStr.toStringNotNull()).optJSONObject("result")
            if (resultObject == null) {
                return "{}"
            }
            val answerDetailList = resultObject.optJSONArray("answerDetailList")
            val optQuestionById =
                findQuestionById(answerDetailList, dialogQuestionBean.questionId.toStringNotNull())
            // putOpt skips null values, so a key such as "question" is left out rather than
            // written as null when nothing matched.
            return JSONObject().apply {
                putOpt("extend", resultObject.optJSONObject("extend"))
                putOpt("taskInfo", resultObject.optJSONObject("taskInfo"))
                putOpt("question", optQuestionById)
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "{}"
    }

    /**
     * Returns the first entry whose questionId string equals the given id, or null if the array is
     * null or has no match. Entries that are not objects are skipped. For example, with
     * [{"questionId":"7"},{"questionId":"9"}] and id "9", the second object is returned.
     */
    private fun findQuestionById(array: JSONArray?, questionId: String): JSONObject? {
        array ?: return null
        for (itemIndex in 0 until array.length()) {
            val item = array.optJSONObject(itemIndex)
            if (item?.optString("questionId") == questionId) {
                return item
            }
        }
        return null
    }

}
