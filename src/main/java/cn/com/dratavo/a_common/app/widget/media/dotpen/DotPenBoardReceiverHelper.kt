/*
 * Sends dot-pen points that land on one exercise-book page range to a single board listener on the
 * main thread. When no board is registered, it can ask auto-open listeners to open one. Callers
 * check each point with shouldSkipLegacyDotFlow and pass batches to dispatchExerciseBookPoints,
 * which resolves each point's page, copies the matching points and posts them. A posted batch is
 * delivered at once only when a listener is registered and marked ready. Otherwise it waits in a
 * shared buffer that markPointListenerReady empties in arrival order, so registerPointListener
 * must be followed by markPointListenerReady.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import android.os.Handler
import android.os.Looper
import cn.com.melvonex.dmpenengine.utils.AvaPageUtil
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import java.util.concurrent.CopyOnWriteArrayList

object DotPenBoardReceiverHelper {
    private const val EXERCISE_BOOK_SEGMENT = "1713"
    private const val EXERCISE_BOOK_SHELF = "0"
    private const val EXERCISE_BOOK_BOOK = "35"
    /**
     * The range is inclusive, so page ids 0 through 51 match and 52 does not.
     */
    private val EXERCISE_BOOK_PAGE_RANGE = 0..51
    private const val AUTO_OPEN_TIMEOUT_MILLIS = 3000L

    /**
     * When this is true, shouldSkipLegacyDotFlow returns false for every point, so exercise-book
     * points stay on the legacy flow.
     */
    var exerciseBookUsesLegacyDotFlow: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var pointListener: PointListener? = null
    @Volatile
    private var pointListenerReady = false
    @Volatile
    private var awaitingPointListener = false
    private val autoOpenListeners = CopyOnWriteArrayList<AutoOpenListener>()
    /**
     * Every access happens inside synchronized(pendingPoints).
     */
    private val pendingPoints = ArrayList<PointInfo>()

    interface PointListener {
        fun onDotBoardPoints(points: ArrayList<PointInfo>)
    }

    interface AutoOpenListener {
        fun onDotBoardWriteStarted(): Boolean
    }

    fun registerPointListener(listener: PointListener) {
        pointListener = listener
        // Resets readiness, so batches posted after a new registration are buffered until
        // markPointListenerReady is called with this same listener.
        pointListenerReady = false
    }

    fun markPointListenerReady(listener: PointListener) {
        // The identity check ignores ready calls from a listener that has since been replaced or
        // unregistered.
        if (pointListener !== listener) return
        pointListenerReady = true
        awaitingPointListener = false
        // The buffer is copied and cleared under one lock, so an append that runs at the same time
        // lands either in this batch or in the buffer, never between them.
        val pending = synchronized(pendingPoints) {
            ArrayList(pendingPoints).also { pendingPoints.clear() }
        }
        if (pending.isNotEmpty()) {
            listener.onDotBoardPoints(pending)
        }
    }

    fun unregisterPointListener(listener: PointListener) {
        // Only the current listener can clear the state, so a late unregister after a newer
        // registration changes nothing.
        if (pointListener === listener) {
            pointListener = null
            pointListenerReady = false
            awaitingPointListener = false
            synchronized(pendingPoints) { pendingPoints.clear() }
        }
    }

    fun registerAutoOpenListener(listener: AutoOpenListener) {
        // Duplicates are ignored, and any() stops at the first true result, so each listener is
        // asked at most once per batch.
        if (!autoOpenListeners.contains(listener)) {
            autoOpenListeners.add(listener)
        }
    }

    fun unregisterAutoOpenListener(listener: AutoOpenListener) {
        autoOpenListeners.remove(listener)
    }

    fun shouldSkipLegacyDotFlow(point: PointInfo, currentResourcePage: String): Boolean {
        return !exerciseBookUsesLegacyDotFlow &&
            isExerciseBookPage(resolveResourcePage(point, currentResourcePage))
    }

    fun dispatchExerciseBookPoints(
        pointInfoList: List<PointInfo>,
        currentResourcePage: String,
        allowAutoOpen: Boolean
    ) {
        val expectedPoints = pointInfoList.filter {
            isExerciseBookPage(resolveResourcePage(it, currentResourcePage))
        }
        // When no point resolves to an exercise-book page, nothing is posted.
        if (expectedPoints.isEmpty()) return

        // Copies each point with its own page (a page change carries the page it decodes to, other
        // points fall back to the current page), so the posted list does not depend on the
        // caller's objects.
        val dispatchedPoints = ArrayList(expectedPoints.map { point ->
            PointInfo().apply {
                cmd = point.cmd
                x = point.x
                y = point.y
                resourcePage = resolveResourcePage(point, currentResourcePage)
            }
        })
        // Only commands 1, 2 or 3 can start an auto-open, so a batch of cmd 4 points alone never
        // can.
        val hasAutoOpenCommand = dispatchedPoints.any {
            it.cmd == 1 || it.cmd == 2 || it.cmd == 3
        }
        mainHandler.post {
            // The listener is read when the task runs, not at dispatch, so a listener registered
            // in between still gets these points or buffers them.
            val listener = pointListener
            // A ready listener gets the batch now. With no listener and no open pending, an
            // auto-open may start; if none is allowed or accepted, the batch is dropped. In every
            // other case the batch is buffered.
            if (listener != null && pointListenerReady) {
                listener.onDotBoardPoints(dispatchedPoints)
            } else if (listener == null && !awaitingPointListener) {
                // No board open yet: ask auto-open listeners (newest first) to open one and buffer the points meanwhile.
                if (allowAutoOpen &&
                    hasAutoOpenCommand &&
                    autoOpenListeners.reversed().any { it.onDotBoardWriteStarted() }
                ) {
                    // This is set before buffering so that later batches go to the buffer until a
                    // listener registers or the timeout fires.
                    awaitingPointListener = true
                    appendPendingPoints(dispatchedPoints)
                    mainHandler.postDelayed({ clearTimedOutAutoOpen() }, AUTO_OPEN_TIMEOUT_MILLIS)
                }
            } else {
                appendPendingPoints(dispatchedPoints)
            }
        }
    }

    private fun appendPendingPoints(points: List<PointInfo>) {
        synchronized(pendingPoints) { pendingPoints.addAll(points) }
    }

    private fun clearTimedOutAutoOpen() {
        // If a listener has registered but is not yet ready, nothing is cleared, and its buffer
        // waits for markPointListenerReady.
        if (awaitingPointListener && pointListener == null) {
            awaitingPointListener = false
            synchronized(pendingPoints) { pendingPoints.clear() }
        }
    }

    private fun resolveResourcePage(point: PointInfo, currentResourcePage: String): String {
        return if (point.cmd == 4) {
            val pageInfo = AvaPageUtil.decodePageInfo(point.x)
            "${pageInfo.paper_type}.${pageInfo.shelf_id}.${pageInfo.book_id}.${pageInfo.page_id}"
        } else {
            // A null or empty resourcePage both fall back to the caller's current page.
            point.resourcePage.orEmpty().ifEmpty { currentResourcePage }
        }
    }

    private fun isExerciseBookPage(resourcePage: String): Boolean {
        val parts = resourcePage.split('.')
        if (parts.size != 4 ||
            parts[0] != EXERCISE_BOOK_SEGMENT ||
            parts[1] != EXERCISE_BOOK_SHELF ||
            parts[2] != EXERCISE_BOOK_BOOK
        ) return false
        // A non-numeric page part rejects the page instead of throwing.
        val pageId = parts[3].toIntOrNull() ?: return false
        return pageId in EXERCISE_BOOK_PAGE_RANGE
    }
}
