/*
 * Holds a homework-detail payload whose JSON keys are mapped through Gson's SerializedName, and
 * derives facts from it: which page list applies, whether answers are published, and what kind of
 * homework it is. Nested beans describe pages, questions and printed areas, and QuestionBean also
 * keeps pen-stroke state. initAnswerFrame must run before addPoint2AnswerFrame or
 * hasDownPointInWeiFrame, because it sets the bounds those checks read and clears the lists they
 * append to. Extend parses its JSON string fields lazily and caches each result by its source
 * text. Several getters stamp a fixed id and type onto special frames each time they are read.
 */
package cn.com.dratavo.a_common.data.model.bean.homeworkdetail

import android.text.TextUtils
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.QuestionUtils
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.VideoPlayItem
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.data.model.bean.base.BasePageBean
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Root bean for one homework. Its Boolean-returning functions are paired with same-named
 * properties whose getters are renamed through JvmName, so the property accessor and the function
 * do not clash as JVM methods.
 */
class HomeworkDetailBean : Serializable {

    /**
     * Question type codes are kept as strings and matched by string equality against questionType.
     * Codes from 1000 upward mark synthetic frames, not real questions. The getters for appraise,
     * answerTime and pageLocateArea write these codes themselves, so server data does not need to
     * supply them.
     */
    companion object {
        /**
         * 题目-单选
         */
        const val TYPE_SINGLE = "1"

        /**
         * 题目-多选
         */
        const val TYPE_MUCH = "2"

        /**
         * 题目-判断
         */
        const val TYPE_JUDGE = "3"

        /**
         * 题目-解答
         */
        const val TYPE_ANSWER = "4"

        /**
         * 题目-填空,老数据兼容
         */
        const val TYPE_BLANK_OLD = "9"

        /**
         * 题目-填空
         */
        const val TYPE_BLANK = "11"

        /**
         * 题目-作文-中文
         */
        const val TYPE_COMPOSITION_CN = "12"

        /**
         * 题目-民调-单选
         */
        const val TYPE_VOTE_SINGLE = "13"

        /**
         * 题目-民调-多选
         */
        const val TYPE_VOTE_MUCH = "14"

        /**
         * 题目-民调-判断
         */
        const val TYPE_VOTE_JUDGE = "15"

        /**
         * 作文-英文
         */
        const val TYPE_COMPOSITION_EN = "16"

        /**
         * 老师点评
         */
        const val TYPE_APPRAISE = "1000"

        /**
         * 作答用时
         */
        const val TYPE_ANSWER_TIME = "1001"

        /**
         * 全对
         */
        const val TYPE_ALL_RIGHT = "1002"

        /**
         * 全错
         */
        const val TYPE_ALL_WRONG = "1003"

        /**
         * 修正批阅
         */
        const val TYPE_REVISE = "1004"

        /**
         * 页面定位框
         */
        const val TYPE_PAGE_LOCATE = "2001"

        /**
         * 未作答的取值
         */
        const val VALUE_NO_REPLY = "-3"

        /**
         * 未作答的名称
         */
        const val NAME_NO_REPLY = "未作答"
    }

    var fileHostUrl = ""

    /**
     * 作业基本信息
     */
    var base: Base? = Base()

    /**
     * Filled from the JSON key "stats", not from "reportInfo".
     */
    @SerializedName("stats")
    var reportInfo: ReportInfo? = null

    /**
     * 作答信息
     */
    var taskInfo: TaskInfo? = null

    /**
     * 作业文档文件信息
     */
    var hwFileInfo: HomeworkFileInfo? = null

    /**
     * 作业扩展信息
     */
    var extend: Extend? = Extend()

    /**
     * 是否未绑定
     */
    var isOpNotBind: Boolean? = false

    /**
     * Copies the value isOpNotBind has when the object is constructed. Later assignments to
     * isOpNotBind do not reach this field.
     */
    var checkTeacherReview: Boolean? = isOpNotBind

    /**
     * 用户批阅信息
     */
    var user: User? = User()

    /**
     * 打印页信息列表
     */
    @SerializedName("printBookPageInfos")
    var resourcePageList: ArrayList<ResourcePageBean>? = ArrayList()

    /**
     * 题目列表
     */
    @SerializedName("answerDetailList")
    var questionList: ArrayList<QuestionBean>? = ArrayList()

    /**
     * 未使用的题目列表
     */
    var unusedQuestionList: ArrayList<SimpleQuestionBean>? = ArrayList()

    /**
     * 试卷页
     */
    private var paperPageList: ArrayList<PageBean>? = ArrayList()

    /**
     * 卡纸页
     */
    private var cardPageList: ArrayList<PageBean>? = ArrayList()

    /**
     * 老师点评
     */
    var appraise: QuestionBean? = null
        get() {
            // Every read overwrites the id and type of the stored question, so whatever the server
            // sent in those two fields is replaced. After any read, isAppraise() on the returned
            // bean is true. Reading the property therefore changes the object it returns.
            field?.let {
                it.questionId = "TeacherComment"
                it.questionType = TYPE_APPRAISE
            }
            return field
        }

    /**
     * 作答用时
     */
    var answerTime: QuestionBean? = null
        get() {
            // Works like the appraise getter. Each read sets the id "AnswerTime" and
            // TYPE_ANSWER_TIME, so isAnswerTime() holds for the returned bean.
            field?.let {
                it.questionId = "AnswerTime"
                it.questionType = TYPE_ANSWER_TIME
            }
            return field
        }

    var flyFixNum = 0

    var teacherFlyFixNum = 0

    var mockAfter = false

    var overPrintProperties: OverPrintProperties? = null

    /**
     * 替换作答页面
     */
    fun replacePaperPageList(pages: List<PageBean>) {
        // Wraps the pages in a new ArrayList, so later changes to the caller's list do not alter
        // paperPageList. cardPageList has no matching replace method here.
        paperPageList = ArrayList(pages)
    }

