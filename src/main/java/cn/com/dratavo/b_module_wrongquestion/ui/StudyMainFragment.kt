package cn.com.dratavo.b_module_wrongquestion.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.SchoolYearHelper
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.popup.MainLessonPopupWindow
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.FragmentStudyMainBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.AskListActivity
import cn.com.dratavo.b_module_wrongquestion.ui.study.StudyLogActivity
import cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.weak.WeakMainActivity
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongMainActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmStudyMain
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class StudyMainFragment : BaseBindingFragment<VmStudyMain, FragmentStudyMainBinding>(
    FragmentStudyMainBinding::inflate
) {

    /**
     * Checked by every wrong-question entry; while true, a toast is shown instead of opening the
     * list.
     */
    private var isEmptyLesson = false

    /**
     * Null when the fragment has no context at initView; every use goes through a safe call.
     */
    var subjectPopupWindow: MainLessonPopupWindow? = null

    override fun initView(savedInstanceState: Bundle?) {
        initFakeStatusView(binding.fakeStatusBar)
        setClick()
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once rather than when data arrives, so a pull only starts
            // the three requests in loadH5 and never waits on them.
            binding.swipeRefresh.isRefreshing = false
            loadH5()
        }
        subjectPopupWindow = context?.let {
            MainLessonPopupWindow(it,
                true,
                MainLessonPopupWindow.LessonType.STUDY,
                object : MainLessonPopupWindow.Callback {
                    override fun onResult(subjectBean: LessonBean, click: Boolean) {
                        selectLesson(subjectBean)
                        if (click) {
                            // The statistics event is posted only for user taps, not for
                            // selections the popup makes by itself. This fragment also listens for
                            // it.
                            LiveBus.get().postEvent("top_subject_statist", subjectBean)
                        }
                    }
                })
        }

        // On a pocket phone with the tab bar hidden, the load-end view is removed and a return
        // button replaces the tab as the way back home.
        if(DeviceHelper.isPocketPhone() && ENV.pocketPhoneHideTab) {
            //口袋普通隐藏的话，锁定高度 80dp
            var params = binding.studyMainMiddle.llWrongNumber.layoutParams as LinearLayout.LayoutParams
            params.height = SizeUtils.dp2px(80f)
            binding.studyMainMiddle.llWrongNumber.layoutParams = params
            binding.loadMoreLoadEndView.visibility = View.GONE
            binding.ivReturnEgg.visibility = View.VISIBLE
            binding.ivReturnEgg.setOnClickListenerNoRepeat {
                goHome()
            }
        }
    }

    /**
     * 学习日志
     * 提问
     * 分享
     * 更多弱点
     */
    private fun setClick() {
        binding.tvLesson.setOnClickListenerNoRepeat {
            subjectPopupWindow?.showPopupWindow(binding.tvLesson)
        }

        binding.studyMainTop.llQuestion.setOnClickListenerNoRepeat {
            AskListActivity.launch(mActivity)
            mViewModel.readMsg4Question()
            // The badge is hidden locally one second after the tap, whatever the outcome of the
            // read request.
            binding.studyMainTop.tvUnreadQuestion?.postDelayed({
                setUnreadNum(binding.studyMainTop.tvUnreadQuestion, 0)
            }, 1000L)
        }
        binding.studyMainTop.llShare.setOnClickListenerNoRepeat {
            ARouter.getInstance().build("/mine/WeiKeShareActivity")
                .navigation()
            mViewModel.readMsg4Share()
            binding.studyMainTop.tvUnreadShare?.postDelayed({
                setUnreadNum(binding.studyMainTop.tvUnreadShare, 0)
            }, 1000L)
        }
        binding.studyMainTop.llLog.setOnClickListenerNoRepeat { StudyLogActivity.launch(mActivity) }
        binding.studyMainWeak.tvMoreWeak.setOnClickListenerNoRepeat {
            WeakMainActivity.launch(mActivity)
        }
    }

    private fun setWrongClickAction() {
        binding.studyMainMiddle.llContentWrong.setOnClickListenerNoRepeat {
            if (isEmptyLesson) {
                showEmptyToast()
                return@setOnClickListenerNoRepeat
            }
            // The time filter is cached before launching so WrongMainActivity opens with this
            // range. The cast assumes that entry of filterTimeValue is a String and throws
            // otherwise.
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue[StudyHelper.TIME_INDEX_GRADE] as String)
            WrongMainActivity.launch(mActivity)
        }
        binding.studyMainMiddle.llDay1.setOnClickListenerNoRepeat {
            if (isEmptyLesson) {
                showEmptyToast()
                return@setOnClickListenerNoRepeat
            }
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue[StudyHelper.TIME_INDEX_1] as String)
            WrongMainActivity.launch(mActivity)
        }
        binding.studyMainMiddle.llDay7.setOnClickListenerNoRepeat {
            if (isEmptyLesson) {
                showEmptyToast()
                return@setOnClickListenerNoRepeat
            }
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue[StudyHelper.TIME_INDEX_7] as String)
            WrongMainActivity.launch(mActivity)
        }
        binding.studyMainMiddle.llDay30.setOnClickListenerNoRepeat {
            if (isEmptyLesson) {
                showEmptyToast()
                return@setOnClickListenerNoRepeat
            }
            CacheUtil.setWrongTimeFilter(StudyHelper.filterTimeValue[StudyHelper.TIME_INDEX_30] as String)
            WrongMainActivity.launch(mActivity)
        }
    }

    private fun showEmptyToast() {
        ToastUtil.show("暂无数据")
    }

    override fun onResume() {
        super.onResume()
        // The overview is refetched on every resume so counts changed in child screens show up on
        // return.
        mViewModel.getWrongOverview()
        //学习计划tab页面预加载
        WebViewPool.preLoadStudyPage()
    }

    override fun createObserver() {
        LiveBus.get()
            .subscribe("top_subject_refresh_when_year_change", Boolean::class.java)
            .observe(viewLifecycleOwner, {
                if (it == true) {
                    // A school-year change resets the popup's lesson state; only a true payload
                    // triggers it.
                    subjectPopupWindow?.reset()
                }
            })

        LiveBus.get()
            .subscribe("top_subject_statist", LessonBean::class.java)
            .observe(viewLifecycleOwner, {
                // The popup may hand back its own matching bean for the posted lesson; when the
                // popup was never created (no context), the posted bean is used as is.
                val subjectBean = subjectPopupWindow?.setSelectSubject(it) ?: it
                selectLesson(subjectBean)
            })

        LiveBus.get()
            .subscribe("study_all_refer", Boolean::class.java)
            .observe(viewLifecycleOwner, {
                if (it == true) {
                    loadH5()
                }
            })
        LiveBus.get()
            .subscribe("wrong_report_refer", Boolean::class.java)
            .observe(viewLifecycleOwner, {
                if (it == true) {
                    loadH5()
                }
            })
        mViewModel.updateTimeLiveData.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                if (!TextUtils.isEmpty(it.result)) {
                    binding.tvUpdateTime.text = "数据更新时间：${it.result}"
                }
            }
        })
        mViewModel.wrongOverviewLiveData.observe(viewLifecycleOwner, {
            if (it.isSuccess && it.result != null) {
                val wrongOverview = it.result
                if (wrongOverview != null) {
                    binding.studyMainMiddle.tvMoreWrong.text =
                        "全部错题（${wrongOverview.wrongNum.toIntOrZero()}题）"
                    binding.studyMainMiddle.tvNumberToday.text = wrongOverview.dayCreate.toStringOrZero()
                    binding.studyMainMiddle.tvNumberWeek.text = wrongOverview.weekCreate.toStringOrZero()
                    binding.studyMainMiddle.tvNumberMonth.text = wrongOverview.monthCreate.toStringOrZero()
                    // The revise-progress row and the tips row are shown only when there is at
                    // least one wrong question; zero or a non-numeric value hides both.
                    binding.studyMainMiddle.llFixProgress.visibility =
                        if (wrongOverview.wrongNum.toIntOrZero() > 0) View.VISIBLE else View.GONE
                    binding.studyMainMiddle.tvFixProgressValue.text =
                        "${wrongOverview.reviseRate.toStringOrZero().formatScore()}%"
                    // The rate is truncated, not rounded: 66.7 gives a bar at 66 while the label
                    // shows the formatted value.
                    binding.studyMainMiddle.progressBar.progress =
                        wrongOverview.reviseRate.toFloatOrZero().toInt()

                    binding.studyMainMiddle.llWrongTips.visibility =
                        if (wrongOverview.wrongNum.toIntOrZero() > 0) View.VISIBLE else View.GONE
                    binding.studyMainMiddle.tvFixTips.text =
                        "你还有${wrongOverview.needReviseNum.toStringOrZero()}道题未订正，分析错因并练习一下吧！"

                    binding.studyMainTop.llQuestion.visibility =
                        if (StudyHelper.canUseAsk()) View.VISIBLE else View.GONE
                    setUnreadNum(binding.studyMainTop.tvUnreadQuestion, wrongOverview.answerMsgNum.toIntOrZero())

                    // The wrong-question click handlers are attached only after an overview
                    // arrives with a result, so taps before the first such load do nothing. Each
                    // later load reattaches the same handlers.
                    setWrongClickAction()
                }
            }
        })

        mViewModel.weakTopicResultLiveData.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                val weakTopicResult = it.result
                if (weakTopicResult != null) {
                    binding.studyMainWeak.ivWeakVipLabel.visibility =
                        if (SettingConfig.displayVip) View.VISIBLE else View.GONE
                    // The count is bad plus normal topics, e.g. 3 bad and 2 normal show 5.
                    binding.studyMainWeak.tvWeakTips.text = "掌握很差/一般的知识点：${
                        weakTopicResult.badTopicNumber.toIntOrZero() + weakTopicResult.normalTopicNumber.toIntOrZero()
                    }个"
                    // Old rows are removed first because this observer runs on every reload;
                    // without it the topic list would grow on each refresh.
                    binding.studyMainWeak.llTopicList.removeAllViews()
                    weakTopicResult.pageHolder?.data?.let { topicList ->
                        topicList.forEach() {
                            val view = LayoutInflater.from(mActivity)
                                .inflate(R.layout.fragment_study_main_weak_item, null, false)
                            view.findViewById<ImageView>(R.id.iv_weak_item_status)
                                .setImageResource(StudyHelper.getMasterLabel(it.masteryValue))
                            view.findViewById<TextView>(R.id.tv_weak_item_status).text = StudyHelper.getMasterTipStr(it.masteryValue)
                            view.findViewById<TextView>(R.id.tv_weak_item_title).text = it.topicName
                            view.findViewById<View>(R.id.tv_weak_item_exercise).visibility =
                                if (SettingConfig.hasWeakExercise()) View.VISIBLE else View.GONE
                            view.findViewById<View>(R.id.tv_weak_item_exercise).setOnClickListenerNoRepeat { _ ->
                                TrainActivity.launchWeakTrain(mActivity, it.topicId)
                            }
                            binding.studyMainWeak.llTopicList.addView(view)
                        }
                    }
                    binding.studyMainWeak.emptyLL.visibility =
                        if (weakTopicResult.pageHolder?.data.isNullOrEmpty()) View.VISIBLE else View.GONE

                    // This reads emptyLL's visibility, so it must run after the line above has set
                    // it for the current result; moving it earlier would test the previous state.
                    binding.studyMainWeak.tvNoSupport.visibility =
                        if (SettingConfig.hasWeakExercise4School() && SettingConfig.noSupportWeakExercise4Lesson()
                            && !binding.studyMainWeak.emptyLL.isVisible
                        ) View.VISIBLE else View.GONE
                }
            } else {
                binding.studyMainWeak.llTopicList.removeAllViews()
                binding.studyMainWeak.emptyLL.visibility = View.VISIBLE
                binding.studyMainWeak.tvNoSupport.visibility = View.GONE
            }
        })
    }

    /**
     * Zero or negative hides the badge; anything above 99 shows "99+", e.g. 150 becomes "99+".
     */
    private fun setUnreadNum(textView: TextView, number: Int) {
        textView.visibility = if (number > 0) View.VISIBLE else View.GONE
        textView.text = if (number > 99) "99+" else "$number"
    }

    /**
     * 选择学科
     */
    private fun selectLesson(subjectBean: LessonBean) {
        if (binding.tvLesson == null) {
            return
        }
        binding.tvLesson.text = subjectBean.lessonName
        // Data is reloaded only after the school-year request calls back, so the requests use the
        // year that goes with the new lesson.
        SchoolYearHelper.reqSchoolYear(object : SchoolYearHelper.Callback {
            override fun onResult() {
                loadH5()
            }
        })
    }

    /**
     * Despite its name this loads no page; it refreshes the update time, the wrong overview and
     * the weak topics through the view model.
     */
    private fun loadH5() {
        mViewModel.getStudyUpdateTime()
        mViewModel.getWrongOverview()
        mViewModel.getWeakTopOverview()
    }
}
