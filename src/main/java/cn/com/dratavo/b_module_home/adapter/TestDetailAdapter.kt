/*
 * Binds one row per lesson of a test detail: lesson name, formatted score and level, with the
 * score and level columns hidden unless showScore or showLevel is true. A row whose lessonType is
 * "1" is the total row: it is relabelled "总分" and shows a blank placeholder instead of the
 * open-paper action. On other rows, a studentType above zero puts studentTypeName into both the
 * score and level columns. Tapping the action hands that row's bean to onOpenPaper.
 */
package cn.com.dratavo.b_module_home.adapter

import android.view.View
import android.widget.TextView

import cn.com.dratavo.a_common.data.model.bean.TestLessonBean
import cn.com.dratavo.b_module_home.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * Description: 测验详情科目列表
 */
class TestDetailAdapter(data: MutableList<TestLessonBean>,private val onOpenPaper: (TestLessonBean) -> Unit) :
    BaseQuickAdapter<TestLessonBean, BaseViewHolder>(R.layout.fragment_test_detail_item, data) {

    /**
     * Both flags are read only in convert, so a change shows only after the rows are bound again,
     * for example after notifyDataSetChanged.
     */
    var showLevel = false
    var showScore = false
    override fun convert(holder: BaseViewHolder, item: TestLessonBean) {
        holder.setText(R.id.tv_lesson, item.lessonName.toStringNotNull())
        holder.setText(R.id.tv_score, item.statsScore.formatScore())
        holder.setText(R.id.tv_level, item.levelName.toStringNotNull())
        holder.setGone(R.id.tv_score,showScore.not())
        holder.setGone(R.id.tv_level,showLevel.not())
        // This runs after the default texts are set, so each branch overrides them; for example,
        // studentType "2" shows studentTypeName in both columns instead of the score.
        if(item.lessonType=="1"){ // 总分
            holder.setText(R.id.tv_lesson, "总分")
        }else{
            if( item.studentType.toIntOrZero()>0){
                holder.setText(R.id.tv_score, item.studentTypeName)
                holder.setText(R.id.tv_level, item.studentTypeName)
            }
        }
        holder.getView<TextView>(R.id.tv_action).apply {
            visibility = if (item.lessonType=="1") {//总分 不显示查看试卷按钮
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        holder.getView<View>(R.id.tv_action_null).apply {
            visibility = if (item.lessonType=="1") {//总分显示空白
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The listener is set again on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.getView<TextView>(R.id.tv_action).setOnClickListenerNoRepeat {
            onOpenPaper.invoke(item)
        }
    }
}
