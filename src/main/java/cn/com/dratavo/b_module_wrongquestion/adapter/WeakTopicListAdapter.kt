/*
 * Binds weak knowledge-point rows with a mastery colour, a score rate and a practised count, and
 * opens a topic's micro-lesson or practice log on tap. The host sets two flags: setHasPermission
 * decides whether the training arrow shows, and setScrolling blocks both taps while the list
 * moves. Neither setter redraws rows, so new values apply on the next bind.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.data.model.bean.WeakTopicBean
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.ui.log.TrainLogTabActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 薄弱知识点列表
 */
class WeakTopicListAdapter(data: MutableList<WeakTopicBean>) :
    BaseQuickAdapter<WeakTopicBean, BaseViewHolder>(R.layout.activity_weak_topic_list_item, data),
    LoadMoreModule {

    /** 是否有薄弱项训练权限 */
    private var hasPermission = false
    private var isScrolling = false

    override fun convert(holder: BaseViewHolder, item: WeakTopicBean) {
        // 掌握程度颜色
        holder.getView<CircleImageView>(R.id.iv_title_circle)
            .setImageResource(StudyHelper.getMasterColorId(item.masteryValue))
        holder.setText(R.id.tv_title, item.topicName)
        // 得分率
        val scoreRate = item.scoreRate.formatScore()
        // An empty formatted rate shows "--" instead of a bare "%".
        holder.setText(R.id.tv_score, if (TextUtils.isEmpty(scoreRate)) "--" else "$scoreRate%")
        holder.setTextColor(
            R.id.tv_score,
            ContextCompat.getColor(context, StudyHelper.getMasterColorId(item.masteryValue))
        )
        // 已练习题数
        holder.setText(R.id.tv_train_num, "已练${item.autoLearnQuestionNumber.toIntOrZero()}题")
        // 没有训练时长与最近训练时间的数据
        holder.setGone(R.id.line_question_num, true)
        // These views are hidden on every bind, so no recycled row can show them.
        holder.setGone(R.id.tv_train_time, true)
        holder.setGone(R.id.iv_train_last_time, true)
        holder.setGone(R.id.tv_train_last_time, true)
        // 有训练权限才显示进入训练的箭头
        holder.setGone(R.id.iv_arrow, !hasPermission)
        // 考点微课
        holder.getView<View>(R.id.iv_wei_play).setOnClickListenerNoRepeat {
            // Read at tap time, so a tap made while the list scrolls does nothing.
            if (isScrolling) return@setOnClickListenerNoRepeat
            VideoPlayActivity.launchByTopic(context, item.topicId)
        }
        // 练习记录
        holder.getView<View>(R.id.iv_title_log).setOnClickListenerNoRepeat {
            if (isScrolling) return@setOnClickListenerNoRepeat
            // Passes the whole bean, not just its id, to the practice-log screen.
            TrainLogTabActivity.launch4Topic(context, item)
        }
    }

    fun setHasPermission(has: Boolean) {
        hasPermission = has
    }

    fun setScrolling(scrolling: Boolean) {
        isScrolling = scrolling
    }
}
