/*
 * Shows a bottom-sheet answer card that lays the training questions out in a five-column grid and
 * marks each one as answered or not. The caller passes the question list and a Callback. Tapping a
 * cell reports its position through onResult and then closes the dialog. The confirm button calls
 * onSubmit and then closes it. The close icon, or a tap outside the content panel, only dismisses.
 * The binding is inflated as a field before init runs, so the listeners and grid are wired at
 * construction, and createContentView hands that same root to the base dialog.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.dratavo.a_common.app.ext.setSelectColor
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.app.widget.media.FullyGridLayoutManager
import cn.com.dratavo.a_common.data.model.bean.TrainQuestionAnswerBean
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.databinding.DialogTrainCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class TrainCardDialog(
    context: Context,
    var questionAnswerList: ArrayList<TrainQuestionAnswerBean>,
    var callback: Callback
) :
    BaseBottomDialog(context) {

    /**
     * onResult receives the adapter position. No header is added to the adapter, so this position
     * matches the index into questionAnswerList.
     */
    interface Callback {
        fun onResult(index: Int)
        fun onSubmit()
    }

    /**
     * Declared before the init block, so the binding already exists when init attaches listeners
     * to its views.
     */
    private val binding = DialogTrainCardBinding.inflate(LayoutInflater.from(context))

    init {
        binding.ivClose.setOnClickListenerNoRepeat {
            dismiss()
        }
        // The root spans the whole dialog area, so a tap anywhere outside the content panel
        // dismisses.
        binding.root.setOnClickListenerNoRepeat {
            dismiss()
        }
        // Swallow clicks on the content so they don't reach the root's dismiss handler
        binding.llContentDialog.setOnClickListenerNoRepeat { }
        // onSubmit runs before dismiss, so the callback executes while the dialog is still
        // showing.
        binding.tvConfirm.setOnClickListenerNoRepeat {
            callback.onSubmit()
            dismiss()
        }

        // A span count of 5 puts five question cells on each row.
        binding.recyclerView.layoutManager = FullyGridLayoutManager(
            context,
            5,
            GridLayoutManager.VERTICAL,
            false
        )
        // The spacing is 0 px with edges excluded, so cells sit flush against each other.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                DensityUtil.dip2px(context, 0f), false
            )
        )
        val cardAdapter = CardAdapter(questionAnswerList).apply {
            setOnItemClickListener { adapter, view, position ->
                callback.onResult(position)
                dismiss()
            }
        }
        binding.recyclerView.adapter = cardAdapter
        cardAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the root inflated in the field, so the views configured in init are the ones the
     * base dialog displays.
     */
    override fun createContentView(): View {

        return binding.root
    }

    class CardAdapter(data: MutableList<TrainQuestionAnswerBean>) : BaseQuickAdapter<TrainQuestionAnswerBean, BaseViewHolder>(
        R.layout.dialog_train_card_item,
        data
    ) {
        /**
         * A cell counts as answered when answerString is non-empty or answerImageList holds at
         * least one entry. For example, an empty answerString with one image still gets the
         * answered style.
         */
        override fun convert(holder: BaseViewHolder, item: TrainQuestionAnswerBean) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName.text = item.seqNumName
            // Answered if there is either a text answer or at least one answer image
            val b =
                !TextUtils.isEmpty(item.answerString) || !item.answerImageList.isNullOrEmpty()
            // The same flag drives both the text colour and the background, so the two always
            // agree.
            tvName.setSelectColor(b, R.color.color_38C3A1, R.color.color_333)
            tvName.setBackgroundResource(
                if (b) {
                    R.drawable.bg_study_card_hover
                } else {
                    R.drawable.bg_study_card_nor
                }
            )
        }
    }
}
