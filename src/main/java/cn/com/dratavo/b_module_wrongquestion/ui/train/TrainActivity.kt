/*
 * Runs one of three timed training sessions, picked by diyType from the launching intent. It loads
 * the questions through VmWrongTrain, shows one TrainFragment page per question in a ViewPager2
 * and submits the answers it has collected. Control flows initView → reqDetail → detail observer →
 * updateUI → loadH5. loadH5 rebuilds questionAnswerList and the pages in the same order, so index
 * i in both lists is the same question. postAnswer and postMediaResult write into that shared list
 * by questionId, and submitTrain, showExitDialog and the answer card read it. Changing difficulty
 * goes through changeDiyQuestion, whose success observer clears state and reloads, which restarts
 * the timer from zero.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.train

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.StudyDataHelper
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.media.SelectMediaHelper
import cn.com.dratavo.a_common.app.widget.popup.StudyLevelDialog
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.TrainQuestionAnswerBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainChangeReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainSubmitReqBean
import cn.com.dratavo.a_common.data.model.bean.base.StudyDataCondition
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.adapter.BaseViewPager2Adapter
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyTrainBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.TrainCardDialog
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrongTrain

import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.util.toStringOrZero
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 三种训练界面
 */
@Route(path = "/wrong/TrainActivity")
class TrainActivity : BaseActivity<VmWrongTrain>() {

    /**
     * Selects the mode and is compared against the StudyHelper DIY_TYPE_* constants to decide the
     * title, the visible buttons, the request fields and the screen shown after submitting.
     */
    private var diyType = 0
    private var hwQuestionId = ""
    private var topicId = ""
    /**
     * Null until the first successful detail response, and set back to null by resetDetail;
     * showExitDialog treats null as "nothing loaded, leave at once".
     */
    private var trainDetailBean: StudyTrainDetailBean? = null
    /**
     * Seconds counted by the timer runnable; sent as studyTime on submit.
     */
    private var countTime = 0//计时
    private var countRunnable: Runnable? = null
    /**
     * Index of the page currently shown; kept in step by selectPage.
     */
    private var currentPage = 0
    private val fragments = java.util.ArrayList<TrainFragment>()
    private var baseViewPager2Adapter: BaseViewPager2Adapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Difficulty level last picked in StudyLevelDialog, passed back to the dialog as the
     * preselected value; empty before any change.
     */
    private var currentLevel = ""

    /**
     * One answer entry per question, in question order; rebuilt by loadH5 and read by the answer
     * card, the submit check and the exit check.
     */
    var questionAnswerList = ArrayList<TrainQuestionAnswerBean>()

    private var titleBar: TitleBar? = null

    //布局
    private lateinit var binding: ActivityStudyTrainBinding

    override fun createContentView(): View {
        binding = ActivityStudyTrainBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Without a "diyType" extra the mode falls back to weak-item training; 0 is used only when
        // the activity has no intent.
        diyType = intent?.getIntExtra("diyType", StudyHelper.DIY_TYPE_WEAR_TRAIN) ?: 0
        hwQuestionId = intent?.getStringExtra("hwQuestionId").toStringNotNull()
        topicId = intent?.getStringExtra("topicId").toStringNotNull()
        titleBar = initTitleBar(if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) "薄弱项训练" else "变式训练")
        // 顶部  返回按钮
        titleBar?.ivReturn?.setOnClickListenerNoRepeat {
            showExitDialog()
        }
        // Loading, empty and success states are shown over llContent through loadservice from here
        // on.
        initLoadSir(binding.llContent)
        reqDetail()

