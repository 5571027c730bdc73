/*
 * Binds each wrong-question record to a list row, filling its labels and choosing which optional
 * parts to show: the micro-lecture button, the AI review button, the star rating, and either the
 * question images or the homework name. Rows are recycled, so each bind sets every visibility and
 * clears the image container again. Taps on the video and AI buttons are ignored while the host
 * marks the list as scrolling. A star change from a click updates the record and passes the new
 * value to setWrongStar. LoadMoreModule adds paging support to the adapter.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.setDrawableLeft
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.StarRatingBar
import cn.com.dratavo.a_common.app.widget.dialog.AiReviewDialog
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity

import cn.com.dratavo.b_module_wrongquestion.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class WrongListAdapter(data: MutableList<WrongListBean>) :
    BaseQuickAdapter<WrongListBean, BaseViewHolder>(
        R.layout.fragment_wrong_list_item,
        data
    ),LoadMoreModule{

    /**
     * Must be set by the host before AI taps can open the dialog; while it is null, tapping the AI
     * button does nothing.
     */
    var fragmentManager:FragmentManager? = null
    /**
     * Set from outside the adapter; while true, the video and AI click handlers return at once.
     */
    var isScrolling = false

    override fun convert(holder: BaseViewHolder, item: WrongListBean) {
        holder.setText(R.id.tv_num,item.seq)
        holder.setText(R.id.tv_group_name,item.questionTypeName)
        holder.setText(R.id.tv_wrong_source,"来源："+item.homeworkTypeName)
        // When subQuestionNum converts to 0, both the count and its divider line are hidden.
        holder.setGone(R.id.line_question_num,item.subQuestionNum.toIntOrZero() == 0)
        holder.setGone(R.id.tv_question_num,item.subQuestionNum.toIntOrZero() == 0)
        holder.setText(R.id.tv_question_num,item.subQuestionNum+"小题")
        // The fix-status label and its divider show only when reviseStatus is exactly "1"; null or
        // any other value hides them.
        holder.setGone(R.id.line_fix_status,item.reviseStatus != "1")
        holder.setGone(R.id.tv_fix_status,item.reviseStatus != "1")
        //微课
        val weiPlayView = holder.getView<View>(R.id.iv_wei_play)
        weiPlayView.visibility = if (item.checkMicrolecture){
            View.VISIBLE
        }else{
            View.GONE
        }
        weiPlayView.setOnClickListenerNoRepeat {
            if (isScrolling) return@setOnClickListenerNoRepeat
            VideoPlayActivity.launchByQuestion(context, item.questionId)
        }

        //AI
        val aiReviewView = holder.getView<ImageView>(R.id.iv_ai_review)
        aiReviewView.setImageResource(if(SettingConfig.displayVip){
            R.mipmap.ic_review_ai_vip
        }else{
            R.mipmap.ic_review_ai
        })
        aiReviewView.visibility = if (item.aiSolveQuestion == "1"){
            View.VISIBLE
        }else{
            View.GONE
        }

        aiReviewView.setOnClickListenerNoRepeat {
            if (isScrolling) return@setOnClickListenerNoRepeat
            // The dialog needs a FragmentManager, so the tap is dropped when none has been
            // supplied.
            if (fragmentManager != null)
            AiReviewDialog.showDialog(fragmentManager!!,item.homeworkId,item.questionId)
        }

        //收藏
        val rationBar = holder.getView<StarRatingBar>(R.id.filterRationBar)
        rationBar.setRating(item.starType.toIntOrZero())
        rationBar.setOnClickListener {

        }
        rationBar.setOnRatingBarChangeListener(object : StarRatingBar.OnRatingChangeListener{
            override fun onRatingChanged(
                ratingBar: StarRatingBar,
                rating: Int,
                click: Boolean
            ) {
                // Only changes reported with click set to true are acted on. For example, choosing
                // 3 stars stores "3" in starType, calls setWrongStar with the record's
                // wrongQuestionId and "3", and shows a 3-star message; choosing 0 shows the
                // cancelled message.
                if (click){
                    // The bound record is updated so that a later rebind of this row restores the
                    // chosen rating.
                    item.starType = rating.toStringOrZero()
                    setWrongStar(item.wrongQuestionId, rating.toStringOrZero())
                    if (rating == 0){
                        ToastUtil.show("已取消收藏")
                    }else{
                        ToastUtil.show("已"+rating+"星收藏")
                    }
                }
            }
        })

        // Both the homework name and the image container are hidden first; the branch below then
        // reveals exactly one of them.
        holder.setGone(R.id.tv_homework_name,true)
        holder.setGone(R.id.ll_question,true)

        if (!item.imageUrls.isNullOrEmpty()){
            holder.setVisible(R.id.ll_question,true)
            val mLlQuestion = holder.getView<LinearLayout>(R.id.ll_question)
            // A recycled row may still hold the previous record's image, so the container is
            // emptied before a new ImageView is added.
            mLlQuestion.removeAllViews()
            //平板靠左垂直居中，否则居中
            mLlQuestion.gravity = if (DeviceHelper.isTablet()){
                Gravity.START or Gravity.CENTER_VERTICAL
            }else{
                Gravity.CENTER
            }
            //创建imageView并添加到mLlQuestion中
            val imageView = ImageView(mLlQuestion.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                //调整宽高比
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_XY
            }
            mLlQuestion.addView(imageView)

            // A single URL is loaded straight into the view; two or more are handed, with the view
            // and its container, to DownloadAndMergeImagesTask.
            if (item.imageUrls?.size == 1){
                //加载图片
                imageView.loadUrl(item.imageUrls?.get(0) ?: "")
            }else{
                DownloadAndMergeImagesTask(context,imageView,mLlQuestion).execute(item.imageUrls)
            }
        }else{
            //显示作业名称
            holder.setVisible(R.id.tv_homework_name,true)

            val mTvHomeworkName = holder.getView<TextView>(R.id.tv_homework_name)
            // The PDF case adds a ".pdf" suffix and the PDF icon; otherwise the plain name gets
            // the question icon.
            if (item.showHomeworkNamePdf){
                mTvHomeworkName.text = item.homeworkName+".pdf"
                mTvHomeworkName.setDrawableLeft(R.mipmap.icon_pdf)
            }else{
                mTvHomeworkName.text = item.homeworkName
                mTvHomeworkName.setDrawableLeft(R.mipmap.icon_question)
            }
        }

    }

    /**
     * Calls saveWrongStar inside a coroutine launched on a newly created MainScope, so the caller
     * does not wait for it to finish.
     */
    fun setWrongStar(wrongQuestionId:String = "",starType:String = ""){
        MainScope().launch {
            saveWrongStar(wrongQuestionId,starType)
        }
    }
}
