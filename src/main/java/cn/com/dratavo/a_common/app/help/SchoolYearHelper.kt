/*
 * Loads the school-year list once per logged-in user and keeps it in memory. When no school year
 * is stored, it saves the first year with an empty semester id and the whole-year label. Requests
 * run off the main thread, the list is changed and the callback is called on the main thread, and
 * the callback fires on success, on a failed response and on an exception.
 */
package cn.com.dratavo.a_common.app.help

import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.base.SchoolYearBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 学年学期：每次登录请求一次学年列表并缓存，本地没有选中学年时默认选第一个学年的全学年
 */
object SchoolYearHelper {

    interface Callback {
        /**
         * 请求结束（成功或失败）后在主线程回调
         */
        fun onResult()
    }

    /**
     * 学年列表
     */
    private val yearList = arrayListOf<SchoolYearBean>()

    /**
     * 学年列表所属的用户，切换账号后重新请求
     */
    private var loadedUserId: String? = null

    /**
     * 请求学年列表，已请求过当前用户的列表时直接回调
     */
    fun reqSchoolYear(callback: Callback) {
        val userId = CacheUtil.getUserId()
        // Uses the cache only for the same user with a non-empty list, so an empty result is
        // always fetched again. The default is still saved in case the stored selection was
        // cleared.
        if (loadedUserId == userId && yearList.isNotEmpty()) {
            saveDefaultYear()
            callback.onResult()
            return
        }
        // Each call starts a new MainScope that nothing cancels. The result handlers run on the
        // main thread, where yearList is changed.
        MainScope().launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.getSchoolYearList()
                }
            }.onSuccess {
                // Only a successful response replaces the list and records the user. A failed one
                // keeps the old list.
                if (it.isSuccess) {
                    yearList.clear()
                    yearList.addAll(it.result)
                    loadedUserId = userId
                    saveDefaultYear()
                }
                callback.onResult()
            }.onFailure {
                callback.onResult()
            }
        }
    }

    /**
     * 获取缓存的学年列表
     */
    fun getYearList(): List<SchoolYearBean> = yearList

    /**
     * 没有选中学年时，默认选中第一个学年的全学年（学期 id 为空）
     */
    private fun saveDefaultYear() {
        // Does nothing if a year is already selected or the list is empty.
        if (CacheUtil.getSchoolYearId().isNotEmpty()) return
        val first = yearList.firstOrNull() ?: return
        CacheUtil.saveSchoolYear(first, "", "全学年")
    }
}
