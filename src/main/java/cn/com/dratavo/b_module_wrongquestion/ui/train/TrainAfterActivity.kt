/*
 * Shows the pages of a finished training session. initView reads the request bean and a report
 * flag from the intent and asks the view model for the training detail. The detail observer then
 * builds one TrainFragment page per question in a ViewPager2 and sets up the ask and bottom
 * buttons. selectPage keeps currentPage and the title in step with the shown page, and the ask
 * button reads currentPage. Stopping a session first logs a study action, and the report screen
 * opens only when that log's result arrives.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.train

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainReviewReqBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.adapter.BaseViewPager2Adapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyTrainAfterBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrongTrain
import com.alibaba.android.arouter.facade.annotation.Route
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

@Route(path = "/wrong/TrainAfterActivity")
class TrainAfterActivity : BaseActivity<VmWrongTrain>() {

    companion object {
        /**
         * initView reads the bean back with getSerializableExtra under the same key, so both keys
         * here must match those reads.
         */
        fun launch(context: Context, reqBean: StudyTrainDetailReqBean, fromReport: Boolean = false) {
            val intent = Intent(context, TrainAfterActivity::class.java)
            intent.putExtra("reqBean", reqBean)
            intent.putExtra("fromReport", fromReport)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStudyTrainAfterBinding
    override fun createContentView(): View {
        binding = ActivityStudyTrainAfterBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Starts as an empty bean and is replaced from the intent in initView.
     */
    private var reqBean: StudyTrainDetailReqBean = StudyTrainDetailReqBean()
    private var trainDetailBean: StudyTrainDetailBean? = null

    /**
     * Parsed from the request's string diyType; a missing or non-numeric value becomes 0.
     */
    private var diyType: Int = 0
    private var fromReport: Boolean = false

    private var titleBar: TitleBar? = null

    override fun initView(savedInstanceState: Bundle?) {
        reqBean = intent?.getSerializableExtra("reqBean") as StudyTrainDetailReqBean
        diyType = reqBean.diyType.toIntOrNull() ?: 0
        fromReport = intent?.getBooleanExtra("fromReport", false) ?: false

        titleBar = initTitleBar(
            if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) {
                "薄弱项训练"
            } else {
                "变式训练"
            }
        )
        // Loading and empty states cover llContent, and the detail observer switches them through
        // loadservice.
        initLoadSir(binding.llContent)

        showLoading()
        // The loading state stays until checkTrainDetailLiveData emits.
        mViewModel.checkWrongTrainDetail(reqBean)
    }

    override fun layoutId(): Int = 0

    override fun createObserver() {
        mViewModel.checkTrainDetailLiveData.observe(this) {
            // Only a successful response with a non-null result builds the pages; anything else
            // shows its error message as the empty state.
            if (it.isSuccess() && it.result != null) {
                loadservice.showSuccess()
                trainDetailBean = it.result
                // Writes the activity's diyType onto the bean before updateUI, so the fragments
                // built from this bean in loadH5 see the same type.
                trainDetailBean?.apply { diyType = this@TrainAfterActivity.diyType.toString() }
                updateUI()
            } else {
                loadservice.showEmpty(it.errorMsg)
            }
        }
        // The emitted value is not read; any emission opens the report for this homework and
        // closes this screen.
        mViewModel.addStudyActionLogResultLiveData.observe(this) {
            TrainReportActivity.launch4WrongTrain(mActivity, trainDetailBean?.diyHomeworkId.toStringNotNull())
            finish()
        }
    }

    private fun updateUI() {
        trainDetailBean?.apply {
            loadH5()
            binding.tvAsk.apply {
                // Asking is offered only outside question training and only when
                // StudyHelper.canUseAsk() allows it.
                visibility = if (this@TrainAfterActivity.diyType != StudyHelper.DIY_TYPE_QUESTION_TRAIN && StudyHelper.canUseAsk()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListenerNoRepeat {
                    // Picks the question at currentPage, so the ask screen opens for the page the
                    // user is looking at.
                    trainDetailBean?.diyQuestionInfoList?.let { list ->
                        list[currentPage]?.let {
                            AskActivity.launch(
                                mActivity,
                                trainDetailBean?.diyHomeworkId,
                                it.questionId.toStringNotNull(),
                                it.topicList
                            )
                        }
                    }
                }
            }
            if (fromReport || this@TrainAfterActivity.diyType == StudyHelper.DIY_TYPE_QUESTION_TRAIN) {
                // 从报告过来
                binding.llBottom.visibility = View.GONE
            } else {
                // All three controls are reset to GONE first, so a repeated updateUI call starts
                // from a known state before one set is shown.
                binding.llBottom.visibility = View.VISIBLE
                binding.llTrainReport.visibility = View.GONE
                binding.tvTrainAgain.visibility = View.GONE
                binding.tvTrainStop.visibility = View.GONE
                // checkDiy comes from the detail bean. When it is false, only the report button
                // shows. When it is true, stop and again show and the back arrow is hidden, so the
                // screen is left through those buttons.
                if (!checkDiy) {
                    binding.llTrainReport.visibility = View.VISIBLE
                    binding.llTrainReport.setOnClickListenerNoRepeat {
                        if (fromReport) {
                            finish()
                        } else {
                            TrainReportActivity.launch4WrongTrain(mActivity, trainDetailBean?.diyHomeworkId.toStringNotNull())
                            finish()
                        }
                    }
                } else {
                    titleBar?.ivReturn?.visibility = View.GONE
                    binding.tvTrainAgain.visibility = View.VISIBLE
                    binding.tvTrainStop.visibility = View.VISIBLE
                    binding.tvTrainStop.setOnClickListenerNoRepeat {
                        // The report is opened by the addStudyActionLogResultLiveData observer
                        // once this log completes, not here.
                        mViewModel.addStudyActionLog(reqBean.diyInfoId)
                    }
                    binding.tvTrainAgain.setOnClickListenerNoRepeat {
                        // Does nothing unless variant exercises are enabled; otherwise it starts a
                        // new training for the same question and closes this screen.
                        if (!SettingConfig.hasVariantExercise()) return@setOnClickListenerNoRepeat
                        TrainActivity.launchWrongTrain(mActivity, reqBean.hwQuestionId)
                        finish()
                    }
                }
            }
        }
    }

    private var baseViewPager2Adapter: BaseViewPager2Adapter? = null
    private val fragments = ArrayList<TrainFragment>()
    private fun loadH5() {
        // The adapter is given this same list, so it is cleared and refilled in place and then the
        // adapter is notified.
        fragments.clear()
        trainDetailBean?.diyQuestionInfoList?.forEachIndexed { index, _ ->
            val f = TrainFragment.newInstance(true, index, trainDetailBean)
            fragments.add(f)
        }
        // The page-change callback is registered only when the adapter is first created, so a
        // second detail result does not add another callback.
        if (baseViewPager2Adapter == null) {
            baseViewPager2Adapter = BaseViewPager2Adapter(this, fragments)
            binding.viewPager2.adapter = baseViewPager2Adapter
            binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectPage(position)
                }
            })
        } else {
            baseViewPager2Adapter!!.notifyDataSetChanged()
        }
        // Keeps every question page alive at once, so a page isn't rebuilt when swiping back.
        // Falls back to 1 when the list is null or empty, since the limit must be at least 1.
        binding.viewPager2.offscreenPageLimit = (trainDetailBean?.diyQuestionInfoList?.size ?: 1).coerceAtLeast(1)
        // Sets currentPage and the title right away instead of waiting for the page-change
        // callback.
        selectPage(reqBean.questionIndex)
        binding.viewPager2.setCurrentItem(reqBean.questionIndex, false)
    }

    private var currentPage = 0
    /**
     * Stores the position for the ask button and sets the title for the session type.
     */
    private fun selectPage(position: Int) {
        currentPage = position
        titleBar?.tvTitle?.text = when (diyType) {
            StudyHelper.DIY_TYPE_WRONG_TRAIN -> "变式训练-${trainDetailBean?.diyQuestionInfoList?.get(position)?.seqNumName}"
            // For example, position 0 of a 4-question list gives the title "1/4".
            StudyHelper.DIY_TYPE_WEAR_TRAIN -> "${position + 1}/${trainDetailBean?.diyQuestionInfoList?.size}"
            StudyHelper.DIY_TYPE_QUESTION_TRAIN -> "变式训练"
            else -> "变式训练"
        }
    }

    /**
     * Builds the review from the request bean's type and ids; index selects the question from
     * reqBean.questionIds, not from the detail list.
     */
    fun reviewDiyQuestion(index: Int, reviewRightWrong: String) {
        WrongTrainReviewReqBean().apply {
            diyType = reqBean.diyType
            diyHomeworkId = reqBean.diyHomeworkId
            diyInfoId = reqBean.diyInfoId
            questionId = reqBean.questionIds[index]
            this.reviewRightWrong = reviewRightWrong
            mViewModel.reviewQuestion(this)
        }
    }
}
