/*
 * Turns the cached study filter (CacheUtil.studyFilterBean and studyLessonBean) into
 * wrong-question request beans, and maps mastery values and time-filter indexes to label images,
 * colors, text and banners. createWrongReq copies a filter bean into a paged request and
 * normalizes conflicting fields. The createWrongReq4Analysis overloads build a wrapper holding a
 * base request plus two tab requests that differ only in reviseStatus. Each tab request is derived
 * through cloneWrongReq so edits don't touch the base. A pending custom term/time/revise selection
 * is held in private fields: setSelectableCustomTime writes it, the getters read it, and
 * clearSelectableCustomTime resets it.
 */
package cn.com.dratavo.b_module_wrongquestion

import android.text.TextUtils
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItem
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanWrapper

object StudyHelper {

    /**
     * Permission comes from SettingConfig, keyed by the period of the cached study lesson.
     */
    fun canUseAsk(): Boolean {
        return SettingConfig.hasStudentAskAuthority(CacheUtil.studyLessonBean.periodId)
    }

    //自定义类型-错题练习
    val DIY_TYPE_WRONG_TRAIN = 0

    //自定义类型-穿戴练习
    val DIY_TYPE_WEAR_TRAIN = 1

    //自定义类型-题目练习
    val DIY_TYPE_QUESTION_TRAIN = 2

    /**
     * Each index is a position in both filterTimeValue and the banner list in getFilterTimeBanner,
     * so the four lists must stay in the same order.
     */
    var TIME_INDEX_1 = 0
    var TIME_INDEX_7 = 1
    var TIME_INDEX_30 = 2
    var TIME_INDEX_GRADE = 3
    /**
     * Value sent for each time index: index 0 ↔ "3", 1 ↔ "2", 2 ↔ "1", 3 ↔ "".
     */
    var filterTimeValue = arrayListOf("3", "2", "1", "")
    /**
     * timeIndex must be 0..3, or the list lookup throws; for index 3 the banner is the term image
     * when the cached filter has a termId, and the grade image when it does not.
     */
    fun getFilterTimeBanner(timeIndex: Int): Int {
        val hasTerm = !TextUtils.isEmpty(CacheUtil.studyFilterBean.termId)
        val timeImgId = arrayListOf(
            R.mipmap.ic_wrong_filter_time_1,
            R.mipmap.ic_wrong_filter_time_7,
            R.mipmap.ic_wrong_filter_time_30,
            if (hasTerm) R.mipmap.ic_wrong_filter_time_term else R.mipmap.ic_wrong_filter_time_grade
        )[timeIndex]
        return timeImgId
    }

    /**
     * Reverse of filterTimeValue: "2" gives 1, while unmatched values such as "5" (indexOf -1,
     * turned into null) fall back to TIME_INDEX_GRADE, as does "".
     */
    fun getTimeIndex4Value(beforeDay: String): Int {
        var timeIndex = try {
            filterTimeValue.indexOf(beforeDay).let {
                if (it == -1) {
                    null
                } else {
                    it
                }
            } ?: TIME_INDEX_GRADE
        } catch (e: Exception) {
            TIME_INDEX_GRADE
        }
        return timeIndex
    }

    /**
     * A single bound is enough to count as a custom range; only both bounds null or empty give
     * false.
     */
    fun hasCustomTimeFilter(filterBean: WrongReqBeanV2): Boolean {
        if (filterBean.startTime.isNullOrEmpty() && filterBean.endTime.isNullOrEmpty()) {
            return false
        }
        return true
    }

    const val CUSTOM_TIME_FILTER_ID = "custom_time"

    /**
     * Pending custom selection, kept in this object until cleared.
     */
    private var selectableTermId: String? = null
    private var selectableStartTime: String? = null
    private var selectableEndTime: String? = null
    private var selectableReviseStatus: String? = null

    fun setSelectableCustomTime(
        termId: String?,
        startTime: String?,
        endTime: String?,
        reviseStatus: String?
    ) {
        // Empty strings are stored as null for term and time bounds, but reviseStatus is kept
        // exactly as passed.
        selectableTermId = if (termId?.isNotEmpty() == true) termId else null
        selectableStartTime = if (startTime?.isNotEmpty() == true) startTime else null
        selectableEndTime = if (endTime?.isNotEmpty() == true) endTime else null
        selectableReviseStatus = reviseStatus
    }

    fun clearSelectableCustomTime() {
        selectableTermId = null
        selectableStartTime = null
        selectableEndTime = null
        selectableReviseStatus = null
    }

    fun getSelectableReviseStatus(): String? {
        return selectableReviseStatus
    }

    fun getSelectableTermId(): String? {
        return selectableTermId
    }

    fun getSelectableStartTime(): String? {
        return selectableStartTime
    }

    fun getSelectableEndTime(): String? {
        return selectableEndTime
    }

    /**
     * Same rule as hasCustomTimeFilter applied to the pending values; the pending term is not
     * considered.
     */
    fun hasSelectableCustomTime(): Boolean {
        if (selectableStartTime.isNullOrEmpty() && selectableEndTime.isNullOrEmpty()) {
            return false
        }
        return true
    }

