/*
 * Binds answer-wall groups, one per question sequence. Each group shows its name, its counts of
 * excellent answers and typical mistakes, and a card for each user answer in homeworkWallUserList.
 * The cards are inflated into ll_user and rebuilt from scratch on every bind. Each card's
 * background view gets a click listener made from ConvertClickListener with that card's bean.
 * LoadMoreModule adds the base adapter's load-more support.
 */
package cn.com.dratavo.b_module_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.ext.loadUrlByCropTop
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.data.model.bean.HomeWorkWallBean
import cn.com.dratavo.b_module_home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 作业详情-答案墙- Adapter
 */
class HomeworkDetailWallAdapter(data: MutableList<HomeWorkWallBean.WallSeqBean>) :
    BaseQuickAdapter<HomeWorkWallBean.WallSeqBean, BaseViewHolder>(R.layout.fragment_homework_detail_wall_group,data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomeWorkWallBean.WallSeqBean) {
        holder.setText(R.id.tv_group_number, item.seqNumName.toString())
        holder.setText(
            R.id.tv_group_value,
            "（优秀答案${item.goodAnswerNumber}个，典型错误${item.typicalMistakeNumber}个）"
        )
        //位置1不显示间距
        holder.getView<View>(R.id.space).visibility =
            if (!(holder.layoutPosition == 1)) View.VISIBLE else View.GONE
        val userContainer = holder.getView<LinearLayout>(R.id.ll_user)
        // Clears cards left from an earlier bind of this holder, which would otherwise pile up or
        // show another group's answers.
        userContainer.removeAllViews()
        // A null user list leaves the container empty.
        item.homeworkWallUserList?.let { list ->
            for ((_, bean) in list.withIndex()) {
                // Inflated without a parent, so the root's XML layout params are not applied;
                // addView then gives the card the container's default params.
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.fragment_homework_detail_wall_item, null, false)
                val bgItem =
                    itemView.findViewById<View>(R.id.bg_item)
                val ivAnswer =
                    itemView.findViewById<ImageView>(R.id.iv_answer)
                val tvItemTitle =
                    itemView.findViewById<TextView>(R.id.tv_item_title)
                val tvItemValue =
                    itemView.findViewById<TextView>(R.id.tv_item_value)
                //reviewTag 回答点评标签  "1":"优秀答案" , 其他:"典型错误"
                val isExcellent = bean.reviewTag == "1"
                // Only excellent answers show the user's name; typical mistakes show "--".
                tvItemTitle.text = if (isExcellent) bean.userName else "--"
                val iconId = if (isExcellent) R.mipmap.ic_wall_item_right else R.mipmap.ic_wall_item_wrong
                val colorId = if (isExcellent) R.color.color_38C3A1 else R.color.color_red_f26363
                // Loads the first answer URL; with no URLs, firstOrNull yields null, which passes
                // through toStringNotNull before loading.
                ivAnswer.loadUrlByCropTop(bean.answerUrls().firstOrNull().toStringNotNull())
                tvItemValue.text = if (isExcellent) "优秀答案" else "典型错误"
                tvItemValue.setTextColor(ContextCompat.getColor(context, colorId))
                tvItemValue.setDrawableLeft(iconId)
                //设置答案点击监听事件
                bgItem.setOnClickListenerNoRepeat(listener = ConvertClickListener(bean))
                userContainer.addView(itemView)
            }
        }
    }

}
