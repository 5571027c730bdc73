/*
 * Caches the study-data filter conditions for each diyType in a process-wide map. Missing entries
 * are fetched from the API on the IO dispatcher, and the caller is then notified on the main
 * scope. reqStudyDataCondition must run first for a type. The getters only read the map and
 * default to the type most recently requested. When nothing is cached they return null, an empty
 * list or a fallback bean. clear drops one entry or all of them.
 */
package cn.com.dratavo.a_common.app.help

import cn.com.dratavo.a_common.data.model.bean.base.StudyDataCondition
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object StudyDataHelper {
    private var currentDiyType: Int = 0
    private val studyDataConditionMap: HashMap<String, StudyDataCondition> = HashMap()

    /**
     * 筛选条件
     */
    fun reqStudyDataCondition(diyType: Int, callback: Callback?) {
        // Negative types are never fetched or cached and leave currentDiyType unchanged, yet the
        // callback still fires.
        if (diyType < 0) {
            callback?.onResult()
            return
        }
        val key = createKey(diyType)
        val studyDataCondition = studyDataConditionMap[key]
        if (studyDataCondition != null) {
            // A cache hit answers synchronously but still marks the type as current, so getters
            // that use default arguments read this entry.
            updateCurrent(diyType)
            callback?.onResult()
            return
        }
        // The type is marked current before the request, so getters target it even while loading,
        // and they return null or empty until a successful response is cached.
        updateCurrent(diyType)
        // The callback fires on every path, success, unsuccessful response or exception, so
        // callers can always end their loading state.
        MainScope().launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getStudyDataCondition(diyType.toString())
                }
            }.onSuccess {
                val result = it.result
                // Only a successful response with a non-null result is cached; two requests for
                // the same type made before either finishes both fetch, and the later one
                // overwrites.
                if (it.isSuccess && result != null) {
                    studyDataConditionMap[key] = result
                }
                callback?.onResult()
            }.onFailure {
                callback?.onResult()
            }
        }
    }

    /**
     * 获取筛选条件
     */
    fun getStudyDataCondition(diyType: Int = currentDiyType): StudyDataCondition? {
        val key = createKey(diyType)
        return studyDataConditionMap[key]
    }

    fun getDifficultyLevelList(diyType: Int = currentDiyType): ArrayList<StudyDataCondition.DifficultyLevelBean> {
        val studyDataCondition = getStudyDataCondition(diyType)
        return studyDataCondition?.difficultyLevelList ?: arrayListOf()
    }

    fun getDefaultDifficultyLevelBean(
        diyType: Int = currentDiyType,
        defaultLevel: String? = ""
    ): StudyDataCondition.DifficultyLevelBean? {
        val difficultyLevelList = getDifficultyLevelList(diyType)
        // The lookup falls back in order, for example with defaultLevel "2": a bean at level "2",
        // else the first isDefault bean, else the first bean; the result is null only when the
        // list is empty.
        return if (defaultLevel.isNullOrEmpty()) {
            difficultyLevelList.firstOrNull { it.isDefault } ?: difficultyLevelList.firstOrNull()
        } else {
            difficultyLevelList.firstOrNull { it.level == defaultLevel }
                ?: difficultyLevelList.firstOrNull { it.isDefault }
                ?: difficultyLevelList.firstOrNull()
        }
    }

    fun getQuestionSourceList(diyType: Int = currentDiyType): ArrayList<StudyDataCondition.QuestionSourceBean> {
        val studyDataCondition = getStudyDataCondition(diyType)
        return studyDataCondition?.questionSourceList ?: arrayListOf()
    }

    /**
     * 清理缓存（diyType 小于 0 时清理全部）
     */
    fun clear(diyType: Int = -1) {
        if (diyType < 0) {
            studyDataConditionMap.clear()
            // After a full clear, the default-argument getters point at type 0 again.
            updateCurrent(0)
        } else {
            studyDataConditionMap.remove(createKey(diyType))
            if (currentDiyType == diyType) {
                updateCurrent(diyType)
            }
        }
    }

    /**
     * The key is the type's decimal string, so 3 becomes "3".
     */
    private fun createKey(diyType: Int): String {
        return "$diyType"
    }

    private fun updateCurrent(diyType: Int) {
        currentDiyType = diyType
    }


    fun interface Callback {
        fun onResult()
    }
}
