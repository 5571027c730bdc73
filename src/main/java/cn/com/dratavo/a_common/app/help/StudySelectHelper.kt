/*
 * Persists, per source, the wrong-question IDs selected for export, tied through KvUtils storage
 * to a fingerprint of the filter they were chosen under. The getter compares the stored
 * fingerprint with the current filter's fingerprint. On a mismatch it wipes the selection, stores
 * the new fingerprint and returns an empty list, so a selection never outlives a filter change.
 * Saving writes both the fingerprint and the IDs.
 */
package cn.com.dratavo.a_common.app.help

import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2

object StudySelectHelper {
    const val SOURCE_WRONG_MAIN = "wrong_main"
    const val SOURCE_WRONG_STAR = "wrong_star"
    const val SOURCE_WRONG_ANALYSIS = "wrong_analysis"

    private const val KEY_WRONG_EXPORT_FILTER = "wrong_export_select_filter_"
    private const val KEY_WRONG_EXPORT_SELECTED_IDS = "wrong_export_select_ids_"

    fun getWrongExportSelectedIds(
        source: String,
        filterBean: WrongReqBeanV2
    ): List<String> {
        val currentFilterKey = createWrongExportFilterKey(filterBean)
        val savedFilterKey = KvUtils.getValueString(createFilterKey(source))
        if (savedFilterKey != currentFilterKey) {
            clearWrongExportSelectedIds(source)
            KvUtils.setValue(createFilterKey(source), currentFilterKey)
            return arrayListOf()
        }
        return KvUtils.getListString(createSelectedIdsKey(source))
    }


    fun saveWrongExportSelectedIds(
        source: String,
        filterBean: WrongReqBeanV2,
        selectedIds: Collection<String>
    ) {
        // Saving the fingerprint alongside the IDs means a following get with the same filter
        // returns these IDs instead of resetting them.
        KvUtils.setValue(createFilterKey(source), createWrongExportFilterKey(filterBean))
        KvUtils.setStringList(createSelectedIdsKey(source), selectedIds.toMutableList())
    }

    fun clearWrongExportSelectedIds(source: String) {
        KvUtils.remove(createFilterKey(source))
        KvUtils.remove(createSelectedIdsKey(source))
    }



    /**
     * Each source gets its own pair of keys, for example wrong_star maps to
     * "wrong_export_select_filter_wrong_star".
     */
    private fun createFilterKey(source: String): String {
        return "$KEY_WRONG_EXPORT_FILTER$source"
    }

    private fun createSelectedIdsKey(source: String): String {
        return "$KEY_WRONG_EXPORT_SELECTED_IDS$source"
    }

    /**
     * The fields are joined with "|", and reasonIds and topicIds are sorted before comma-joining,
     * so reasonIds [b, a] and [a, b] yield the same fingerprint.
     */
    private fun createWrongExportFilterKey(bean: WrongReqBeanV2): String {
        return listOf(
            bean.lessonId,
            bean.periodId,
            bean.starStatus,
            bean.reviseStatus,
            bean.homeworkType,
            bean.reasonIds.sorted().joinToString(","),
            bean.timeType,
            bean.schoolYearId,
            bean.termId,
            bean.graspStatus,
            bean.starType,
            bean.topicType,
            bean.topicIds.sorted().joinToString(",")
        ).joinToString("|")
    }
}
