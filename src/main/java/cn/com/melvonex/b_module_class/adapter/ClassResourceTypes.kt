/*
 * Holds the integer codes for resource, interaction and homework types that the class resource
 * list switches on, plus lookups over the homework codes. Paper homework codes 10 to 16 form one
 * set, and the other homework codes form a second set. isSupportedHomeworkType accepts a code from
 * either set, so 10 through 16, 20, 30 to 34, 70 and 71 pass and anything else fails.
 */
package cn.com.melvonex.b_module_class.adapter

object ClassResourceTypes {
    const val RES_TYPE_1_FILE = 1
    const val RES_TYPE_2_HOMEWORK = 2
    const val RES_TYPE_3_MICRO_LESSON = 3
    const val RES_TYPE_4_ATTACHMENT = 4
    const val RES_TYPE_5_GROUP = 5
    const val RES_TYPE_7_INTERACTION = 7

    const val INTERACTION_TYPE_1_RUSH_ANSWER = 1
    const val INTERACTION_TYPE_2_RANDOM_PICK = 2
    const val INTERACTION_TYPE_6_STUDENT_DEMO = 6
    const val INTERACTION_TYPE_18_PRAISE = 18
    const val INTERACTION_TYPE_19_OPTION_PICK = 19

    const val HOMEWORK_TYPE_10_PAPER_TEACH_ASSIST = 10
    const val HOMEWORK_TYPE_11_PAPER_GUIDE_CASE = 11
    const val HOMEWORK_TYPE_12_PAPER_DAILY_IN_CLASS = 12
    const val HOMEWORK_TYPE_13_PAPER_DAILY_AFTER_CLASS = 13
    const val HOMEWORK_TYPE_14_PAPER_SPECIAL_DELIVERY = 14
    const val HOMEWORK_TYPE_15_PAPER_QUIZ = 15
    const val HOMEWORK_TYPE_16_PAPER_CONSUMER = 16
    const val HOMEWORK_TYPE_20_CLASS_EXERCISE = 20
    const val HOMEWORK_TYPE_30_TEMP_QUESTION = 30
    const val HOMEWORK_TYPE_31_SCREENSHOT_QUESTION = 31
    const val HOMEWORK_TYPE_32_GROUP_SCREENSHOT_QUESTION = 32
    const val HOMEWORK_TYPE_33_REAL_NAME_VOTE = 33
    const val HOMEWORK_TYPE_34_ANONYMOUS_VOTE = 34
    const val HOMEWORK_TYPE_70_DAILY = 70
    const val HOMEWORK_TYPE_71_SUPPLEMENTARY = 71

    /**
     * These sets give constant-time membership checks. No code listed here is also in the paper
     * set, so the two checks in isSupportedHomeworkType never both match one code.
     */
    private val supportedHomeworkTypes = setOf(
        HOMEWORK_TYPE_20_CLASS_EXERCISE,
        HOMEWORK_TYPE_30_TEMP_QUESTION,
        HOMEWORK_TYPE_31_SCREENSHOT_QUESTION,
        HOMEWORK_TYPE_32_GROUP_SCREENSHOT_QUESTION,
        HOMEWORK_TYPE_33_REAL_NAME_VOTE,
        HOMEWORK_TYPE_34_ANONYMOUS_VOTE,
        HOMEWORK_TYPE_70_DAILY,
        HOMEWORK_TYPE_71_SUPPLEMENTARY
    )

    private val supportedPaperHomeworkTypes = setOf(
        HOMEWORK_TYPE_10_PAPER_TEACH_ASSIST,
        HOMEWORK_TYPE_11_PAPER_GUIDE_CASE,
        HOMEWORK_TYPE_12_PAPER_DAILY_IN_CLASS,
        HOMEWORK_TYPE_13_PAPER_DAILY_AFTER_CLASS,
        HOMEWORK_TYPE_14_PAPER_SPECIAL_DELIVERY,
        HOMEWORK_TYPE_15_PAPER_QUIZ,
        HOMEWORK_TYPE_16_PAPER_CONSUMER
    )

    fun isPaperHomeworkType(homeworkType: Int): Boolean = homeworkType in supportedPaperHomeworkTypes

    fun isSupportedHomeworkType(homeworkType: Int): Boolean {
        return homeworkType in supportedHomeworkTypes || isPaperHomeworkType(homeworkType)
    }

    /**
     * Only 70 and 71 count as online. Both are also in supportedHomeworkTypes, so every online
     * code is supported, while a paper code such as 12 is supported but not online.
     */
    fun isOnlineHomeworkType(homeworkType: Int): Boolean {
        return homeworkType == HOMEWORK_TYPE_70_DAILY || homeworkType == HOMEWORK_TYPE_71_SUPPLEMENTARY
    }
}
