/*
 * Lets the user edit a draft of the wrong-question filter, or of the starred-question filter when
 * launched with isStar, and writes it back to the cache on confirm. initView clones the cached
 * filter into tempStudyFilterBean, wires reset and confirm, and requests reason and homework-type
 * lists from the view model. createObserver receives them and calls initTagView, which builds
 * every filter section preselected from the draft; tag callbacks change only the draft. confirm
 * stores the draft, clears reasons when reviseStatus is "0", posts a refresh event and finishes.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.FilterView
import cn.com.dratavo.a_common.data.model.bean.FilterTagBean
import cn.com.dratavo.a_common.data.model.bean.WrongReasonTypeResult
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongFilterMoreBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong

import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class FilterMoreActivity : BaseActivity<VmWrong>() {

    /**
     * Read from the intent in initView; it selects which cached filter is cloned and written back,
     * and whether the time section shows only the current term or year or the full set of time
     * choices.
     */
    var isStar = false

    companion object {
        /**
         * The flag travels as the "isStar" extra, which initView reads with a default of false.
         */
        fun launch(context: Context, isStar: Boolean = false) {
            val intent = Intent(context, FilterMoreActivity::class.java)
            intent.putExtra("isStar", isStar)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWrongFilterMoreBinding
    /**
     * Assigned in initView before any listener or observer can fire; every tag callback edits this
     * draft, and it is written to the cache only in confirm.
     */
    lateinit var tempStudyFilterBean: WrongReqBeanV2
    /**
     * Stays null until the first successful response; reset depends on it to rebuild the tag
     * views.
     */
    var wrongReasonTypeResult: WrongReasonTypeResult? = null

    override fun createContentView(): View {
        binding = ActivityWrongFilterMoreBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The view comes from the binding in createContentView, so no layout resource id is returned
     * here.
     */
    override fun layoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("更多筛选")
        isStar = intent?.getBooleanExtra("isStar", false) ?: false
        tempStudyFilterBean = if (isStar) {
            StudyHelper.cloneWrongReq(CacheUtil.getStudyFilterBean4Star())
        } else {
            StudyHelper.cloneWrongReq(CacheUtil.getStudyFilterBean())
        }

        binding.tvReset.setOnClickListenerNoRepeat {
            tempStudyFilterBean.resetMoreFilter()
            // Reset rebuilds all tag views from the loaded reason data; before the first
            // successful load wrongReasonTypeResult is still null and no tag views exist yet,
            // so only the draft is reset.
            wrongReasonTypeResult?.let { initTagView(it) }
        }

        binding.tvConfirm.setOnClickListenerNoRepeat {
            confirm()
        }

        // The scroll view gets the loading and empty states; the request result arrives in
        // createObserver.
        initLoadSir(binding.scrollView)
        showLoading()
        mViewModel.wrongReasonAndTypeList()

    }


    override fun createObserver() {
        mViewModel.wrongReasonTypeLiveData.observe(this) {
            // Both the success flag and a non-null result are required; otherwise the empty state
            // shows the error message and no tag views are built.
            if (it.isSuccess && it.result != null) {
                wrongReasonTypeResult = it.result
                loadservice.showSuccess()
                // Runs on every successful emission, rebuilding all sections from the current
                // draft.
                initTagView(wrongReasonTypeResult!!)
            } else {
                loadservice.showEmpty(it.errorMsg)
            }

        }
    }

    /**
     * Called after loading and on reset. Each section marks a tag selected by comparing its value
     * with the matching draft field, so the views always mirror the draft rather than earlier
     * clicks.
     */
    private fun initTagView(wrongReasonTypeResult: WrongReasonTypeResult) {
        // Revise status
        var filterTagList = ArrayList<FilterTagBean>()
        // An empty value means no revise filter; it is selected when reviseStatus is "".
        filterTagList.add(FilterTagBean("", "全部", ""))
        filterTagList.add(FilterTagBean("0", "未订正", "0"))
        filterTagList.add(FilterTagBean("1", "已订正", "1"))
        filterTagList.forEach {
            it.isSelect = it.value == tempStudyFilterBean.reviseStatus
        }

        binding.filterView4WrongStatus.init("订正状态", true, filterTagList, object :
            FilterView.Callback {
            override fun onTagClick(item: FilterTagBean) {
                tempStudyFilterBean.reviseStatus = item.value
                // Picking the uncorrected tag, value "0", hides the reason section, matching
                // confirm, which clears the reasons in that case.
                binding.filterView4WrongCause.visibility =
                    if (item.value == "0") View.GONE else View.VISIBLE
            }
        })


        // Wrong reason; only the first selected reason id is highlighted
        val reasonTagList = ArrayList<FilterTagBean>()
        val selectedReasonId =
            if (tempStudyFilterBean.reasonIds.isNotEmpty()) tempStudyFilterBean.reasonIds[0] else ""
        reasonTagList.add(FilterTagBean("", "全部", "", "" == selectedReasonId))
        wrongReasonTypeResult.reasonList?.forEach {
            reasonTagList.add(FilterTagBean(it.id, it.reason, it.id, it.id == selectedReasonId))
        }
        // Set here as well because a rebuild after reset must reflect the draft's current
        // reviseStatus, not the last click.
        binding.filterView4WrongCause.visibility =
            if (tempStudyFilterBean.reviseStatus == "0") View.GONE else View.VISIBLE
        binding.filterView4WrongCause.init("错因分类", true, reasonTagList, object :
            FilterView.Callback {
            override fun onTagClick(item: FilterTagBean) {
                // Both lists are replaced with one element, so choosing the all tag stores a list
                // holding an empty id rather than an empty list.
                tempStudyFilterBean.reasonIds = arrayListOf(item.value)
                tempStudyFilterBean.reasonList = arrayListOf(item.name)
            }
        })


        // Source of the wrong question
        val oldCodeList2 = ArrayList<FilterTagBean>()
        // The all tag is selected when homeworkType is "", so a draft with no source filter
        // highlights it.
        oldCodeList2.add(FilterTagBean("", "全部", "", "" == tempStudyFilterBean.homeworkType))
        wrongReasonTypeResult.homeworkTypeList?.forEach {
            oldCodeList2.add(FilterTagBean(it.type, it.name, it.type, it.type == tempStudyFilterBean.homeworkType))
        }
        binding.filterView4WrongSource.init("错题来源", true, oldCodeList2, object :
            FilterView.Callback {
            override fun onTagClick(item: FilterTagBean) {
                tempStudyFilterBean.homeworkType = item.value
                tempStudyFilterBean.homeworkTypeName = item.name
            }
        })

        if (isStar) {
            // Starred questions are limited to the current term (or the current year)
            val dateList = ArrayList<FilterTagBean>()
            // Only the year whose id equals the cached school year contributes. Its cached term
            // becomes the single selected tag; if that term id is not in the year's termList, the
            // whole year is added instead.
            SchoolYearHelper.getYearList().forEach { year ->
                if (year.schoolYearId == CacheUtil.getSchoolYearId()) {
                    year.termList.forEach { term ->
                        if (year.schoolYearId == CacheUtil.getSchoolYearId() && term.termId == CacheUtil.getSchoolTermId()) {
                            dateList.add(
                                FilterTagBean(
                                    year.schoolYearId,
                                    "${term.schoolYearName} ${term.termName}",
                                    term.termId,
                                    true
                                )
                            )
                        }
                    }
                    if (dateList.isEmpty()) {
                        dateList.add(FilterTagBean(year.schoolYearId, year.schoolYearName, "", true))
                    }
                }
            }
            // The callback is empty, so clicks here never change the draft's time fields.
            binding.filterView4WrongTime.init("录入时间", true, dateList, object :
                FilterView.Callback {
                override fun onTagClick(item: FilterTagBean) {
                }
            })
        } else {
            val dateList = ArrayList<FilterTagBean>()
            val hasCustomTimeFilter = StudyHelper.hasCustomTimeFilter(tempStudyFilterBean)
            // Selectable times from StudyHelper take priority over the draft's own start and end
            // times; the chosen pair is captured for the custom tag and its callback.
            val selectedStartTime = StudyHelper.getSelectableStartTime() ?: tempStudyFilterBean.startTime
            val selectedEndTime = StudyHelper.getSelectableEndTime() ?: tempStudyFilterBean.endTime
            // The custom tag appears if a selectable range exists or the draft already holds a
            // custom range.
            val hasTimeFilterOption = StudyHelper.hasSelectableCustomTime() || hasCustomTimeFilter
            SchoolYearHelper.getYearList().forEach { year ->
                if (year.schoolYearId == CacheUtil.getSchoolYearId()) {
                    // The year tag is selected only when the draft has this year, an empty termId,
                    // an empty timeType and no custom range; a term tag needs its termId to match
                    // instead. For example, a draft with termId "" and timeType "" highlights the
                    // year tag.
                    dateList.add(FilterTagBean(year.schoolYearId, year.schoolYearName, "", year.schoolYearId == tempStudyFilterBean.schoolYearId && "" == tempStudyFilterBean.termId && tempStudyFilterBean.timeType == "" && !hasCustomTimeFilter))
                    year.termList.forEach { term ->
                        dateList.add(FilterTagBean(year.schoolYearId, "${term.schoolYearName} ${term.termName}", term.termId, year.schoolYearId == tempStudyFilterBean.schoolYearId && term.termId == tempStudyFilterBean.termId && tempStudyFilterBean.timeType == "" && !hasCustomTimeFilter))
                    }
                }
            }
            // These relative-period tags carry their code in value, which the callback stores in
            // timeType.
            dateList.add(FilterTagBean("1", "本月", "1", "1" == tempStudyFilterBean.timeType))
            dateList.add(FilterTagBean("2", "本周", "2", "2" == tempStudyFilterBean.timeType))
            dateList.add(FilterTagBean("3", "今日", "3", "3" == tempStudyFilterBean.timeType))
            if (hasTimeFilterOption) {
                dateList.add(
                    FilterTagBean(
                        "custom_time",
                        StudyHelper.getCustomTimeFilterName(selectedStartTime ?: "", selectedEndTime ?: ""),
                        isSelect = hasCustomTimeFilter
                    )
                )
            }
            binding.filterView4WrongTime.init("录入时间", true, dateList, object :
                FilterView.Callback {
                override fun onTagClick(item: FilterTagBean) {
                    // Choosing the custom tag clears the period, year and term and restores the
                    // start and end times captured when the tags were built.
                    if (item.id == "custom_time") {
                        tempStudyFilterBean.timeType = ""
                        tempStudyFilterBean.schoolYearId = ""
                        tempStudyFilterBean.termId = ""
                        tempStudyFilterBean.startTime = selectedStartTime
                        tempStudyFilterBean.endTime = selectedEndTime
                        return
                    }
                    // Any other tag drops the custom range first, so at most one kind of time
                    // filter stays in the draft.
                    tempStudyFilterBean.startTime = null
                    tempStudyFilterBean.endTime = null
                    if (item.value == "1" || item.value == "2" || item.value == "3") {
                        tempStudyFilterBean.timeType = item.value
                        tempStudyFilterBean.schoolYearId = ""
                        tempStudyFilterBean.termId = ""
                    } else {
                        tempStudyFilterBean.timeType = ""
                        tempStudyFilterBean.schoolYearId = item.id
                        tempStudyFilterBean.termId = item.value
                    }
                }
            })
        }
        // Star rating
        binding.filterRationBar.setRatingDrawable(
            R.mipmap.ic_wrong_start_nor_big,
            R.mipmap.ic_wrong_start_hover_big
        )
        // starType is kept as a string in the draft and converted to a number for the rating bar.
        binding.filterRationBar.setRating(tempStudyFilterBean.starType.toIntOrZero())
        binding.filterRationBar.setOnRatingBarChangeListener { remoteRatingBar, rating, click ->
            if (click) {
                tempStudyFilterBean.starType = rating.toStringOrZero()
            }
        }


        // Grasp status
        filterTagList = ArrayList<FilterTagBean>()
        filterTagList.add(FilterTagBean("", "全部", ""))
        filterTagList.add(FilterTagBean("1", "我已掌握", "1"))
        filterTagList.add(FilterTagBean("0", "我未掌握", "0"))
        filterTagList.forEach {
            it.isSelect = it.value == tempStudyFilterBean.graspStatus
        }

        binding.filterView4GraspStatus.init("是否已掌握", true, filterTagList, object :
            FilterView.Callback {
            override fun onTagClick(item: FilterTagBean) {
                tempStudyFilterBean.graspStatus = item.value
            }
        })


    }

    private fun confirm() {
        if (isStar) {
            // Reasons are cleared on the bean returned by the cache getter after storing, when the
            // revise filter is uncorrected.
            CacheUtil.setStudyFilterBean4Star(tempStudyFilterBean)
            // Wrong reasons do not apply to uncorrected questions
            if (CacheUtil.getStudyFilterBean4Star().reviseStatus == "0") {
                CacheUtil.getStudyFilterBean4Star().reasonIds.clear()
                CacheUtil.getStudyFilterBean4Star().reasonList.clear()
            }
        } else {
            // The time fields are compared with the cached filter before it is overwritten;
            // setting the draft first would make them always equal and skip resetWrongTopic.
            if (
                tempStudyFilterBean.timeType != CacheUtil.getStudyFilterBean().timeType ||
                tempStudyFilterBean.schoolYearId != CacheUtil.getStudyFilterBean().schoolYearId ||
                tempStudyFilterBean.termId != CacheUtil.getStudyFilterBean().termId ||
                tempStudyFilterBean.startTime != CacheUtil.getStudyFilterBean().startTime ||
                tempStudyFilterBean.endTime != CacheUtil.getStudyFilterBean().endTime
            ) {
                CacheUtil.resetWrongTopic()
            }
            CacheUtil.setStudyFilterBean(tempStudyFilterBean)
            // Wrong reasons do not apply to uncorrected questions
            if (CacheUtil.getStudyFilterBean().reviseStatus == "0") {
                CacheUtil.getStudyFilterBean().reasonIds.clear()
                CacheUtil.getStudyFilterBean().reasonList.clear()
            }
        }
        // Listeners of this event refresh the wrong-question list before this screen finishes.
        LiveBus.get()
            .postEvent("wrong_tab_list_refer", true)
        finish()
    }


}
