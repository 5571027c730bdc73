/*
 * Holds one user's school and user settings in memory, derives display flags and pen fly-fix
 * thresholds from them, and keeps a copy per user id in the key-value store. setSettingInfo stores
 * the new object and stamps the time. It then re-derives the flags through applySettingInfo, saves
 * the object under the prefix plus the current user id, and posts "setting_config_update" on
 * LiveBus. restoreSettingInfoByCache reloads the saved copy when nothing is loaded or the loaded
 * one belongs to another user. The public vars are snapshots that change only when
 * applySettingInfo runs, while the public query methods read settingInfo on every call.
 */
package cn.com.dratavo.a_common.app.config

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.data.model.bean.SettingInfo
import cn.com.dratavo.a_common.dmpen.constant.DotMatrixPenConstant
import org.json.JSONArray
import org.json.JSONObject

object SettingConfig {
    /**
     * Set by setSettingInfo and by a cache restore; needRefer measures the age of the settings
     * from it.
     */
    private var lastTime = 0L // 设置信息最后更次新时间
    /**
     * Id of the user the loaded settingInfo belongs to, empty when nothing is loaded;
     * restoreSettingInfoByCache compares it with the current id to spot a user switch.
     */
    private var settingInfoUserId = ""
    private var settingInfo: SettingInfo? = null

    /**
     * The user id is appended to form the storage key, so each user keeps a separate saved copy.
     */
    private const val SETTING_INFO_KEY_PREFIX = "setting_info_v2_"

    // 书写轨迹展示学生答案开关
    var displayRecognizeResult: Boolean = false

    //是否显示成绩
    @get:JvmName("displayScoreValue")
    var displayScore: Boolean = true
    /**
     * The property getter is renamed to displayScoreValue for the JVM so that it does not clash
     * with this explicit method of the same signature.
     */
    fun getDisplayScore() = displayScore

    //vip模式配置
    var displayVip: Boolean = false

    var hasPadClassAndHomework: Boolean = false //平板作业
    var hasPaperClass: Boolean = false  //纸质课堂
    var hasPaperHomework: Boolean = false   //纸质作业
    var displayStudentAiAgent: Boolean = false  //学生ai管家

    /**
     * 是否需要刷新
     */
    fun needRefer(): Boolean {
        // True once more than 300000 ms (five minutes) have passed since the last set or restore,
        // or whenever nothing is loaded.
        return System.currentTimeMillis() - lastTime > 5 * 60 * 1000L || this.settingInfo == null
    }

    fun setSettingInfo(settingInfo: SettingInfo?) {
        this.lastTime = System.currentTimeMillis()
        this.settingInfo = settingInfo
        // The owner id is recorded only for a non-null info; passing null resets it to empty.
        this.settingInfoUserId = settingInfo?.let { CacheUtil.getUserId() } ?: ""
        // Flags are re-derived before saving and posting, so listeners read updated values; with
        // null every school lookup yields null, so the flags become false and the thresholds 0.
        applySettingInfo()
        // Passing null leaves any copy saved earlier in storage.
        settingInfo?.let { saveSettingInfo(it) }
        LiveBus.get().postEvent("setting_config_update", true)
    }

    fun restoreSettingInfoByCache() {
        val userId = CacheUtil.getUserId()
        if (userId.isEmpty()) {
            return
        }
        val cached = this.settingInfo
        // Nothing to do when the loaded settings already belong to the current user.
        if (cached != null && settingInfoUserId == userId) {
            return
        }
        var changed = false
        if (settingInfoUserId != userId) {
            // A re-derive is needed only if something was loaded or owned before; on a first start
            // with nothing loaded this pass is skipped.
            changed = cached != null || settingInfoUserId.isNotEmpty()
            this.settingInfo = null
            this.settingInfoUserId = ""
            if (changed) {
                applySettingInfo()
            }
        }
        val key = SETTING_INFO_KEY_PREFIX + userId
        if (!KvUtils.contains(key)) {
            return
        }
        // A read that throws or returns null removes the stored entry, so a corrupt copy is not
        // read again on the next call.
        val restored = try {
            KvUtils.getObj(key, SettingInfo::class.java)
        } catch (_: Exception) {
            KvUtils.remove(key)
            null
        }
        if (restored == null) {
            KvUtils.remove(key)
            return
        }
        this.settingInfo = restored
        this.settingInfoUserId = userId
        // A restore counts as fresh, so needRefer returns false for the next five minutes.
        this.lastTime = System.currentTimeMillis()
        applySettingInfo()
    }