    /**
     * 是否是测试报告
     */
    var isTestReport = false

    /**
     * 作业分栏数
     */
    var hwSplitColumnNum = 0

    /**
     * Property form of getPageList(). The JvmName keeps its accessor from colliding with the
     * function's JVM signature.
     */
    val pageList: ArrayList<PageBean> @JvmName("pageListValue") get() = getPageList()
    /**
     * When answerSheetType is "2" (card sheet) this returns the card pages, and in every other
     * case the paper pages. If the chosen list is null, a new empty list is returned and not
     * stored, so items added to that result are lost.
     */
    fun getPageList(): ArrayList<PageBean> {
        return if (base?.answerSheetType == "2") cardPageList ?: ArrayList() else paperPageList ?: ArrayList()
    }

    /**
     * Only card-sheet homework (answerSheetType "2") exposes paper pages here, used as page
     * images. For every other sheet type this is a new empty list, so with type "1" the paper
     * pages appear in pageList but not in this list.
     */
    val pageImageList: ArrayList<PageBean>
        get() = if (base?.answerSheetType == "2") paperPageList ?: ArrayList() else ArrayList()

    /**
     * 是否已公布答案
     */
    val isAfter: Boolean
        get() = taskInfo?.publishAnswerStatus == "1"//公布答案

    /**
     * 是否未公布答案
     */
    val unpublishedAnswer: Boolean
        get() = taskInfo?.publishAnswerStatus != "1"//非公布答案

    /**
     * 是否 重做 的作业，针对普通作业
     */
    val isRevise: Boolean
        get() = !TextUtils.isEmpty(taskInfo?.reviseStatus)

    /**
     * Property alias of isStudyTask() under a distinct JVM name.
     */
    val isStudyTask: Boolean @JvmName("isStudyTaskValue") get() = isStudyTask()
    /**
     * 作业类型，自主学习作业
     */
    fun isStudyTask(): Boolean {
        // homeworkType "2" marks self-study homework. A null base gives false.
        return base?.homeworkType == "2"
    }

    val isFeedbackOnlyStudyTask: Boolean @JvmName("isFeedbackOnlyStudyTaskValue") get() = isFeedbackOnlyStudyTask()
    /**
     * 仅自习作业下发反馈
     */
    fun isFeedbackOnlyStudyTask(): Boolean {
        // Needs both a study task and needAnswerStatus equal to 0. A null needAnswerStatus or a
        // null extend is not equal to 0, so the result is false.
        return (isStudyTask() && extend?.needAnswerStatus == 0)
    }

    /**
     * 无题目任务
     */
    fun isNoQuestionTask(): Boolean {
        // Treats a null list the same as an empty one.
        return questionList.isNullOrEmpty()
    }

    val isLayer: Boolean @JvmName("isLayerValue") get() = isLayer()
    /**
     * 是否一式两份作业
     */
    fun isLayer(): Boolean {
        // TextUtils.isEmpty returns true for null, so a null extend or an empty layerType gives
        // false. "0" also gives false. Any other value, such as "1" or "2", gives true.
        return (!TextUtils.isEmpty(extend?.layerType) && extend?.layerType != "0")//0 普通作业  1 一式两份作业  2 一式两份作业含子题
    }

    val is8K: Boolean @JvmName("is8KValue") get() = is8K()
    /**
     * 是否8K纸张
     */
    fun is8K(): Boolean {
        // Decided by the first page of the active list only. An empty list throws an index
        // exception, which the catch turns into false.
        return try {
            getPageList()[0].is8K()
        } catch (e: Exception) {
            false
        }
    }

    /********************** 相关bean类 **********************/

    /**
     * 用户基本信息
     */
    class User : Serializable {
        /**
         * 学生id
         */
        var userId: String = ""

        /**
         * 学生姓名
         */
        var userName: String = ""

        /**
         * 班级id
         */
        var groupId: String = ""

        /**
         * 班级名称
         */
        var groupName: String = ""

        /**
         * 试卷绑定状态
         */
        var discernStatus: String? = ""
    }

    /**
     * 作答情况
     */
    class TaskInfo : Serializable {
        /**
         * 作业提交状态
         */
        var submitStatus: String? = ""

        /**
         * 作业重做状态
         */
        var reviseStatus: String? = ""

        /**
         * 作业批阅状态
         */
        var reviewStatus: String? = ""

        /**
         * 作业公布答案状态
         * 1: 已公布
         */
        var publishAnswerStatus: String? = ""

        var publishAnswerTime: String? = ""
    }

    /**
     * 作业基本信息
     */
    class Base : Serializable {
        /**
         * id
         */
        var id: String = ""

        var bizType: String = ""

        /**
         * 名称
         */
        var name: String = ""

        /**
         * 学校
         */
        var schoolId: String = ""

        /**
         * 课程id
         */
        var lessonId: String = ""

        var lessonDefId: String = ""

        var periodId: String = ""

        /**
         * 笔记id
         */
        var noteId: String = ""

        /**
         * 书本版本id
         */
        var bookVersionId: String = ""

        /**
         * 书籍id
         */
        var bookId: String = ""

        /**
         *  预计完成用时
         */
        var predictCostTime: String = ""

        /**
         *  作业类型 2自主学习作业
         */
        var homeworkType: String = ""

        /**
         * 作业创建方式
         */
        var createType: String = ""

        /**
         * 发送渠道
         */
        var createChannel: String = ""

        /**
         * sourceId：来源id
         */
        var sourceId: String = ""

        /**
         * 纸张类型 2:卡纸
         */
        var answerSheetType: String = ""

        /**
         * 打印模式
         */
        var printMode: String = ""
    }

