/*
 * Bottom dialog that lists the names of the topics passed to its constructor in a RecyclerView.
 * The close icon or a tap outside the content dismisses it. No item click listener is set here, so
 * tapping a row reports nothing.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.databinding.DialogTopicBottomBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class LessonTopicDialog(
    context: Context,
    topicList: ArrayList<TopicBean>
) : BaseBottomDialog(context) {
    private val binding: DialogTopicBottomBinding =
        DialogTopicBottomBinding.inflate(LayoutInflater.from(context))

    init {
        binding.apply {
            ivClose.setOnClickListenerNoRepeat { dismiss() }
            root.setOnClickListenerNoRepeat { dismiss() }
            // Consumes taps inside the content so they do not reach root's dismiss listener.
            llContentDialog.setOnClickListenerNoRepeat { }
        }
        // The passed topicList becomes the adapter's data.
        binding.recyclerView.adapter =
            TopicAdapter(R.layout.dialog_topic_bottom_item, topicList)
    }

    override fun createContentView(): View {
        return binding.root
    }

    class TopicAdapter(layoutResId: Int, data: MutableList<TopicBean>) :
        BaseQuickAdapter<TopicBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Each row shows only the topic name in tv_name.
         */
        override fun convert(holder: BaseViewHolder, item: TopicBean) {
            holder.setText(R.id.tv_name, item.name)
        }
    }

    interface Callback {
        fun onResult(lesson: LessonBean)
    }
}