        // Called with the mode; its result is not used in this method.
        StudyDataHelper.getStudyDataCondition(diyType)
    }


    /**
     * Shows loading and hides the change-question button until a fresh detail arrives, so it
     * cannot be pressed while nothing is loaded.
     */
    fun reqDetail() {
        loadservice.showLoading()
        binding.tvSwitchQuestion.visibility = View.GONE
        mViewModel.getStudyTrainDetail(hwQuestionId, topicId, diyType)
    }

    /**
     * Clears per-session state and stops the timer; used before reqDetail when the question set
     * has been replaced on the server.
     */
    fun resetDetail() {
        trainDetailBean = null
        currentPage = 0
        questionAnswerList.clear()
        releaseTimeTask()
    }

    /**
     * Asks the server to swap the questions for the chosen difficulty; the reply is handled in the
     * changeDiyQuestionLiveData observer.
     */
    fun changeQuestionLevel(level: String) {
        currentLevel = level
        loadservice.showLoading()
        binding.tvSwitchQuestion.visibility = View.GONE
        //唯一diyQuestionId来自打开训练界面的接口
        val reqBean = WrongTrainChangeReqBean()
        reqBean.diyType = diyType.toString()
        reqBean.difficultyLevelId = level
        // Weak-item training identifies the set by topicId; the other modes send hwQuestionId plus
        // the questionId of the first loaded question as diyQuestionId.
        if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) {
            reqBean.topicId = this.topicId
        } else {
            reqBean.hwQuestionId = hwQuestionId
            reqBean.diyQuestionId = trainDetailBean?.diyQuestionInfoList?.get(0)?.questionId.toStringNotNull()
        }
        mViewModel.changeDiyQuestion(reqBean)
    }


    override fun createObserver() {
        mViewModel.wrongTrainDetailLiveData.observe(this) {
            if (it.isSuccess && it.result != null) {
                loadservice.showSuccess()
                // The bean is tagged with diyType before updateUI, so the fragments created from
                // it see the mode.
                trainDetailBean = it.result as StudyTrainDetailBean
                trainDetailBean!!.diyType = diyType.toString()
                updateUI()
            } else {
                loadservice.showEmpty(it.errorMsg)
            }
        }
        // 换一题
        mViewModel.changeDiyQuestionLiveData.observe(this) {
            if (it.isSuccess) {
                // The old question set is gone, so all local answers and the timer are discarded
                // before the detail is requested again.
                resetDetail()
                reqDetail()
            } else {
                loadservice.showEmpty(it.errorMsg)
            }
        }
        // 提交训练
        mViewModel.submitTrainResultLiveData.observe(this) {
            if (it.isSuccess) {
                ToastUtil.show("提交成功")
                // Three refresh events are posted so the wrong-question screens and the study
                // overview reload after a submission.
                LiveBus.get().postEvent("wrong_detail_refer", true)
                LiveBus.get().postEvent("wrong_tab_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)
                // Variant and photo-question training open TrainAfterActivity with the submit
                // result; weak-item training opens its report by diyHomeworkId. The training
                // screen is then closed in every success case.
                if (diyType == StudyHelper.DIY_TYPE_WRONG_TRAIN || diyType == StudyHelper.DIY_TYPE_QUESTION_TRAIN) {
                    val reqbean = StudyTrainDetailReqBean(
                        diyType.toStringOrZero(),
                        trainDetailBean?.diyHomeworkId.toStringNotNull(),
                        trainDetailBean?.diyInfoId.toStringNotNull(),
                        it.result,
                        0,
                        hwQuestionId,
                        topicId
                    )
                    TrainAfterActivity.launch(mActivity, reqbean)
                } else if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) {
                    TrainReportActivity.launch4WeakTrain(mActivity, trainDetailBean?.diyHomeworkId.toStringNotNull())
                }
                finish()
            } else {
                // The server message is shown, with the fixed text as the second argument.
                ToastUtil.show(it.errorMsg, "提交失败")
            }
        }
    }


    /**
     * 更新页面
     * 切题
     * 标题
     * 按钮
     */
    private fun updateUI() {
        // Stops here when the detail has no questions. This also guarantees at least one page,
        // which keeps offscreenPageLimit below at 1 or more.
        if (trainDetailBean?.diyQuestionInfoList?.firstOrNull() == null) return
        binding.apply {
            tvTime.text = ""
            // Restarts the count from zero for each loaded set.
            initTimeTask()
            //初始化集合  
            loadH5()
            // 功能
            tvCard.visibility = if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) View.VISIBLE else View.GONE//答题卡
            // Photo-question training shows only the large submit button; the other modes show the
            // small one, and only weak-item training shows the answer card.
            tvSubmitMini.visibility = if (diyType == StudyHelper.DIY_TYPE_QUESTION_TRAIN) View.GONE else View.VISIBLE//提交
            tvSubmit.visibility = if (diyType == StudyHelper.DIY_TYPE_QUESTION_TRAIN) View.VISIBLE else View.GONE//提交
            // Listeners are set again on each updateUI call; the new one replaces the previous
            // listener, so each click still submits once.
            tvSubmitMini.setOnClickListenerNoRepeat {
                submitTrain()
            }
            tvSubmit.setOnClickListenerNoRepeat {
                submitTrain()
            }
            tvCard.setOnClickListenerNoRepeat {
                TrainCardDialog(mActivity, questionAnswerList, object : TrainCardDialog.Callback {
                    override fun onResult(position: Int) {
                        // Jumping without animation may not trigger onPageSelected, so selectPage
                        // is called directly to update the title.
                        binding.viewPager2.setCurrentItem(position, false)
                        selectPage(position)
                    }

                    override fun onSubmit() {
                        submitTrain()
                    }
                }).show()
            }
            // 换一题按钮
            binding.tvSwitchQuestion.visibility = View.VISIBLE
            binding.tvSwitchQuestion.setOnClickListenerNoRepeat {
                StudyLevelDialog.launch(mActivity, diyType, currentLevel, object : StudyLevelDialog.Callback {
                    override fun onResult(level: StudyDataCondition.DifficultyLevelBean) {
                        CommonDialog.Builder(mActivity)
                            .setCancelable(true).setCanceledOnTouchOutside(true)
                            .setTitle("确定要换题？").setContent("所有题目将重新生成，已答内容不保存")
                            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                                override fun onRightClick(checkBoxIsBeCheck: Boolean) {
                                    // The timer is stopped before the request so no time counts
                                    // while the new set loads.
                                    releaseTimeTask()//停止计时
                                    changeQuestionLevel(level.level)
                                }

                                override fun onLeftClick(checkBoxIsBeCheck: Boolean) {
                                    //取消
                                }
                            }).create().show()
                    }
                })
            }

        }
    }


    private fun loadH5() {
        questionAnswerList.clear()
        // Must stay in the same order as the fragment loop below, because a page index is used as
        // the index into both lists.
        val diyQuestionInfoList = trainDetailBean?.diyQuestionInfoList ?: return
        diyQuestionInfoList.forEach {
            val param = TrainQuestionAnswerBean()
            param.questionId = it.questionId
            param.seqNumName = it.seqNumName
            // typeId "4" questions are answered with images and get an empty image list. All
            // others get an empty text answer and a null image list, so postMediaResult leaves
            // them alone.
            if (it.typeId != "4") {
                param.answerString = ""
            } else {
                param.answerImageList = java.util.ArrayList()
            }
            questionAnswerList.add(param)
        }
        // The adapter is detached and the fragment list cleared first, so pages from a previous
        // set are not reused.
        binding.viewPager2.adapter = null
        baseViewPager2Adapter = null
        fragments.clear()
        diyQuestionInfoList.indices.forEach {
            fragments.add(TrainFragment.newInstance(false, it, trainDetailBean))
        }
        baseViewPager2Adapter = BaseViewPager2Adapter(this, fragments)
        binding.viewPager2.adapter = baseViewPager2Adapter
        registerPageChangeCallback()
        // Keeps every page alive so answers typed on pages scrolled away from are not lost when
        // they are recreated; for example, 5 questions give a limit of 5.
        binding.viewPager2.offscreenPageLimit = trainDetailBean?.diyQuestionInfoList?.size ?: 1
        binding.viewPager2.setCurrentItem(0, false)
        selectPage(0)
        changeButton()
    }

    private fun registerPageChangeCallback() {
        // Only one callback is ever registered, even though loadH5 runs again after every question
        // change.
        if (pageChangeCallback != null) return
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPage(position)
            }
        }
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * 切换标题
     */
    fun selectPage(position: Int) {
        currentPage = position
        // Variant training shows the question's seqNumName, and weak-item training shows a counter
        // such as "3/5" for position 2 of 5 questions. Photo-question training shows a fixed
        // title.
        titleBar?.tvTitle?.text = if (diyType == StudyHelper.DIY_TYPE_WRONG_TRAIN) {
            "变式训练-${trainDetailBean?.diyQuestionInfoList?.get(position)?.seqNumName}"
        } else if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) {
            "${position + 1}/${trainDetailBean?.diyQuestionInfoList?.size}"
        } else {
            "变式训练"
        }
    }


    /**
     * Updates every entry with this questionId and then re-evaluates the button state.
     */
    fun postAnswer(questionId: String, answer: String) {
        for (bean in questionAnswerList) {
            if (questionId == bean.questionId) {
                bean.answerString = answer
            }
        }
        changeButton()
    }

    fun postMediaResult(questionId: String, result: ArrayList<LocalMedia>) {
        for (answer in questionAnswerList) {
            if (questionId == answer.questionId) {
                // Entries with a null image list (non-type-4 questions) are skipped by the safe
                // calls. For image questions the list is replaced with the converted files, and
                // their upload starts.
                answer.answerImageList?.clear()
                answer.answerImageList?.addAll(SelectMediaHelper.switchFile(result))
                answer.answerImageList?.let { SelectMediaHelper.uploadFile(it) }
            }
        }
        changeButton()
    }


    /**
     * 按钮 状态
     */
    private fun changeButton() {
        var isWriten = true
        questionAnswerList.forEach {
            if (isWriten) {
                if (TextUtils.isEmpty(it.answerString) && it.answerImageList.isNullOrEmpty()) {
                    isWriten = false
                }
            }
        }

    }


    /**
     * 提交训练
     */
    private fun submitTrain(checkNotCompleted: Boolean = true) {
        // Without a network the submission stops before any dialog or upload.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        //检查完成性
        var hasQuestionNotDone = true
        questionAnswerList.forEach {
            if (TextUtils.isEmpty(it.answerString) && it.answerImageList.isNullOrEmpty()) {
                hasQuestionNotDone = false
                return@forEach
            }
        }
        // Both confirmation dialogs call back with false, so the second pass skips these checks
        // and goes straight to upload.
        if (checkNotCompleted) {
            if (!hasQuestionNotDone) {
                CommonDialog.Builder(this).setCancelable(true).setCanceledOnTouchOutside(true).setIcon(R.mipmap.ic_study_train_warn).setTitle("题目未做完，确定要提交？").setContent("提交后，就不能修改了哦")
                    .setCircleButton().setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                        override fun onRightClick(checkBoxIsBeCheck: Boolean) {
                            submitTrain(false)
                        }

                        override fun onLeftClick(checkBoxIsBeCheck: Boolean) {
                        }
                    }).create().show()
                return
            } else if (diyType == StudyHelper.DIY_TYPE_WEAR_TRAIN) {
                CommonDialog.Builder(this).setCancelable(true).setCanceledOnTouchOutside(true).setTitle("确定提交答案？").setContent("提交后，就不能修改了哦").setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                    override fun onRightClick(checkBoxIsBeCheck: Boolean) {
                        submitTrain(false)
                    }

                    override fun onLeftClick(checkBoxIsBeCheck: Boolean) {
                    }
                }).create().show()
                return
            }
        }
        //所有图片及文件
        val temp = java.util.ArrayList<ImageItem>()
        questionAnswerList.forEach {
            if (it.answerImageList != null) {
                temp.addAll(it.answerImageList!!)
            }
        }
        //上传所有文件
        SelectMediaHelper.uploadFile(temp, object : SelectMediaHelper.UploadCallback {

            override fun onUploadStart() {
                //开始上传
                showLoading()
            }

            // The answers are sent only after every file has uploaded; a failed upload ends with a
            // toast, and no submission is made.
            override fun onUploadResult(isSuccess: Boolean) {
                // 上传失败
                if (!isSuccess) {
                    dismissLoading()
                    ToastUtil.show("提交失败，请稍后重试")
                    return
                }
                // 分发提交函数
                mViewModel.submitTrain(WrongTrainSubmitReqBean().apply {
                    diyType = this@TrainActivity.diyType.toStringOrZero()
                    hwQuestionId = this@TrainActivity.hwQuestionId.toStringNotNull()
                    topicId = this@TrainActivity.topicId.toStringNotNull()
                    diyHomeworkId = trainDetailBean?.diyHomeworkId.toStringNotNull()
                    diyInfoId = trainDetailBean?.diyInfoId.toStringNotNull()
                    // submitType is always "1" here, and studyTime is the seconds counted since
                    // this set was loaded.
                    submitType = 1.toString()
                    studyTime = countTime.toString()
                    // The whole shared list is sent as-is, including unanswered entries.
                    questionDetailList = questionAnswerList
                })
            }

            override fun onUploading(successNum: Int, totalNum: Int) {
            }

        })
    }


    /**
     * The system back key follows the same exit path as the title bar's return button.
     */
    override fun onBackPressed() {
        //提示退出
        showExitDialog()
    }

    /**
     * 退出对话框
     */
    private fun showExitDialog() {
        //如果没有数据
        if (trainDetailBean == null) {
            finish()
            return
        }
        //如果已经填写数据
        var isWritten = false
        questionAnswerList.forEach {
            // Any entry with non-empty text or at least one image counts as written work, so the
            // user is asked before it is dropped.
            if (!TextUtils.isEmpty(it.answerString) || !it.answerImageList.isNullOrEmpty()) {
                isWritten = true
                return@forEach
            }
        }
        if (isWritten) {
            CommonDialog.Builder(this).setCancelable(true).setCanceledOnTouchOutside(true).setTitle("确定要退出？").setContent("退出后，练习记录不保存哦").setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                override fun onRightClick(checkBoxIsBeCheck: Boolean) {
                    finish()
                }

                override fun onLeftClick(checkBoxIsBeCheck: Boolean) {
                }
            }).create().show()
        } else {
            finish()
        }

    }

    /**
     * The page callback is unregistered and nulled so the ViewPager2 holds no reference to this
     * activity; the timer is stopped so the handler stops reposting.
     */
    override fun onDestroy() {
        if (pageChangeCallback != null) {
            binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback!!)
            pageChangeCallback = null
        }
        super.onDestroy()
        releaseTimeTask()
    }

    /**
     * Created with no Looper argument, it uses the looper of the thread constructing the activity,
     * so the runnable updates tvTime on that thread.
     */
    private val countHandler = Handler()
    private fun initTimeTask() {
        // Photo-question training hides the clock but still counts, so studyTime is sent for every
        // mode.
        binding.tvTime.visibility = if (diyType == StudyHelper.DIY_TYPE_QUESTION_TRAIN) View.GONE else View.VISIBLE
        countTime = 0
        // Each tick shows the current value, then increments and reposts itself one second later.
        // The first display happens after one second and shows 0, so after n ticks the label shows
        // n−1 while countTime is n.
        countRunnable = Runnable {
            binding.tvTime.setText(DatetimeUtil.getCountTime(countTime, true))
            countTime++
            countHandler.postDelayed(countRunnable!!, 1000)
        }
        countHandler.postDelayed(countRunnable!!, 1000)
    }

    /**
     * Removing the pending runnable and nulling the field stops the chain, because only the
     * runnable reposts itself.
     */
    fun releaseTimeTask() {
        if (countRunnable != null) {
            countHandler.removeCallbacks(countRunnable!!)
            countRunnable = null
        }
    }

    /**
     * The layout comes from createContentView through view binding, so no resource id is given.
     */
    override fun layoutId(): Int = 0


    companion object {

        /**
         * 变式训练
         */
        fun launchWrongTrain(context: Context, hwQuestionId: String) {
            // Does nothing when the variant-exercise setting is off.
            if (!SettingConfig.hasVariantExercise()) return
            val intent = Intent(context, TrainActivity::class.java)
            intent.putExtra("diyType", StudyHelper.DIY_TYPE_WRONG_TRAIN)
            intent.putExtra("hwQuestionId", hwQuestionId)
            context.startActivity(intent)
        }

        /**
         * 薄弱项训练
         */
        fun launchWeakTrain(context: Context, topicId: String, includeLesson: Boolean = true) {
            //如果包含课程
            if (if (includeLesson) !SettingConfig.hasWeakExercise() else !SettingConfig.hasWeakExercise4School()) return
            // includeLesson chooses which setting gates the launch: hasWeakExercise when true,
            // hasWeakExercise4School when false.
            val intent = Intent(context, TrainActivity::class.java)
            intent.putExtra("diyType", StudyHelper.DIY_TYPE_WEAR_TRAIN)
            intent.putExtra("topicId", topicId)
            context.startActivity(intent)
        }

        /**
         * 拍题训练
         */
        fun launchQuestionTrain(context: Context, hwQuestionId: String) {
            // Photo-question training has no setting check and always starts.
            val intent = Intent(context, TrainActivity::class.java)
            intent.putExtra("diyType", StudyHelper.DIY_TYPE_QUESTION_TRAIN)
            intent.putExtra("hwQuestionId", hwQuestionId)
            context.startActivity(intent)
        }
    }

}