    /**
     * 作业相关扩展信息
     */
    class Extend : Serializable {
        var id: String = ""

        /**
         *  作业Id
         */
        var homeworkId: String = ""

        /**
         * 学校
         */
        var schoolId: String = ""

        /**
         * 是否使用分数
         */
        var useScore: String = ""

        /**
         * 总分数
         */
        var totalScore: String = ""

        var useStudentReview: String = ""

        /**
         * 是否需要作答，0 表示仅反馈
         */
        var needAnswerStatus: Int? = null

        /**
         * 作业反馈选项，JSON数组
         */
        var feedbackOptions: String = ""

        /**
         * Before returning the field, the getter applies aiReviewJson through parseAiReviewJson. A
         * key present in that JSON therefore overrides a value set directly, but only when
         * aiReviewJson has changed since it was last parsed. The three getters below follow the
         * same rule.
         */
        var useSubjectiveAiReview: String = ""
            get() {
                parseAiReviewJson()
                return field
            }
        var useAnswerAiReview: String = ""
            get() {
                parseAiReviewJson()
                return field
            }
        var useCompositionAiReview: String = ""
            get() {
                parseAiReviewJson()
                return field
            }
        var useWritingCompositionAiReview: String = ""
            get() {
                parseAiReviewJson()
                return field
            }

        /**
         * AI批阅开关配置，JSON对象
         */
        var aiReviewJson: String = ""

        /**
         * Holds the aiReviewJson text that was last parsed. Because the field is transient, it is
         * left out of Java serialization and skipped by Gson's default exclusion, so a restored
         * object parses again on first read.
         */
        @Transient
        private var aiReviewJsonParsedSource: String? = null

        /**
         * Holds the parsed list for feedbackOptionList. It is transient, so it is rebuilt after
         * deserialization.
         */
        @Transient
        private var feedbackOptionCache: List<FeedbackOptionBean>? = null

        /**
         * Holds the feedbackOptions text that feedbackOptionCache was built from. It is compared
         * by string equality to detect changes.
         */
        @Transient
        private var feedbackOptionsParsedSource: String? = null

        // 解析后的反馈选项列表，feedbackOptions 变化时重新解析
        val feedbackOptionList: List<FeedbackOptionBean>
            get() {
                // Parses again only on first use or after feedbackOptions has been reassigned with
                // different text. Repeated reads with unchanged text return the same cached list.
                if (feedbackOptionCache == null || feedbackOptionsParsedSource != feedbackOptions) {
                    feedbackOptionsParsedSource = feedbackOptions
                    feedbackOptionCache = parseFeedbackOptions(feedbackOptions)
                }
                // parseFeedbackOptions never returns null, so after the assignment above the
                // emptyList fallback only guards the nullable type.
                return feedbackOptionCache ?: emptyList()
            }

        /**
         * 0 普通作业
         * 1 一式两份作业
         * 2 一式两份作业含子题
         */
        var layerType: String = ""

        var subjectiveQuestionStatus = true

        var useHalfScore: String = ""
        var usePredictCostTime: String = ""

        /**
         *  AI标签助手开关
         */
        var useAILabelHelper: String = ""
        var useDifficulty: String = ""

        var useKPoint: String = ""
        var useLabelSystem: String = ""
        var useMicrolecture: String = ""//是否使用微课
        var useMicrolectureFrame: String = ""//是否使用微课框
        /**
         * 是否使用“全部正确”按钮
         */
        var useAllCheck: String = ""
        var useEvaluateFrame: String = ""

        /**
         * 是否使用作业需求
         */
        var useRequirementFrame: String = ""

        /**
         * 作业需求
         */
        var requirement: String = ""
        var extJson: String = ""
        /*
         * 是否使用作业用时
         */
        var useTotalCostTimeFrame: String = ""

        var totalCostTime: String = ""

        var totalCostTimeStep: String = ""

        var answerAreaType: String = ""

        var scoreAreaType: String = ""

        var del: String = ""

        var publishAnswerType: String = ""

        /**
         * An empty source returns an empty list, and malformed JSON is caught by runCatching and
         * also gives an empty list. Array entries that are not objects, or that lack a "value"
         * key, are dropped. optInt gives 0 for a non-numeric value. Example:
         * [{"name":"A","value":1},{"name":"B"}] yields one option: A, 1, not disabled.
         */
        private fun parseFeedbackOptions(source: String): List<FeedbackOptionBean> {
            if (source.isEmpty()) return emptyList()
            return runCatching {
                val array = JSONArray(source)
                buildList {
                    for (index in 0 until array.length()) {
                        val item = array.optJSONObject(index)
                        val option = if (item?.has("value") == true) {
                            FeedbackOptionBean(
                                name = item.optString("name"),
                                value = item.optInt("value"),
                                disabled = item.optBoolean("disabled", false)
                            )
                        } else {
                            null
                        }
                        if (option != null) add(option)
                    }
                }
            }.getOrElse { emptyList() }
        }

        /**
         * Returns early when aiReviewJson is empty or equals the last parsed text. The source is
         * recorded before parsing, so malformed JSON is attempted once per distinct text and not
         * on every getter call. Keys missing from the JSON leave their fields unchanged. Present
         * keys are stored as optInt strings: {"useAnswerAiReview":1} sets "1", and a non-numeric
         * value sets "0". The assignments go through the default setters, not the custom getters,
         * so this does not recurse.
         */
        private fun parseAiReviewJson() {
            if (aiReviewJson.isEmpty() || aiReviewJsonParsedSource == aiReviewJson) return
            aiReviewJsonParsedSource = aiReviewJson
            runCatching {
                val json = JSONObject(aiReviewJson)
                if (json.has("useSubjectiveAiReview")) {
                    useSubjectiveAiReview = json.optInt("useSubjectiveAiReview").toString()
                }
                if (json.has("useAnswerAiReview")) {
                    useAnswerAiReview = json.optInt("useAnswerAiReview").toString()
                }
                if (json.has("useCompositionAiReview")) {
                    useCompositionAiReview = json.optInt("useCompositionAiReview").toString()
                }
                if (json.has("useWritingCompositionAiReview")) {
                    useWritingCompositionAiReview =
                        json.optInt("useWritingCompositionAiReview").toString()
                }
            }
        }
    }

