/*
 * Shows a bottom sheet with lessons on the left and a paged homework list for the selected lesson
 * on the right. Construction wires both adapters and requests lessons at once. A loaded lesson
 * list selects a lesson, which resets the homework list and requests page 1. Reaching the list end
 * asks for the next page through the load-more module. Each adapter shares its ArrayList with the
 * dialog, so every mutation is followed by notifyDataSetChanged. Requests run on Dispatchers.IO
 * inside a MainScope, and their results are applied back on the main thread.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.ext.isBold
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomLoadMoreViewSmall
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.data.repository.request.LessonListRepository
import cn.com.dratavo.a_common.databinding.DialogFeedbackHomeworkBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 选择作业的底部弹窗：左侧学科，右侧该学科的作业（分页加载）
 *
 * Lessons load once, when the dialog is built; the cached homework lesson, else the first one, is
 * selected. Tapping a homework returns it through the callback and closes the dialog; confirm
 * returns the last tapped one, or only closes when none was tapped.
 */
class HomeworkBottomDialog(context: Context, private val cb: Callback) : BaseBottomDialog(context) {

    interface Callback {
        fun onResult(lessonBean: LessonBean, homeworkBean: HomeWorkListBean, title: String)
    }

    /**
     * Inflated eagerly so init can reach the views; createContentView hands its root to the base
     * dialog.
     */
    private val binding = DialogFeedbackHomeworkBinding.inflate(LayoutInflater.from(context))

    /**
     * MainScope runs launched blocks on the main thread. homeworkJob keeps only the latest
     * homework request, so a refresh can cancel it.
     */
    private val scope = MainScope()
    private var homeworkJob: Job? = null

    /**
     * Each adapter wraps the same list instance, so positions from click callbacks index these
     * lists directly.
     */
    private val lessonList: ArrayList<LessonBean> = arrayListOf()
    private val lessonAdapter = LessonAdapter(lessonList)
    private val homeworkList: ArrayList<HomeWorkListBean> = arrayListOf()
    private val homeworkAdapter = HomeworkAdapter(homeworkList)

    /**
     * selectHomework outlives lesson switches; its id is used to re-mark the chosen item whenever
     * a page arrives. pageIndex is the next 1-based page to request.
     */
    private var currentLesson: LessonBean? = null
    private var selectHomework: HomeWorkListBean? = null
    private var pageIndex = 1

    init {
        binding.recyclerView.adapter = lessonAdapter
        lessonAdapter.setOnItemClickListener { _, _, position ->
            selectLesson(lessonList[position])
        }

        binding.recyclerView2.adapter = homeworkAdapter
        homeworkAdapter.loadMoreModule.loadMoreView = CustomLoadMoreViewSmall()
        // Appends the page at pageIndex without clearing, for currentLesson.
        homeworkAdapter.loadMoreModule.setOnLoadMoreListener {
            requestHomework(false)
        }
        homeworkAdapter.setOnItemClickListener { _, _, position ->
            val homework = homeworkList[position]
            // Identity comparison leaves exactly one item marked. returnResult then dismisses at
            // once, so a tap both selects and finishes.
            homeworkList.forEach { it.isSelect = it === homework }
            homeworkAdapter.notifyDataSetChanged()
            selectHomework = homework
            returnResult()
        }

        binding.tvCancel.setOnClickListenerNoRepeat { dismiss() }
        binding.tvConfirm.setOnClickListenerNoRepeat {
            // With nothing tapped yet, confirm behaves like cancel.
            if (selectHomework != null) returnResult() else dismiss()
        }
        // 拦截内容区域的点击
        binding.llContent.setOnClickListenerNoRepeat { }

        // Lessons are requested in the constructor, so loading starts before show() is called.
        requestLessons()
    }

    override fun createContentView(): View {
        return binding.root
    }

    private fun requestLessons() {
        binding.emptyLL.showLoading(isLottieAnimation = false)
        scope.launch {
            // runCatching turns thrown network errors into onFailure. A server reply with
            // isSuccess() false goes through onSuccess instead.
            runCatching {
                withContext(Dispatchers.IO) {
                    LessonListRepository.getHomeworkLessons()
                }
            }.onSuccess {
                if (it.isSuccess()) {
                    lessonList.clear()
                    lessonList.addAll(it.result)
                    lessonAdapter.notifyDataSetChanged()
                    if (lessonList.isEmpty()) {
                        binding.emptyLL.showEmpty()
                        binding.emptyLL2.showEmpty()
                    } else {
                        binding.emptyLL.showSuccess()
                        // If a lesson's id equals the cached id, that lesson is picked; if none
                        // matches, the first lesson is. Example: cached id matches the third
                        // lesson, so the third is selected.
                        selectLesson(lessonList.firstOrNull { lesson -> lesson.lessonId == CacheUtil.homeworkLessonId } ?: lessonList[0])
                    }
                } else {
                    // An empty server message falls back to the default text.
                    showLessonRetry(it.errorMsg.ifEmpty { "请求学科失败" })
                }
            }.onFailure {
                showLessonRetry(
                    if (!NetworkUtil.isNetworkAvailable(context)) context.getString(R.string.network_error) else "请求学科失败"
                )
            }
        }
    }

