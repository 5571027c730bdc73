/*
 * Hosts a dot-pen handwriting board. It reads a config, saved trace sources, a starting page and
 * an optional question paper from the launching intent, and draws the saved traces before live pen
 * points are let through. Saved traces are read off the main thread, decoded per page and restored
 * into the canvas. Only then is the receiver helper told this listener is ready, so live points
 * land on top of the history. The back key, the back icon and the finish button all export every
 * canvas page to files and report them through dispatchComplete. Destruction without a finished
 * export reports a cancel instead.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import cn.com.melvonex.dmpenserversdk.info.PointInfo
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.media.AnswerImageExportHelper
import cn.com.dratavo.a_common.databinding.ActivityDotPenBoardBinding
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogHelper
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

class DotPenBoardActivity : AppCompatActivity(), DotPenBoardReceiverHelper.PointListener {

    private lateinit var binding: ActivityDotPenBoardBinding
    private lateinit var pageViews: List<TextView>
    /**
     * Fallback used when the intent carries no config or one of another type.
     */
    private var config = DotPenBoardConfig("dot-pen")
    private var history = arrayListOf<DotPenTraceSource>()
    /**
     * Matched against a decoded document's pageIndex, not its list position; if nothing matches,
     * page 0 is selected.
     */
    private var initialPageIndex = 0
    private var questionPaperPreviewData: QuestionPaperPreviewData? = null
    /**
     * Set only once export has finished; onDestroy checks it to decide whether to dispatch a
     * cancel.
     */
    private var completed = false
    /** 历史轨迹已渲染（之后每次回到画板都可直接接收） */
    private var historyRestored = false

    companion object {
        const val EXTRA_CONFIG = "dot_pen_board_config"
        const val EXTRA_HISTORY = "dot_pen_board_history"
        const val EXTRA_INITIAL_PAGE_INDEX = "dot_pen_board_initial_page_index"
        const val EXTRA_QUESTION_PAPER = "dot_pen_board_question_paper"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        binding = ActivityDotPenBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        config = (intent.getSerializableExtra(EXTRA_CONFIG) as? DotPenBoardConfig) ?: config
        history = (intent.getSerializableExtra(EXTRA_HISTORY) as? ArrayList<DotPenTraceSource>)
            ?: arrayListOf()
        initialPageIndex = intent.getIntExtra(EXTRA_INITIAL_PAGE_INDEX, 0)
        questionPaperPreviewData = intent.getSerializableExtra(EXTRA_QUESTION_PAPER) as? QuestionPaperPreviewData
        binding.questionPaperPanel.visibility =
            if (questionPaperPreviewData != null) View.VISIBLE else View.GONE
        // With no paper panel, the zoom view is pinned to both parent edges so it takes the full
        // width.
        if (questionPaperPreviewData == null) {
            ConstraintSet().apply {
                clone(binding.root)
                connect(binding.dotPenZoom.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(binding.dotPenZoom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(binding.root)
            }
        }
        questionPaperPreviewData?.let {
            binding.questionPaperPanel.renderPaper(it)
        }
        pageViews = listOf(binding.tvPage1, binding.tvPage2, binding.tvPage3)

        // pageChanged drives the tab strip, pointChanged lets the zoom view keep the newest point
        // visible, and pageLimitReached shows a toast about the three-page limit.
        binding.dotPenCanvas.configure(
            maxPageCount = config.maxPageCount,
            pageChanged = { index, total -> renderPageState(index, total) },
            pointChanged = binding.dotPenZoom::ensurePointVisible,
            pageLimitReached = { ToastUtil.show("一道题最多支持写三页哦") }
        )
        // Starts with zero pages, which hides the clear button and all three tabs until the canvas
        // reports its first page.
        renderPageState(0, 0)
        binding.ivBack.setOnClickListener { exportAndFinish() }
        binding.tvClearPage.setOnClickListener {
            // The current resource page is read and its zoom state cleared before the canvas page
            // itself is wiped.
            binding.dotPenZoom.clearPageState(binding.dotPenCanvas.currentResourcePage())
            binding.dotPenCanvas.clearCurrentPage()
            updateEmptyState()
        }
        binding.tvFinish.setOnClickListener { exportAndFinish() }
        binding.tvConnectPen.setOnClickListener {
            PenDialogHelper.showDialog(supportFragmentManager)
        }
        binding.tvConnectPenAction.setOnClickListener {
            PenDialogHelper.showDialog(supportFragmentManager)
        }
        binding.clEmptyState.setOnClickListener {
            if (!PenInfoHelper.getPenInfo().isConnected) {
                PenDialogHelper.showDialog(supportFragmentManager)
            }
        }
        // Tab position equals canvas page index, so with three views at most three pages can be
        // picked here.
        pageViews.forEachIndexed { index, view ->
            view.setOnClickListener { binding.dotPenCanvas.selectPage(index) }
        }

        // Refreshes the empty-state views whenever the pen connects or disconnects.
        PenInfoHelper.penInfoLiveData.observe(this) { updateEmptyState() }
        restoreHistory()
    }

    override fun onStart() {
        super.onStart()
        // Points are only received while the activity is started; markPointListenerReady in
        // restoreHistory further holds delivery until history has been drawn, and once it has,
        // each later start is ready at once.
        DotPenBoardReceiverHelper.registerPointListener(this)
        if (historyRestored) DotPenBoardReceiverHelper.markPointListenerReady(this)
        updateEmptyState()
    }

    override fun onStop() {
        DotPenBoardReceiverHelper.unregisterPointListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        if (!completed) {
            DotPenBoardHelper.dispatchCancel()
        }
        super.onDestroy()
    }

    override fun onDotBoardPoints(points: ArrayList<PointInfo>) {
        binding.dotPenCanvas.addPoints(points)
        updateEmptyState()
    }

    override fun onBackPressed() {
        exportAndFinish()
    }

    private fun restoreHistory() {
        binding.progressLoading.visibility = if (history.isNotEmpty()) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            val documents = withContext(Dispatchers.IO) {
                // For each source, a local file is read if its path is non-empty and exists, else
                // the remote URL if one is given, else nothing. Any read failure becomes an empty
                // string, and sources whose decode gives null are dropped by mapNotNull.
                history.sortedBy { it.pageIndex }.mapNotNull { source ->
                    val hasLocalTrace = source.traceLocalPath.isNotEmpty() &&
                        File(source.traceLocalPath).exists()
                    val remoteUrl = HttpConfig.fullUrl(source.traceRemoteUrl)
                    val content = runCatching {
                        when {
                            hasLocalTrace ->
                                File(source.traceLocalPath).readText()
                            source.traceRemoteUrl.isNotEmpty() ->
                                URL(remoteUrl).readText(Charsets.UTF_8)
                            else -> ""
                        }
                    }.getOrDefault("")
                    DotPenTraceCodec.decode(content, source.pageIndex)
                }
            }
            binding.progressLoading.visibility = View.GONE
            if (documents.isNotEmpty()) {
                // Trimmed to maxPageCount after sorting; for example, five documents with a limit
                // of three keep the three lowest pageIndex values.
                val sorted = documents.sortedBy { it.pageIndex }.take(config.maxPageCount)
                binding.dotPenCanvas.restore(sorted)
                // Example: initialPageIndex 2 with documents at pageIndex [0, 2] selects position
                // 1, while initialPageIndex 4 falls back to position 0.
                binding.dotPenCanvas.selectPage(
                    sorted.indexOfFirst { it.pageIndex == initialPageIndex }.takeIf { it >= 0 } ?: 0
                )
            }
            // 历史轨迹渲染完成后再启动接收
            historyRestored = true
            DotPenBoardReceiverHelper.markPointListenerReady(this@DotPenBoardActivity)
            updateEmptyState()
        }
    }

    private fun exportAndFinish() {
        // Pages are taken from the canvas on the main thread before the work moves to IO.
        val documents = binding.dotPenCanvas.exportDocuments()
        binding.progressLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                val outputDir = File(FilePathUtils.getBoardPath(this@DotPenBoardActivity))
                    .apply { mkdirs() }
                // Every character outside letters, digits, underscore and hyphen becomes an
                // underscore, so "a b/c" gives "a_b_c" for use in file names.
                val safeKey = config.sessionKey.replace(Regex("[^a-zA-Z0-9_-]"), "_")
                ArrayList(documents.mapIndexed { index, document ->
                    val imageFile = File(outputDir, "dot_pen_${safeKey}_${index + 1}.jpg")
                    // When trace files are off, only the image is written and traceLocalPath comes
                    // back empty.
                    val traceFile = if (config.generateTraceFile) {
                        File(outputDir, "dot_pen_${safeKey}_${index + 1}.txt")
                    } else {
                        null
                    }
                    if (traceFile != null) {
                        AnswerImageExportHelper.exportDotPenPage(document, imageFile, traceFile)
                    } else {
                        AnswerImageExportHelper.exportDotPenPageImage(document, imageFile)
                    }
                    DotPenBoardPageResult(
                        imagePath = imageFile.absolutePath,
                        traceLocalPath = traceFile?.absolutePath.orEmpty(),
                        pageIndex = index
                    )
                })
            }
            binding.progressLoading.visibility = View.GONE
            // Set before dispatching and finishing, so the later onDestroy does not also send a
            // cancel.
            completed = true
            DotPenBoardHelper.dispatchComplete(result)
            finish()
        }
    }

    /**
     * No content and disconnected shows the empty state with its connect button; no content and
     * connected shows the empty state alone; content and disconnected shows only the action
     * button; content and connected hides all three.
     */
    private fun updateEmptyState() {
        val connected = PenInfoHelper.getPenInfo().isConnected
        val hasContent = binding.dotPenCanvas.hasContent()
        binding.clEmptyState.visibility = if (hasContent) View.GONE else View.VISIBLE
        binding.tvConnectPenAction.visibility =
            if (!connected && hasContent) View.VISIBLE else View.GONE
        binding.tvConnectPen.visibility = if (hasContent || connected) View.GONE else View.VISIBLE
    }

    private fun renderPageState(selectedIndex: Int, pageCount: Int) {
        // The zoom view is told which resource page is current before the tabs are redrawn.
        binding.dotPenZoom.onPageChanged(binding.dotPenCanvas.currentResourcePage())
        // The clear button is shown only while at least one page exists.
        binding.tvClearPage.visibility = if (pageCount > 0) View.VISIBLE else View.GONE
        pageViews.forEachIndexed { index, view ->
            view.visibility = if (index < pageCount) View.VISIBLE else View.GONE
            view.isSelected = index == selectedIndex
        }
    }
}