    /**
     * One parsed entry of Extend.feedbackOptions. As a data class, it compares by name, value and
     * disabled.
     */
    data class FeedbackOptionBean(
        val name: String = "",
        val value: Int = 0,
        val disabled: Boolean = false,
    ) : Serializable

    class ReportInfo : Serializable {

        var useScore: String = ""

        /**
         * 完成比例
         */
        var rate = ""

        /**
         * 总分
         */
        var reviewScore = ""

        /**
         * 总用时
         */
        var costTime = ""

        /**
         * 客观题正确率
         */
        var objectiveRate: String? = ""

        /**
         * 主观题正确率
         */
        var subjectiveRate: String? = ""
    }

    /**
     * 文档相关文件信息
     */
    class HomeworkFileInfo : Serializable {
        /**
         * 文件格式
         */
        var fileExt: String? = ""

        /**
         * 原始文件地址
         */
        var sourceFileUrl: String? = ""

        /**
         * 标准格式文件地址
         */
        var formatFileUrl: String? = ""

        /**
         * 编辑好的文件地址
         */
        var editedFileUrl: String? = ""
    }

    /**
     * 作答页面
     */
    class PageBean : BasePageBean() {
        /**
         * 页面定位框
         */
        var pageLocateArea: QuestionBean? = null
            get() {
                // Each read stamps the page's sequence number and TYPE_PAGE_LOCATE onto the stored
                // area. Because pageSeqNum falls back to "1", a page with a blank number produces
                // the id "1".
                field?.let {
                    it.questionId = pageSeqNum
                    it.questionType = TYPE_PAGE_LOCATE
                }
                return field
            }

        /**
         * Mapped from the JSON key "id".
         */
        @SerializedName("id")
        var pageId: String = ""

        var resourceNo: String = ""

        /**
         * 页序号，为空时按第1页处理
         */
        var pageSeqNum: String = ""
            get() = if (field.isNullOrEmpty()) "1" else field

        /**
         * Mapped from the JSON key "imageUrl".
         */
        @SerializedName("imageUrl")
        var backgroundUrl: String = ""

        val commentPageUrl: String = ""

