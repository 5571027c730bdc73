/*
 * Nested mutable data classes that hold a report on one student's answer. The top-level bean
 * carries ids, status and score strings, a list of text pieces, and an AnalysisResult that groups
 * scores, sentence annotations and evaluation dimensions. Every parameter has a default, so each
 * class except LabelTouchArea can be built with no arguments, and unset fields keep "", 0, false,
 * empty or null values.
 */
package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import android.graphics.RectF

/**
 * Scores, word count and statuses are kept as String, so callers must parse them before doing
 * arithmetic. contentList and analysisResult start non-null but are typed nullable, so code must
 * still handle a null value being assigned. copy() is shallow, so a copy shares its lists and
 * nested objects with the original.
 */
data class AiReportBean(
    var questionId: String = "",
    var studentId: String = "",
    var studentName: String = "",
    var gradeName: String = "",
    var categoryType: Int = 0,
    var categoryName: String = "",
    var totalWordNum: String = "",
    var reviewScore: String = "",
    var submitStatus: String = "",
    var autoAIReview: String = "",
    var alarmStatus: String = "",
    var status: String = "",
    var aiScore: String = "",
    var questionScore: String = "",
    var contentList: List<Content>? = emptyList(),
    var analysisResult: AnalysisResult? = AnalysisResult()
) {

    data class Content(
        var text: String = "",
        var standByTitle: String = "",
        var isTitle: Boolean = false,
        var isFirstLine: Boolean = false
    )

    /**
     * goodSentence, optimized and errorCorrect all use SentenceItem, whose matching boolean flags
     * tell the kind apart. The five Any fields default to a plain Any() with no typed members, so
     * readers have to cast them.
     */
    data class AnalysisResult(
        var score: Score? = Score(),
        var goodSentence: List<SentenceItem>? = emptyList(),
        var optimized: List<SentenceItem>? = emptyList(),
        var errorCorrect: List<SentenceItem>? = emptyList(),
        var frontNum: Int = 0,
        var evaluateData: EvaluateData? = EvaluateData(),
        var guWen: Any = Any(),
        var vocabularyComment: Any = Any(),
        var wordComment: Any = Any(),
        var idiom: Any = Any(),
        var themeWord: Any = Any()
    ) {

        /**
         * The three ScoreItem fields are never null, but content, vocabularyGrammar and structure
         * default to null and need null checks.
         */
        data class Score(
            var standardName: String = "",
            var totalScore: String = "",
            var comment: String = "",
            var suggestions: String = "",
            var pluses: String = "",
            var deduction: String = "",
            var languageScore: ScoreItem = ScoreItem(),
            var contentScore: ScoreItem = ScoreItem(),
            var expressScore: ScoreItem = ScoreItem(),
            var scoreCalculation: String? = "",
            var content: Detail? = null,
            var vocabularyGrammar: Detail? = null,
            var structure: Detail? = null
        ) {

            data class ScoreItem(
                var score: String = "",
                var name: String = "",
                var detail: List<Detail> = emptyList()
            )

            data class Detail(
                var stars: String = "",
                var score: String = "",
                var skill: String = "",
                var name: String = "",
                var comment: String = "",
                var knowledge: String = ""
            )
        }

        /**
         * startLoc, typeName, rightText, actionType and boundingBoxs may be null, while index is
         * always a list, so code can read index without a null check.
         */
        data class SentenceItem(
            var localStart: Int = 0,
            var isOptimized: Boolean = false,
            var localPageAreaId: String = "",
            var isGoodSentence: Boolean = false,
            var isErrorCorrect: Boolean = false,
            var isSelected: Boolean = false,
            var commentPoint: String = "",
            var startLoc: List<Int>? = emptyList(),
            var index: List<Int> = emptyList(),
            var type: String = "",
            var typeName: String? = "",
            var comment: String = "",
            var text: String = "",
            var suggestions: String = "",
            var rightText: String? = "",
            var actionType: String? = "",
            var boundingBoxs: Map<String, List<String>>? = emptyMap()
        )

        data class EvaluateData(
            var basicDimensions: List<DimensionItem> = emptyList(),
            var developmentDimension: List<DimensionItem> = emptyList()
        ) {

            data class DimensionItem(
                var labelName: String = "",
                var level: String = "",
                var reason: String = "",
                var score: Int = 0
            )
        }
    }

    /**
     * Unlike the other classes, all fields are val and rect has no default. rectY is -1f when the
     * caller does not pass a value.
     */
    data class LabelTouchArea(
        val rect: RectF,
        val rectIndex: Int,
        val rectY: Float = -1f
    )
}
