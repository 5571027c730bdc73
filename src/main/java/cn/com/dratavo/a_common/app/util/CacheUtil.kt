/*
 * CacheUtil keeps the signed-in user and the current study selections in memory, and backs some of
 * them with key-value storage through KvUtils and MMKV. getLoginUserInfo uses the cached UserInfo
 * while it has a token and otherwise reloads it from stored JSON. Lesson selections are written to
 * memory and storage together, and cacheToMemory reads them back from storage. The wrong-question
 * book filter beans are changed by saveSchoolYear, saveStudyLessonBean and the time-filter
 * methods. logout resets all of this, along with pen, class and socket state.
 */
package cn.com.dratavo.a_common.app.util

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.data.model.bean.HistoryAccount
import cn.com.dratavo.a_common.data.model.bean.PersonalCenter
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.base.SchoolYearBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.dmpen.PenHelper
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.ebook.ClassHelper
import cn.com.dratavo.a_common.ebook.PadConnectCore
import cn.com.dratavo.a_common.ebook.control.SocketController

import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * Name of the MMKV instance used only for the battery tip flag; every other key goes through
 * KvUtils.
 */
private const val MMKV_ID = "SmartHomework"

private const val LOGIN_USERINFO = "login_userinfo"

private const val HISTORY_PHONE = "history_phone"

private const val HISTORY_ACCOUNT = "history_account"

private const val HISTORY_SCHOOL = "history_school"

private const val LESSON_SELECT = "lesson_select"

private const val CLASS_LESSON_SELECT = "class_lesson_select"

private const val BATTERY_TIP_20 = "battery_tip_20"

object CacheUtil {

    /**
     * The JvmName annotations give the property accessors their own JVM names, so the explicit
     * getX and setX functions can exist beside them without a signature clash.
     */
    @get:JvmName("justNoReplyModelValue") @set:JvmName("justNoReplyModelValueSet")
    var justNoReplyModel = false
    fun getJustNoReplyModel() = justNoReplyModel
    fun setJustNoReplyModel(value: Boolean) { justNoReplyModel = value }

    @get:JvmName("schoolYearIdValue")
    var schoolYearId = "" //选中的课本 所在的 学年
    fun getSchoolYearId() = schoolYearId
    var schoolYearName = ""
    @get:JvmName("schoolTermIdValue")
    var schoolTermId = "" //选中的课本 所在的 学年 学期
    fun getSchoolTermId() = schoolTermId
    var schoolTermName = ""

    @get:JvmName("homeworkLessonIdValue")
    var homeworkLessonId = "" //选中的课本
    fun getHomeworkLessonId() = homeworkLessonId
    @get:JvmName("homeworkLessonNameValue")
    var homeworkLessonName = ""
    fun getHomeworkLessonName() = homeworkLessonName
    @get:JvmName("homeworkLessonListValue")
    var homeworkLessonList = arrayListOf<LessonBean>()
    fun getHomeworkLessonList() = homeworkLessonList

    /**
     * Last lesson saved or loaded; homeworkLessonToString keeps homeworkLessonId and
     * homeworkLessonName in step with it.
     */
    private var homeworkLesson: LessonBean? = null

    var noteId = ""
    var noteName = ""


    @get:JvmName("classLessonBeanValue")
    var classLessonBean = LessonBean() //班级用的课本
        /**
         * Only saveClassLesson and getClassLesson replace this value, so memory and the stored
         * copy change together.
         */
        private set
    fun getClassLessonBean() = classLessonBean
    @get:JvmName("studyLessonBeanValue")
    var studyLessonBean = LessonBean() //学习默认
    fun getStudyLessonBean() = studyLessonBean

    private var personalCenter: PersonalCenter? = null
    fun getPersonalCenter() = personalCenter
    fun setPersonalCenter(personalCenter: PersonalCenter?) { this.personalCenter = personalCenter }

    private fun homeworkLessonToString(selectLesson: LessonBean) {
        homeworkLessonId = selectLesson.lessonId
        homeworkLessonName = selectLesson.lessonName
    }

    /**
     * Reloads the homework and class lesson selections from storage into the in-memory fields; the
     * values the getters return are discarded.
     */
    fun cacheToMemory() {
        getHomeworkLesson()
        getClassLesson()
    }