    private fun applySettingInfo() {
        DotMatrixPenConstant.DOT_FLY_FIX_VALUE_QL = getPenFlyFixValue("FLY_PEN_THRESHOLD")
        DotMatrixPenConstant.DOT_FLY_FIX_VALUE_QL2 = getPenFlyFixValue("TEACHER_FLY_PEN_THRESHOLD")
        DotMatrixPenConstant.DOT_FLY_FIX_VALUE_PRO = getPenFlyFixValue("FLY_PEN_PRO_THRESHOLD")
        DotMatrixPenConstant.DOT_FLY_FIX_VALUE_PRO2 = getPenFlyFixValue("TEACHER_FLY_PEN_PRO_THRESHOLD")

        // After each apply the QL values are the active ones; the PRO values are stored but not
        // selected here.
        DotMatrixPenConstant.DOT_FLY_FIX_VALUE = DotMatrixPenConstant.DOT_FLY_FIX_VALUE_QL
        DotMatrixPenConstant.DOT_FLY_FIX_VALUE2 = DotMatrixPenConstant.DOT_FLY_FIX_VALUE_QL2

        displayRecognizeResult = getDisplayResult()
        displayScore = getDisplayScoreResult()
        displayVip = getVipConfig()

        hasPadClassAndHomework = isSchoolConfigEnabled("HAS_PAD_HOMEWORK_DEPLOY_PLAN")
        hasPaperClass = isSchoolConfigEnabled("HAS_PAPER_QLKT_DEPLOY_PLAN")
        hasPaperHomework = isSchoolConfigEnabled("HAS_PAPER_HOMEWORK_DEPLOY_PLAN")
        displayStudentAiAgent = isSchoolConfigEnabled("PLAN_XSZNT")
    }

    private fun getValue4SchoolConfigs(code: String): String? {
        return try {
            // Returns the codeName of the first entry whose code matches; null when the settings,
            // the list or the entry is missing.
            this.settingInfo?.bizSchCustomConfigs?.find {
                it.code == code
            }?.codeName
        } catch (_: Exception) {
            null
        }
    }

    private fun getValue4UserConfigs(code: String): String? {
        return try {
            // Same lookup over the per-user list; in this object only the VIP flag reads from it.
            this.settingInfo?.bizUserCustomConfigs?.find {
                it.code == code
            }?.codeName
        } catch (_: Exception) {
            null
        }
    }

    //获取客服热线
    fun getServicePhone(): String {
        return getValue4SchoolConfigs("CUSTOMER_SERVICE_PHONE") ?: ""
    }
    /**
     * Property form of getServicePhone under its own JVM name; every access re-reads the settings.
     */
    val servicePhone: String @JvmName("servicePhoneValue") get() = getServicePhone()

    private fun getPenFlyFixValue(key: String): Int {
        val value = getValue4SchoolConfigs(key)
        if (value != null) {
            // Text that is not a number, such as "abc", gives 0, the same as a missing code.
            return value.toIntOrNull() ?: 0
        }
        return 0
    }

    /**
     * 企业微信 客服收集
     */
    fun getWxChatCorpId(): String {
        return getValue4SchoolConfigs("WE_CHAT_CORP_ID") ?: ""
    }
    /**
     * 企业微信 客服收集
     */
    fun getWxChatCorpUrl(): String {
        return getValue4SchoolConfigs("WE_CHAT_CORP_URL") ?: ""
    }

    // 获取答疑模块 用户角色权限
    fun hasStudentAskAuthority(periodId: String): Boolean {
        var configName = ""
        // Periods "1" and "2" share one config code and "3" uses another; any other id, empty
        // included, returns false without a lookup.
        when (periodId) {
            "1" -> {
                configName = "STUDENT_HOMEWORK_MIDDLEORPRIMARY_AUTHORITY"
            }

            "2" -> {
                configName = "STUDENT_HOMEWORK_MIDDLEORPRIMARY_AUTHORITY"
            }

            "3" -> {
                configName = "STUDENT_HOMEWORK_HIGHT_AUTHORITY_NAME"
            }

            else -> {
                return false
            }
        }
        // Only the exact string "1" grants; "0", a missing code or no loaded settings deny.
        return "1" == getValue4SchoolConfigs(configName)
    }

    //获取书写轨迹展示学生答案开关
    private fun getDisplayResult(): Boolean {
        return "1" == getValue4SchoolConfigs("SAME_SCREEN_DISPLAY_STUDENT_RECOGNIZE_RESULT")
    }

    // 是否有变式练习 并且不是 生本  1有变式练习 0：没有变式练习
    fun hasVariantExercise(toast: Boolean? = true): Boolean {
        val configStr = getValue4SchoolConfigs("HAS_VARIANT_EXERCISE")
        val isVariantExercise = "1" == configStr //配置有变式练习

        // 是否有课次id：有课次id才认为是教师下发的作业 也就是非生本
        var existLessonDefId = false
        val lessonDefId = CacheUtil.getStudyLessonBean().lessonDefId
        // With a lesson def id the school setting decides; without one the result is false, so a
        // setting of "1" with an empty lessonDefId still gives false.
        if (!(lessonDefId.isNullOrEmpty())) {
            return isVariantExercise
        }
        return existLessonDefId

    }

