/*
 * Renders a paged list of study and training log rows, where each StudyTrainLogBean's itemType
 * picks one of the layouts registered in init. convert switches on that type and binds only the
 * action bean that matches it: trainActionBean, askActionBean, viewFileAction or fixActionBean. If
 * that bean is null, the recycled row keeps whatever it showed before. Every clickable row puts a
 * non-repeating click listener on ll_content. The listener first asks interceptClick, which reads
 * the host-set isScrolling flag. It then either shows a toast for a record whose del is "1" or
 * opens a report, question or file screen.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.media.ShowMediaView
import cn.com.dratavo.a_common.data.model.bean.StudyTrainLogBean
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.ui.file.FileOpenHelper
import cn.com.dratavo.a_common.ui.file.ShareFileTypeHelper
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskDetailActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainReportActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetailV2Activity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * @desc   薄弱点：薄弱点训练记录（一级模块）
 */
class WeakTrainListAdapterV2(data :MutableList<StudyTrainLogBean>) :
    BaseMultiItemQuickAdapter<StudyTrainLogBean, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Read only through interceptClick. While it is true, every row click in every item type is
     * dropped, and clicks stay dropped until the host sets it back to false.
     */
    var isScrolling: Boolean = false

    /**
     * Types 1 and 2 share one layout, and convert binds them in the same branch, so they look and
     * behave the same. The two only differ in which bean produced them.
     */
    init {
        //时间
        addItemType(0, R.layout.activity_study_train_log_list_item0_time)
        //去提升
        addItemType(1, R.layout.activity_study_train_log_list_item1_train)
        //自主组卷
        addItemType(2, R.layout.activity_study_train_log_list_item1_train)
        //发起提问
        addItemType(3, R.layout.activity_study_train_log_list_item3_ask)
        //查看分享
        addItemType(4, R.layout.activity_study_train_log_list_item4_share)
        //错题订正
        addItemType(5, R.layout.activity_study_train_log_list_item5_fix)
    }

    override fun convert(holder: BaseViewHolder, logBean: StudyTrainLogBean) {
        // Only types 0 to 5 are bound; any other value falls to the empty else and leaves the row
        // untouched.
        when (logBean.itemType) {
            //时间--头部
            0 -> {
                //列表前两项不展示顶部灰色分割线
                holder.setGone(
                    R.id.line_time_top,
                    holder.layoutPosition <= 1
                )
                holder.setText(R.id.tv_time, logBean.headerTime)
            }
            //去提升
            1, 2 -> {
                // When trainActionBean is null, nothing in this row is set, not even ll_bottom.
                logBean.trainActionBean?.let { beanItem ->
                    //去提升
                    holder.setVisible(R.id.ll_bottom, true)
                    //标题
                    holder.setText(R.id.tv_title, beanItem.reportName)
                    //得分率
                    val showScoreRate =
                        if (TextUtils.isEmpty(beanItem.scoreRate.formatScore())) {
                            "--"
                        } else {
                            "${beanItem.scoreRate.formatScore()}%"
                        }
                    // showScoreRate is "--" when formatScore yields an empty string; otherwise a
                    // percent sign is appended, e.g. a formatted "85" is shown as "得分率：85%".
                    holder.setText(R.id.tv_score, "得分率：${showScoreRate}")
                    //答题数量
                    holder.setText(
                        R.id.tv_train_count,
                        "练习题数：${beanItem.questionNum.toStringNotNull()}"
                    )
                    //用时
                    holder.setText(
                        R.id.tv_train_time,
                        "用时：${DatetimeUtil.getCountTime(beanItem.studyTime.toIntOrZero())}"
                    )

                    //点击
                    holder.getView<View>(R.id.ll_content).setOnClickListenerNoRepeat {
                        // Same guard as every other row type: a tap during scrolling does nothing.
                        if (interceptClick()) return@setOnClickListenerNoRepeat
                        // The third argument is true only when eventId is exactly
                        // "DIY_STUDY_LOG_VARIANT"; the report is looked up by diyHomeworkId from
                        // the action bean, not the log itself.
                        TrainReportActivity.launch4TrainLog(
                            context,
                            beanItem.diyHomeworkId,
                            logBean.eventId == "DIY_STUDY_LOG_VARIANT"
                        )
                    }
                }
            }
            //发起提问
            3 -> {
                logBean.askActionBean?.let { beanItem ->
                    holder.setText(R.id.tv_title, "发起提问")
                    holder.setText(R.id.tv_content, beanItem.content)
                    // Text is set first and then hidden when empty, so a recycled row never shows
                    // stale content.
                    holder.setGone(R.id.tv_content, TextUtils.isEmpty(beanItem.content))
                    val smv = holder.getView<ShowMediaView>(R.id.selectMediaView)
                    // Without fileJson the media view is hidden; otherwise it is filled from the
                    // JSON with the arguments 4 and whether the device is a tablet.
                    if (TextUtils.isEmpty(beanItem.fileJson)) {
                        smv.visibility = View.GONE
                    } else {
                        smv.visibility = View.VISIBLE
                        smv.showImageList4Json(
                            beanItem.fileJson,
                            4,
                            DeviceHelper.isTablet()
                        )
                    }
                    //点击
                    holder.getView<View>(R.id.ll_content).setOnClickListenerNoRepeat {
                        if (interceptClick()) return@setOnClickListenerNoRepeat
                        // Only del equal to "1" blocks navigation with a toast; any other value,
                        // null included, opens AskDetailActivity with the question id.
                        if(beanItem.del == "1")
                        {
                            ToastUtil.show("问题被删除") //明确知道问题已经被删除了

                        }
                        else{
                            AskDetailActivity.launch(context, beanItem.id)
                        }
                    }
                }
            }
            //查看分享
            4 -> {
                logBean.viewFileAction?.let { beanItem ->
                    val resType = when (beanItem.resType) {
                        // Only codes 1, 3 and 4 have labels; any other code, e.g. 2, yields an
                        // empty label and a title ending in "查看教师分享-".
                        1 -> "课件"
                        3 -> "纸笔微课"
                        4 -> "课堂文件"
                        else -> ""
                    }
                    val title = "查看教师分享-$resType"
                    holder.setText(R.id.tv_title, title)
                    //图标
                    holder.getView<TextView>(R.id.tv_content).apply {
                        // Passing 0 for non-video URLs clears the play icon a recycled row may
                        // still carry from an earlier video entry.
                        setDrawableLeft(
                            if (ShareFileTypeHelper.isVideoUrl(beanItem.fileUrl)) {
                                R.mipmap.operation_wei_play
                            } else {
                                0
                            }
                        )
                        text = beanItem.resName
                    }
                    holder.getView<View>(R.id.ll_content).setOnClickListenerNoRepeat {
                        if (interceptClick()) return@setOnClickListenerNoRepeat
                        if(beanItem.del == "1"){
                            ToastUtil.show("文件被删除")
                        }else{
                        (context as? Activity)?.let {
                            // The file only opens when context is an Activity; with any other
                            // context the click silently does nothing.
                            FileOpenHelper.openFileUrl(it, beanItem.resName, beanItem.fileUrl)
                        }}

                    }
                }
            }
            //错题订正
            5 -> {
                logBean.fixActionBean?.let { beanItem ->
                    //标题-错题订正-错题/重做订正--重做/错题
                    val titlePrefix = "${beanItem.periodName.toStringNotNull()}${beanItem.lessonName}"
                    // Title is periodName (null made safe), then lessonName, then the suffix, e.g.
                    // "初一" + "数学" with type 2 gives "初一数学-重新订正"; any other type, null included,
                    // gives "错题订正".
                    val titleSuffix = if (beanItem.reviseActionType == 2) {
                        "重新订正" //2是重做记录
                    } else {
                        "错题订正"
                    }
                    holder.setText(R.id.tv_title, "$titlePrefix-$titleSuffix")
                    val llTag = holder.getView<LinearLayout>(R.id.ll_tag)
                    if (beanItem.tags.isNullOrEmpty()) {
                        // INVISIBLE rather than GONE keeps the row height stable; old tag views
                        // stay inside but are not seen.
                        llTag.visibility = View.INVISIBLE//保持占位
                    } else {
                        llTag.visibility = View.VISIBLE
                        // Removing first is required because rows are recycled; without it, tags
                        // from earlier bindings would pile up.
                        llTag.removeAllViews()
                        //标签
                        beanItem.tags?.forEach {
                            // Inflated without a parent, so the tag layout's own root layout
                            // params are dropped and llTag gives it default ones on addView.
                            val inflate = LayoutInflater.from(context)
                                .inflate(
                                    R.layout.activity_study_train_log_list_item5_fix_tag_item,
                                    null,
                                    false
                                )
                            val tvName = inflate.findViewById<TextView>(R.id.tv_name)
                            tvName.text = it.reason
                            llTag.addView(inflate)
                        }
                    }

                    //题目描述
                    holder.setGone(R.id.tv_homework_name, true)
                    // Both the name and the image area are hidden first, then exactly one of them
                    // is shown below.
                    holder.setGone(R.id.ll_question, true)
                    // With images, a fresh ImageView is handed to DownloadAndMergeImagesTask with
                    // all URLs, even when there is only one. It is also added to the cleared
                    // llQuestion, so each binding leaves exactly one image view.
                    if (!beanItem.imageUrls.isNullOrEmpty()) {
                        holder.setVisible(R.id.ll_question, true)
                        val llQuestion = holder.getView<LinearLayout>(R.id.ll_question)
                        llQuestion.removeAllViews()
                        //题目描述
                        val imageView = ImageView(llQuestion.context)
                        //图片异步加载完成
                        DownloadAndMergeImagesTask(
                            context,
                            imageView,
                            llQuestion
                        ).execute(beanItem.imageUrls)
                        imageView.layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        imageView.adjustViewBounds = true
                        // FIT_XY together with adjustViewBounds lets the view take the drawable's
                        // aspect ratio within its wrap-content bounds.
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                        llQuestion.addView(imageView)
                    } else {
                        holder.setVisible(R.id.tv_homework_name, true)
                        val tvHomeworkName = holder.getView<TextView>(R.id.tv_homework_name)
                        // The PDF flag only changes the label and icon, e.g. homeworkName "期中卷"
                        // becomes "期中卷.pdf" with the PDF icon.
                        if (beanItem.showHomeworkNamePdf) {
                            tvHomeworkName.text = "${beanItem.homeworkName}.pdf"
                            tvHomeworkName.setDrawableLeft(R.mipmap.icon_pdf)
                        } else {
                            tvHomeworkName.text = beanItem.homeworkName
                            tvHomeworkName.setDrawableLeft(R.mipmap.icon_question)
                        }
                    }

                    holder.getView<View>(R.id.ll_content).setOnClickListenerNoRepeat {
                        if (interceptClick()) return@setOnClickListenerNoRepeat
                        //跳转错题详情
                        if(beanItem.del == "1"){
                            ToastUtil.show("错题不存在")

                        }
                        else{
                            // The detail screen gets a bean with only questionId and homeworkId
                            // set, both turned into non-null strings.
                            val bean = WrongListBean()
                            bean.questionId = beanItem.questionId.toStringNotNull()
                            bean.homeworkId = beanItem.homeworkId.toStringNotNull()
                            WrongDetailV2Activity.launch(context, bean)
                        }

                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shared gate for all click listeners, so changing the scroll rule here affects every item
     * type.
     */
    private fun interceptClick(): Boolean {
        return isScrolling
    }
}
