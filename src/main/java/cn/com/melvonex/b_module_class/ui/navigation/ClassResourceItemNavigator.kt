/*
 * Routes a tapped class-record item to the screen for its type. Homework goes through a chain of
 * checks that ends in the paper detail screen or the tablet task screen. Files and type-6
 * interactions with a URL go to FileOpenHelper, and discussions go to ClazzResourceRouter.
 * Rejected items call showUnsupported, which does nothing unless ENV.DEBUG_TEST_CHANGE is set.
 */
package cn.com.melvonex.b_module_class.ui.navigation

import android.app.Activity

import cn.com.melvonex.b_module_class.adapter.ClassResourceTypes
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskBusinessType
import cn.com.melvonex.b_module_class.ui.answer.ClassTaskScene
import cn.com.melvonex.b_module_class.ui.answer.TabletClassTaskActivity
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ebook.router.ClazzResourceRouter
import cn.com.dratavo.a_common.ui.file.FileOpenHelper
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 课堂对象与作业链路的统一出口，按对象类型集中分发到对应页面。
 */
class ClassResourceItemNavigator(
    private val activity: Activity
) {

    /**
     * resType 1, 3 and 4 share the file path, and any resType not listed falls to showUnsupported.
     */
    fun open(item: ClassResourceItemBean, isInClass: Boolean) {
        when (item.resType) {
            2 -> openHomework(item, isInClass)
            1, 3, 4 -> openFile(item)
            5 -> ClazzResourceRouter.launchGroupDiscussion(item, isInClass)
            7 -> openInteraction(item)
            else -> showUnsupported(item)
        }
    }

    /**
     * The checks run in order, so a type that is both supported and paper always opens as paper
     * homework, even if it also has a task mapping.
     */
    private fun openHomework(item: ClassResourceItemBean, isInClass: Boolean) {
        if (!ClassResourceTypes.isSupportedHomeworkType(item.homeworkType)) {
            showUnsupported(item)
            return
        }
        if (ClassResourceTypes.isPaperHomeworkType(item.homeworkType)) {
            openPaperHomework(item)
            return
        }
        val taskBusinessType = resolveTaskBusinessType(item.homeworkType)
        if (taskBusinessType != null) {
            // An empty resId string is rejected rather than launching the task screen with an
            // empty id.
            val taskId = item.resId.toStringNotNull()
            if (taskId.isEmpty()) {
                showUnsupported(item)
                return
            }
            // publishInfoId falls back to the item's own id when it is empty.
            TabletClassTaskActivity.launch(
                context = activity,
                homeworkId = taskId,
                scene = ClassTaskScene.CLASS_RECORD,
                businessType = taskBusinessType,
                publishInfoId = item.publishInfoId.toStringNotNull().ifEmpty { item.id.toStringNotNull() }
            )
            return
        }
        // This is reached for a supported non-paper type that has no task mapping.
        showUnsupported(item)
    }

    private fun openPaperHomework(item: ClassResourceItemBean) {
        val resId = item.resId.toStringNotNull()
        if (resId.isEmpty()) {
            showUnsupported(item)
            return
        }
        HomeworkDetailActivity.launch(
            activity,
            HomeworkDetailReqBean(
                homeworkId = resId,
                homeworkName = item.resName.toStringNotNull()
            ).apply {
                lessonId = item.lessonId.toStringNotNull()
                bizType = item.homeworkType.toString()
                // This uses the same empty-to-id fallback as the task path.
                publishInfoId = item.publishInfoId.toStringNotNull().ifEmpty { item.id.toStringNotNull() }
            }
        )
    }

    /**
     * For example, 31 maps to SCREENSHOT and 32 to ANSWER_CARD, and a null result makes
     * openHomework reject the item.
     */
    private fun resolveTaskBusinessType(homeworkType: Int): ClassTaskBusinessType? {
        // 作业类型到课堂任务业务类型的映射，未知类型返回 null。
        return when (homeworkType) {
            20, 30, 32 -> ClassTaskBusinessType.ANSWER_CARD
            31 -> ClassTaskBusinessType.SCREENSHOT
            34, 33 -> ClassTaskBusinessType.VOTE
            70, 71 -> ClassTaskBusinessType.ONLINE_HOMEWORK
            else -> null
        }
    }

    private fun openInteraction(item: ClassResourceItemBean) {
        // Only type 6 with a file URL does anything, and every other case returns without calling
        // showUnsupported.
        when (item.interactionType) {
            6 -> {
                if (item.hasFileUrl()) {
                    openFile(item)
                }
            }
        }
    }

    private fun openFile(item: ClassResourceItemBean) {
        if (!item.hasFileUrl()) {
            showUnsupported(item)
            return
        }
        val url: String = item.fileUrl
        FileOpenHelper.openFileUrl(activity, item.resName, url)
    }

    private fun showUnsupported(item: ClassResourceItemBean) {
        // The debug toast lists the four type fields, and with the flag off this method has no
        // effect.
        if (ENV.DEBUG_TEST_CHANGE) {
            ToastUtil.showShort(
                "TODO: 暂未实现该课堂记录类型(${item.resType}/${item.homeworkType}/${item.interactionType}/${item.fileType})"
            )
        }
    }
}