    private var userInfo: UserInfo? = null

    /**
     * 登录完后的用户信息
     */
    fun getLoginUserInfo(): UserInfo? {
        // The cached user is used only while it carries a non-empty token. A null user or a blank
        // token falls through to storage, so after logout every call reads and parses the stored
        // JSON again.
        return if (!userInfo?.token.isNullOrEmpty()) {
            userInfo
        } else {
            val str = KvUtils.getValueString(LOGIN_USERINFO)
            if (str.isNotEmpty()) {
                userInfo = GsonUtils.jsonToBean(str, UserInfo::class.java)
                userInfo
            } else {
                null
            }
        }
    }

    val loginUserInfo: UserInfo? @JvmName("loginUserInfoValue") get() = getLoginUserInfo()

    fun isLogin(): Boolean {
        val loginUserInfo = getLoginUserInfo()
        // A missing user and a user with an empty token are both checked through the token string
        // here.
        return !loginUserInfo?.token.toStringNotNull().isEmpty()
    }

    fun getUserId(): String {
        return getLoginUserInfo()?.userId.toStringNotNull()
    }

    fun getSchoolId(): String {
        return getLoginUserInfo()?.loginSchoolId.toStringNotNull()
    }

    val userId: String @JvmName("userIdValue") get() = getUserId()
    val schoolId: String @JvmName("schoolIdValue") get() = getSchoolId()


    /**
     * 保存用户信息
     */
    fun setLoginUserInfo(userResponse: UserInfo?) {
        // Null clears the memory copy and stores an empty string instead of removing the key;
        // getLoginUserInfo treats an empty stored string as no user.
        if (userResponse == null) {
            userInfo = null
            KvUtils.getKv()?.encode(LOGIN_USERINFO, "")
        } else {
            userInfo = userResponse
            KvUtils.getKv()
                ?.encode(LOGIN_USERINFO, GsonUtils.toJson(userResponse))
        }
    }


    /**
     * The lesson and school-year resets go through the save methods, so the stored lesson
     * selections are cleared as well as the memory fields.
     */
    fun logout() {
        //登出时清数据
        schoolYearId = ""
        schoolYearName = ""
        saveHomeworkLesson(LessonBean())
        homeworkLessonList.clear()
        saveClassLesson(LessonBean())
        saveSchoolYear(SchoolYearBean(), "", "")
        saveStudyLessonBean(LessonBean())
        PenHelper.disConnect("用户退出", true)

        PenInfoHelper.resetByLogout()
        ClassHelper.inClass = false
        PadConnectCore.setStudentOnline(false)
        SocketController.get().close()

        //清空盒子账号
        saveBoxAccount(null)
        //清除 设置
        getLoginUserInfo()?.apply {
            token = ""
            SettingConfig.setSettingInfo(null)
            setLoginUserInfo(this)
        }
        if (DeviceHelper.isPocketPhone()) {
            //口袋本登出时，在首页
            LiveEventBus.get<Int>("common_egg_launch_type").post(-1)
        }
    }


    fun saveHistorySchool(schoolBean: SchoolListBean) {
        KvUtils.setValue(HISTORY_SCHOOL, GsonUtils.toJson(schoolBean).orEmpty())
    }

    fun getHistorySchool(): SchoolListBean? {
        return GsonUtils.jsonToBean(KvUtils.getValueString(HISTORY_SCHOOL), SchoolListBean::class.java)
    }

    fun getHistoryPhone(): MutableList<String> {
        return KvUtils.getListString(HISTORY_PHONE)
    }

    fun saveHistoryPhone(phone: String) {
        if (phone.isEmpty()) {
            return
        }
        // deleteHistoryPhone removes every copy and persists the list, and the number is then
        // placed first, so each number appears once with the newest at the front. For example,
        // saving a into [b, a, c] gives [a, b, c].
        val list = deleteHistoryPhone(phone)
        list.add(0, phone)
        KvUtils.setStringList(HISTORY_PHONE, list)
    }