    private fun showLessonRetry(tips: String) {
        binding.emptyLL.showRetry(tips) { requestLessons() }
    }

    private fun selectLesson(lesson: LessonBean) {
        lessonList.forEach { it.isSelect = it === lesson }
        lessonAdapter.notifyDataSetChanged()
        // Re-tapping the shown lesson is a no-op once its homework is loaded. If its list is still
        // empty (for example after a failed or empty load), it reloads.
        if (currentLesson === lesson && homeworkList.isNotEmpty()) return
        currentLesson = lesson
        requestHomework(true)
    }

    /**
     * A refresh cancels a page still loading for the previously selected lesson, so its result
     * cannot land in the new lesson's list.
     */
    private fun requestHomework(refresh: Boolean) {
        val lesson = currentLesson ?: return
        if (refresh) {
            homeworkJob?.cancel()
            pageIndex = 1
            homeworkList.clear()
            homeworkAdapter.notifyDataSetChanged()
            binding.emptyLL2.showLoading(isLottieAnimation = false)
        }
        // Copied to a local so this request and its result handling use the page number from
        // launch time. Example: page 2 of 5 succeeds and pageIndex becomes 3; a failure leaves
        // pageIndex unchanged, so a retry asks for the same page.
        val page = pageIndex
        homeworkJob = scope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.homeworkList(page, lessonId = lesson.lessonId)
                }
            }.onSuccess {
                if (it.isSuccess()) {
                    val pageData = it.result
                    homeworkList.addAll(pageData.data)
                    // Re-applies the selection across all loaded pages, not only the new one.
                    homeworkList.forEach { homework -> homework.isSelect = homework.id == selectHomework?.id }
                    homeworkAdapter.notifyDataSetChanged()
                    if (homeworkList.isEmpty()) {
                        binding.emptyLL2.showEmpty("暂无作业")
                    } else {
                        binding.emptyLL2.showSuccess()
                    }
                    // Paging stops when the last page is reached or a page comes back empty.
                    // loadMoreEnd(gone) hides the end footer when fewer than 10 items are loaded
                    // in total. Example: 7 items shows no footer; 25 items shows the no-more
                    // footer.
                    if (page >= pageData.pageCount || pageData.data.isEmpty()) {
                        homeworkAdapter.loadMoreModule.loadMoreEnd(homeworkList.size < 10)
                    } else {
                        pageIndex = page + 1
                        homeworkAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    onHomeworkFailed(page, it.errorMsg.ifEmpty { "请求作业失败" })
                }
            }.onFailure {
                // Cancellation from a refresh is ignored, so no error view replaces the new
                // lesson's loading state.
                if (it is kotlinx.coroutines.CancellationException) return@onFailure
                onHomeworkFailed(
                    page,
                    if (!NetworkUtil.isNetworkAvailable(context)) context.getString(R.string.network_error) else "请求作业失败"
                )
            }
        }
    }

    private fun onHomeworkFailed(page: Int, tips: String) {
        // A failed first page swaps the list area for a retry view that refreshes. A failed later
        // page keeps the loaded items, shows a toast and puts the footer in its fail state.
        if (page == 1) {
            binding.emptyLL2.showRetry(tips) { requestHomework(true) }
        } else {
            ToastUtil.showShort(tips)
            homeworkAdapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun returnResult() {
        // Both a lesson and a homework must be set, otherwise nothing happens.
        val lesson = currentLesson ?: return
        val homework = selectHomework ?: return
        // Title example: "数学" and "第一课" give "数学 第一课". trim drops the space when one name is
        // empty.
        dismiss()
        cb.onResult(lesson, homework, "${lesson.lessonName} ${homework.name}".trim())
    }

    /**
     * 学科列表：选中项白底并显示左侧竖线
     */
    class LessonAdapter(data: MutableList<LessonBean>) :
        BaseQuickAdapter<LessonBean, BaseViewHolder>(R.layout.dialog_feedback_homework_list_item, data) {

        /**
         * The divider and background depend only on isSelect, which selectLesson sets before
         * notifying.
         */
        override fun convert(holder: BaseViewHolder, item: LessonBean) {
            holder.setText(R.id.tv_name, item.lessonName)
            holder.getView<View>(R.id.view_divider).visibility = if (item.isSelect) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.container).setBackgroundColor(
                ContextCompat.getColor(context, if (item.isSelect) R.color.white else R.color.color_background)
            )
        }
    }

    /**
     * 作业列表：选中项绿色加粗
     */
    class HomeworkAdapter(data: MutableList<HomeWorkListBean>) :
        BaseQuickAdapter<HomeWorkListBean, BaseViewHolder>(R.layout.dialog_feedback_homework_list_item2, data),
        LoadMoreModule {

        /**
         * Bold and color follow isSelect, which is set on tap and re-applied by id after each page
         * load.
         */
        override fun convert(holder: BaseViewHolder, item: HomeWorkListBean) {
            val nameView = holder.getView<android.widget.TextView>(R.id.tv_name)
            nameView.text = item.name
            nameView.isBold = item.isSelect
            nameView.setTextColor(
                ContextCompat.getColor(context, if (item.isSelect) R.color.color_38C3A1 else R.color.color_333)
            )
        }
    }
}