    fun getCustomTimeFilterName(
        startTime: String,
        endTime: String
    ): String {
        // Each bound is reformatted from DATE_STANDARD to month-day; empty results are dropped and
        // equal ones merged, so identical start and end give one date with no dash, and a lone
        // bound gives just that date.
        return listOf(
            DatetimeUtil.formatTime(startTime, DatetimeUtil.DATE_STANDARD, "M月d日"),
            DatetimeUtil.formatTime(endTime, DatetimeUtil.DATE_STANDARD, "M月d日")
        ).filter { it.isNotEmpty() }.distinct().joinToString("-")
    }

    fun getCustomTimeFilterName(
        filterBean: WrongReqBeanV2
    ): String {
        // Null bounds are passed as empty strings, so they are dropped from the name.
        return getCustomTimeFilterName(filterBean.startTime ?: "", filterBean.endTime ?: "")
    }

    /**
     * Null or unknown values share the "4" label.
     */
    fun getMasterLabel(masteryValue: String?): Int {
        return when (masteryValue) {
            "1" -> R.mipmap.ic_study_main_label_1
            "2" -> R.mipmap.ic_study_main_label_2
            "3" -> R.mipmap.ic_study_main_label_3
            "4" -> R.mipmap.ic_study_main_label_4
            else -> R.mipmap.ic_study_main_label_4
        }
    }

    /**
     * Null or unknown values share the "4" color.
     */
    fun getMasterColorId(masteryValue: String?): Int {
        return when (masteryValue) {
            "1" -> R.color.color_38C3A1
            "2" -> R.color.color_4D8EEE
            "3" -> R.color.color_FF9900
            "4" -> R.color.color_red_f26363
            else -> R.color.color_red_f26363
        }
    }

    /**
     * Unlike the label and color, unknown values give an empty tip.
     */
    fun getMasterTipStr(masteryValue: String?): String {
        return when (masteryValue) {
            "1" -> "掌握很好"
            "2" -> "掌握较好"
            "3" -> "掌握一般"
            "4" -> "掌握很差"
            else -> ""
        }
    }

    /**
     * Copies by a Gson round trip; if parsing gives null, the same object is returned instead of a
     * copy.
     */
    fun cloneWrongReq(cloneObj: WrongReqBeanV2): WrongReqBeanV2 {
        return GsonUtils.jsonToBean(
            GsonUtils.toJson(cloneObj),
            WrongReqBeanV2::class.java
        ) ?: cloneObj
    }

    /**
     * Page index and lesson/period come from the arguments and cache; every other field is copied
     * from the filter bean, then adjusted below.
     */
    fun createWrongReq(
        pageIndex: Int,
        studyFilterBean: WrongReqBeanV2,
        isExportDialog: Boolean = false
    ): WrongReqBeanV2 {
        val reqBean = WrongReqBeanV2(pageIndex)
        reqBean.lessonId = CacheUtil.studyLessonBean.lessonId
        reqBean.periodId = CacheUtil.studyLessonBean.periodId
        reqBean.reviseStatus = studyFilterBean.reviseStatus
        reqBean.homeworkType = studyFilterBean.homeworkType

        reqBean.homeworkTypeName = studyFilterBean.homeworkTypeName
        reqBean.reasonIds = studyFilterBean.reasonIds
        reqBean.starType = studyFilterBean.starType
        reqBean.timeType = studyFilterBean.timeType
        reqBean.schoolYearId = studyFilterBean.schoolYearId
        reqBean.termId = studyFilterBean.termId
        reqBean.startTime = studyFilterBean.startTime
        reqBean.endTime = studyFilterBean.endTime
        reqBean.graspStatus = studyFilterBean.graspStatus

        reqBean.topicIds = studyFilterBean.topicIds
        reqBean.topicType = studyFilterBean.topicType
        // A topic filter without a type defaults to "0"; the next check runs after it, so empty
        // topic ids always end with an empty type.
        if (TextUtils.isEmpty(studyFilterBean.topicType) && studyFilterBean.topicIds.isNotEmpty()) {
            reqBean.topicType = "0"
        }
        if (studyFilterBean.topicIds.isNullOrEmpty()) {
            reqBean.topicType = ""
        }

        /**
         * 订正状态为"0"时，订正情况标签无筛选项
         */
        if (reqBean.reviseStatus == "0") {
            reqBean.reasonIds.clear()
            reqBean.reasonList.clear()
        }
        // Star type "0" is sent as empty.
        if (reqBean.starType == "0") {
            reqBean.starType = ""
        }

        reqBean.starStatus = studyFilterBean.starStatus
        // Star status "1" replaces the chosen time filter with the cached current school year and
        // term and drops any custom range.
        if (reqBean.starStatus == "1") {
            reqBean.timeType = ""
            reqBean.schoolYearId = CacheUtil.schoolYearId
            reqBean.termId = CacheUtil.schoolTermId
            reqBean.startTime = null
            reqBean.endTime = null
        }
        return reqBean
    }

