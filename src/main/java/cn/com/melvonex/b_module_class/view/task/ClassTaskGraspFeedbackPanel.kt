/*
 * Shows a list of mastery options that the student can pick from, or an empty-state text when
 * there are no options. renderTask stores the editable flag and the selection callback on the
 * panel, then gives the options and the saved value to an inner adapter. Rows read the panel's
 * editable and interactionLocked fields each time they bind, so changing the lock rebinds every
 * row. A click updates the adapter's selected value, redraws the old and new rows, then reports
 * the value through onSelected.
 */
package cn.com.melvonex.b_module_class.view.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ItemClassTaskGraspFeedbackBinding
import cn.com.melvonex.b_module_class.databinding.ViewClassTaskGraspFeedbackPanelBinding
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class ClassTaskGraspFeedbackPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewClassTaskGraspFeedbackPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val feedbackAdapter = FeedbackAdapter()
    /**
     * Read by every row bind: a row is clickable only when editable is true and interactionLocked
     * is false.
     */
    private var editable = false
    private var interactionLocked = false
    /**
     * A no-op until renderTask supplies the real callback.
     */
    private var onSelected: (Int) -> Unit = {}

    init {
        binding.recyclerFeedbackOptions.adapter = feedbackAdapter
    }

    /** 入参：options 掌握度选项；selectedValue 已保存的掌握度；editable 是否允许学生选择；onSelected 掌握度变化回调。出参：无。执行过程：刷新选项列表、空态和点击可用状态。 */
    fun renderTask(
        options: List<HomeworkDetailBean.FeedbackOptionBean>,
        selectedValue: Int?,
        editable: Boolean,
        onSelected: (Int) -> Unit,
    ) {
        this.editable = editable
        this.onSelected = onSelected
        // When the list is empty, the list is hidden and the empty-state text is shown instead;
        // otherwise the reverse.
        binding.recyclerFeedbackOptions.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        binding.tvFeedbackEmpty.visibility = if (options.isEmpty()) View.VISIBLE else View.GONE
        feedbackAdapter.submit(options, selectedValue)
    }

    /** 入参：locked 是否禁用掌握度选择。出参：无。执行过程：保存锁状态并刷新既有选项可点击态、透明度和选中态。 */
    fun setInteractionLocked(locked: Boolean) {
        // Skips the full rebind when the lock state has not changed.
        if (interactionLocked == locked) {
            return
        }
        interactionLocked = locked
        // Clickability and alpha are worked out only inside bind, so every row must be rebound to
        // pick up the new lock state.
        feedbackAdapter.notifyDataSetChanged()
    }

    /**
     * Declared inner so its holders can read the panel's editable, interactionLocked, onSelected
     * and context.
     */
    private inner class FeedbackAdapter :
        RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {
        /**
         * The adapter keeps its own list, which submit clears and refills on each call.
         */
        private val options = mutableListOf<HomeworkDetailBean.FeedbackOptionBean>()
        /**
         * A null value means nothing is selected. Selection is matched by comparing values, not by
         * position.
         */
        private var selectedValue: Int? = null

        fun submit(options: List<HomeworkDetailBean.FeedbackOptionBean>, selectedValue: Int?) {
            this.options.clear()
            this.options.addAll(options)
            this.selectedValue = selectedValue
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
            val itemBinding = ItemClassTaskGraspFeedbackBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FeedbackViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
            holder.bind(options[position])
        }

        override fun getItemCount(): Int = options.size

        inner class FeedbackViewHolder(
            private val itemBinding: ItemClassTaskGraspFeedbackBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(option: HomeworkDetailBean.FeedbackOptionBean) {
                // Matched by value, so if several options share the same value, all of them show
                // as selected.
                val selected = option.value == selectedValue
                val clickable = editable && !interactionLocked
                itemBinding.tvFeedbackOption.text = option.name
                itemBinding.tvFeedbackOption.setTextColor(
                    ContextCompat.getColor(context, if (selected) R.color.white else R.color.color_333)
                )
                itemBinding.tvFeedbackOption.setBackgroundResource(
                    if (selected) R.drawable.bg_class_task_grasp_selected else R.drawable.bg_class_task_grasp_normal
                )
                // Rows that cannot be clicked are dimmed to DISABLED_ALPHA, which is 0.6.
                itemBinding.root.alpha = if (clickable) 1f else DISABLED_ALPHA
                // A recycled holder may still hold the listener from an earlier, clickable bind.
                // Clearing it first ensures that a disabled row has no listener.
                itemBinding.root.setOnClickListener(null)
                itemBinding.root.isClickable = clickable
                if (clickable) {
                    itemBinding.root.setOnClickListenerNoRepeat {
                        // Worked out before selectedValue changes. For example, with values 1, 2,
                        // 3 and 1 selected, clicking 3 gives an old position of 0 and a new
                        // position of 2, and both rows are redrawn.
                        val oldPosition = options.indexOfFirst { it.value == selectedValue }
                        val newPosition = bindingAdapterPosition
                        selectedValue = option.value
                        if (oldPosition >= 0) {
                            notifyItemChanged(oldPosition)
                        }
                        // bindingAdapterPosition is negative when the holder is no longer tied to
                        // an adapter position, so that redraw is skipped.
                        if (newPosition >= 0) {
                            notifyItemChanged(newPosition)
                        }
                        // Called after the local update, including when the already-selected
                        // option is clicked again.
                        onSelected(option.value)
                    }
                }
            }
        }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.6f
    }
}
