/*
 * Converts a legacy class-homework response into the HomeworkDetailBean model the page uses. map
 * flattens the questions of every page once, dropping repeated questionIds, and hands that one
 * list to the extend, task-info and per-question steps. The raw page list drives the scoring,
 * report and paper-page steps instead. Each question's answer, review state and answer images come
 * from its newStudentAnswer object. The object holds no state, so calls are independent.
 */
package cn.com.melvonex.b_module_class.helper

import cn.com.dratavo.a_common.data.ebook.BankQuestionBean
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean
import cn.com.dratavo.a_common.data.ebook.HomeworkTestBean
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.ebook.LegacyClassHomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 课堂作业老练习题接口模型 -> 作业详情模型。
 *
 * 老接口的答题结果放在题目字段里，这里集中完成字段归一。
 */
object ClassTaskLegacyDetailMapper {

    private const val NOT_USE_SCORE = "0"
    private const val USE_SCORE = "1"
    private const val HOMEWORK_TYPE_QUESTION = "1"
    private const val ANSWER_SHEET_INTEGRATED = "1"
    private const val SUBMIT_TYPE_UNSUBMITTED = "-1"
    private const val SUBMIT_TYPE_ONLINE = "0"
    private const val GOOD_ANSWER = "1"
    private const val NOT_REVIEWED = "0"
    private const val REVIEWED = "1"
    private const val NOT_REVIEWED_INT = 0
    private const val REVIEWED_INT = 1
    private const val REVIEW_RIGHT = "1"
    private const val REVIEW_WRONG = "0"
    private const val PUBLISHED = "1"
    private const val UNPUBLISHED = "0"

    /**
     * 将老接口数据映射为页面统一使用的作业详情模型。
     *
     * @param source 老练习题接口返回的作业信息。
     * @param fallbackHomeworkId 老接口顶层缺少 `homeworkId` 时的兜底 ID。
     * @param isAfter 当前是否为课后阶段，用于设置答案发布状态。
     */
    fun map(
        source: LegacyClassHomeworkDetailBean,
        fallbackHomeworkId: String,
        isAfter: Boolean
    ): HomeworkDetailBean {
        // A null page list becomes empty, so every later step produces empty collections instead
        // of failing.
        val pageList = source.pageList.orEmpty()
        // Flattened once so that extend, task info and the question list all see the same
        // deduplicated order.
        val questions = flattenQuestions(pageList)
        return HomeworkDetailBean().also {
            it.base = mapBase(source, fallbackHomeworkId)
            it.extend = mapExtend(pageList, questions)
            it.reportInfo = mapReportInfo(pageList)
            it.taskInfo = mapTaskInfo(source, isAfter, questions)
            // Only pages whose content URL is non-empty become paper pages.
            it.replacePaperPageList(mapPaperPages(pageList))
            // The index is the question's position in the flattened list and is used by
            // mapQuestion as the fallback sequence number.
            it.questionList = ArrayList(questions.mapIndexed { index, question ->
                mapQuestion(index, question)
            })
        }
    }

    private fun mapBase(
        source: LegacyClassHomeworkDetailBean,
        fallbackHomeworkId: String
    ): HomeworkDetailBean.Base {
        return HomeworkDetailBean.Base().also {
            // An empty homeworkId string becomes null and triggers the caller's fallback ID.
            it.id = source.homeworkId.toStringNotNull().ifEmpty { null } ?: fallbackHomeworkId
            it.name = source.homeworkName.toStringNotNull()
            it.bizType = source.bizType.toString()
            it.createType = source.createType.toString()
            it.homeworkType = HOMEWORK_TYPE_QUESTION
            it.answerSheetType = ANSWER_SHEET_INTEGRATED
        }
    }

    private fun mapExtend(
        pages: List<HomeworkTestBean>,
        questions: List<BankQuestionBean>
    ): HomeworkDetailBean.Extend {
        return HomeworkDetailBean.Extend().also {
            // The first page with isUseScore decides scoring for the whole homework, and only its
            // totalScore is used. With no such page, useScore is "0".
            val scoredPage = pages.find { page -> page.isUseScore }
            it.useScore = if (scoredPage != null) USE_SCORE else NOT_USE_SCORE
            it.totalScore = scoredPage?.totalScore.toStringNotNull()
            it.subjectiveQuestionStatus = questions.any { question -> question.isSubjective }
        }
    }

    private fun mapReportInfo(pages: List<HomeworkTestBean>): HomeworkDetailBean.ReportInfo {
        return HomeworkDetailBean.ReportInfo().also {
            // The same first scored page as in mapExtend supplies the student's score.
            val scoredPage = pages.find { page -> page.isUseScore }
            it.useScore = if (scoredPage != null) USE_SCORE else NOT_USE_SCORE
            it.reviewScore = scoredPage?.score.toStringNotNull()
        }
    }