    /**
     * The base request carries only the time fields of the filter, at page 1. index picks how
     * aboutItem is applied: 0 as a reason, 1 as a topic of type "0", 2 as a topic of type "1". Any
     * other index leaves both tab requests and localOneTabIndex unset.
     */
    fun createWrongReq4Analysis(
        aboutItem: WrongAnalysisItem,
        index: Int,
        analysisFilterBean: WrongReqBeanV2
    ): WrongReqBeanWrapper {
        val baseReqBean = WrongReqBeanV2(1)
        baseReqBean.timeType = analysisFilterBean.timeType
        baseReqBean.schoolYearId = analysisFilterBean.schoolYearId
        baseReqBean.termId = analysisFilterBean.termId
        baseReqBean.startTime = analysisFilterBean.startTime
        baseReqBean.endTime = analysisFilterBean.endTime
        val returnBean = WrongReqBeanWrapper()
        returnBean.reqBeanAnalysis = baseReqBean
        returnBean.localTitle = aboutItem.name

        when (index) {
            0 -> {
                //订正情况
                returnBean.localOneTabIndex = if (aboutItem.id != "0") {
                    1
                } else {
                    0
                }
                // Topic fields are cleared so only the reason filter applies.
                val wrongReqOne = cloneWrongReq(baseReqBean)
                wrongReqOne.topicType = ""
                wrongReqOne.topicIds = arrayListOf()
                wrongReqOne.reasonIds = arrayListOf(aboutItem.id)
                wrongReqOne.reasonList = arrayListOf(aboutItem.name)
                wrongReqOne.reviseStatus = "0"
                returnBean.reqBeanTab1 = wrongReqOne

                // Cloned from the first tab, so it keeps the reason filter and changes only
                // reviseStatus.
                val wrongReqTwo = cloneWrongReq(wrongReqOne)
                wrongReqTwo.reviseStatus = "1"

                returnBean.reqBeanTab2 = wrongReqTwo
            }
            1 -> {
                //知识模块
                returnBean.localOneTabIndex = -1
                val wrongReqOne = cloneWrongReq(baseReqBean)
                wrongReqOne.topicType = "0"
                wrongReqOne.topicIds = arrayListOf(aboutItem.id)
                wrongReqOne.topicList =
                    arrayListOf(TopicBean(id = aboutItem.id, name = aboutItem.name))
                wrongReqOne.reviseStatus = "0"
                returnBean.reqBeanTab1 = wrongReqOne

                val wrongReqTwo = cloneWrongReq(wrongReqOne)
                wrongReqTwo.reviseStatus = "1"
                returnBean.reqBeanTab2 = wrongReqTwo
            }
            2 -> {
                // Same as the topic case above, except the topic type is "1" and localOneTabIndex
                // is left untouched.
                val wrongReqOne = cloneWrongReq(baseReqBean)
                wrongReqOne.topicType = "1"
                wrongReqOne.topicIds = arrayListOf(aboutItem.id)
                wrongReqOne.topicList =
                    arrayListOf(TopicBean(id = aboutItem.id, name = aboutItem.name))
                wrongReqOne.reviseStatus = "0"
                returnBean.reqBeanTab1 = wrongReqOne

                val wrongReqTwo = cloneWrongReq(wrongReqOne)
                wrongReqTwo.reviseStatus = "1"
                returnBean.reqBeanTab2 = wrongReqTwo
            }
        }
        return returnBean
    }

    /**
     * Works like index 0 of the overload above, but the time fields come from the cached study
     * filter, and topic fields are not cleared, so they keep whatever the clone carries from the
     * base.
     */
    fun createWrongReq4Analysis(aboutItem: WrongAnalysisItem): WrongReqBeanWrapper {
        val baseReqBean = WrongReqBeanV2(1)
        baseReqBean.timeType = CacheUtil.studyFilterBean.timeType
        baseReqBean.schoolYearId = CacheUtil.studyFilterBean.schoolYearId
        baseReqBean.termId = CacheUtil.studyFilterBean.termId
        baseReqBean.startTime = CacheUtil.studyFilterBean.startTime
        baseReqBean.endTime = CacheUtil.studyFilterBean.endTime
        val returnBean = WrongReqBeanWrapper()
        returnBean.reqBeanAnalysis = baseReqBean
        returnBean.localTitle = aboutItem.name

        //订正情况
        returnBean.localOneTabIndex = if (aboutItem.id != "0") {
            1
        } else {
            0
        }
        val wrongReqOne = cloneWrongReq(baseReqBean)
        wrongReqOne.reasonIds = arrayListOf(aboutItem.id)
        wrongReqOne.reasonList = arrayListOf(aboutItem.name)
        wrongReqOne.reviseStatus = "0"
        returnBean.reqBeanTab1 = wrongReqOne

        // Cloned after the reason fields are set, so both tabs share them.
        val wrongReqTwo = cloneWrongReq(wrongReqOne)
        wrongReqTwo.reviseStatus = "1"
        returnBean.reqBeanTab2 = wrongReqTwo
        return returnBean
    }
}
