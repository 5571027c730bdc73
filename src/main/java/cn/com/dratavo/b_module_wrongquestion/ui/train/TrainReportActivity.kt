/*
 * Displays the report for a finished training session. It reads a request bean from the launching
 * intent, asks the view model for the report by diyHomeworkId, and draws the screen once
 * trainReportLiveData delivers a result. The three companion launchers build that bean for
 * wrong-question training, weak-point training and viewing from the study log. The isWeakTrain and
 * fromStudyLogModule flags decide the scoring rule, the colour scheme and which action buttons
 * appear. updateUI rebuilds its dynamic rows from scratch, so it can run again after a refresh
 * event or a new intent.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.train

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.help.WebViewPool
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainReportBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainReportReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongTrainReportBinding
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetailV2Activity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrongTrain

import com.blankj.utilcode.util.SizeUtils
import com.jaeger.library.StatusBarUtil

import de.hdodenhof.circleimageview.CircleImageView

import me.hgj.jetpackmvvm.ext.util.formatScore
import me.hgj.jetpackmvvm.ext.util.toFloatOrZero
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class TrainReportActivity : BaseActivity<VmWrongTrain>() {
    private lateinit var binding: ActivityWrongTrainReportBinding
    /**
     * Set by initSomething from the intent extra and read again on every updateUI and refresh, so
     * it always reflects the latest intent.
     */
    private lateinit var reqBean: StudyTrainReportReqBean
    /**
     * Null until the first successful response arrives; every later read goes through this field,
     * including the click handlers.
     */
    private var trainReportBean: StudyTrainReportBean? = null
    /**
     * Returns 0 because the content comes from createContentView, which inflates the binding.
     */
    override fun layoutId(): Int = 0

    override fun createContentView(): View {
        binding = ActivityWrongTrainReportBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * binding is lateinit and is read below, so createContentView must already have run inside
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        StatusBarUtil.setLightMode(this)
        initFakeStatusView(binding.fakeStatusBar)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is required because initSomething reads its extras through
        // intent; without it a reused instance would reload the old report.
        setIntent(intent)
        initSomething()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSomething()
    }

    /**
     * Runs from both initView and onNewIntent, so every step here must be safe to repeat on the
     * same views.
     */
    private fun initSomething() {
        reqBean = intent?.getSerializableExtra("reqBean") as StudyTrainReportReqBean
        // The study-log path hides the result block and clears the top image before data arrives;
        // updateUI applies the same rule again afterwards.
        if (reqBean.fromStudyLogModule) {
            binding.llResult.isVisible = false
            binding.ivTop.setImageResource(0)
        } else {
            binding.llResult.isVisible = true
        }
        binding.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        // Wraps llContent in the load service, then shows its loading state until the observer
        // answers with success or empty.
        initLoadSir(binding.llContent)
        showLoading()
        mViewModel.getTrainReport(reqBean.diyHomeworkId)
        WebViewPool.preLoadStudyPage()
    }

    /**
     * The report only counts as loaded when the call succeeded and carried a non-null result; any
     * other outcome shows the empty state with the returned message.
     */
    override fun createObserver() {
        mViewModel.trainReportLiveData.observe(this) {
            if (it.isSuccess && it.result != null) {
                loadservice.showSuccess()
                trainReportBean = it.result
                updateUI()
            } else {
                loadservice.showEmpty(it.errorMsg)
            }
        }
        // A true "study_all_refer" event asks for the same report again, so updateUI reruns with
        // fresh data without reopening the screen.
        LiveBus.get().subscribe("study_all_refer", Boolean::class.java)
            .observe(this) {
                if (it == true) {
                    mViewModel.getTrainReport(reqBean.diyHomeworkId)
                }
            }
    }

    private fun updateUI() {
        trainReportBean?.apply {
            // Wrong-question training shows the question count in the title; every other type
            // shows the topic name and study count instead.
            binding.trainReportCard.tvTrainNumber.text = if (diyType.toIntOrZero() == StudyHelper.DIY_TYPE_WRONG_TRAIN) {
                "${periodName}${lessonName}-变式训练${questionNumber}道"
            } else {
                "${periodName}${lessonName}-${topicName}（${studyCount}）"
            }
            // Weak-point training is judged by the change in mastery rate, not by the average
            // score. A rate of exactly 0 still gets the success colours.
            if (reqBean.isWeakTrain) {
                val changeScoreRate = changeScoreRate.toFloatOrZero()
                if (changeScoreRate >= 0) {
                    binding.bgTop.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_study_report_success)
                    binding.ivTop.setImageResource(R.mipmap.ic_train_success)
                    binding.tvTrainResult.setTextColor(ContextCompat.getColor(mActivity, R.color.color_13B08A))
                    binding.trainReportCard.llCardNumber.setBackgroundResource(R.drawable.bg_train_report_card_header_success)
                    binding.trainReportCard.ivCardStatus.setImageResource(R.drawable.ic_train_report_card_success)
                } else {
                    binding.bgTop.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_study_report_fail)
                    binding.ivTop.setImageResource(R.mipmap.ic_train_fail)
                    binding.tvTrainResult.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red_f26363))
                    binding.trainReportCard.llCardNumber.setBackgroundResource(R.drawable.bg_train_report_card_header_fail)
                    binding.trainReportCard.ivCardStatus.setImageResource(R.drawable.ic_train_report_card_fail)
                }
                val masterTipStr = StudyHelper.getMasterTipStr(masteryValue)
                val result = when {
                    // this@apply is needed because the local Float shadows the String property,
                    // which is the value that gets formatted.
                    changeScoreRate > 0 -> "恭喜你，你的知识点掌握率提升了${this@apply.changeScoreRate.formatScore()}%" to
                            "掌握程度调整为【${masterTipStr}】"

                    // A drop such as "-3.5" is formatted and has its minus sign stripped, so the
                    // text reads as a 3.5% decrease.
                    changeScoreRate < 0 -> "很遗憾，你的知识点掌握率降低了${this@apply.changeScoreRate.formatScore().replace("-", "")}%" to
                            "掌握程度调整为【${masterTipStr}】"

                    else -> "你的知识点掌握率没有变化" to ""
                }
                binding.tvTrainResult.text = result.first
                binding.tvTrainResultTips.text = result.second
                // The tip is hidden when the rate is unchanged, because that branch pairs the
                // message with an empty string.
                binding.tvTrainResultTips.isVisible = !TextUtils.isEmpty(result.second)
                // The backup tip appears only when the rate fell and the screen was not opened
                // from the study log.
                binding.tvTrainResultTipsBackup.isVisible = changeScoreRate < 0 && !reqBean.fromStudyLogModule
            } else {
                // Outside weak-point training, an average of 60 or more counts as a pass for
                // colours and messages.
                val avgScoreRate = avgScoreRate.toFloatOrZero()
                if (avgScoreRate >= 60) {
                    binding.bgTop.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_study_report_success)
                    binding.ivTop.setImageResource(R.mipmap.ic_train_success)
                    binding.tvTrainResult.setTextColor(ContextCompat.getColor(mActivity, R.color.color_13B08A))
                    binding.trainReportCard.llCardNumber.setBackgroundResource(R.drawable.bg_train_report_card_header_success)
                    binding.trainReportCard.ivCardStatus.setImageResource(R.drawable.ic_train_report_card_success)
                } else {
                    binding.bgTop.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_study_report_fail)
                    binding.ivTop.setImageResource(R.mipmap.ic_train_fail)
                    binding.tvTrainResult.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333))
                    binding.trainReportCard.llCardNumber.setBackgroundResource(R.drawable.bg_train_report_card_header_fail)
                    binding.trainReportCard.ivCardStatus.setImageResource(R.drawable.ic_train_report_card_fail)
                }
                // Counts only answers marked right ("1"); the count goes into the 60–99 and 1–59
                // messages.
                val questionRightCount = questionAnswerList.count { bean -> bean.reviewRightWrong == "1" }
                val result = when {
                    // Checked in order: exactly 100 means all right, 60 up to 100 is a pass with a
                    // count, above 0 is a fail with a count, and anything else means none right.
                    // For example, 45 gives the third message.
                    avgScoreRate == 100f -> "恭喜你，全部答对了！" to "继续尝试一下其他的变式训练吧！"
                    avgScoreRate >= 60 -> "恭喜你，答对了${questionRightCount}道题！" to "继续尝试一下其他的变式训练吧！"
                    avgScoreRate > 0 -> "很遗憾，你只答对了${questionRightCount}道题哦~" to "不要灰心，重新复习一下知识点内容再来试一下吧。"
                    else -> "很遗憾，全部题目都没有答对哦~" to "不要灰心，重新复习一下知识点内容再来试一下吧。"
                }
                binding.tvTrainResult.text = result.first
                binding.tvTrainResultTips.text = result.second
                // No score yet: nothing has been self-graded
                if (TextUtils.isEmpty(this@apply.avgScoreRate)) {
                    binding.bgTop.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_study_report_success)
                    binding.ivTop.setImageResource(R.mipmap.ic_train_success)
                    binding.tvTrainResult.setTextColor(ContextCompat.getColor(mActivity, R.color.color_13B08A))
                    binding.trainReportCard.llCardNumber.setBackgroundResource(R.drawable.bg_train_report_card_header_success)
                    binding.trainReportCard.ivCardStatus.setImageResource(R.drawable.ic_train_report_card_success)
                    binding.tvTrainResult.text = "还未自批题目"
                    binding.tvTrainResultTips.isVisible = false
                }
                // Cleared first so a repeated updateUI does not append duplicate topic rows.
                binding.tvTrainTopicList.removeAllViews()
                relatedTopics?.forEach {
                    val view = LayoutInflater.from(mActivity)
                        .inflate(R.layout.activity_wrong_train_report_topic_item, null, false)
                    view.findViewById<TextView>(R.id.tv_name).text = it.name
                    binding.tvTrainTopicList.addView(view)
                }
                // Related topics are shown only when there are some and the score is below 60.
                binding.tvTrainTopicList.isVisible = !relatedTopics.isNullOrEmpty() && !(avgScoreRate >= 60)
            }
            // Weak-point training and study-log views use the neutral card header
            if (reqBean.isWeakTrain || reqBean.fromStudyLogModule) {
                // Runs after the branch colours above on purpose, replacing their card header and
                // status icon with the neutral ones.
                binding.trainReportCard.llCardNumber.setBackgroundResource(R.drawable.bg_train_report_card_header_default)
                binding.trainReportCard.ivCardStatus.setImageResource(R.drawable.ic_train_report_card_default)
            }
            // A null or empty ratio shows "--". Ranges are tested top to bottom, so a boundary
            // such as 0.8 falls into the first, easiest range. For example, 0.65 gives the second
            // label, and anything below 0.2, including negatives, gives the hardest.
            binding.trainReportCard.tvDifficulty.text = avgDifficultyRatio?.takeIf { it.isNotEmpty() }?.let {
                val ratio = it.toFloatOrZero()
                when (ratio) {
                    in 0.8f..Float.MAX_VALUE -> "易"
                    in 0.6f..0.8f -> "较易"
                    in 0.4f..0.6f -> "中等"
                    in 0.2f..0.4f -> "较难"
                    else -> "难"
                }
            } ?: "--"
            // Tests the raw string, so a missing average shows "--" instead of a formatted zero.
            binding.trainReportCard.tvScore.text = if (TextUtils.isEmpty(avgScoreRate)) {
                "--"
            } else {
                "${avgScoreRate.formatScore()}%"
            }
            binding.trainReportCard.tvTime.text = DatetimeUtil.getCountTime(studyTime.toIntOrZero())
            // Cleared before the loop so a refresh rebuilds the question circles instead of adding
            // more.
            binding.trainReportCard.llQuestion.removeAllViews()
            questionAnswerList.forEachIndexed { index, item ->
                val view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.activity_wrong_train_report_card_item, null, false)
                val tvSeq = view.findViewById<TextView>(R.id.tv_seq)
                val bgSeq = view.findViewById<CircleImageView>(R.id.bg_seq)
                tvSeq.text = item.questionSeqNum
                // An unreviewed question is grey with dark text. A reviewed one is green when
                // marked right and red otherwise, both with white text.
                if (item.reviewStatus == "1") {
                    if (item.reviewRightWrong == "1") {
                        bgSeq.setImageResource(R.color.color_38C3A1)
                        tvSeq.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                    } else {
                        bgSeq.setImageResource(R.color.color_red_f26363)
                        tvSeq.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                    }
                } else {
                    bgSeq.setImageResource(R.color.color_E5E8EA)
                    tvSeq.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333))
                }
                bgSeq.setOnClickListenerNoRepeat {
                    // By default the detail screen gets only the tapped question at index 0.
                    val bean = StudyTrainDetailReqBean(
                        trainReportBean?.diyType.toStringNotNull(),
                        trainReportBean?.diyHomeworkId.toStringNotNull(),
                        trainReportBean?.diyInfoId.toStringNotNull(),
                        arrayListOf(item.questionId),
                        0
                    )
                    // For this diy type the detail screen instead receives every question id from
                    // the report, plus the tapped index, so it opens on that question within the
                    // full list.
                    if (trainReportBean?.diyType.toIntOrZero() == StudyHelper.DIY_TYPE_WEAR_TRAIN) {
                        bean.questionIds = trainReportBean?.questionAnswerList?.map { it.questionId } as ArrayList<String>
                        bean.questionIndex = index
                    }
                    TrainAfterActivity.launch(mActivity, bean, true)
                }
                // Only circles after the first get a 20dp start margin, giving even gaps with no
                // leading offset.
                if (index > 0) {
                    var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.marginStart = SizeUtils.dp2px(20f)
                    binding.trainReportCard.llQuestion.addView(view, layoutParams)
                } else {
                    binding.trainReportCard.llQuestion.addView(view)
                }
            }
        }
        // All action areas start hidden on each run, and the branches below turn on only the ones
        // that apply.
        binding.llActionWrong.isVisible = false
        binding.llActionWeak.isVisible = false
        binding.tvAboutWrongQuestion.isVisible = false
        // The study-log view hides the result block. It offers the source wrong question only for
        // non-weak training.
        if (reqBean.fromStudyLogModule) {
            binding.llResult.isVisible = false
            binding.ivTop.setImageResource(0)
            binding.tvAboutWrongQuestion.isVisible = !reqBean.isWeakTrain
            binding.tvAboutWrongQuestion.setOnClickListenerNoRepeat {
                // A questionDel of "1" stops navigation and shows a message instead of opening the
                // detail screen.
                if (trainReportBean?.questionDel == "1") {
                    ToastUtil.show("错题不存在")
                    return@setOnClickListenerNoRepeat
                }
                val bean = WrongListBean().apply {
                    questionId = trainReportBean?.questionId.toStringNotNull()
                    homeworkId = trainReportBean?.questionHomeworkId.toStringNotNull()
                }
                WrongDetailV2Activity.launch(mActivity, bean)
            }
        } else {
            binding.llResult.isVisible = true
            if (reqBean.isWeakTrain) {
                // When a next topic exists and weak exercise is enabled, the retry button gets the
                // secondary style. Otherwise retry becomes the primary, confirm-styled button.
                if (!trainReportBean?.nextTopicId.isNullOrEmpty() && SettingConfig.hasWeakExercise()) {
                    binding.tvTrainNextTopic.isVisible = true
                    binding.tvTrainAgainTopic.setBackgroundResource(R.drawable.bg_study_normal)
                    binding.tvTrainAgainTopic.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333))
                } else {
                    binding.tvTrainNextTopic.isVisible = false
                    binding.tvTrainAgainTopic.setBackgroundResource(R.drawable.bg_study_confirm)
                    binding.tvTrainAgainTopic.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                }
                // Both weak-point buttons start a new training and close this report, so returning
                // does not land on a stale result.
                binding.tvTrainNextTopic.setOnClickListenerNoRepeat {
                    TrainActivity.launchWeakTrain(mActivity, trainReportBean?.nextTopicId.toStringNotNull())
                    finish()
                }
                binding.tvTrainAgainTopic.visibility =
                    if (SettingConfig.hasWeakExercise() && trainReportBean?.studyCount.toIntOrZero() < trainReportBean?.topicMaxStudyCount.toIntOrZero()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.tvTrainAgainTopic.setOnClickListenerNoRepeat {
                    TrainActivity.launchWeakTrain(mActivity, trainReportBean?.topicId.toStringNotNull())
                    finish()
                }
                // The container is shown only when at least one of its two buttons is visible,
                // which keeps an empty row off the screen.
                binding.llActionWeak.isVisible = binding.tvTrainAgainTopic.isVisible || binding.tvTrainNextTopic.isVisible
            } else {
                binding.llActionWrong.visibility =
                    if (SettingConfig.hasVariantExercise() && trainReportBean?.studyCount.toIntOrZero() < trainReportBean?.topicMaxStudyCount.toIntOrZero()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The retry button inside the row appears only for reports opened as a
                // wrong-training log.
                binding.tvTrainAgain.isVisible = reqBean.isWrongTrainLog
                binding.tvTrainAgain.setOnClickListenerNoRepeat {
                    TrainActivity.launchWrongTrain(mActivity, trainReportBean?.questionId.toStringNotNull())
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Passes true to the first positional slot, the same slot launch4TrainLog fills with its
         * isWrongTrain flag, so this report uses wrong-training rules.
         */
        fun launch4WrongTrain(context: Context, diyHomeworkId: String, wrongLog: Boolean = false) {
            val intent = Intent(context, TrainReportActivity::class.java)
            intent.putExtra(
                "reqBean", StudyTrainReportReqBean(
                    true,
                    wrongLog,
                    diyHomeworkId = diyHomeworkId
                )
            )
            context.startActivity(intent)
        }

        /**
         * Sets only isWeakTrain and the id, so the report uses mastery-rate scoring and the
         * weak-point action buttons.
         */
        fun launch4WeakTrain(context: Context, diyHomeworkId: String) {
            val intent = Intent(context, TrainReportActivity::class.java)
            intent.putExtra(
                "reqBean", StudyTrainReportReqBean(
                    isWeakTrain = true,
                    diyHomeworkId = diyHomeworkId
                )
            )
            context.startActivity(intent)
        }

        /**
         * isWrongTrain and isWeakTrain are always opposite here, and fromStudyLogModule hides the
         * result block and both action rows.
         */
        fun launch4TrainLog(context: Context, diyHomeworkId: String, isWrongTrain: Boolean = true) {
            val intent = Intent(context, TrainReportActivity::class.java)
            intent.putExtra(
                "reqBean", StudyTrainReportReqBean(
                    isWrongTrain,
                    isWeakTrain = !isWrongTrain,
                    fromStudyLogModule = true,
                    diyHomeworkId = diyHomeworkId
                )
            )
            context.startActivity(intent)
        }
    }
}