    private fun mapTaskInfo(
        source: LegacyClassHomeworkDetailBean,
        isAfter: Boolean,
        questions: List<BankQuestionBean>
    ): HomeworkDetailBean.TaskInfo {
        return HomeworkDetailBean.TaskInfo().also {
            it.submitStatus = source.submitStatus.toStringNotNull()
            // Answers count as published only in the after-class stage.
            it.publishAnswerStatus = if (isAfter) PUBLISHED else UNPUBLISHED
            // isNotEmpty is required because all() is true on an empty list, so a homework with no
            // questions would otherwise report as reviewed.
            it.reviewStatus = if (questions.isNotEmpty() && questions.all { question ->
                    question.newStudentAnswer.isCheck
                }) {
                REVIEWED
            } else {
                NOT_REVIEWED
            }
        }
    }

    private fun mapPaperPages(pages: List<HomeworkTestBean>): List<HomeworkDetailBean.PageBean> {
        return buildList {
            pages.forEachIndexed { index, page ->
                val pageNumber = index + 1
                val url = page.ques_content_url.toStringNotNull()
                if (url.isNotEmpty()) add(
                    HomeworkDetailBean.PageBean().also {
                        it.pageId = page.testId.toStringNotNull()
                        it.pageSeqNum = pageNumber.toString()
                        it.backgroundUrl = url
                    }
                )
            }
        }
    }

    // 按 questionId 去重，空 ID 的题目全部保留
    private fun flattenQuestions(pages: List<HomeworkTestBean>): List<BankQuestionBean> {
        val seen = HashSet<String>()
        return pages.flatMap { page -> page.questionList.orEmpty() }.filter {
            val id = it.questionId.toStringNotNull()
            // seen.add returns false for an ID already kept, so only the first copy survives; ids
            // A, "", A, "" yield A, "", "".
            id.isEmpty() || seen.add(id)
        }
    }

    private fun mapQuestion(index: Int, source: BankQuestionBean): HomeworkDetailBean.QuestionBean {
        val answer = source.newStudentAnswer
        val questionType = mapQuestionType(source.typeId)
        return HomeworkDetailBean.QuestionBean().also {
            it.questionId = source.questionId.toStringNotNull()
            // A missing or non-positive seqNum falls back to list position: the third question
            // with seqNum 0 gets "3".
            it.seqNum = source.seqNum.takeIf { seqNum -> seqNum > 0 }?.toString()
                ?: (index + 1).toString()
            // An empty display name reuses the sequence number just set.
            it.seqNumName = source.seqNumName.toStringNotNull().ifEmpty { null } ?: it.seqNum
            it.questionType = questionType
            it.score = source.score.toStringNotNull()
            it.answer = source.answer.toStringNotNull()
            // Each option carries the mapped question type, so type 14 options are tagged "11".
            it.options = ArrayList(source.choose_item_list.orEmpty().map { option ->
                HomeworkDetailBean.QuestionBean.OptionBean(
                    option.name.toStringNotNull(),
                    option.value.toStringNotNull(),
                    option.isChecked,
                    questionType
                )
            })
            mapLatestAnswer(it, answer)
        }
    }

    // 老接口题型 14 对应新模型题型 11
    private fun mapQuestionType(typeId: Int): String {
        return if (typeId == 14) "11" else typeId.toString()
    }

    private fun mapLatestAnswer(
        target: HomeworkDetailBean.QuestionBean,
        source: HomeworkTestAnswerBean
    ) {
        target.submitAnswer = source.answerString.toStringNotNull()
        // Submitted answers are marked online ("0"), the rest unsubmitted ("-1").
        target.submitType = if (source.isSubmitted) SUBMIT_TYPE_ONLINE else SUBMIT_TYPE_UNSUBMITTED
        target.reviewStatus = if (source.isCheck) REVIEWED_INT else NOT_REVIEWED_INT
        // The right/wrong verdict is left null until the answer is checked, even if isRight is
        // set.
        target.reviewRightWrong = when {
            !source.isCheck -> null
            source.isRight -> REVIEW_RIGHT
            else -> REVIEW_WRONG
        }
        target.reviewScore = source.myScore.toStringNotNull()
        // A non-good answer gets an empty tag, not null.
        target.reviewTag = if (source.isGoodAnswer) GOOD_ANSWER else ""
        target.comment = source.remark.toStringNotNull()
        target.onlineSubmitDetailList = ArrayList(source.answerImageList.orEmpty().map { it.mapMedia() })
    }

    private fun ImageItem.mapMedia(): HomeworkDetailBean.QuestionBean.OnlineSubmitDetailBean {
        // The local path is preferred, and httpURL is used only when the path is empty.
        val fileUrl = path.toStringNotNull().ifEmpty { null } ?: httpURL.toStringNotNull()
        return HomeworkDetailBean.QuestionBean.OnlineSubmitDetailBean().also {
            it.fileId = id.toStringNotNull()
            it.fileName = name.toStringNotNull()
            it.fileUrl = fileUrl
            it.localFileType = type.toString()
            it.localStorageFileUrl = localStorageFileUrl.toStringNotNull()
            val fileName = name.toStringNotNull()
            // The suffix comes from the file name's extension when present, else from the URL with
            // any query stripped: "x/clip.mp3?t=1" gives "mp3". A URL without a dot yields an
            // empty suffix.
            it.suffix = fileName.substringAfterLast('.', "").ifEmpty { null }
                ?: fileUrl.substringAfterLast('.', "").substringBefore('?')
            it.playTime = playTime.toString()
        }
    }
}
