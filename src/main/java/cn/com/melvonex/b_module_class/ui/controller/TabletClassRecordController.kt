/*
 * Keeps the paged list of student class records and turns each request result into an immutable
 * UiState. Callers ask prepareRequest for a plan before each request, then report the result
 * through onRequestSuccess or onRequestFailure, which both clear the in-flight load-more flag. The
 * records list, page counters and flags are mutable state shared by all three calls.
 */
package cn.com.melvonex.b_module_class.ui.controller

import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.data.model.bean.StudentClassRecordBean

/**
 * 学生课堂记录控制器。
 *
 * 负责课堂记录页在刷新、加载更多、分页结束、请求失败和空状态之间的状态迁移。
 */
internal class TabletClassRecordController {
    /**
     * Load carries the page number to fetch, Ignore means a load-more is already pending, and End
     * means no further page exists.
     */
    sealed class RequestPlan {
        data class Load(val page: Int) : RequestPlan()
        object Ignore : RequestPlan()
        object End : RequestPlan()
    }

    /**
     * UNCHANGED is only buildState's default; every shown call passes another value.
     */
    enum class LoadMoreState {
        UNCHANGED,
        DISABLED,
        COMPLETE,
        END,
        FAILED,
    }

    data class UiState(
        val records: List<StudentClassRecordBean>,
        val displayCount: Int,
        val showEmpty: Boolean,
        val loadMoreState: LoadMoreState,
    )

    private val records = ArrayList<StudentClassRecordBean>()
    private var pageIndex = 1
    private var pageCount = 0
    private var recordCount = 0
    /**
     * Stays false until the first result arrives, so the empty view is not shown before anything
     * has loaded.
     */
    private var hasLoadedRecords = false
    private var isLoadingMore = false

    fun prepareRequest(loadMore: Boolean): RequestPlan {
        if (!loadMore) {
            isLoadingMore = false
            return RequestPlan.Load(1)
        }
        if (isLoadingMore) {
            return RequestPlan.Ignore
        }
        // Example: after page 3 of 3, 3 >= 3 gives End; with pageCount still 0, any load-more also
        // gives End.
        if (pageIndex >= pageCount) {
            return RequestPlan.End
        }
        // Set before returning, so a second load-more gets Ignore until a success or failure
        // resets it.
        isLoadingMore = true
        return RequestPlan.Load(pageIndex + 1)
    }

    /**
     * The default reuses the in-flight flag, so a failure after a load-more plan gives FAILED and
     * a refresh failure gives DISABLED.
     */
    fun onRequestFailure(loadMore: Boolean = isLoadingMore): UiState {
        if (!loadMore) {
            hasLoadedRecords = true
        }
        isLoadingMore = false
        return buildState(if (loadMore) LoadMoreState.FAILED else LoadMoreState.DISABLED)
    }

    fun onRequestSuccess(recordPage: HttpResponsePageListT.PagingListData<StudentClassRecordBean>?): UiState {
        // Captured before any reset because the state chosen below depends on it.
        val wasLoadingMore = isLoadingMore
        hasLoadedRecords = true
        // A null page on refresh wipes all data; on load-more it keeps the loaded records and ends
        // paging.
        if (recordPage == null) {
            if (!wasLoadingMore) {
                records.clear()
                pageIndex = 1
                pageCount = 0
                recordCount = 0
            }
            isLoadingMore = false
            return buildState(if (wasLoadingMore) LoadMoreState.END else LoadMoreState.DISABLED)
        }

        if (recordPage.pageIndex <= 1) {
            records.clear()
        }
        records.addAll(recordPage.data)
        pageIndex = recordPage.pageIndex
        pageCount = recordPage.pageCount
        recordCount = recordPage.recordCount
        isLoadingMore = false

        // Example: page 2 of 5 gives COMPLETE, page 5 of 5 after a load-more gives END, and a
        // single page from refresh gives DISABLED.
        val loadMoreState = when {
            pageIndex < pageCount -> LoadMoreState.COMPLETE
            wasLoadingMore -> LoadMoreState.END
            else -> LoadMoreState.DISABLED
        }
        return buildState(loadMoreState)
    }

    private fun buildState(loadMoreState: LoadMoreState = LoadMoreState.UNCHANGED): UiState {
        return UiState(
            records = records.toList(),
            displayCount = recordCount,
            showEmpty = hasLoadedRecords && records.isEmpty(),
            loadMoreState = loadMoreState,
        )
    }
}
