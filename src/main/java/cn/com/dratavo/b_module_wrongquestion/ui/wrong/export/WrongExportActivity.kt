/*
 * Shows the filters and export options for wrong questions and sends an export request to the
 * server. It has two modes, chosen by the two companion launch methods. Batch mode exports a
 * numbered range from the filtered list. Select mode exports a given list of question IDs.
 * initView reads the intent extras first, then initExportInfo and initExportMore build the UI,
 * restoring the last-used options for the current user. Confirm builds the request with
 * createCurrentReqBean and sends it on the IO dispatcher. Success opens the export record screen
 * and finishes. onPause writes the current options back so the next visit restores them.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.StudyDataHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.popup.StudyLevelDialog
import cn.com.dratavo.a_common.data.model.bean.base.StudyDataCondition
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongExportBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil
import java.util.ArrayList

class WrongExportActivity : BaseActivity<VmWrong>() {

    companion object {
        /**
         * Key prefix for the saved options; the user id is appended, so each user gets a separate
         * stored entry.
         */
        private const val DEFAULT_LAST_REQ_VALUE = "default_last_req_value"
        private const val EXTRA_QUESTION_NUM = "questionNum"
        private const val EXTRA_QUESTION_SELECT = "isSelect"
        private const val EXTRA_WRONG_QUESTION_IDS = "wrongQuestionIds"
        private const val EXTRA_FILTER_BEAN = "filterBean"

        /**
         * 批量导出入口
         */
        fun launch(
            context: Context,
            questionNum: Int,
            filterBean: WrongReqBeanV2
        ) {
            // A zero count shows a toast and starts nothing; the select-mode launcher has no such
            // check.
            if (questionNum == 0) {
                ToastUtil.showShort("没有错题可导出哦~")
                return
            }
            val intent = Intent(context, WrongExportActivity::class.java)
            // Batch mode sends the total count and the filter but no IDs.
            intent.putExtra(EXTRA_QUESTION_SELECT, false)
            intent.putExtra(EXTRA_QUESTION_NUM, questionNum)
            intent.putExtra(EXTRA_FILTER_BEAN, filterBean)
            context.startActivity(intent)
        }

        /**
         * 选做导出入口
         */
        fun launch(
            context: Context,
            filterBean: WrongReqBeanV2,
            wrongQuestionIds: ArrayList<String> = arrayListOf()
        ) {
            val intent = Intent(context, WrongExportActivity::class.java)
            // Select mode does not pass a count; initView takes it from the ID list size, so the
            // default empty list shows "已选0题".
            intent.putExtra(EXTRA_QUESTION_SELECT, true)
            intent.putStringArrayListExtra(EXTRA_WRONG_QUESTION_IDS, wrongQuestionIds)
            intent.putExtra(EXTRA_FILTER_BEAN, filterBean)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in createContentView and read by saveLastReqValue during onPause.
     */
    lateinit var binding: ActivityWrongExportBinding

    /**
     * 是否为选做导出
     */
    private var isSelect = false

    /**
     * 待导出的错题数量
     */
    private var mQuestionNum = 0

    /**
     * 已选中的错题id
     */
    private var selectedWrongQuestionIds = arrayListOf<String>()

    /**
     * 筛选参数
     */
    private lateinit var filterBean: WrongReqBeanV2

    /**
     * 当前选中的难度
     */
    var currentDifficultyLevel = ""

    /**
     * 每次导出的最大数量
     */
    private val MAX_COUNT = 50

    /**
     * The content view comes from the view binding in createContentView, so no layout resource id
     * is returned here.
     */
    override fun layoutId(): Int {
        return 0
    }

    override fun createContentView(): View {
        binding = ActivityWrongExportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If an extra is missing, the screen falls back to batch mode with zero questions and no
        // IDs.
        isSelect = intent?.getBooleanExtra(EXTRA_QUESTION_SELECT, false) ?: false
        mQuestionNum = intent?.getIntExtra(EXTRA_QUESTION_NUM, 0) ?: 0
        selectedWrongQuestionIds =
            intent?.getStringArrayListExtra(EXTRA_WRONG_QUESTION_IDS) ?: arrayListOf()
        // In select mode the count is always the ID list size, whatever EXTRA_QUESTION_NUM holds.
        if (isSelect) {
            mQuestionNum = selectedWrongQuestionIds.size
        }
        // Both launch methods put this extra. Its initialization is what saveLastReqValue checks
        // before saving.
        filterBean = intent?.getSerializableExtra(EXTRA_FILTER_BEAN) as WrongReqBeanV2
        initTitleBar("导出")

        initExportInfo()
        initExportMore()
    }

    /**
     * Runs on every pause, including when the record screen opens after a successful export, so
     * the switches and difficulty are remembered.
     */
    override fun onPause() {
        super.onPause()
        saveLastReqValue()
    }

    private fun initExportInfo() {
        // region 1、基本收起的选项
        //1:1、订不订正
        if (filterBean.reviseStatus == "0") {
            // reviseStatus "0" is grey and unrevised, "1" is green and revised. Any other value,
            // including null, shows "全部" with the revised style.
            binding.tvStatus.text = "未订正"
            binding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_808080))
            binding.tvStatus.setBackgroundResource(R.drawable.bg_study_export_fix_status_0)
        } else if (filterBean.reviseStatus == "1") {
            binding.tvStatus.text = "已订正"
            binding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_38C3A1))
            binding.tvStatus.setBackgroundResource(R.drawable.bg_study_export_fix_status_1)
        } else {
            binding.tvStatus.text = "全部"
            binding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_38C3A1))
            binding.tvStatus.setBackgroundResource(R.drawable.bg_study_export_fix_status_1)
        }
        //1:2、知识点
        val tags = filterBean.topicList.joinToString("、") { it.name.orEmpty() }
        // Topic names are joined with "、", so topics A and B show "A、B". An empty list or
        // all-blank names shows "无".
        binding.tvKnowledgePoints.text = if (TextUtils.isEmpty(tags)) "无" else tags
        //1:3、来源
        binding.tvSource.text =
            if (TextUtils.isEmpty(filterBean.homeworkTypeName)) "全部" else filterBean.homeworkTypeName
        //1:4、原因
        val causes = if (filterBean.reasonList.isNotEmpty()) filterBean.reasonList[0] else ""
        // Only the first reason is shown; the row is hidden when there is none.
        binding.tvCause.text = causes
        binding.llCause.visibility = if (TextUtils.isEmpty(causes)) View.GONE else View.VISIBLE
        //1:4.1、订正状态不为0且没有原因时，原因默认显示为全部
        if (filterBean.reviseStatus != "0") {
            //显示为全部
            if (TextUtils.isEmpty(causes)) {
                // When there is no reason, the row shows "全部" for any status except "0". With
                // status "0" it stays hidden.
                binding.tvCause.text = "全部"
                binding.llCause.visibility = View.VISIBLE
            }
        }

        //2.数量设置
        binding.llSelectExport.visibility = if (isSelect) View.VISIBLE else View.GONE
        // Exactly one count area is visible: the selected-count label in select mode, the range
        // picker in batch mode.
        binding.llOrderExport.visibility = if (isSelect) View.GONE else View.VISIBLE
        if (isSelect) {
            //当前选择的数量
            binding.exportNumView2.text = "已选${mQuestionNum}题"
        } else {
            // The starting range is capped at MAX_COUNT: 30 questions gives 1..30, 120 gives
            // 1..50.
            val maxQuestionNum = if (mQuestionNum > MAX_COUNT) MAX_COUNT else mQuestionNum

            //2.1、批量导出
            binding.exportNumView.updateNum(1,maxQuestionNum)
            // The picker gets the total question count, MAX_COUNT and the current range. Its
            // result is written back into exportNumView, which the confirm button reads.
            binding.exportNumView.setOnClickListenerNoRepeat {
                ExportNumPickerDialog(
                    this.mActivity, 1, mQuestionNum,MAX_COUNT,
                    binding.exportNumView.currentMin,binding.exportNumView.currentMax,
                    object : ExportNumPickerDialog.Callback {
                        override fun onResult(minNum: Int, maxNum: Int) {
                            binding.exportNumView.updateNum(minNum,maxNum)
                        }
                    }).show()
            }
        }
    }

    private fun initExportMore() {
        //从上一次的配置中，读取默认的选项配置
        val defaultLastReqValue = DEFAULT_LAST_REQ_VALUE + CacheUtil.getUserId()
        // Empty stored text gives a fresh bean whose variant-exercise flag comes from
        // SettingConfig. A parse that returns null gives a plain new bean.
        val defaultLastReqBean =
            KvUtils.getValueString(defaultLastReqValue).let {
                if (TextUtils.isEmpty(it)) {
                    WrongReqBeanV2().apply {
                        hasVariantExercise = SettingConfig.hasVariantExercise(false)
                    }
                } else {
                    GsonUtils.jsonToBean(it, WrongReqBeanV2::class.java) ?: WrongReqBeanV2()
                }
            }

        // region 初始化选项
        //使用默认选中项
        binding.more.switchCover.isChecked = defaultLastReqBean.needCover == 1
        // The int options are on only when the value is exactly 1; containsAnswer is already a
        // boolean.
        binding.more.switchDataAnalysis.isChecked = defaultLastReqBean.needDataAnalyse == 1
        binding.more.switchReviseSpace.isChecked = defaultLastReqBean.needRevise == 1
        binding.more.switchWrongAnalysis.isChecked = defaultLastReqBean.needWrongAnalyse == 1
        binding.more.switchRightAnswer.isChecked = defaultLastReqBean.containsAnswer
        binding.more.switchAiComment.isChecked = defaultLastReqBean.needAiComment == 1

        //初始化变式演练
        binding.more.llVariantExercise.visibility =
            if (SettingConfig.hasVariantExercise(false)) View.VISIBLE else View.GONE
        //变式演练是否选中的值，取lastReqBean的值，以此实现记住上次配置
        binding.more.switchVariantExercise.isChecked =
            SettingConfig.hasVariantExercise(false) && defaultLastReqBean.hasVariantExercise
        //配置切换
        binding.more.switchVariantExercise.setOnCheckedChangeListener { _, isChecked ->
            //切换是否显示难度、原因
            binding.more.llQuestionDifficulty.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Switching variant exercise shows or hides the difficulty row and always hides the
            // options cause row, because the two are mutually exclusive.
            binding.more.llCause.visibility = View.GONE

        }

        //初始化难度选择
        currentDifficultyLevel = defaultLastReqBean.difficultyLevel
        // The restored switch state was set before the listener was attached, so the difficulty
        // row visibility is applied here by hand.
        binding.more.llQuestionDifficulty.visibility =
            if (binding.more.switchVariantExercise.isChecked) View.VISIBLE else View.GONE
        //原因默认不显示，因为这个和变式演练互斥
        binding.more.llCause.visibility = View.GONE
        //默认隐藏数据
        binding.more.tvQuestionDifficulty.text = ""
        // The difficulty text stays blank until the condition data callback fills it.
        binding.more.tvCause.text = ""


        //初始化数据
        StudyDataHelper.reqStudyDataCondition(StudyHelper.DIY_TYPE_WRONG_TRAIN) {
            //在这里初始化数据
            val levelData = StudyDataHelper.getDefaultDifficultyLevelBean(StudyHelper.DIY_TYPE_WRONG_TRAIN,currentDifficultyLevel)
            // The saved level is resolved to a difficulty bean for the wrong-train type, and
            // currentDifficultyLevel is replaced with that bean's level.
            currentDifficultyLevel = levelData?.level.toStringNotNull()
            binding.more.tvQuestionDifficulty.text = levelData?.name.toStringNotNull()
        }

        //点击难度切换
        binding.more.llQuestionDifficulty.setOnClickListenerNoRepeat {
            // The dialog opens on the current level. The picked level becomes the value sent in
            // the next request and saved in onPause.
            StudyLevelDialog.launch(mActivity,StudyHelper.DIY_TYPE_WRONG_TRAIN,
                currentDifficultyLevel,object : StudyLevelDialog.Callback {
                    override fun onResult(levelBean: StudyDataCondition.DifficultyLevelBean) {
                        currentDifficultyLevel = levelBean.level
                        binding.more.tvQuestionDifficulty.text = levelBean.name
                    }
                })
        }

        binding.more.llVariantExercise.setOnClickListenerNoRepeat {
        }

        //vip标识
        binding.ivVipLabel.visibility = if (SettingConfig.displayVip) View.VISIBLE else View.GONE

        //确认导出按钮
        binding.llConfirm.setOnClickListenerNoRepeat {
            // In select mode exportNumView was never set, but createCurrentReqBean ignores these
            // values there.
            val beginNum = binding.exportNumView.currentMin
            val endNum = binding.exportNumView.currentMax
            exportFile(beginNum,endNum)
        }
    }

    private fun createCurrentReqBean(beginNum: Int,endNum: Int):WrongReqBeanV2{
        val reqBean = StudyHelper.createWrongReq(1, filterBean,true)
        // The two modes are exclusive: IDs without a range, or a range with IDs cleared to null.
        if (isSelect){
            //选做导出，封装wrongQuestionIds，分页信息不需要
            reqBean.wrongQuestionIds = selectedWrongQuestionIds
        }else{
            //批量导出，封装分页信息，wrongQuestionIds不需要
            reqBean.wrongQuestionIds = null
            reqBean.beginNum = beginNum
            reqBean.endNum = endNum
        }
        //复制选项
        reqBean.needCover = if (binding.more.switchCover.isChecked) 1 else 0
        reqBean.needDataAnalyse = if (binding.more.switchDataAnalysis.isChecked) 1 else 0
        reqBean.needRevise = if (binding.more.switchReviseSpace.isChecked) 1 else 0
        reqBean.needWrongAnalyse = if (binding.more.switchWrongAnalysis.isChecked) 1 else 0
        reqBean.containsAnswer = binding.more.switchRightAnswer.isChecked
        reqBean.hasVariantExercise = binding.more.switchVariantExercise.isChecked
        reqBean.needAiComment = if (binding.more.switchAiComment.isChecked) 1 else 0
        // The difficulty is copied even when the variant-exercise switch is off.
        reqBean.difficultyLevel = currentDifficultyLevel

        // The same bean serves as the export request and as the saved option snapshot.
        return reqBean
    }


    /**
     * 保存当前配置
     */
    private fun saveLastReqValue() {
        // Skips saving when initView has not assigned filterBean yet, because building the request
        // reads it.
        if (!this::filterBean.isInitialized){
            return
        }
        //保存选项
        val beginNum = binding.exportNumView.currentMin
        val endNum = binding.exportNumView.currentMax
        val reqBean = createCurrentReqBean(beginNum, endNum)
        val defaultLastReqValue = DEFAULT_LAST_REQ_VALUE + CacheUtil.getUserId()
        // Stored under the user-keyed entry that initExportMore reads back with getValueString and
        // jsonToBean.
        KvUtils.setObj(defaultLastReqValue, reqBean)
    }


    /**
     * 导出试卷
     * 1、批量导出和选做导出
     * 2、根据选中的数量导出，二者不同的是，选做保存所有已选中的id，批量保存开始数量和结束数量
     * @param beginNum 开始数量，
     * @param endNum 结束数量
     */
    private fun exportFile(beginNum: Int, endNum: Int) {
        //封装导出参数
        val reqBean = createCurrentReqBean(beginNum, endNum)
        // Loading is shown before the coroutine starts, and each result branch below dismisses it.
        showLoading()

        // The request runs on the IO dispatcher. Success and failure handling run back on the main
        // dispatcher, so they can touch views and start activities.
        MainScope().launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.exportWrong(reqBean)
                }
            }.onSuccess {
                dismissLoading()
                // A response that reports failure shows the server's errorMsg, and the screen
                // stays open for another try.
                if (it.isSuccess()) {
                    ToastUtil.showShort("加载中...")
                    //发消息给b包模块，关闭选做导出页面
                    LiveBus.get().postEvent("wrong_export_select_close",true)
                    //任务发布成功，跳进记录页面
                    startActivity(Intent(mActivity, WrongExportRecordActivity::class.java))
                    // Finishing after the event post and the navigation means the select-mode
                    // screen closes and this one leaves the back stack.
                    finish()
                } else {
                    ToastUtil.showShort(it.errorMsg)
                }
            }.onFailure {
                dismissLoading()
                // A thrown exception shows the network-error string when there is no connection,
                // otherwise a generic export-failed toast.
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtil.showShort(R.string.network_error)
                } else {
                    ToastUtil.showShort("导出失败")
                }
            }

        }

    }


}