    // 是否有薄弱点复习 => 需要排除正在上课的情况 才是正确的
    fun hasWeakExercise(): Boolean {
        // Example: the school setting is "1", but the current lesson is listed in the
        // period-lesson config, so the result is false.
        return hasWeakExercise4School() && !noSupportWeakExercise4Lesson()
    }

    // 学校 是否有薄弱点复习  包括正在直播的那个课次
    fun hasWeakExercise4School(): Boolean {
        val configStr = getValue4SchoolConfigs("HAS_WEAK_POINT_TRAINING")
        return "1" == configStr
    }

    // 正在课堂的课次 是否有薄弱点复习 包括正在直播的那个课次  如果正在课堂中，则不支持薄弱点复习、没有课次信息默认也不支持薄弱点复习（直接退出app 再次进入可能只有课次数据）
    fun noSupportWeakExercise4Lesson(): Boolean {
        try {
            val currPeriodId = CacheUtil.getStudyLessonBean().periodId
            val currLessonDefId = CacheUtil.getStudyLessonBean().lessonDefId
            // 没有课堂的话 默认不支持薄弱点复习
            var isNoSupport = currLessonDefId.isNullOrEmpty()
            // A missing lesson def id counts as not supported, before the config is read.
            if (isNoSupport) {
                return isNoSupport
            }

            // When the config is absent, every lesson is supported.
            val value = getValue4SchoolConfigs("HAS_WEAK_POINT_TRAINING_PERIOD_LESSON") ?: return false
            // Read as an array of period objects, each with periodId, isCheck and a lessonDefs
            // array whose objects hold lessonDefId and isCheck.
            val periodArr = JSONArray(value)
            val periodLength = periodArr.length()
            var period: JSONObject?
            var isCheck: Boolean
            var lessonDef: JSONObject?
            var lessonLength: Int
            var lessonDefs: JSONArray?
            for (i in 0 until periodLength) {
                period = periodArr.optJSONObject(i)
                isCheck = period!!.optBoolean("isCheck")
                // A period with isCheck true is skipped whole, so none of its lessons can match.
                if (isCheck) {
                    continue
                }
                if (currPeriodId == period.optString("periodId")) {
                    lessonDefs = period.optJSONArray("lessonDefs")
                    if (lessonDefs == null) {
                        continue
                    }

                    lessonLength = lessonDefs.length()
                    for (j in 0 until lessonLength) {
                        lessonDef = lessonDefs.optJSONObject(j)
                        // Lessons with their own isCheck true are skipped.
                        isCheck = lessonDef?.optBoolean("isCheck") == true
                        if (isCheck) {
                            continue
                        }
                        if (currLessonDefId == lessonDef?.optString("lessonDefId")) {
                            // Example: currPeriodId "p" and currLessonDefId "l" match only under
                            // period "p", with isCheck false on both levels, giving not supported.
                            return true
                        }
                    }

                }
            }
            // Reached only with isNoSupport false, so no match means supported.
            return isNoSupport
        } catch (e: Exception) {
        }
        // A parse failure or any other exception also ends here, reporting the lesson as
        // supported.
        return false
    }

    // 是否隐藏个人学习报告
    fun hideReport(): Boolean {
        // Debug builds always show the report, whatever the school setting is.
        if (ENV.DEBUG) {
            // 调试环境 默认都显示
            return false
        } else { // 正式环境
            return "1" == getValue4SchoolConfigs("APP_STUDENT_HIDE_DISPLAY_REPORT")
        }
    }

    //获取成绩显示开关
    private fun getDisplayScoreResult(): Boolean {
        return "1" == getValue4SchoolConfigs("APP_STUDENT_HOMEWORK_SCORE_SHOW")
    }

    //获取是否开启vip模式
    private fun getVipConfig(): Boolean {
        // The only flag in this object that is taken from the per-user configs rather than the
        // school ones.
        return "1" == getValue4UserConfigs("PERSONAL_OPERATION_MODEL")
    }

    // 学校配置开关：平板作业，纸质课堂、纸质作业等
    private fun isSchoolConfigEnabled(key: String): Boolean {
        return "1" == getValue4SchoolConfigs(key)
    }

    private fun saveSettingInfo(settingInfo: SettingInfo) {
        val userId = CacheUtil.getUserId()
        // Without a user id nothing is saved; restoreSettingInfoByCache also returns early on an
        // empty id.
        if (userId.isNotEmpty()) {
            KvUtils.setObj(SETTING_INFO_KEY_PREFIX + userId, settingInfo)
        }
    }

}
