/*
 * Collects a help-and-feedback or complaint report from free text, an optional phone number, a
 * date, a homework item, problem tags and up to four images, and hands it to LogActionHelperV2 for
 * submission. initView wires the views and hides the tag, date and homework rows in report mode;
 * the tag row is also hidden when PenInfoHelper.macList is empty. It then sets up the image list,
 * the date picker and the homework dialog. createObserver fills the tag flow layout from the view
 * model and reacts to the success and fail events on LiveBus. The chosen images live in
 * selectImageFiles, which the SelectMediaView callback, the image adapter and the submit request
 * all share, and every change is redrawn through updateImage.
 */
package cn.com.dratavo.b_module_mine.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.dialog.HomeworkBottomDialog
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.data.model.bean.FeedbackHomeworkBean
import cn.com.dratavo.a_common.data.model.bean.FeedbackReqBean
import cn.com.dratavo.a_common.data.model.bean.FeedbackTagBean
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.log.LogActionHelperV2
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentHelpFeedbackBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMHelp
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.ext.view.textStringTrim
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 帮助与反馈
 */
class HelpFeedbackActivity : BaseActivity<VMHelp>() {
    override fun layoutId(): Int = R.layout.fragment_help_feedback
    /**
     * Set in initView, so nothing may read it before initView runs.
     */
    lateinit var binding: FragmentHelpFeedbackBinding

    /**
     * The counter only turns red above this limit and typing is not blocked; the real check
     * happens in feedbackLog on the trimmed text.
     */
    private val MAX_SIZE_CONTENT = 200
    /**
     * Caps the image cells: once this many images are chosen, the adapter drops its leading "+"
     * cell and selectFeedbackImage refuses further picks.
     */
    private val MAX_SIZE_IMAGE = 4
    private lateinit var imageAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Created eagerly in initView; the homework click handler recreates and shows it only if it is
     * still null.
     */
    private var homeworkBottomDialog: HomeworkBottomDialog? = null

    private var datePickerDialog: DatePickerDialog? = null
    /**
     * year, month and day start at today and are overwritten by the picker callback; month is
     * zero-based, as Calendar and DatePicker give it.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    // 当前是否可以打开相机
    private val isOpnCamera4DeviceType =
        DeviceHelper.isPocketPhone()

    /**
     * Serves both as the input hint and as the toast shown when neither text nor a tag is given;
     * it is shortened whenever tags cannot be chosen.
     */
    private var tipStr = "请勾选问题项或填写具体问题描述"
    override fun initView(savedInstanceState: Bundle?) {

        // Binds to the first child of the content frame, so it relies on the layout from layoutId
        // already being set as the content view.
        binding =
            FragmentHelpFeedbackBinding.bind((findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        initTitleBar("问题反馈")

        // In report mode only the text, phone and image fields stay visible, so only the text can
        // satisfy the submit check.
        val isReport = intent.getBooleanExtra("report", false)//是否是 投诉举报
        if (isReport) {
            initTitleBar("投诉举报")
            tipStr = "请填写具体问题描述"
            binding.etFeedback.hint = tipStr

            binding.flowlayout.visibility = View.GONE
            binding.tvDateLabel.visibility = View.GONE
            binding.tvDateValue.visibility = View.GONE
            binding.lineDate.visibility = View.GONE

            binding.tvHomeworkLabel.visibility = View.GONE
            binding.tvHomeworkValue.visibility = View.GONE
            binding.lineHomework.visibility = View.GONE
            binding.tvImageTips.visibility = View.GONE
        }

        // Without a recorded pen the tag row is hidden, but the date and homework rows stay
        // visible unless report mode hid them.
        val isHasPen = PenInfoHelper.macList.isNotEmpty()
        if (!isHasPen) {
            tipStr = "请填写具体问题描述"
            binding.etFeedback.hint = tipStr
            binding.tvImageTips.visibility = View.GONE
            binding.flowlayout.visibility = View.GONE
        }

        // 反馈内容编辑框监听
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the untrimmed length, while submission checks the trimmed
                // length, so trailing spaces can make the counter red without blocking a submit.
                updateFeedbackNum(s.toString().length)
            }

        })

        initBottomDialog()

        // 家庭作业
        binding.tvHomeworkValue.setOnClickListener {
            if (homeworkBottomDialog == null) {
                initBottomDialog(true)
            } else {
                homeworkBottomDialog?.show()
            }
        }

        // 时间
        initDatePicker()

        // 图片选择器
        initImageSelect()

        // 提交反馈
        binding.tvSubmit.setOnClickListener {
            feedbackLog()
        }

        mViewModel.addFailLog()

