/*
 * Builds a debug screen: a vertically scrolling column of buttons, each click constructing a
 * dialog from the common, login, mine, wrong-question or homework modules with placeholder data
 * and empty or null callbacks. createContentView assigns buttonContainer, and every add helper
 * appends to it through addButton, so the container must exist before initView runs them. Groups
 * are added in a fixed order, which is the order buttons appear from top to bottom.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView

import cn.com.dratavo.a_common.app.widget.dialog.CardDatePickerDialog2
import cn.com.dratavo.a_common.app.widget.dialog.HomeworkBottomDialog
import cn.com.dratavo.a_common.app.widget.dialog.HomeworkNumberDialog
import cn.com.dratavo.a_common.app.widget.popup.StudyLevelDialog
import cn.com.dratavo.a_common.app.widget.popup.TeachYearDialog
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.TrainQuestionAnswerBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.ui.widget.BottomSeqDialog
import cn.com.dratavo.b_module_login.ui.widget.AuthListDialog
import cn.com.dratavo.b_module_mine.view.BottomAvatarDialog
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.AskReplyDialog
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.LessonBottomDialog
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.LessonTopicDialog
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.TrainCardDialog
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.ExportNumPickerDialog
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.WrongExportTypeDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 全模块 BottomDialog 调试总入口。
 */
@Route(path = "/debug/BottomDialogTestActivity")
class BottomDialogTestActivity : BaseActivity<BaseViewModel>() {

    /**
     * Assigned only in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var buttonContainer: LinearLayout

    /**
     * A ScrollView holds only one direct child, so the buttons go into a single vertical
     * LinearLayout that it wraps, letting the list scroll once the buttons outgrow the screen.
     */
    override fun createContentView(): View {
        buttonContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 16dp to pixels by screen density, for example 32px at density 2.0, used as
            // equal padding on all four sides.
            val padding = SizeUtils.dp2px(16f)
            setPadding(padding, padding, padding, padding)
        }
        return ScrollView(this).apply {
            addView(buttonContainer)
        }
    }

    /**
     * Each helper appends to the end of the container, so calling them in this order fixes the
     * on-screen grouping.
     */
    override fun initView(savedInstanceState: Bundle?) {
        title = "BottomDialog 测试"
        addCommonDialogs()
        addLoginAndMineDialogs()
        addWrongQuestionDialogs()
        addStandaloneDialogs()
    }

    /**
     * Left empty because the screen has no view-model data to observe.
     */
    override fun createObserver() {
    }

    /**
     * Arguments here are fixed placeholders, chosen only so the dialogs can be constructed and
     * opened.
     */
    private fun addCommonDialogs() {
        addButton("common - TeachYearDialog") {
            TeachYearDialog(this).show()
        }
        addButton("common - StudyLevelDialog") {
            StudyLevelDialog.launch(this, 0, "", null)
        }
        addButton("common - HomeworkNumberDialog") {
            HomeworkNumberDialog(this, 4, null).show()
        }
        addButton("common - HomeworkBottomDialog") {
            // The callback is an object expression whose onResult returns Unit, so any selection
            // made in the dialog is discarded.
            HomeworkBottomDialog(this, object : HomeworkBottomDialog.Callback {
                override fun onResult(lessonBean: LessonBean, homeworkBean: HomeWorkListBean, title: String) = Unit
            }).show()
        }
        addButton("common - CardDatePickerDialog2") {
            CardDatePickerDialog2.builder(this).build().show()
        }
    }

    private fun addLoginAndMineDialogs() {
        addButton("login - AuthListDialog") {
            AuthListDialog(this).show()
        }
        addButton("mine - BottomAvatarDialog") {
            BottomAvatarDialog(this, object : BottomAvatarDialog.BottomListener {
                override fun takePhoto() = Unit
                override fun selectFromAlbum() = Unit
                override fun savePhoto() = Unit
            }).show()
        }
    }

    private fun addWrongQuestionDialogs() {
        addButton("wrongquestion - LessonBottomDialog") {
            LessonBottomDialog(this, "", object : LessonBottomDialog.Callback {
                override fun onResult(lesson: LessonBean) = Unit
            })
        }
        addButton("wrongquestion - LessonTopicDialog") {
            LessonTopicDialog(
                this,
                arrayListOf(TopicBean(name = "测试知识点"))
            ).show()
        }
        addButton("wrongquestion - TrainCardDialog") {
            // Three cards where only the second carries an answerString, so the dialog receives
            // cards both with and without an answer.
            val cards = arrayListOf(
                TrainQuestionAnswerBean(seqNumName = "1"),
                TrainQuestionAnswerBean(seqNumName = "2", answerString = "A"),
                TrainQuestionAnswerBean(seqNumName = "3")
            )
            TrainCardDialog(this, cards, object : TrainCardDialog.Callback {
                override fun onSubmit() = Unit
                override fun onResult(index: Int) = Unit
            }).show()
        }
        addButton("wrongquestion - AskReplyDialog") {
            AskReplyDialog(this, "debug", null).show()
        }
        addButton("wrongquestion - ExportNumPickerDialog") {
            ExportNumPickerDialog(this, 1, 20, 10, 1, 10, object : ExportNumPickerDialog.Callback {
                override fun onResult(currentMin: Int, currentMax: Int) = Unit
            }).show()
        }
        addButton("wrongquestion - WrongExportTypeDialog") {
            WrongExportTypeDialog.launch(this, object : WrongExportTypeDialog.Callback {
                override fun onSelectExport() = Unit
                override fun onOrderExport() = Unit
            })
        }
    }

    private fun addStandaloneDialogs() {
        addButton("homework - BottomSeqDialog") {
            // The submitted answer matches the reference answer, giving the dialog one fully
            // filled question.
            val question = HomeworkDetailBean.QuestionBean().apply {
                questionId = "debug-question"
                seqNum = "1"
                seqNumName = "1"
                questionType = "1"
                submitAnswer = "A"
                answer = "A"
            }
            // Wraps that single question into a detail bean and sets taskInfo.publishAnswerStatus
            // on it.
            val detail = HomeworkDetailBean().apply {
                questionList = arrayListOf(question)
                taskInfo = HomeworkDetailBean.TaskInfo().apply {
                    publishAnswerStatus = "1"
                }
            }
            // Receives the activity's supportFragmentManager together with the detail and the same
            // question object held in detail's questionList.
            BottomSeqDialog().showDialog(supportFragmentManager, detail, question)
        }
    }

    /**
     * Creates a full-width, 48dp-high button with an 8dp bottom margin; the click listener just
     * invokes the given lambda.
     */
    private fun addButton(title: String, listener: () -> Unit) {
        val button = Button(this).apply {
            text = title
            // Turned off so the mixed-case titles show as written rather than in the theme's
            // default uppercase.
            isAllCaps = false
            setOnClickListener { listener() }
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(48f)
        ).apply {
            bottomMargin = SizeUtils.dp2px(8f)
        }
        // Appending at the end means the order of addButton calls is exactly the order on screen.
        buttonContainer.addView(button, params)
    }
}
