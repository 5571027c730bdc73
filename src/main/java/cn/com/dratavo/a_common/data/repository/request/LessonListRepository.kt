/*
 * Thin suspend wrappers that forward to the shared ApiService for three kinds of lesson list. Each
 * returns the raw response, so callers handle errors and caching themselves.
 */
package cn.com.dratavo.a_common.data.repository.request

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean

/**
 * 课程列表请求：作业、课堂回顾、学习三类课程，不做缓存（由调用方写入 CacheUtil）
 */
object LessonListRepository {

    /**
     * 作业课程列表
     */
    suspend fun getHomeworkLessons(): HttpResponseListT<LessonBean> {
        return HttpRequestManger.apiService.getHomeworkLessonList()
    }

    /**
     * 课堂回顾课程列表
     */
    suspend fun getClassLessons(): HttpResponseListT<LessonBean> {
        return HttpRequestManger.apiService.getClassLessonList()
    }

    /**
     * 学习课程列表
     * @param isAsk 是否为答疑中心（包含未建档的课程）
     */
    suspend fun getStudyLessons(isAsk: Boolean = false): HttpResponseListT<LessonBean> {
        // isAsk is passed through as isUndocumented; the default false leaves undocumented lessons
        // out.
        return HttpRequestManger.apiService.getStudyLessonList(isUndocumented = isAsk)
    }
}
