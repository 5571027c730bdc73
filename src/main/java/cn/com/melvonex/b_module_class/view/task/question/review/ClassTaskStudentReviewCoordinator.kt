/*
 * Keeps a teacher's unsaved review edits as per-question drafts, so they can be laid back over
 * homework detail data after it is loaded again. Each update records only the fields it touches,
 * under a target key for either the question itself or one of its small questions, and raises that
 * question's version number. The caller passes the version back: acknowledge confirms it,
 * clearIfCurrent drops it, and mergeInto either reapplies each draft to fresh data or discards it
 * once that data already reflects it.
 */
package cn.com.melvonex.b_module_class.view.task.question.review

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class ClassTaskStudentReviewCoordinator {
    /**
     * Keyed by question id string; the linked map keeps drafts in insertion order.
     */
    private val questionDrafts = linkedMapOf<String, QuestionDraft>()

    /**
     * Returns the draft's new version, so the first edit on a question returns 1 and the next
     * returns 2. An empty question id stores nothing and returns 0.
     */
    fun updateScore(questionId: String, targetId: String, score: String): Long = updateDraft(questionId) {
        it.target(targetId).apply {
            hasReviewScore = true
            reviewScore = score
        }
    }

    fun updateRightWrong(questionId: String, targetId: String, result: String): Long = updateDraft(questionId) {
        it.target(targetId).apply {
            hasReviewRightWrong = true
            reviewRightWrong = result
        }
    }

    fun updateSmallRightCount(questionId: String, rightCount: String): Long = updateDraft(questionId) {
        it.hasSmallRightNum = true
        it.smallRightNum = rightCount
    }

    /**
     * The whole batch of results shares one version increment.
     */
    fun updateSmallResults(questionId: String, results: Map<String, String>): Long = updateDraft(questionId) {
        results.forEach { (targetId, result) ->
            it.target(targetId).apply {
                hasReviewRightWrong = true
                reviewRightWrong = result
            }
        }
    }

    /**
     * A question with no draft reports version 0.
     */
    fun currentVersion(questionId: String): Long = questionDrafts[questionId]?.version ?: 0
    fun hasDraft(questionId: String): Boolean = questionDrafts.containsKey(questionId)

    fun isLatest(questionId: String, version: Long): Boolean =
        currentVersion(questionId) == version

    /**
     * This only takes effect if no newer edit has arrived. If version 3 was sent but the draft is
     * now at 4, acknowledging 3 does nothing and the draft stays pending.
     */
    fun acknowledge(questionId: String, version: Long) {
        questionDrafts[questionId]?.takeIf { it.version == version }?.acknowledgedVersion = version
    }

    /**
     * This has the same guard, so an edit made after the given version is not lost.
     */
    fun clearIfCurrent(questionId: String, version: Long) {
        if (questionDrafts[questionId]?.version == version) questionDrafts.remove(questionId)
    }

    fun applyDraft(question: HomeworkDetailBean.QuestionBean) {
        questionDrafts[question.questionId.toStringNotNull()]?.applyTo(question)
    }

    fun mergeInto(task: HomeworkDetailBean) {
        // An explicit iterator is used so that entries can be removed during the loop. Drafts
        // whose question is absent from the task are kept.
        val iterator = questionDrafts.iterator()
        while (iterator.hasNext()) {
            val (questionId, draft) = iterator.next()
            val question = task.questionList.orEmpty().firstOrNull { it.questionId.toStringNotNull() == questionId }
                ?: continue
            // A draft is dropped only when it is acknowledged and the loaded question already
            // shows every drafted value. Otherwise its values overwrite the loaded ones.
            if (draft.acknowledgedVersion == draft.version && draft.matches(question)) {
                iterator.remove()
                continue
            }
            draft.applyTo(question)
        }
    }

    fun clear() = questionDrafts.clear()

    private fun updateDraft(questionId: String, update: (QuestionDraft) -> Unit): Long {
        if (questionId.isEmpty()) return 0L
        val draft = questionDrafts.getOrPut(questionId) { QuestionDraft() }
        update(draft)
        // The version is bumped after the update, so the returned number covers this change.
        return ++draft.version
    }

    private class QuestionDraft {
        var version = 0L
        /**
         * This starts at -1, so a draft that has never been acknowledged never equals its version.
         */
        var acknowledgedVersion = -1L
        var hasSmallRightNum = false
        var smallRightNum = ""
        val targets = linkedMapOf<String, TargetDraft>()

        /**
         * An empty target id maps to the root key, which stands for the question itself.
         */
        fun target(targetId: String) = targets.getOrPut(targetId.ifEmpty { ROOT_TARGET }) { TargetDraft() }

        fun applyTo(question: HomeworkDetailBean.QuestionBean) {
            val reviewed = acknowledgedVersion == version
            targets[ROOT_TARGET]?.applyTo(question, reviewed)
            if (hasSmallRightNum) question.smallRightNum = smallRightNum
            question.smallAnswerQuestionList.orEmpty().forEach { smallQuestion ->
                targets[smallQuestion.smallAnswerQuestionId.toStringNotNull()]?.applyTo(smallQuestion, reviewed)
            }
            // An acknowledged draft marks the whole question as reviewed.
            if (reviewed) question.reviewStatus = REVIEWED
        }

        fun matches(question: HomeworkDetailBean.QuestionBean): Boolean {
            // An acknowledged draft only matches if the loaded question is already marked
            // reviewed.
            if (acknowledgedVersion == version && question.reviewStatus != REVIEWED) return false
            if (hasSmallRightNum && question.smallRightNum.toStringNotNull() != smallRightNum) return false
            // With no targets, only the small-right-count check above applies.
            if (targets.isEmpty()) return true
            return targets.all { (targetId, draft) ->
                val actual = if (targetId == ROOT_TARGET) {
                    question
                } else {
                    question.smallAnswerQuestionList.orEmpty()
                        .firstOrNull { it.smallAnswerQuestionId.toStringNotNull() == targetId }
                }
                actual != null && draft.matches(actual)
            }
        }
    }

    private class TargetDraft {
        var hasReviewScore = false
        var reviewScore = ""
        var hasReviewRightWrong = false
        var reviewRightWrong = ""

        fun applyTo(question: HomeworkDetailBean.QuestionBean, reviewed: Boolean) {
            if (hasReviewScore) question.reviewScore = reviewScore
            if (hasReviewRightWrong) question.reviewRightWrong = reviewRightWrong
            if (reviewed) question.reviewStatus = REVIEWED
        }

        fun matches(question: HomeworkDetailBean.QuestionBean): Boolean {
            // Both scores pass through formatScore before the comparison, so they are compared in
            // that form rather than as raw strings.
            if (hasReviewScore && question.reviewScore.formatScore() != reviewScore.formatScore()) return false
            return !hasReviewRightWrong || question.reviewRightWrong.toStringNotNull() == reviewRightWrong
        }
    }

    companion object {
        // Target key for the question itself rather than one of its small questions.
        private const val ROOT_TARGET = "__root__"
        private const val REVIEWED = 1
    }
}
