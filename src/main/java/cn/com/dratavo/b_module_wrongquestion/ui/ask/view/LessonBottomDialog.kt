/*
 * Bottom dialog that requests study lessons as soon as it is constructed and shows itself only
 * after a successful response, while the context's activity is still alive. Lessons become filter
 * tags, and tapping a tag stores it in tempItem. Confirm reports the stored tag through callback
 * as a LessonBean, then dismisses. If the request throws or reports failure, the filter view gets
 * an empty list and the dialog is never shown.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.com.dratavo.a_common.app.widget.FilterView
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.data.model.bean.FilterTagBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.repository.request.LessonListRepository
import cn.com.dratavo.b_module_wrongquestion.databinding.DialogLessonBottomBinding
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class LessonBottomDialog(
    context: Context,
    var defaultLessonId: String,  // 默认课程id
    var callback: Callback
) : BaseBottomDialog(context) {
    private val binding: DialogLessonBottomBinding =
        DialogLessonBottomBinding.inflate(LayoutInflater.from(context))

    init {
        binding.apply {
            ivClose.setOnClickListenerNoRepeat { dismiss() }
            root.setOnClickListenerNoRepeat { dismiss() }
            // Consumes taps inside the content so they do not reach root's dismiss listener.
            llContentDialog.setOnClickListenerNoRepeat { }
            tvConfirm.setOnClickListenerNoRepeat {
                // tempItem stays null until a tag is tapped, so confirming the preselected lesson
                // without tapping dismisses without calling onResult.
                if (tempItem != null) {
                    callback.onResult(LessonBean(tempItem!!.id, tempItem!!.name))
                }
                dismiss()
            }
        }
        // Callers need not call show(); the request below decides whether the dialog appears.
        toReqLessonList()
    }

    override fun createContentView(): View {
        return binding.root
    }

    private fun toReqLessonList() {
        // MainScope dispatches on the main thread, so binding and show() are touched from the UI
        // thread.
        MainScope().launch {
            // runCatching turns any exception from the request into the onFailure branch.
            runCatching {
                LessonListRepository.getStudyLessons(true)   // 向服务端获取
            }.onSuccess {
                if (it.isSuccess) {
                    handlerResponse(it.result)
                    if (ActivityUtils.isActivityAlive(context)) show()
                } else {
                    handlerResponse(arrayListOf())
                }
            }.onFailure {
                handlerResponse(arrayListOf())
            }
        }
    }

    // 当前点击选中的课程标签
    private var tempItem: FilterTagBean? = null

    /**
     * With lessons [A, B, C] and defaultLessonId B, index is 1 and only B gets isSelect; if no id
     * matches, index falls back to 0 and A gets isSelect. An empty list adds no tags.
     */
    private fun handlerResponse(lessonList: ArrayList<LessonBean>) {
        var index = lessonList.indexOfFirst {
            it.lessonId == defaultLessonId
        }
        if (index == -1) index = 0

        // The tag's selected flag uses only the id match, so with no match no tag is flagged even
        // though the first lesson got isSelect.
        val filterList = arrayListOf<FilterTagBean>()
        lessonList.forEachIndexed { i, iLesson ->
            iLesson.isSelect = i == index
            filterList.add(
                FilterTagBean(
                    iLesson.lessonId,
                    iLesson.lessonName,
                    "",
                    iLesson.lessonId == defaultLessonId,
                )
            )
        }
        // The tag callback only records the tapped item; the result is reported on confirm.
        binding.filterView.init(tagList = filterList, callback = object : FilterView.Callback {
            override fun onTagClick(item: FilterTagBean) {
                tempItem = item
            }
        })
    }

    interface Callback {
        fun onResult(lesson: LessonBean)
    }
}
