/*
 * Renders one marker per question for a homework preview header: the sequence name plus either
 * grey placeholder text or a right, wrong or half-right icon on a red, green or yellow background.
 * The chosen output depends on homeworkSubmitStatus, on whether the question is objective or
 * subjective, and on its review fields. selectQuestion stores the selected question id and
 * refreshes only the old and new rows. When a row is rebound, convert sets its selected state from
 * that stored id. homeworkSubmitStatus must be set before rows are bound, because convert reads it
 * on every bind.
 */
package cn.com.dratavo.b_module_home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean.QuestionBean
import cn.com.dratavo.b_module_home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DotPreVieHeaderAdapter(data: ArrayList<QuestionBean>,layoutId:Int) : BaseQuickAdapter<QuestionBean, BaseViewHolder>(layoutId,data) {
    /**
     * 作业是否已点评
     */
    var homeworkIsAfter =false
    private var selectedQuestionId:String?=null
    //作业提交状态
    var homeworkSubmitStatus = ""
    //发布答案状态
    var homeworkPublishAnswerStatus = ""
    override fun convert(holder: BaseViewHolder, item: QuestionBean) {
        // Marks the holder as non-recyclable, so RecyclerView does not hand this row's views to
        // another position.
        holder.setIsRecyclable(false)
        // Runs before the appraise early return, so appraise rows still show the selected state.
        holder.itemView.isSelected = item.questionId == selectedQuestionId
        val llValue = holder.getView<ConstraintLayout>(R.id.ll_value)
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        val ivValue = holder.getView<ImageView>(R.id.iv_value)
        val ivWarn = holder.getView<View>(R.id.iv_warn)
        val isAppraise = item.isAppraise()
        // Appraise items return here, so their sequence name, text and icon are never bound by
        // this method.
        if (isAppraise){
            return
        }
        // Clears text and icon first, because each branch below sets only what it shows.
        tvValue.text = ""
        ivValue.setImageResource(0)
        holder.setText(R.id.tv_seq, item.seqNumName)
        // A submit status of "0" shows a grey "--" and skips both question-type branches.
        if (homeworkSubmitStatus == "0") {
            setTextValue(tvValue, "--", R.color.color_808080)
            return
        }
        if (item.isObjective()){//客观题
            // An objective answer of "-1" shows only "未识别"; no icon or background is set.
            if ("-1" == item.submitAnswer){//未识别
                setTextValue(tvValue, "未识别", R.color.color_808080)
            }else{
                // Maps "0", "1" and "2" to the wrong, right and half-right icons; any other code
                // gives resource 0, which leaves the image empty.
                val imgSrcResId = when (item.reviewRightWrong) {
                    "0" -> R.mipmap.ic_review_mini_wrong
                    "1" -> R.mipmap.ic_review_mini_right
                    "2" -> R.mipmap.ic_review_mini_right_half
                    else -> 0
                }
                val imgBgResId= when (item.reviewRightWrong) {
                    "0" -> R.drawable.shape_question_red
                    "1" -> R.drawable.shape_question_green
                    "2" -> R.drawable.shape_question_yellow
                    else -> 0
                }
                ivValue.setImageResource(imgSrcResId)
                llValue.setBackgroundResource(imgBgResId)
            }
            // The warning icon's visibility is set only for objective questions.
            ivWarn.visibility =if(item.isWarning()) View.VISIBLE else View.GONE
            // "不规范" is written to the text view without clearing any icon set above, so both can
            // show together.
            if(item.notStandard()) {//不规范
                setTextValue(tvValue, "不规范", R.color.color_808080)
            }
        }

        if (item.isSubjective()){//主观题
            val reviewStatus = item.reviewStatus
            // A result shows only when reviewStatus is 1, the code is non-empty and there is no
            // warning; for example, status 1 with code "1" plus a warning still shows "待判分".
            if (reviewStatus == 1 && !item.reviewRightWrong.isNullOrEmpty() && !item.isWarning()){//已出完成结果 不展示预警
                val reviewRightWrong = item.reviewRightWrong
                val imgSrcResId = when (reviewRightWrong) {
                    "0" -> R.mipmap.ic_review_mini_wrong
                    "1" -> R.mipmap.ic_review_mini_right
                    "2" -> R.mipmap.ic_review_mini_right_half
                    else -> 0
                }
                val imgBgResId= when (reviewRightWrong) {
                    "0" -> R.drawable.shape_question_red
                    "1" -> R.drawable.shape_question_green
                    "2" -> R.drawable.shape_question_yellow
                    else -> 0
                }
                ivValue.setImageResource(imgSrcResId)
                llValue.setBackgroundResource(imgBgResId)

            }else{
                setTextValue(tvValue, "待判分", R.color.color_808080)
            }
        }

    }

    /**
     * 设置作业点评选中的题目
     */
    fun selectQuestion(questionId:String){
        // Re-selecting the same id returns early, so no rows are refreshed.
        if (selectedQuestionId == questionId){
            return
        }
        // Looks up the row of the current selection; while nothing is selected, this only matches
        // an item whose questionId is also null.
        var oldSelectPosition = -1
        for ((index, item) in data.withIndex()) {
            if (item.questionId == selectedQuestionId){
                oldSelectPosition = index
                break
            }
        }
        var newSelectPosition = -1
        for ((index, item) in data.withIndex()) {
            if (item.questionId == questionId){
                newSelectPosition = index
                break
            }
        }
        // Updated before notifying, so the rebinds read the new id in convert.
        selectedQuestionId = questionId
        // A position of -1 means no matching item was found, and that refresh is skipped.
        if (oldSelectPosition >=0){
            notifyItemChanged(oldSelectPosition)
        }
        if (newSelectPosition>=0){
            notifyItemChanged(newSelectPosition)
        }
    }


    /**
     * 设置文本值
     */
    private fun setTextValue(tvValue: TextView, value:String,@ColorRes textColorId:Int){
            tvValue.text = value
            tvValue.setTextColor(ContextCompat.getColor(context, textColorId))
    }

}