        /**
         * Property alias of is8K() under a distinct JVM name.
         */
        val is8K: Boolean @JvmName("is8KValue") get() = is8K()
        /**
         * 按页面宽度或宽高比判断是否8K纸张
         */
        fun is8K(): Boolean {
            // Converts width and height to floats. Any exception during conversion yields false.
            // Either test is enough for true. Examples: width 1200 is true by width alone. 1000 by
            // 800 gives a ratio of 1.25 and is true. 1000 by 1400 gives about 0.71 and is false.
            // With float division, a height of 0 and a positive width gives Infinity, which is
            // true.
            return try {
                val pageWidth = width.toFloat()
                val pageHeight = height.toFloat()
                pageWidth > 1046f || pageWidth / pageHeight > 1.2f
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 由页面及笔迹内容生成的缓存标识
         */
        val cacheId: String
            get() = try {
                // Joins pageId, the toString of the three trajectory lists, commentPageUrl and the
                // x and y offset counts, then hashes the result with MD5 into a hex string. Any
                // change to strokes or offsets yields a different id. Any exception yields "".
                val trajectory = trajectoryList.toString()
                val reviseTrajectory = reviseTrajectoryList.toString()
                val reviewTrajectory = reviewTrajectoryList.toString()
                val localOffset = "_${xOffsetCount}_${yOffsetCount}"
                EncryptUtils.encryptMD5ToString(pageId + "_" + trajectory + "_" + reviseTrajectory + "_" + reviewTrajectory + "_" + commentPageUrl + localOffset)
            } catch (e: Exception) {
                ""
            }
    }

    /**
     * 题目信息
     */
    class QuestionBean : Serializable {
        /**
         * 小题id
         */
        var smallAnswerQuestionId: String = ""

        /**
         * 题号
         */
        var questionId: String = ""

        /**
         *  父题号
         */
        var parentId: String = ""

        /**
         * 问题组Id
         */
        var questionGroupId: String = ""

        /**
         * 题目是第几大题
         */
        var seqNum: String = ""

        /**
         * 题目名称
         */
        var seqNumName: String = ""

        /**
         * 题目是否选做
         */
        var optionalType: String? = ""//1是

        /**
         * 大题类型
         */
        var questionType: String = ""

        /**
         * 选项
         */
        var options: ArrayList<OptionBean>? = ArrayList()

        /**
         * 此题总分
         */
        var score: String = ""

        /**
         * 标准答案
         */
        var answer: String = ""

        /**
         * 解析
         */
        var analyse: String? = ""

        /**
         * 难度
         */
        @SerializedName("levelName")
        var difficultyRatioName: String? = ""

        /**
         * 难度系数
         */
        var difficultyRatio: Float? = null

        /**
         * 评语
         */
        var comment: String = ""

        /**
         * 告警状态
         */
        var alarmStatus: String? = ""

        /**
         *  知识点
         */
        var questionTopicList: ArrayList<QuestionTopicBean>? = ArrayList()

        /**
         * 评价
         */
        var appraiseInfo: AppraiseInfo? = null

        /**
         * 原题
         */
        var questionImageUrlList: ArrayList<String>? = ArrayList()

        /**
         * 用户在线提交的作答文件
         */
        var onlineSubmitDetailList: ArrayList<OnlineSubmitDetailBean>? = ArrayList()

        /**
         * 订正提交的作答文件
         */
        var onlineReviseSubmitDetailList: ArrayList<OnlineSubmitDetailBean>? = ArrayList()

        /**
         * 是否AI批阅
         */
        var autoAIReview: String = ""

        /**
         * 正误
         */
        var reviewRightWrong: String? = ""

        /**
         * 批阅状态
         */
        var reviewStatus = 0

        /**
         * 提交类型
         */
        var submitType: String? = null

        /**
         * 轨迹状态
         **/
        var trajectoryStatus: String? = ""

        /**
         * 订正状态
         */
        var reviseStatus: String? = ""

        /**
         * 错因
         */
        var wrongReason: String? = ""

        /**
         * 错因解析
         */
        var wrongAnalyse: String? = ""

        /**
         * 小题数
         */
        var smallTotalNum: String? = ""
        // 是否有小题
        fun hasSmallQuestion() = this.smallTotalNum.toIntOrZero() >= 1

        /**
         * 小题正确数
         */
        var smallRightNum: String? = ""

        /**
         * 掌握状态
         */
        var graspStatus: Int? = null

        /**
         * AI解析
         */
        var aiSolveQuestion: String = ""

        /**
         * AI评价
         */
        var subAiComment: SubAiComment? = SubAiComment()

        /**
         * 提交的答案
         */
        var submitAnswer: String = ""

        /**
         * 作答用时
         */
        var answerTime: String? = ""

        /**
         * 批阅得分
         */
        var reviewScore: String = ""

        /**
         * 批阅标签
         */
        var reviewTag: String? = ""

        /**
         * 批阅结果显示文本
         */
        var pageResult: String = ""

        /**
         * 题目框
         */
        var pageAreaList: ArrayList<PageArea>? = ArrayList()

        /**
         * 作答框
         */
        var answerAreaList: ArrayList<PageArea>? = ArrayList()

        /**
         * 批阅框
         */
        var reviewAreaList: ArrayList<PageArea>? = ArrayList()

        /**
         * 小题列表
         */
        var smallAnswerQuestionList: ArrayList<QuestionBean>? = ArrayList()

        /**
         * 小题批阅框
         */
        var smallAnswerReviewAreaList: ArrayList<PageArea>? = ArrayList()

        /**
         * 小题定位框
         */
        var smallAnswerPageAreaList: ArrayList<PageArea>? = ArrayList()

        /**
         * 该题目的微课视频地址
         */
        var microlectureList: ArrayList<VideoPlayItem>? = ArrayList()

        /**
         * 微课框
         */
        var microlectureAreaList: ArrayList<PageArea>? = ArrayList()

        /**
         * 直接从服务器上查询下来的笔迹
         */
        var answerPointList4FromServer = ArrayList<PointInfo>()

        /**
         * 笔尖的笔迹，实时处理的笔尖队列
         */
        var answerPointList = ArrayList<PointInfo>()

        /**
         * Set by initAnswerFrame from the area that defines the answer bounds.
         */
        var answerPageId: String? = ""

        /**
         * 作答框所在页
         */
        var answerResourcePage: String? = ""

        /**
         * 作答框坐标范围
         */
        var answerX1 = 0f
        var answerX2 = 0f
        var answerY1 = 0f
        var answerY2 = 0f

        /**
         * 微课框坐标范围
         */
        var weiX1 = 0f
        var weiX2 = 0f
        var weiY1 = 0f
        var weiY2 = 0f

        /**
         * Property alias of isOptionalQuestion() under a distinct JVM name.
         */
        val isOptionalQuestion: Boolean @JvmName("isOptionalQuestionValue") get() = isOptionalQuestion()
        /**
         * 题目是否选做
         */
        fun isOptionalQuestion(): Boolean {
            // Only the exact string "1" marks the question as optional.
            return optionalType.toStringNotNull() == "1"
        }

        /**
         * Identity is questionId alone. Two beans with the same questionId are equal even if every
         * other field differs, so sets and maps keep only one of them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionBean) return false
            return questionId == other.questionId
        }

        /**
         * Hashes the same single field that equals compares, which keeps the two consistent.
         */
        override fun hashCode(): Int {
            return Objects.hash(questionId)
        }

        /**
         * Passes the submitted answer to QuestionUtils, together with whether this is a judge-type
         * question (plain or vote).
         */
        val applyAnswerName: String
            get() = QuestionUtils.switchAnswerName(submitAnswer, isJudge())

        val isObjective: Boolean @JvmName("isObjectiveValue") get() = isObjective()
        /**
         * 客观题
         */
        fun isObjective(): Boolean {
            // Counts single choice, multiple choice, judge and all three vote types as objective.
            return questionType == TYPE_SINGLE || questionType == TYPE_MUCH || questionType == TYPE_JUDGE || isVoteQuestion()
        }

        val isVoteQuestion: Boolean @JvmName("isVoteQuestionValue") get() = isVoteQuestion()
        /**
         * 民调题
         */
        fun isVoteQuestion(): Boolean {
            // Matches only codes 13, 14 and 15.
            return questionType == TYPE_VOTE_SINGLE || questionType == TYPE_VOTE_MUCH || questionType == TYPE_VOTE_JUDGE
        }

        val isMultipleChoice: Boolean @JvmName("isMultipleChoiceValue") get() = isMultipleChoice()
        /**
         * 多选题
         */
        fun isMultipleChoice(): Boolean {
            // Matches plain and vote multiple choice alike.
            return questionType == TYPE_MUCH || questionType == TYPE_VOTE_MUCH
        }

        val isJudge: Boolean @JvmName("isJudgeValue") get() = isJudge()
        /**
         * 是否判断题
         */
        fun isJudge(): Boolean {
            // Matches plain and vote judge questions alike.
            return questionType == TYPE_JUDGE || questionType == TYPE_VOTE_JUDGE
        }

        val isSubjective: Boolean @JvmName("isSubjectiveValue") get() = isSubjective()
        /**
         * 主观题
         */
        fun isSubjective(): Boolean {
            // Defined by exclusion, so blanks, answers, essays, the all-right, all-wrong, revise
            // and locate frames, and any unknown type all count as subjective.
            return !isObjective() && !isAppraise() && !isAnswerTime()
        }

        val isSmallQuestion: Boolean @JvmName("isSmallQuestionValue") get() = isSmallQuestion()
        /**
         * 是否小题
         */
        fun isSmallQuestion(): Boolean {
            // A question counts as a small question when it carries its own small-question id.
            return !smallAnswerQuestionId.isNullOrEmpty()
        }

        /**
         * 判断使用小题批阅小框
         */
        fun reviewBySmallQuestion(): Boolean {
            // True when child questions are present, which means review uses their small boxes.
            return !(smallAnswerQuestionList.isNullOrEmpty())
        }

        /**
         * 小题类型名
         */
        fun smallTypeName(): String {
            // Blank types ("11", the older "9") and "21" return "小空", "17" returns "匹配项", "19"
            // returns "算式", and every other type returns "小问".
            return when (questionType) {
                TYPE_BLANK, TYPE_BLANK_OLD -> "小空"//填空题小题
                "17" -> "匹配项"//"连线题"
                "21" -> "小空"
                "19" -> "算式"
                else -> "小问"
            }
        }

        val isBlank: Boolean @JvmName("isBlankValue") get() = isBlank()
        /**
         * 填空
         */
        fun isBlank(): Boolean {
            return questionType == TYPE_BLANK || questionType == TYPE_BLANK_OLD
        }

        val isCompositionCN: Boolean @JvmName("isCompositionCNValue") get() = isCompositionCN()
        /**
         * 作文-中文
         */
        fun isCompositionCN(): Boolean {
            return questionType == TYPE_COMPOSITION_CN
        }

        val isCompositionEN: Boolean @JvmName("isCompositionENValue") get() = isCompositionEN()
        /**
         * 作文-英文
         */
        fun isCompositionEN(): Boolean {
            return questionType == TYPE_COMPOSITION_EN
        }

        /**
         * 解答题
         */
        fun isAnswer(): Boolean {
            return questionType == TYPE_ANSWER
        }

        val isAppraise: Boolean @JvmName("isAppraiseValue") get() = isAppraise()
        /**
         * 老师点评题
         */
        fun isAppraise(): Boolean {
            return questionType == TYPE_APPRAISE
        }

        val isAnswerTime: Boolean @JvmName("isAnswerTimeValue") get() = isAnswerTime()
        /**
         * 作答用时题
         */
        fun isAnswerTime(): Boolean {
            return questionType == TYPE_ANSWER_TIME
        }

        /**
         * 全对、全错模块
         */
        fun isAllRightWrong(): Boolean {
            return questionType == TYPE_ALL_RIGHT || questionType == TYPE_ALL_WRONG
        }

        /**
         * 修正批阅
         */
        fun isRevise(): Boolean {
            return questionType == TYPE_REVISE
        }

        val isLocate: Boolean @JvmName("isLocateValue") get() = isLocate()
        /**
         * 定位框
         */
        fun isLocate(): Boolean {
            return questionType == TYPE_PAGE_LOCATE
        }

        val isExtFrame: Boolean @JvmName("isExtFrameValue") get() = isExtFrame()
        /**
         * 是否扩展框（点评、用时、全对、全错、修正批阅、定位）
         */
        fun isExtFrame(): Boolean {
            // Covers all six synthetic frame codes: 1000 to 1004 and 2001.
            return questionType == TYPE_APPRAISE ||
                    questionType == TYPE_ANSWER_TIME ||
                    questionType == TYPE_ALL_RIGHT ||
                    questionType == TYPE_ALL_WRONG ||
                    questionType == TYPE_REVISE ||
                    questionType == TYPE_PAGE_LOCATE
        }

        /**
         * 是否有分值
         */
        fun hasScoreType(): Boolean {
            // Only an empty or null score counts as having no score. A value such as "0" still
            // counts as scored.
            return !score.isNullOrEmpty()
        }

        val isWarning: Boolean @JvmName("isWarningValue") get() = isWarning()
        /**
         * 是否需要告警
         */
        fun isWarning(): Boolean {
            // A subjective question that already has a review score never warns. Otherwise
            // alarmStatus is parsed as an integer, and any value above 0 warns. For example, "2"
            // with an empty reviewScore gives true. A non-numeric or null status gives false.
            if (isSubjective() && reviewScore.isNotEmpty()) {
                return false
            }
            return alarmStatus?.toIntOrNull()?.let { value -> value > 0 } ?: false
        }

        /**
         * 作答或批阅不规范
         */
        fun notStandard(): Boolean {
            // Only statuses "2" and "3" count. Status "1" warns without being marked non-standard.
            return alarmStatus == "2" || alarmStatus == "3"
        }

        /**
         * 告警提示
         */
        fun warningTips(): String {
            // Maps the same alarm codes to user messages. Any other code gives an empty string.
            return when (alarmStatus) {
                "1" -> "智能识别发现异常，建议再次确认"
                "2" -> "作答不规范导致无法识别"
                "3" -> "批阅不规范导致无法识别"
                else -> ""
            }
        }

        /**
         * 批阅框
         */
        fun hasReviewFrame(): Boolean {
            return !reviewAreaList.isNullOrEmpty()
        }

        /**
         * 计算作答框、定位框和微课框的坐标范围
         * @param locatePrintWidth : 大于0时，作答框四周各扩展其一半
         */
        fun initAnswerFrame(locatePrintWidth: Float, isAfter: Boolean) {

            //避免重复走解析
            answerPointList4FromServer = ArrayList()
            // Together with the line above, gives both stroke lists new instances on every call,
            // so running it again does not keep points from an earlier pass.
            answerPointList = ArrayList()

            // 题目大框
            try {

                // 批阅完显示不显示笔迹
                if (isObjective() && !isAfter) {
                    // Objective questions get an answer box only while answers are unpublished. It
                    // is built from the first answer area. An empty list throws, and the outer
                    // catch turns that into a log entry.
                    answerAreaList?.let { value ->
                        value[0]?.let {

                            // Default tolerance margins: none horizontally, and half the printed
                            // height above and below the box.
                            var xOri = 0f
                            var wOri = 0f
                            var yOri = it.printHeight.toFloatOrZero() * 0.5f
                            var hOri = it.printHeight.toFloatOrZero() * 0.5f//作答容错框体积

                            // A positive locatePrintWidth replaces all four margins with half its
                            // value. For example, 10 gives 5 on every side, while printHeight 40
                            // without it gives 0 horizontally and 20 vertically.
                            if (locatePrintWidth > 0) {
                                xOri = locatePrintWidth * 0.5f
                                wOri = xOri
                                yOri = locatePrintWidth * 0.5f
                                hOri = yOri
                            }

                            answerPageId = it.pageId
                            answerResourcePage = it.resourcePage
                            // Subtracts the offset counts from the printed position. Example:
                            // printXOffset 100, printYOffset 200, both counts 0, width 50, height
                            // 40 and no locate width give X1 100, X2 150, Y1 180, Y2 260.
                            val xx = it.printXOffset.toFloatOrZero() - it.xOffsetCount.toFloatOrZero()
                            val yy = it.printYOffset.toFloatOrZero() - it.yOffsetCount.toFloatOrZero()
                            answerX1 = xx - xOri
                            answerY1 = yy - yOri
                            answerX2 = xx + it.printWidth.toFloatOrZero() + wOri
                            answerY2 = yy + it.printHeight.toFloatOrZero() + hOri
                        }
                    }
                }

                // Locate frames take their bounds from the first page area, without subtracting
                // offset counts and with fixed 15-unit vertical padding. Example: y 200 and height
                // 40 give Y1 185 and Y2 255.
                if (isLocate()) {
                    pageAreaList?.let { value ->
                        value[0]?.let { pc ->
                            answerPageId = pc.pageId
                            answerResourcePage = pc.resourcePage
                            val xx = pc.printXOffset.toFloatOrZero()
                            val yy = pc.printYOffset.toFloatOrZero()
                            answerX1 = xx
                            answerX2 = xx + pc.printWidth.toFloatOrZero()
                            answerY1 = yy - 15f
                            answerY2 = yy + pc.printHeight.toFloatOrZero() + 15f
                        }
                    }
                }

            } catch (e: Exception) {
                // A failure in either block above is only logged, and the microlecture block below
                // still runs.
                e.printStackTrace()
            }

            // 微课组件
            try {
                // The microlecture box is the first microlecture area adjusted by its offset
                // counts, with no tolerance margin. An empty list throws into the catch below, and
                // the wei bounds then keep their previous values.
                microlectureAreaList?.let { value ->
                    value[0]?.let { pc ->
                        val xx = pc.printXOffset.toFloatOrZero() - pc.xOffsetCount.toFloatOrZero()
                        val yy = pc.printYOffset.toFloatOrZero() - pc.yOffsetCount.toFloatOrZero()
                        weiX1 = xx
                        weiY1 = yy
                        weiX2 = xx + pc.printWidth.toFloatOrZero()
                        weiY2 = yy + pc.printHeight.toFloatOrZero()
                        TempLogUtil.debug("微课框-->X1=$weiX1, X2=$weiX2, Y1=$weiY1, Y2=$weiY2")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 落笔点在微课框内时播放微课，无微课资源时提示
        fun hasDownPointInWeiFrame(pointList: ArrayList<PointInfo>) {
            // Scans every point in order. Each pen-down point that falls inside the box triggers a
            // separate post or toast, so two such points in one list produce two events.
            try {
                for (point in pointList) {

                    if (point.cmd == 2) {// 落笔点

                        microlectureAreaList?.let { value ->
                            if (value.isNotEmpty()) {
                                // Uses inclusive bounds on all four edges, so points exactly on
                                // the border count as inside.
                                var cc = weiX1 <= point.x// 点落在框架中
                                cc = cc and (point.x <= weiX2)
                                cc = cc and (weiY1 <= point.y)
                                cc = cc and (point.y <= weiY2)
                                if (cc) {
                                    if (!microlectureList.isNullOrEmpty()) {
                                        // The event key joins questionId and parentId with "#".
                                        // The video list travels under the "video_play_url" event
                                        // on LiveBus.
                                        val bean = VideoPlayWrapperBean(questionId + "#" + parentId, 0, microlectureList)
                                        LiveBus.get().postEvent("video_play_url", bean)
                                        TempLogUtil.debug("微课框-->$bean")
                                    } else {
                                        ToastUtil.showShort("该题暂无微课资源")
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 点是否落在了答案框体中，落在框中则记录该点
         */
        fun addPoint2AnswerFrame(point: PointInfo, isAfter: Boolean, historyPoint: Boolean = false): Boolean {

            // Objective questions accept no strokes once answers are published, or when
            // SettingConfig.displayRecognizeResult is off. The bounds come from initAnswerFrame,
            // so that call must happen first.
            if (isObjective() && (isAfter || !SettingConfig.displayRecognizeResult)) return false//批阅完显示不显示笔迹

            // Inclusive containment test against the box, including its tolerance margins.
            var cc = answerX1 <= point.x// 点落在框架中
            cc = cc and (point.x <= answerX2)
            cc = cc and (answerY1 <= point.y)
            cc = cc and (point.y <= answerY2)

            if (cc) {
                // Points loaded from the server and live pen points go to separate lists, so both
                // sources can coexist for one question.
                if (historyPoint) {
                    answerPointList4FromServer.add(point)
                } else {
                    answerPointList.add(point)
                }
                return true
            }
            return false
        }

        /**
         * Includes only the display and review fields, not questionId, which is the field equality
         * relies on.
         */
        override fun toString(): String {
            return "QuestionBean(seqNumName='$seqNumName', questionType='$questionType', reviewScore='$reviewScore', pageResult='$pageResult', reviewStatus=$reviewStatus, reviewRightWrong=$reviewRightWrong)"
        }

        /********************** 相关bean类 **********************/
        /**
         * AI评价
         */
        class SubAiComment(var explain: String? = "", var explainDetails: ArrayList<ExplainDetailBean>? = ArrayList()) : Serializable

        /**
         * AI评价详情
         * childExplain ：子题评价
         */
        class ExplainDetailBean(var childExplain: String? = "", var reviewRightWrong: String? = "") : Serializable

        /**
         * 题目选项
         */
        class OptionBean(var name: String = "", var value: String = "", var checked: Boolean = false, var questionType: String = "") : Serializable

        /**
         * 知识点
         */
        class QuestionTopicBean : Serializable {
            /**
             * 知识点名字
             */
            var topicName: String = ""
        }

        /**
         * 用户作答文件
         */
        class OnlineSubmitDetailBean : Serializable {
            /**
             * The JSON key is "answerfileId" with a lowercase f, mapped here onto the camel-case
             * property.
             */
            @SerializedName("answerfileId")
            var answerFileId: String? = ""

            /**
             * 试题答案ID
             */
            var questionAnswerId: String? = ""

            /**
             * 文件ID
             */
            var fileId: String? = ""

            /**
             * 文件名称
             */
            var fileName: String? = ""

            /**
             * 文件路径
             */
            var fileUrl: String? = ""

            /**
             * 本地文件类型
             */
            var localFileType: String? = ""

            /**
             * 本地存储文件路径
             */
            var localStorageFileUrl: String? = ""

            /**
             * 文件后缀
             */
            var suffix: String? = ""

            /**
             * 播放时间
             */
            var playTime: String? = ""

            /**
             * 反馈音视频路径
             */
            var onlineCommentUrl: String? = ""

        }

        /**
         * 主观题评级
         */
        class AppraiseInfo : Serializable {
            /**
             * 等级
             */
            var level: String = ""

            /**
             * 等级名称
             */
            var levelName: String = ""

            /**
             * 评语
             */
            var content: String = ""
        }
    }

    class ResourcePageBean : Serializable {
        /**
         * 页码
         */
        var pageSeqNum: String = ""

        /**
         * 资源页
         */
        var resourcePage: String = ""

        var hwPageInfoId: String = ""
    }

    /**
     * Holds only identity and numbering fields, matching those in QuestionBean. It is used for
     * unusedQuestionList.
     */
    class SimpleQuestionBean : Serializable {
        /**
         * 题号
         */
        var questionId: String = ""

        /**
         *  父题号
         */
        var parentId: String = ""

        /**
         * 问题组Id
         */
        var questionGroupId: String = ""

        /**
         * 题目是第几大题
         */
        var seqNum: String = ""

        /**
         * 题目名称
         */
        var seqNumName: String = ""
    }

    /**
     * 页面区域框，用于题目定位和批阅
     */
    class PageArea : Serializable {
        /**
         * All geometry in this area is kept as strings. Code in this file reads it through
         * toFloatOrZero when building answer, locate and microlecture bounds.
         */
        var id: String = ""
        var parentId: String = ""

        /**
         * 页序号
         */
        var pageSeqNum: String = ""
        /**
         * 资源页
         */
        var resourcePage: String = ""

        /**
         * 页id
         */
        var pageId: String = ""

        /**
         * 题目id
         */
        var questionId: String = ""

        /**
         * 批阅框id
         */
        var answerReviewAreaId: String = ""

        /**
         * 框类型
         */
        var typeId: String = ""

        /**
         * 切图链接
         */
        var imageUrl: String = ""

        /**
         * 切图宽
         */
        var width: String = ""

        /**
         * 切图高
         */
        var height: String = ""

        /**
         * x偏移
         */
        var xOffset: String = ""

        /**
         * y偏移
         */
        var yOffset: String = ""

        /**
         * 印刷宽
         */
        var printWidth: String = ""

        /**
         * 印刷高
         */
        var printHeight: String = ""

        /**
         * 印刷左上角x坐标
         */
        var printXOffset: String = ""

        /**
         * 印刷左上角y坐标
         */
        var printYOffset: String = ""

        /**
         * 横向偏移张数
         */
        var xOffsetCount: String = ""

        /**
         * 纵向偏移张数
         */
        var yOffsetCount: String = ""

        /**
         * Prints only the identifiers, not the geometry.
         */
        override fun toString(): String {
            return "PageArea(id='$id', parentId='$parentId', answerReviewAreaId='$answerReviewAreaId')"
        }
    }

    /**
     * 套打信息的位置和内容
     */
    class OverPrintProperties : Serializable {
        /**
         * 作业号和页码区域
         */
        var homeworkNoAndPageArea: PageArea? = null

        /**
         * 定位区域
         */
        var locateArea: PageArea? = null

        /**
         * 作业号和页码
         */
        val homeworkNoAndPage = ""

        /**
         * 作业号
         */
        var homeworkNo: String = ""

        /**
         * 作业页码
         */
        var homeworkPage: String = ""

        var homeworkNoLength: String = ""
    }
}
