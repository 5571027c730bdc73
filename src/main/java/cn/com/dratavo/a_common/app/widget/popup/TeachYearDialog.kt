/*
 * Shows a bottom dialog for choosing a school year and then one of its terms or the whole year,
 * saving the choice through CacheUtil and posting a refresh event. Construction inflates the
 * layout, wires both lists and starts fetching the year list off the main thread. When the fetch
 * succeeds, updateUI marks the cached year as selected and switchYear fills the term list for it.
 * Clicking a year only refills the terms, and clicking a term saves the choice and dismisses.
 * tempYear links the two lists: every path that fills the term list sets it first, because the
 * term click reads it with !!.
 */
package cn.com.dratavo.a_common.app.widget.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setBold
import cn.com.dratavo.a_common.app.ext.setSelectColor
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.data.model.bean.base.SchoolYearBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class TeachYearDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Inflated with no parent, so the dialog owns this view; init reads it at once, so it is
     * created during construction.
     */
    private val rootView : View by lazy { LayoutInflater.from(context).inflate(R.layout.dialog_teach_year, null) }

    private val yearList: ArrayList<SchoolYearBean> = arrayListOf()
    /**
     * The adapter is given yearList itself, so the list is changed in place and the adapter is
     * told with notifyDataSetChanged.
     */
    private val yearListAdapter = HomeworkSubjectAdapter(R.layout.dialog_feedback_homework_list_item, yearList)
    private val termList: ArrayList<SchoolYearBean.TermBean> = arrayListOf()
    private val termListAdapter = TermListAdapter(R.layout.dialog_feedback_homework_list_item2, termList)

    init {
        val recyclerView : RecyclerView = rootView.findViewById(R.id.recyclerView)
        // tempYear must be set before switchYear, because a later term click saves against it.
        yearListAdapter.setOnItemClickListener { _, _, position ->
            tempYear = yearList[position]
            switchYear(tempYear!!)
        }
        recyclerView.adapter = yearListAdapter

        val recyclerView2 : RecyclerView = rootView.findViewById(R.id.recyclerView2)
        termListAdapter.setOnItemClickListener { _, _, position ->
            saveCacheAndPushEvent(tempYear!!, termList[position])
        }
        recyclerView2.adapter = termListAdapter

        rootView.findViewById<View>(R.id.tv_cancel).setOnClickListenerNoRepeat { dismiss() }

        // Confirm only closes the dialog; a choice is saved only when a term is clicked.
        rootView.findViewById<View>(R.id.tv_confirm).setOnClickListenerNoRepeat { dismiss() }

        rootView.findViewById<View>(R.id.root).setOnClickListenerNoRepeat { dismiss() }

        // After a dismiss, selection is reset from the cache. For example, the cache holds year A
        // and the user clicks year B without picking a term: B's highlight is dropped and A's
        // terms come back.
        setOnDismissListener {
            if (yearList.isEmpty()) return@setOnDismissListener
            updateUI()
        }

        toReqLessonList()
    }

    private fun toReqLessonList() {
        // runCatching turns any exception from the request into onFailure, and both branches run
        // back on the main thread.
        MainScope().launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    requestLessonList()
                }
            }.onSuccess {
                // This is the response's own success flag; the call itself already completed
                // without an exception.
                if (it.isSuccess) {
                    yearList.clear()
                    yearList.addAll(it.result)
                    updateUI()
                } else {
                    ToastUtil.showShort("请求学年列表失败")
                }
            }.onFailure {
                // The no-network message is shown only when the device reports no network; any
                // other failure gets the generic message.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showShort(R.string.network_error)
                } else {
                    ToastUtil.showShort("请求学年列表失败")
                }
            }
        }
    }

    private var tempYear: SchoolYearBean? = null

    /**
     * If no year matches the cached id, tempYear keeps its previous value and that year's terms
     * are shown again.
     */
    fun updateUI() {
        yearList.forEach {
            if (it.schoolYearId == CacheUtil.getSchoolYearId()) {
                it.isSelect = true
                tempYear = it
            } else {
                it.isSelect = false
            }
        }
        yearListAdapter.notifyDataSetChanged()

        tempYear?.let {
            switchYear(it)
        }
    }

    private fun switchYear(yearBean: SchoolYearBean) {
        termList.clear()
        // The whole-year entry comes first, using the year's id and name and the empty term id
        // passed here.
        termList.add(SchoolYearBean.TermBean(yearBean.schoolYearId, yearBean.schoolYearName, "", "全学年"))
        termList.addAll(yearBean.termList)
        termList.forEach {
            // Both ids must match, so a term with the cached term id under a different year stays
            // unselected.
            if (it.termId == CacheUtil.getSchoolTermId() && it.schoolYearId == CacheUtil.getSchoolYearId()) {
                it.isSelect = true
            } else {
                it.isSelect = false
            }
        }

        termListAdapter.notifyDataSetChanged()
    }

    private fun saveCacheAndPushEvent(yearBean: SchoolYearBean, termBean: SchoolYearBean.TermBean) {
        // For the whole-year entry, the term id and name saved are the ones built in switchYear.
        CacheUtil.saveSchoolYear(yearBean,
            termBean.termId, termBean.termName)
        // Listeners of this key reload their data for the new year.
        LiveBus.get().postEvent("top_subject_refresh_when_year_change", true)
        dismiss()
    }

    override fun createContentView(): View {
        return rootView
    }

    class HomeworkSubjectAdapter(layoutResId: Int, data: MutableList<SchoolYearBean> ) : BaseQuickAdapter<SchoolYearBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: SchoolYearBean) {
            val nameView : TextView = holder.getView(R.id.tv_name)
            val dividerView = holder.getView<View>(R.id.view_divider)
            val containerLayout : ConstraintLayout = holder.getView(R.id.container)
            nameView.text = item.schoolYearName
            // The selected year shows its divider on a white background, and the others use the
            // background colour.
            if (item.isSelect) {
                dividerView.visibility = View.VISIBLE
                containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            } else {
                dividerView.visibility = View.GONE
                containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background))
            }
        }

        /**
         * super runs first and dispatches to the dialog's click listener. The clicked row is then
         * styled at once, and every item equal to the clicked one is marked selected.
         */
        override fun setOnItemClick(v: View, position: Int) {
            super.setOnItemClick(v, position)
            val dividerView : View= v.findViewById(R.id.view_divider)
            val layout1 : ConstraintLayout= v.findViewById(R.id.container)
            dividerView.visibility = View.VISIBLE
            layout1.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

            data.forEach {
                it.isSelect = it == data[position]
            }
            notifyDataSetChanged()
        }
    }

    class TermListAdapter(layoutResId: Int, data: MutableList<SchoolYearBean.TermBean> ) : BaseQuickAdapter<SchoolYearBean.TermBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: SchoolYearBean.TermBean) {
            val nameView : TextView = holder.getView(R.id.tv_name)
            nameView.text = item.termName
            // Selected terms are bold and use the first colour; the others use the second.
            nameView.setBold(item.isSelect)
            nameView.setSelectColor(item.isSelect,
                R.color.color_38C3A1,
                R.color.color_333)
        }

        /**
         * The dialog's listener, run by super, saves and dismisses before these flags change.
         */
        override fun setOnItemClick(v: View, position: Int) {
            super.setOnItemClick(v, position)
            data.forEach {
                it.isSelect = it == data[position]
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Called only inside the IO context in toReqLessonList; its type comes from the service
     * method.
     */
    private suspend fun requestLessonList() = HttpRequestManger.apiService.getSchoolYearList()
}