        // 选择图片控件初始化
        binding.selectMediaView.init(
            true,
            true,
            true,
            object : SelectMediaView.Callback {
                // selectImageFiles is cleared and refilled from the result, so each callback
                // replaces the whole selection rather than appending to it.
                override fun onMediaResult(result: ArrayList<LocalMedia>) {
                    selectImageFiles.clear()
                    for (localMedia in result) {
                        selectImageFiles.add(localMedia.availablePath)
                    }
                    updateImage()
                }

                override fun startMediaActivity(start: Boolean) {
                }
            })

        // 电话图标显隐
        binding.ivTel.visibility =
            if (isHasPen || DeviceHelper.isSpecialDevice() || DeviceHelper.isTablet()) View.GONE else View.VISIBLE
        // 打电话
        binding.ivTel.setOnClickListenerNoRepeat {
            callTel(SettingConfig.getServicePhone())
        }

        // Tablets submit through the top button and other devices through the bottom one; both
        // call feedbackLog.
        binding.topLine.visibility = if (DeviceHelper.isTablet()) View.VISIBLE else View.GONE
        binding.tvSubmit.visibility = if (DeviceHelper.isTablet()) View.GONE else View.VISIBLE

        // 反馈
        binding.tvSubmitTop.visibility =
            if (DeviceHelper.isTablet()) View.VISIBLE else View.GONE
        binding.tvSubmitTop.setOnClickListenerNoRepeat {
            feedbackLog()
        }
    }

    // 初始化图片选择器
    private fun initImageSelect() {
        val layout = R.layout.fragment_help_feedback_image
        imageAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(layout) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // 有添加按钮时首项为添加按钮，图片下标需减一
                val index = if (hasAddButton()) holder.adapterPosition - 1 else holder.adapterPosition
                val ivFeedback =
                    holder.getView<ImageView>(R.id.iv_feedback)
                val ivDel =
                    holder.getView<ImageView>(R.id.iv_del)

                // Position 0 is the add cell only while the marker is present; with four images
                // position 0 is a real image.
                if (holder.adapterPosition == 0 && hasAddButton()) {
                    ivDel.visibility = View.GONE
                    ivFeedback.setImageResource(R.mipmap.mine_help_image_add)
                    ivFeedback.setOnClickListener {
                        selectFeedbackImage()
                    }
                } else {
                    Glide.with(ivFeedback)
                        .asBitmap()
                        .load(selectImageFiles[index])
                        .apply(
                            RequestOptions().override(
                                SizeUtils.dp2px(72f),
                                SizeUtils.dp2px(72f)
                            ).centerCrop()
                        )
                        .into(ivFeedback)

                    ivFeedback.setOnClickListener {
                        if (selectImageFiles.size > 0) {
                            // The preview opens on the tapped image's index within the full
                            // selection.
                            MediaPreviewHelper.openImageList(
                                getMActivity(),
                                selectImageFiles,
                                index
                            )
                        }
                    }

                    ivDel.visibility = View.VISIBLE
                    ivDel.setOnClickListener {
                        // Removal by index goes through selectMediaView instead of editing
                        // selectImageFiles here; the index was fixed when the cell was bound.
                        binding.selectMediaView.handlerDelete(index)
                    }
                }
            }

            // The adapter keeps its own copy with the "+" marker, so the marker never enters
            // selectImageFiles or the request.
            private var mPaths = ArrayList<String>()

            override fun setList(list: Collection<String>?) {
                mPaths.clear()
                if (!list.isNullOrEmpty()) {
                    mPaths.addAll(list)
                }
                // Three images give ["+", a, b, c], four cells; four images give [a, b, c, d] with
                // no add cell.
                if (mPaths.size < MAX_SIZE_IMAGE) {
                    mPaths.add(0, "+")
                }
                super.setList(mPaths)
            }

            fun hasAddButton(): Boolean {
                return mPaths.size > 0 && mPaths[0] == "+"
            }
        }
        binding.rvImage?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = imageAdapter
        }

        // The first call shows a lone "+" cell and "0/4".
        updateImage()
    }

    @SuppressLint("SetTextI18n")
    private fun updateFeedbackNum(num: Int) {
        // Only the count is coloured: 0 gives grey "0/200", 150 green "150/200" and 201 red
        // "201/200"; the "/200" part is always grey.
        SpanUtils.with(binding.tvFeedbackNum)
            .append(num.toString())
            .setForegroundColor(
                ContextCompat.getColor(
                    getMActivity(), when {
                        num > MAX_SIZE_CONTENT -> {
                            R.color.color_red_f26363
                        }

                        num == 0 -> {
                            R.color.color_808080
                        }

                        else -> {
                            R.color.color_38C3A1
                        }
                    }
                )
            )
            .append("/$MAX_SIZE_CONTENT")
            .setForegroundColor(ContextCompat.getColor(getMActivity(), R.color.color_808080))
            .create()
    }

    // 更新图片数量及列表
    @SuppressLint("SetTextI18n")
    private fun updateImage() {
        // Every selection change must come through here so the list and the "n/4" counter stay in
        // step.
        imageAdapter.setList(selectImageFiles)
        val size = selectImageFiles.size
        SpanUtils.with(binding.tvImageNum)
            .append(size.toString())
            .setForegroundColor(
                ContextCompat.getColor(
                    getMActivity(), if (size == 0) {
                        R.color.color_808080
                    } else {
                        R.color.color_38C3A1
                    }
                )
            )
            .append("/$MAX_SIZE_IMAGE")
            .setForegroundColor(ContextCompat.getColor(getMActivity(), R.color.color_808080))
            .create()
    }

    private var selectHomework: FeedbackHomeworkBean? = null
    private var selectImageFiles = arrayListOf<String>() // 选择的图片
    private val tagList = arrayListOf<FeedbackTagBean>() // 标签列表
    /**
     * Tag ids arrive as strings; any id that does not parse as an integer is sent as 0.
     */
    private val tagSelectList = arrayListOf<Int>() // 已选择的标签id
    /**
     * Holds the last request built by feedbackLog.
     */
    private var feedbackReqBean: FeedbackReqBean? = null

    override fun createObserver() {
        super.createObserver()
        // The tag layout gets an adapter only on a successful result; a failure leaves the tag row
        // empty.
        mViewModel.tagListLiveData.observe(this) {
            if (it.isSuccess) {
                val subjectList = it.result
                initFlowLayout(subjectList)
            }
        }

        // 反馈提交结果
        LiveBus.get().subscribe("mine_help_post_result_success", Boolean::class.java)
            .observe(getMActivity()) { success ->
                dismissLoading()
                // After a success only the text, phone and images are cleared, and the dialog's
                // button closes the activity.
                if (success) {
                    binding.etFeedback.setText("")
                    binding.etPhone.setText("")
                    selectImageFiles.clear()
                    updateImage()
                    CommonDialog.Builder(getMActivity())
                        .setIcon(R.mipmap.mine_help_feedback_success)
                        .setTitle("反馈成功")
                        .setContent("感谢您对星禾的关注与支持，我们会认真处理您的反馈，尽快修复和完善相关功能")
                        .setCircleButton()
                        .setSingleButton("确定", object : CommonDialog.SingleClickListener {
                            override fun onClick(selected: Boolean) {
                                finish()
                            }
                        })
                        .create()
                        .show()
                }
            }

        LiveBus.get().subscribe("mine_help_post_result_fail", Boolean::class.java)
            .observe(getMActivity()) { fail ->
                dismissLoading()
                if (fail) {
                    ToastUtil.show("反馈失败")
                }
            }
    }

    // 反馈提交
    private fun feedbackLog() {
        // With no network, nothing is collected and no loading indicator is shown.
        if (!NetworkUtil.isNetworkAvailable(getMActivity())) {
            ToastUtil.showShort(R.string.network_error)
            return
        }

        tagSelectList.clear()
        // selectedList holds positions in the flow layout; they index tagList, which
        // initFlowLayout keeps in step with the adapter's data.
        for (index in binding.flowlayout.selectedList) {
            val tag = tagList[index]
            tagSelectList.add(tag.id.toIntOrNull() ?: 0)
        }

        val time = binding.tvDateValue.textStringTrim() // 日期
        val msg = binding.etFeedback.textStringTrim() // 反馈内容
        val phone = binding.etPhone.textStringTrim()  // 电话
        // 文字反馈内容与问题选择不能同时为空
        if (msg.isEmpty() && tagSelectList.isEmpty()) {
            ToastUtil.showShort(tipStr)
            return
        }
        if (msg.length > MAX_SIZE_CONTENT) {
            ToastUtil.showShort("问题和意见描述不可超过${MAX_SIZE_CONTENT}个字")
            return
        }

        // 提交
        showLoading()

        val bean = FeedbackReqBean()
        feedbackReqBean = bean
        bean.type = 1 // 帮助反馈
        bean.opinion = msg
        bean.phoneNum = phone
        bean.pdate = time
        bean.homeworkArgs = selectHomework
        bean.labels = tagSelectList
        bean.imageFiles = selectImageFiles
        // The request is built fresh on each submit from the current field values.
        bean.logFile = ""

        LogActionHelperV2.feedbackByHelp(bean)
    }


    // 选择反馈图片
    private fun selectFeedbackImage() {
        // This refuses a pick once four images are chosen, even though the add cell is normally
        // gone by then.
        val max = MAX_SIZE_IMAGE - selectImageFiles.size
        if (max <= 0) {
            ToastUtil.showShort("最多选择${MAX_SIZE_IMAGE}张图片")
            return
        }
        // Devices for which isPocketPhone is true go straight to the camera; all others open the
        // image picker.
        if (isOpnCamera4DeviceType) {
            binding.selectMediaView.performClickTakePhoto(MAX_SIZE_IMAGE)
        } else {
            binding.selectMediaView.performClickSelectImage(MAX_SIZE_IMAGE)
        }
    }

    // 初始化时间选择器
    private fun initDatePicker() {
        // The fields start at today's date, which also seeds the picker.
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog(
                this,
                R.style.MyDatePickerDialogTheme, // 使用自定义样式
                { _, year, month, dayOfMonth ->
                    this.year = year
                    this.month = month
                    this.day = dayOfMonth
                    updateDateTextView()
                },
                year, month, day
            ).apply {
                datePicker.calendarViewShown = false
                // 设置可选日期范围 - 现在到一年前
                datePicker.maxDate = System.currentTimeMillis()
                // A year is 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms, which exceeds Int; the
                // trailing L makes the last step of the product a Long.
                datePicker.minDate = System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L
            }
        }

        binding.tvDateValue.setOnClickListenerNoRepeat {
            datePickerDialog?.show()
        }

        // 初始更新文本视图
        updateDateTextView()
    }

    // 更新日期文本视图
    private fun updateDateTextView() {
        // The month is stored zero-based and shown one-based, so month 0 and day 5 render as
        // "year-01-05".
        binding.tvDateValue.text = "${year}-${(month + 1).format("%02d")}-${day.format("%02d")}"
    }

    private fun Int.format(format: String): String {
        // String.format uses the default locale for these two-digit fields.
        return String.format(format, this)
    }

    /**
     * show lets the homework click handler create the dialog and open it in one step; initView
     * passes false.
     */
    private fun initBottomDialog(show: Boolean = false) {
        homeworkBottomDialog =
            HomeworkBottomDialog(getMActivity(), object : HomeworkBottomDialog.Callback {
                override fun onResult(
                    lessonBean: LessonBean,
                    homeworkBean: HomeWorkListBean,
                    title: String,
                ) {
                    // Each selection replaces the previous homework with a fresh bean, and the
                    // label shows the title the dialog returns.
                    selectHomework = FeedbackHomeworkBean()
                    selectHomework?.let {
                        it.homeworkId = homeworkBean.id
                        it.homeworkName = homeworkBean.name
                        it.lessonId = homeworkBean.lessonId
                        it.lessonName = homeworkBean.lessonName
                    }
                    binding.tvHomeworkValue.text = title
                }
            })

        if (show) homeworkBottomDialog?.show()
    }


    /**
     * tagList is refilled before the adapter is set, so the selected positions in feedbackLog map
     * to the same items.
     */
    private fun initFlowLayout(subjectList: ArrayList<FeedbackTagBean>?) {
        tagList.clear()
        if (!subjectList.isNullOrEmpty()) {
            tagList.addAll(subjectList)
        }

        // A null result from the view model is shown as an empty tag list, matching the emptied
        // tagList.
        binding.flowlayout.adapter = object : TagAdapter<FeedbackTagBean>(subjectList.orEmpty()) {
            override fun getView(parent: FlowLayout, position: Int, item: FeedbackTagBean): View {
                val tvTag =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.fragment_help_feedback_tag_item,
                            binding.flowlayout,
                            false
                        ) as TextView
                tvTag.text = item.name
                return tvTag
            }
        }

        // This refreshes the newly attached adapter so the tag views are drawn.
        binding.flowlayout.adapter.notifyDataChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Local files held by the media view are cleaned up when the activity is destroyed.
        binding.selectMediaView.cleanupLocalFiles()
    }

    override fun autoHideSoftInput(): Boolean {
        return true
    }

    // 拨打电话
    private fun callTel(num: String) {
        // Special devices return before any dialog, matching the hidden dial icon.
        if (DeviceHelper.isSpecialDevice()) {
            return
        }
        CommonDialog.Builder(this)
            .setContent("呼叫 " + num)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                override fun onRightClick(selected: Boolean) {
                    // ACTION_DIAL only fills in the dialer with the number; the user still places
                    // the call.
                    val uri = Uri.parse("tel:" + num)
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                override fun onLeftClick(selected: Boolean) {
                }
            })
            .create().show()
    }
}
