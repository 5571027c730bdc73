/*
 * Row of the study log list, implementing MultiItemEntity so an adapter can pick a layout from
 * itemType. A row holds one of four nullable action objects, or none when it is a date header
 * carrying headerTime. itemType is worked out from whichever action is set, checking them in a
 * fixed order.
 */
package cn.com.dratavo.a_common.data.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 学习记录（练习记录）
 * 每条记录只带一种行为：训练、提问、查看分享、错题订正；都没有时是日期头部
 */
class StudyTrainLogBean : MultiItemEntity, Serializable {

    /**
     * 日期头部（本地按 st 分组填入）
     */
    var headerTime: String = ""

    /**
     * 记录时间
     */
    var st: String = ""

    /**
     * 事件类型，DIY_STUDY_LOG_VARIANT 为变式训练
     */
    var eventId: String = ""

    var trainActionBean: TrainAction? = null //去提升/自主组卷
    var askActionBean: AskAction? = null //发起提问
    var viewFileAction: ViewFileAction? = null //查看分享
    var fixActionBean: FixAction? = null //错题订正

    /**
     * 0 日期 1 训练 3 提问 4 查看分享 5 错题订正（2 自主组卷与训练同一布局）
     */
    override val itemType: Int
        get() = when {
            // Order matters: if several actions were set, the first non-null one wins. For
            // example, trainActionBean and askActionBean both set gives 1, not 3, and all null
            // gives the date header 0. Type 2 is never returned here.
            trainActionBean != null -> 1
            askActionBean != null -> 3
            viewFileAction != null -> 4
            fixActionBean != null -> 5
            else -> 0
        }

    class TrainAction : Serializable {
        var reportName: String = "" //报告名称
        var scoreRate: String = "" //得分率
        var questionNum: String = "" //练习题数
        var studyTime: String = "" //用时（秒）
        var diyHomeworkId: String = ""
    }

    class AskAction : Serializable {
        var id: String = ""
        var content: String = ""
        var fileJson: String = "" //图片/文件 JSON
        var del: String = "" //1 已删除
    }

    class ViewFileAction : Serializable {
        var resType: Int = 0 //文件类型
        var resName: String = ""
        var fileUrl: String = ""
        var del: String = "" //1 已删除
    }

    class FixAction : Serializable {
        var periodName: String? = ""
        var lessonName: String = ""
        var reviseActionType: Int = 0 //订正类型 2 重新订正
        var tags: List<Tag>? = null //错因
        var imageUrls: List<String>? = null //订正图片
        var showHomeworkNamePdf: Boolean = false
        var homeworkName: String = ""
        var del: String = "" //1 已删除
        var questionId: String = ""
        var homeworkId: String = ""
    }

    class Tag : Serializable {
        var reason: String = ""
    }
}
