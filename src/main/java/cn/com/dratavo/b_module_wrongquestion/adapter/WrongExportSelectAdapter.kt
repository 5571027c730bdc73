/*
 * Lists wrong questions to be picked for export. Which rows are picked lives in selectedIds, a set
 * keyed by wrongQuestionId that the caller owns and changes; the adapter only reads it. After
 * changing the set, the caller calls notifySelectStateChanged or notifyAllSelectStateChanged.
 * These send PAYLOAD_SELECT_STATE, so the payload convert repaints only the background and tick
 * icon instead of rebinding the whole row. A full bind also shows the row number, sub-question
 * count, fix status, and either the question image or the homework name.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.b_module_wrongquestion.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.toIntOrZero

/**
 * @desc   导出错题：选择错题
 */
class WrongExportSelectAdapter(
    data: MutableList<WrongListBean>,
    private val selectedIds: MutableSet<String>
) :
    BaseQuickAdapter<WrongListBean, BaseViewHolder>(R.layout.activity_wrong_export_select_item, data),
    LoadMoreModule {

    companion object {
        /**
         * Marker payload that tells convert to refresh only the selection look.
         */
        private const val PAYLOAD_SELECT_STATE = "payload_select_state"
    }

    override fun convert(holder: BaseViewHolder, item: WrongListBean) {
        updateSelectState(holder, item)

        // Number is 1-based among data rows only, e.g. with one header view, adapterPosition 3
        // shows "3".
        holder.setText(R.id.tv_num, (holder.adapterPosition - headerLayoutCount + 1).toString())
        holder.setText(R.id.tv_group_name, item.questionTypeName)
        //题目数量
        holder.setGone(R.id.line_question_num, item.subQuestionNum.toIntOrZero() == 0)
        // A count of 0, or one that toIntOrZero cannot parse, hides both the divider and the
        // label; otherwise e.g. "3" shows "3小题".
        holder.setGone(R.id.tv_question_num, item.subQuestionNum.toIntOrZero() == 0)
        holder.setText(R.id.tv_question_num, item.subQuestionNum + "小题")
        //订正
        holder.setGone(R.id.line_fix_status, item.reviseStatus != "1")
        // Divider and fix label are shown only when reviseStatus is exactly "1".
        holder.setGone(R.id.tv_fix_status, item.reviseStatus != "1")
        //题目描述
        holder.setGone(R.id.tv_homework_name, true)
        holder.setGone(R.id.ll_question, true)
        if (!item.imageUrls.isNullOrEmpty()) {
            showQuestionImage(holder, item)
        } else {
            showHomeworkName(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: WrongListBean, payloads: List<Any>) {
        // A payload bind carrying the marker skips all text and image work; any other payload list
        // goes to the base class.
        if (payloads.contains(PAYLOAD_SELECT_STATE)) {
            updateSelectState(holder, item)
        } else {
            super.convert(holder, item, payloads)
        }
    }

    fun notifySelectStateChanged(position: Int) {
        // position is an index into data, so the header count is added to reach the adapter
        // position.
        notifyItemChanged(position + headerLayoutCount, PAYLOAD_SELECT_STATE)
    }

    fun notifyAllSelectStateChanged() {
        // Covers every data row, starting just after the header views.
        notifyItemRangeChanged(headerLayoutCount, data.size, PAYLOAD_SELECT_STATE)
    }

    private fun updateSelectState(holder: BaseViewHolder, item: WrongListBean) {
        // Selection is matched by wrongQuestionId, so rows sharing that id are selected or cleared
        // together.
        val isSelected = selectedIds.contains(item.wrongQuestionId)
        holder.itemView.setBackgroundResource(
            if (isSelected) {
                R.drawable.shape_wrong_note_item_select
            } else {
                R.drawable.shape_wrong_note_item
            }
        )
        holder.setImageResource(
            R.id.iv_select,
            if (isSelected) {
                R.mipmap.ic_selected2
            } else {
                R.mipmap.ic_selected2_nor
            }
        )
    }

    private fun showQuestionImage(holder: BaseViewHolder, item: WrongListBean) {
        holder.setVisible(R.id.ll_question, true)
        val llQuestion = holder.getView<LinearLayout>(R.id.ll_question)
        llQuestion.removeAllViews()
        //题目描述
        val imageView = ImageView(llQuestion.context)
        imageView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        llQuestion.addView(imageView)
        // One URL is loaded straight into the view; two or more are handed to
        // DownloadAndMergeImagesTask.
        if (item.imageUrls?.size == 1) {
            imageView.loadUrl(item.imageUrls?.get(0) ?: "")
        } else {
            //图片异步加载完成
            DownloadAndMergeImagesTask(
                context,
                imageView,
                llQuestion
            ).execute(item.imageUrls)
        }
    }

    private fun showHomeworkName(holder: BaseViewHolder, item: WrongListBean) {
        holder.setVisible(R.id.tv_homework_name, true)
        val tvHomeworkName = holder.getView<TextView>(R.id.tv_homework_name)
        // The PDF flag only changes the label suffix and icon, e.g. "期中卷" becomes "期中卷.pdf".
        if (item.showHomeworkNamePdf) {
            tvHomeworkName.text = "${item.homeworkName}.pdf"
            tvHomeworkName.setDrawableLeft(R.mipmap.icon_pdf)
        } else {
            tvHomeworkName.text = item.homeworkName
            tvHomeworkName.setDrawableLeft(R.mipmap.icon_question)
        }
    }
}
