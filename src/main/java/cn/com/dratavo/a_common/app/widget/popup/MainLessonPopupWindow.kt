/*
 * Shows a dropdown list of lessons for one LessonType, keeps the chosen lesson in CacheUtil and
 * reports it through Callback. The init block sizes the window, then either reports a cached study
 * lesson at once and delays the fetch, or fetches straight away. toReqLessonList loads the list
 * off the main thread and hands it to handlerResponse. handlerResponse rebuilds lessonList, which
 * the adapter shares, then positionCurrentLessonItem selects the cached lesson. The autoCallback
 * flag lets exactly one automatic, non-click report happen per load cycle, while item taps go
 * through handlerResult4Position, which saves, reports and dismisses.
 */
package cn.com.dratavo.a_common.app.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.ext.setBold
import cn.com.dratavo.a_common.app.ext.setDrawableRight
import cn.com.dratavo.a_common.app.ext.setSelectColor
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.repository.request.LessonListRepository

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.network.NetworkUtil

@Suppress("unused", "DEPRECATION", "SetTextI18n")
class MainLessonPopupWindow(
    var context: Context,
    var darkColor: Boolean = false,
    var lessonType: LessonType = LessonType.HOME,
    var callback: Callback,
) : PopupWindow() {

    /**
     * Passed by reference to the adapter, so clearing or filling it and then calling
     * notifyDataSetChanged is how the visible rows change.
     */
    private val lessonList = ArrayList<LessonBean>()

    @Suppress("DEPRECATION")
    private val classListPopAdapter = LessonAdapter(lessonList)
    private var currentLessonId = ""
    /**
     * Index of the last saved selection; reset puts it back to -1, and the STUDY_ASK "all" row
     * never sets it.
     */
    private var position4Lesson = -1
    /**
     * Starts true and is cleared by whichever automatic report fires first, so later loads stay
     * silent until reset re-arms it.
     */
    private var autoCallback = true
    /**
     * On tablets the window gets a fixed width, a transparent background, and a list height worked
     * out by updateTabletPopupHeight.
     */
    private val isTabletPopup: Boolean = DeviceHelper.isTablet()

    private var recyclerView: RecyclerView? = null

    init {
        @Suppress("DEPRECATION") val view =
            LayoutInflater.from(context).inflate(R.layout.module_homework_class_list_popupwindow, null)
        contentView = view
        width = if (isTabletPopup) {
            context.resources.getDimensionPixelSize(R.dimen.dp_160)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }

        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Focusable plus outside-touchable means a touch outside the window dismisses it.
        isFocusable = true
        isOutsideTouchable = true

        recyclerView = view.findViewById(R.id.recyclerView)

        classListPopAdapter.setOnItemClickListener { _, _, position -> handlerResult4Position(position, true) }

        recyclerView?.adapter = classListPopAdapter

        // Phones get a full-width tinted background behind the list, while tablets show no tint.
        setBackgroundDrawable(
            ColorDrawable(
                if (isTabletPopup) Color.TRANSPARENT else ContextCompat.getColor(context, R.color.color_99000000)
            )
        )

        // Clicks on the root content view outside the list rows dismiss the popup.
        view.setOnClickListener { dismiss() }

        // When a cached study lesson was already reported, the first fetch is deferred instead of
        // run here.
        if (!preViewStudyLessonAndDelayReq()) {
            toReqLessonList()
        }
    }

    /**
     * Empties the cached selection for this type before refetching, so the fresh load falls back
     * to index 0 and, with autoCallback re-armed, reports it.
     */
    fun reset() {
        autoCallback = true
        position4Lesson = -1
        lessonList.clear()
        when (lessonType) {
            LessonType.HOME, LessonType.REPORT -> CacheUtil.saveHomeworkLesson(LessonBean())
            LessonType.CLASS -> CacheUtil.saveClassLesson(LessonBean())
            LessonType.STUDY, LessonType.STUDY_ASK -> CacheUtil.saveStudyLessonBean(LessonBean())
        }
        toReqLessonList()
    }

    /**
     * Picks the list entry whose id matches, else the first entry, else the argument itself when
     * the list is empty, and only updates highlighting, with no caching or callback.
     */
    fun setSelectSubject(subjectBean: LessonBean): LessonBean {
        val selected = lessonList.firstOrNull { it.lessonId == subjectBean.lessonId } ?: lessonList.firstOrNull() ?: subjectBean
        currentLessonId = selected.lessonId
        lessonList.forEach {
            it.isSelect = selected.lessonId == it.lessonId
        }
        classListPopAdapter.notifyDataSetChanged()
        return selected
    }

    fun isMainActivity(context: Context): Boolean {
        return try {
            val className = context.javaClass.name
            className.contains("MainActivity")
        } catch (e: Exception) {
            false
        }
    }

    fun showPopupWindow(view: View, centerHorizontalOnTablet: Boolean = false) {
        // A pocket phone that already has a list, outside the main activity, reuses it; every
        // other case refetches, and results arrive after the window may already be showing.
        if (!DeviceHelper.isPocketPhone() || lessonList.isEmpty() || isMainActivity(context)) {
            toReqLessonList()
        }
        updateTabletPopupHeight()
        setDrawEnd(view, true)
        // y is the anchor's bottom edge in window coordinates, so the popup sits just below the
        // anchor, centered on the root view.
        if (centerHorizontalOnTablet) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            showAtLocation(view.rootView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, location[1] + view.height)
        } else {
            showAsDropDown(view, 0, 0)
        }
        // Restores the closed-arrow icon on the anchor whenever the window is dismissed.
        setOnDismissListener { setDrawEnd(view, false) }
    }

    override fun showAsDropDown(anchorView: View?, xoff: Int, yoff: Int) {
        // On API level 24 the position is computed by hand from the anchor's window location plus
        // its height and yoff, instead of using the superclass placement.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N) {
            val location = IntArray(2)
            anchorView!!.getLocationInWindow(location)
            showAtLocation(anchorView, Gravity.NO_GRAVITY, xoff, location[1] + anchorView.height + yoff)
        } else {
            super.showAsDropDown(anchorView, xoff, yoff)
        }
    }

    /**
     * Only TextView anchors get the open or closed arrow icon, in the dark or light variant; other
     * anchor views are left unchanged.
     */
    private fun setDrawEnd(view: View, isShowing: Boolean) {
        if (view is TextView) {
            val resId = if (darkColor) {
                if (isShowing) R.mipmap.mine_manage_combo_white02 else R.mipmap.mine_manage_combo_white01
            } else {
                if (isShowing) R.mipmap.mine_manage_combo_02 else R.mipmap.mine_manage_combo_01
            }
            view.setDrawableRight(resId)
        }
    }

    private fun toReqLessonList() {
        // Starts on the main dispatcher, so handlerResponse and the adapter updates run on the
        // main thread, and only the repository call moves to IO.
        MainScope().launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    when (lessonType) {
                        LessonType.HOME, LessonType.REPORT -> LessonListRepository.getHomeworkLessons()

                        LessonType.CLASS -> LessonListRepository.getClassLessons()

                        LessonType.STUDY -> LessonListRepository.getStudyLessons()

                        LessonType.STUDY_ASK -> LessonListRepository.getStudyLessons(true)
                    }
                }
            }.onSuccess {
                // A response that reports failure is treated like an empty list, so the empty-list
                // path in handlerResult4Position still runs.
                if (it.isSuccess()) {
                    handlerResponse(it.result)
                } else {
                    handlerResponse(ArrayList())
                }
            }.onFailure {
                // Any thrown error also leads to an empty list, and the toast is shown only when
                // the device has no network.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showShort(R.string.network_error)
                }
                handlerResponse(ArrayList())
            }
        }
    }

    private fun handlerResponse(list: ArrayList<LessonBean>) {
        // Compares the string forms of the old and new lists; a match on a non-empty list skips
        // the rebuild, the reselection and any automatic report.
        if (lessonList.isNotEmpty() && list.toString() == lessonList.toString()) {
            return
        }

        lessonList.clear()

        // These types get a leading entry with an empty id at index 0, and for STUDY_ASK that row
        // is the "all" choice.
        if (lessonType == LessonType.HOME || lessonType == LessonType.CLASS || lessonType == LessonType.STUDY_ASK) {
            lessonList.add(LessonBean("", "全部学科"))
        }
        if (list.isNotEmpty()) {
            lessonList.addAll(list)
        }

        updateTabletPopupHeight()
        positionCurrentLessonItem()

        // Only HOME copies the fetched list into the cache, without the leading entry.
        if (lessonType == LessonType.HOME) {
            CacheUtil.getHomeworkLessonList().clear()
            CacheUtil.getHomeworkLessonList().addAll(list)
        }
    }

    /** 平板：按气泡条目数动态包裹高度，不足 2 条时也按 2 条占位，超出上限时滚动 */
    private fun updateTabletPopupHeight() {
        if (!isTabletPopup) {
            return
        }
        // Example: with an item height of 40 px and a cap of 190 px, one lesson still takes 2 rows
        // (80 px), 3 take 120 px, and 6 would need 240 px, so the list stops at 190 px and
        // scrolls.
        val itemHeight = context.resources.getDimensionPixelSize(R.dimen.dp_40)
        val maxListHeight = context.resources.getDimensionPixelSize(R.dimen.dp_190)
        val minRows = 2
        val rows = lessonList.size.coerceAtLeast(minRows)
        recyclerView?.let { rv ->
            rv.layoutParams = rv.layoutParams?.apply {
                height = min(rows * itemHeight, maxListHeight)
            }
        }
        contentView?.requestLayout()
    }

    /**
     * STUDY uses the cached study lesson, while STUDY_ASK uses it only when it is not marked "all"
     * and its id is not "0". When both id and name are present and autoCallback is still set, the
     * lesson is reported as a non-click and the fetch runs after 1000 ms only if the list is still
     * empty.
     */
    private fun preViewStudyLessonAndDelayReq(): Boolean {
        var lessonId = ""
        var lessonName = ""
        if (lessonType == LessonType.STUDY) {
            lessonId = CacheUtil.getStudyLessonBean().lessonId
            lessonName = CacheUtil.getStudyLessonBean().lessonName
        } else if (lessonType == LessonType.STUDY_ASK) {
            if (!CacheUtil.getStudyLessonBean().isAll4Ask && CacheUtil.getStudyLessonBean().lessonId != "0") {
                lessonId = CacheUtil.getStudyLessonBean().lessonId
                lessonName = CacheUtil.getStudyLessonBean().lessonName
            }
        }

        if (autoCallback && !TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(lessonName)) {
            autoCallback = false
            callback.onResult(LessonBean(lessonId, lessonName), false)
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                if (lessonList.isEmpty()) {
                    toReqLessonList()
                }
            }, 1000)
            return true
        }

        return false
    }

    /**
     * STUDY_ASK maps "all" or id "0" to an empty id, which matches the leading entry at index 0.
     */
    private fun positionCurrentLessonItem() {
        when (lessonType) {
            LessonType.HOME, LessonType.REPORT -> {
                currentLessonId = CacheUtil.getHomeworkLessonId()
            }

            LessonType.CLASS -> {
                currentLessonId = CacheUtil.getClassLessonBean().lessonId
            }

            LessonType.STUDY -> {
                currentLessonId = CacheUtil.getStudyLessonBean().lessonId
            }

            LessonType.STUDY_ASK -> {
                currentLessonId = if (CacheUtil.getStudyLessonBean().isAll4Ask) {
                    ""
                } else if (CacheUtil.getStudyLessonBean().lessonId != "0") {
                    CacheUtil.getStudyLessonBean().lessonId
                } else {
                    ""
                }
            }
        }

        var position = lessonList.indexOfFirst { it.lessonId == currentLessonId }
        // An id that is not in the list, such as a stale cached one, falls back to selecting row
        // 0.
        if (position == -1) {
            position = 0
        }
        lessonList.forEachIndexed { index, lessonBean ->
            lessonBean.isSelect = index == position
        }
        recyclerView?.scrollToPosition(position)
        classListPopAdapter.notifyDataSetChanged()
        // The first load after construction or reset reports its selection with click set to
        // false.
        if (autoCallback) {
            autoCallback = false
            handlerResult4Position(position, false)
        }
    }

    private fun handlerResult4Position(position: Int, click: Boolean) {
        // With no lessons, the study cache is cleared and a bean with only a placeholder name is
        // reported.
        if (lessonList.isEmpty()) {
            if (lessonType == LessonType.STUDY || lessonType == LessonType.STUDY_ASK) {
                CacheUtil.saveStudyLessonBean(LessonBean())
            }
            callback.onResult(LessonBean(lessonName = "暂无学科"), click)
            dismiss()
            return
        }

        // all
        if (lessonType == LessonType.STUDY_ASK && position == 0) {
            val lessonBean = CacheUtil.getStudyLessonBean()
            lessonBean.isAll4Ask = true
            CacheUtil.saveStudyLessonBean(lessonBean)
            callback.onResult(lessonBean, click)
            dismiss()
            return
        }

        // This mutates the shared list entry, so the saved bean and the row are the same object.
        val lessonBean = lessonList[position].apply {
            isAll4Ask = false
        }
        position4Lesson = position
        currentLessonId = lessonBean.lessonId

        when (lessonType) {
            LessonType.HOME, LessonType.REPORT -> CacheUtil.saveHomeworkLesson(lessonBean)

            LessonType.CLASS -> CacheUtil.saveClassLesson(lessonBean)

            LessonType.STUDY, LessonType.STUDY_ASK -> CacheUtil.saveStudyLessonBean(lessonBean)
        }

        callback.onResult(lessonBean, click)
        dismiss()
    }

    /**
     * HOME and REPORT share the homework cache and the homework request; REPORT just has no
     * leading entry.
     */
    enum class LessonType {
        HOME, CLASS, REPORT, STUDY, STUDY_ASK
    }

    interface Callback {
        /**
         * click is true for a user tap and false for the automatic reports from init and loading.
         */
        fun onResult(lesson: LessonBean, click: Boolean = false)
    }

    /**
     * Highlights rows through each bean's isSelect flag, using the primary color and bold text for
     * the selected row.
     */
    @Suppress("DEPRECATION")
    class LessonAdapter(data: MutableList<LessonBean>) : BaseQuickAdapter<LessonBean, BaseViewHolder>(R.layout.module_homework_class_list_item,
        data) {

        override fun convert(holder: BaseViewHolder, item: LessonBean) {
            holder.getView<TextView>(R.id.tv_name).apply {
                text = item.lessonName
                setSelectColor(item.isSelect, R.color.colorPrimary, R.color.color_333)
                setBold(item.isSelect)
            }
        }

        /**
         * super fires the popup's click listener first, and then every entry equal to the tapped
         * one is marked selected.
         */
        override fun setOnItemClick(v: View, position: Int) {
            super.setOnItemClick(v, position)
            for (lessonBean in data) {
                lessonBean.isSelect = lessonBean == data[position]
            }
            notifyDataSetChanged()
        }
    }
}