    fun deleteHistoryPhone(deletePhone: String): MutableList<String> {
        val list = getHistoryPhone()
        if (list.contains(deletePhone)) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == deletePhone) {
                    iterator.remove()
                }
            }
            KvUtils.setStringList(HISTORY_PHONE, list)
        }

        return list
    }

    /**
     * 历史登录账号
     */
    fun getHistoryAccounts(): MutableList<HistoryAccount> {
        // The default "[]" makes a missing key parse as an empty list, and a null parse result
        // also becomes an empty list.
        val str = KvUtils.getValueString(HISTORY_ACCOUNT, "[]")
        val list =
            GsonUtils.jsonToList<MutableList<HistoryAccount>>(
                str,
                object : TypeToken<MutableList<HistoryAccount>>() {}.type
            )
        return list ?: arrayListOf()
    }

    /**
     * 保存历史登录账号
     */
    fun saveHistoryAccount(account: HistoryAccount) {
        // Entries are matched by userId, so saving an account whose userId is already listed
        // replaces the old entry and moves it to the front.
        val list = deleteHistoryAccount(account)
        list.add(0, account)
        KvUtils.getKv()?.encode(HISTORY_ACCOUNT, GsonUtils.toJson(list))
    }

    /**
     * 移除历史登录账号中的一个
     */
    fun deleteHistoryAccount(deleteAccount: HistoryAccount): MutableList<HistoryAccount> {
        val list = getHistoryAccounts()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().userId == deleteAccount.userId) {
                iterator.remove()
            }
        }
        // The list is written back even when nothing was removed.
        KvUtils.getKv()?.encode(HISTORY_ACCOUNT, GsonUtils.toJson(list))
        return list
    }

    /**
     * 保存学年学期
     */
    fun saveSchoolYear(
        schoolYearBean: SchoolYearBean,
        termId: String,
        termName: String
    ) {
        /*
         * 如果当前筛选学年学期还为空,就默认用选择的学年学期
         */
        if (schoolYearId.isNullOrEmpty() && studyFilterBean.schoolYearId.isNullOrEmpty()
            && studyFilterBean.timeType.isNullOrEmpty()
        ) {
            // The filters are seeded only when the current year, the main filter's year and its
            // time type are all empty, so an existing filter choice is never overwritten. The star
            // filter is seeded by the same check.
            studyFilterBean.apply {
                schoolYearId = schoolYearBean.schoolYearId
                this.termId = termId
            }
            studyFilterBean4Star.apply {
                schoolYearId = schoolYearBean.schoolYearId
                this.termId = termId
            }
        }
        // Inside the apply blocks above, schoolYearId means the bean's field; here this points at
        // CacheUtil's own field.
        this.schoolYearId = schoolYearBean.schoolYearId
        this.schoolYearName = schoolYearBean.schoolYearName
        this.schoolTermId = termId
        this.schoolTermName = termName
        // The refresh event is posted only for a non-empty year, so clearing with an empty year
        // sends no event.
        if (!schoolYearId.isNullOrEmpty()) {
            LiveBus.get().postEvent("mine_refer_school_year", true)
        }
    }

    fun saveHomeworkLesson(lesson: LessonBean) {
        homeworkLesson = lesson
        homeworkLessonToString(lesson)
        // Persisted so that getHomeworkLesson can restore the lesson through cacheToMemory.
        KvUtils.setObj(LESSON_SELECT, lesson)
    }

    private fun getHomeworkLesson(): LessonBean? {
        // A stored lesson replaces the memory copy. When nothing is stored, the previous in-memory
        // value is returned, and that value can be null.
        val lesson = KvUtils.getObj(LESSON_SELECT, LessonBean::class.java)
        if (lesson != null) {
            homeworkLesson = lesson
            homeworkLessonToString(lesson)
        }
        return homeworkLesson
    }

    fun saveClassLesson(lesson: LessonBean) {
        classLessonBean = lesson
        KvUtils.setObj(CLASS_LESSON_SELECT, lesson)
    }

    private fun getClassLesson(): LessonBean {
        // A missing stored entry resets the field to a new LessonBean instead of keeping the
        // in-memory value.
        classLessonBean =
            KvUtils.getObj(CLASS_LESSON_SELECT, LessonBean::class.java) ?: LessonBean()

        return classLessonBean
    }

    /**
     * 更新错题本筛选数据的科目
     */
    fun saveStudyLessonBean(lesson: LessonBean) {
        // The filters are reset only when the lesson id changes, so saving the same lesson again
        // keeps the filters. The topic reset touches only the main filter; the more-filter reset
        // touches both filters.
        if (studyLessonBean.lessonId != lesson.lessonId) {//切换科目，重置筛选器
            resetWrongTopic()
            resetWrongMoreFilter()
        }
        studyLessonBean = lesson
    }

    // 重置题型筛选
    fun resetWrongTopic() {
        studyFilterBean.resetFilterTopic();
    }

    //重置 更多筛选里的条件
    fun resetWrongMoreFilter() {
        studyFilterBean.resetMoreFilter()
        studyFilterBean4Star.resetMoreFilter()
    }

    /**
     * 更新错题本筛选数据的筛选条件
     */
    fun setWrongTimeFilter(timeType: String) {
        // Only the main filter changes here; the star filter keeps its time settings.
        setWrongTimeFilter(studyFilterBean, timeType)
    }

    fun resetWrongMainTimeFilter() {
        setWrongTimeFilter(studyFilterBean, "")
    }

    /**
     * Explicit start and end times are cleared on every call. An empty or null type falls back to
     * the selected year and term; any other type clears both, so "x" sets schoolYearId and termId
     * to "".
     */
    private fun setWrongTimeFilter(filterBean: WrongReqBeanV2, timeType: String?) {
        filterBean.timeType = timeType.orEmpty()
        filterBean.startTime = null
        filterBean.endTime = null

        if (timeType.isNullOrEmpty()) {
            filterBean.schoolYearId = schoolYearId
            filterBean.termId = schoolTermId
        } else {
            filterBean.schoolYearId = ""
            filterBean.termId = ""
        }
    }


    /**
     * 显示过电量低于20%的提示后，不再显示
     */
    fun getBatteryTip20(): Boolean {
        // Comparing with true turns a null MMKV instance into false, so the tip counts as not yet
        // shown.
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(BATTERY_TIP_20, false) == true
    }

    fun saveBatteryTip20(hasShowed: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(BATTERY_TIP_20, hasShowed)
    }


    private var userInfo4Class: UserInfo? = null //存班牌账号

    @get:JvmName("studyFilterBeanValue") @set:JvmName("studyFilterBeanValueSet")
    var studyFilterBean: WrongReqBeanV2 = WrongReqBeanV2()//学习筛选器
    fun getStudyFilterBean() = studyFilterBean
    fun setStudyFilterBean(bean: WrongReqBeanV2) { studyFilterBean = bean }
    @get:JvmName("studyFilterBean4StarValue") @set:JvmName("studyFilterBean4StarValueSet")
    var studyFilterBean4Star = WrongReqBeanV2(
        starStatus = "1"
    )
    fun getStudyFilterBean4Star() = studyFilterBean4Star
    fun setStudyFilterBean4Star(bean: WrongReqBeanV2) { studyFilterBean4Star = bean }

    /**
     * 有班牌账号时用班牌账号的接口地址，否则用登录用户的接口地址
     */
    fun getBoxApiUrl(boxHandlesRequest: Boolean = true): String {
        // When a box account is set and its hostUrl is "h", the result is "h/classInApp/box", or
        // "h/classInApp" when boxHandlesRequest is false. Otherwise the result is the login user's
        // hostUrl, or "" when there is none.
        return if (userInfo4Class != null) {
            "${userInfo4Class?.hostUrl}/classInApp" +
                    if (boxHandlesRequest) "/box" else ""
        } else {
            getLoginUserInfo()?.hostUrl ?: ""
        }
    }


    //取出班牌账号
    fun getBoxAccount(): UserInfo? {
        return userInfo4Class
    }

    val boxAccount: UserInfo? @JvmName("boxAccountValue") get() = getBoxAccount()

    //存入班牌账号
    fun saveBoxAccount(userInfo: UserInfo?) {
        // The box account is held only in memory and is never written to storage; logout clears it
        // by passing null.
        userInfo4Class = userInfo
    }


}
