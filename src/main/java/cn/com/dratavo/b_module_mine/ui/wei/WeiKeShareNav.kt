/*
 * Holds an event-name constant for teacher sharing and a helper that opens the homework detail
 * route through ARouter with the homework and question to show.
 */
package cn.com.dratavo.b_module_mine.ui.wei

import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 教师分享用到的事件名
 */
object Constants {
    object Study {
        /** 从分享查看作业解析 */
        const val STUDY_SHARE_ANALYSIS_HOMEWORK = "study_share_analysis_homework"
    }
}

/**
 * 打开作业详情，并定位到分享的题目
 */
fun navHomeworkReport(homeworkId: String, questionId: String) {
    // The homework id is wrapped in a HomeworkDetailReqBean under the key reqBean, and the
    // question id is passed under the key questionId.
    ARouter.getInstance().build(RouterConfig.HOMEWORK_DETAIL)
        .withSerializable("reqBean", HomeworkDetailReqBean(homeworkId))
        .withString("questionId", questionId)
        .navigation()
}
