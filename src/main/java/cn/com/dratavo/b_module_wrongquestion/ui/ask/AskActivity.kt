/*
 * Lets a user compose and send a question, made of a subject and lesson, text, optional images
 * and, when the launcher passed them, a linked homework question and knowledge points. The
 * launchers put an AskReqBean into the Intent, and initView reads it back into defaultBean. Text,
 * media and lesson changes all go through changeButton, whose selected flag also decides whether
 * leaving needs a confirm dialog. On submit, sendAsk validates the input, uploads the images and
 * hands the request to VmAsk, and createObserver reacts to the result.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.media.InputTextView
import cn.com.dratavo.a_common.app.widget.media.SelectMediaHelper
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.data.model.bean.AskReqBean
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityAskBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.LessonBottomDialog
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.LessonTopicDialog
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetail4AskActivity
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmAsk
import com.luck.picture.lib.entity.LocalMedia
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class AskActivity : BaseActivity<VmAsk>() {

    companion object {
        fun launch(context: Context) {
            launch(context, AskReqBean(topicList = arrayListOf<TopicBean>()))
        }

        /**
         * A null topic list becomes an empty list, so initView can call isNotEmpty on
         * defaultBean.topicList without a null check.
         */
        fun launch(context: Context, homeworkId: String?, questionId: String?, topicList: ArrayList<TopicBean>?) {
            val askReqBean =
                AskReqBean(homeworkId = homeworkId.toStringNotNull(), questionId = questionId.toStringNotNull(), topicList = topicList ?: arrayListOf<TopicBean>())
            launch(context, askReqBean)
        }

        /**
         * Every public launch goes through here, which puts the "askReqBean" extra that initView
         * casts without a fallback.
         */
        private fun launch(context: Context, askReqBean: AskReqBean) {
            val intent = Intent(context, AskActivity::class.java)
            intent.putExtra("askReqBean", askReqBean)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityAskBinding

    /**
     * Replaced in initView by the bean from the Intent, and it supplies homeworkId, questionId and
     * topicList to the request.
     */
    private var defaultBean: AskReqBean = AskReqBean()
    /**
     * An empty string means no lesson is chosen yet, and both changeButton and sendAsk check for
     * that.
     */
    var selectLessonId: String = ""
    /**
     * This same list instance is cleared and refilled on each media result and is put into the
     * outgoing request.
     */
    private val answerImageList = arrayListOf<ImageItem>()

    override fun createContentView(): View {
        binding = ActivityAskBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int {
        // No layout id is given because the view comes from the binding built in
        // createContentView.
        return 0
    }

    override fun autoHideSoftInput(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The as cast throws if the extra is absent, so this Activity must be opened through the
        // companion launchers.
        defaultBean = intent?.getSerializableExtra("askReqBean") as AskReqBean

        initTitleBar("提问").ivReturn?.setOnClickListenerNoRepeat {
            showExitDialog()
        }
        binding.inputTextView.init(200, "请输入问题内容")
        // Starts as selected, meaning nothing has been entered yet, which matches what
        // changeButton would compute for an empty form.
        binding.tvSubmit.isSelected = true
        binding.inputTextView.setTextChangedCallback(object : InputTextView.Callback {
            override fun afterTextChanged(text: String) {
                changeButton()
            }
        })

        binding.selectMediaView.init(true, callback = object : SelectMediaView.Callback {
            override fun onMediaResult(result: ArrayList<LocalMedia>) {
                answerImageList.clear()
                answerImageList.addAll(SelectMediaHelper.switchFile(result))
                // Uploading starts as soon as media are picked, and sendAsk calls uploadFile again
                // with a callback before it builds the request.
                SelectMediaHelper.uploadFile(answerImageList)
                changeButton()
            }
        })

        //学段学科
        if (!CacheUtil.getStudyLessonBean().isAll4Ask && CacheUtil.getStudyLessonBean().lessonId != "0") {
            selectLessonId = CacheUtil.getStudyLessonBean().lessonId
            binding.tvLessonValue.text = CacheUtil.getStudyLessonBean().lessonName
        }
        binding.tvLessonValue.setOnClickListenerNoRepeat {
            LessonBottomDialog(mActivity, selectLessonId, object : LessonBottomDialog.Callback {
                override fun onResult(lesson: LessonBean) {
                    selectLessonId = lesson.lessonId
                    binding.tvLessonValue.text = lesson.lessonName
                    changeButton()
                }
            })
        }

        //提问作业
        binding.llSelectQuestion.visibility = if (TextUtils.isEmpty(defaultBean.questionId)) View.GONE else View.VISIBLE
        binding.tvQuestionValue.text = "详细"
        binding.tvQuestionValue.setOnClickListenerNoRepeat {
            WrongDetail4AskActivity.launch(mActivity, defaultBean.homeworkId, defaultBean.questionId)
        }

        //提问知识点
        if (defaultBean.topicList.isNotEmpty()) {
            // For example, three topics show "知识点(3)". With no topics the row keeps its default
            // text and gets no click listener.
            binding.tvTopicValue.text = "知识点(${defaultBean.topicList.size})"//设置默认的知识点数量
            binding.tvTopicValue.setOnClickListenerNoRepeat {
                LessonTopicDialog(mActivity, defaultBean.topicList).show()
            }
        }

        //底部提交布局
        binding.tvSubmit.setOnClickListenerNoRepeat {
            //检测所有信息
            sendAsk()
        }

        //手机和平板的布局问题
        binding.topLine.visibility = if (DeviceHelper.isTablet) View.VISIBLE else View.GONE
        binding.tvSubmit.visibility = if (DeviceHelper.isTablet) View.GONE else View.VISIBLE
        binding.tvSubmitTop.visibility = if (DeviceHelper.isTablet) View.VISIBLE else View.GONE
        binding.tvSubmitTop.setOnClickListenerNoRepeat {
            //检测所有信息
            sendAsk()
        }
    }

    /**
     * Selected means not ready to send. With no lesson it is always true. With lesson "12" and
     * either some text or at least one image it becomes false.
     */
    fun changeButton() {
        binding.tvSubmit.isSelected = if (TextUtils.isEmpty(selectLessonId)) {
            true
        } else {//已选择学科后 填写问题内容/图片
            binding.inputTextView.getText().isEmpty() && answerImageList.isEmpty()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On success, two LiveBus events ask other screens to refresh before this screen closes.
        mViewModel.sendAskResultLiveData.observe(this) {
            if (it.isSuccess) {
                ToastUtil.show("发送成功")
                LiveBus.get().postEvent("ask_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)
                finish()
            } else {
                ToastUtil.show(it.errorMsg, "发送失败")
            }
        }
    }

    /**
     * The checks run in order, stopping at the first failure: network, lesson chosen, text length
     * limit, then text or images present.
     */
    private fun sendAsk() {
        //检测网络
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(cn.com.dratavo.b_module_wrongquestion.R.string.network_error)
            return
        }
        if (TextUtils.isEmpty(selectLessonId)) {
            ToastUtil.show("请先选择学段学科")
            return
        }
        // If checkMaxLength returns true, the send stops here with no toast of its own.
        if (binding.inputTextView.checkMaxLength()) {
            return
        }
        // Either text or one image is enough, so a question made only of an image passes.
        if (binding.inputTextView.getText().isEmpty() && answerImageList.isEmpty()) {
            ToastUtil.show("请输入问题内容")
            return
        }
        SelectMediaHelper.uploadFile(answerImageList, object : SelectMediaHelper.UploadCallback {
            override fun onUploadStart() {
                showLoading()
            }

            override fun onUploading(successNum: Int, totalNum: Int) {
            }

            // On failure, loading is dismissed here. On success, this callback leaves the loading
            // state on while the request goes to VmAsk.
            override fun onUploadResult(isSuccess: Boolean) {
                if (!isSuccess) {
                    dismissLoading()
                    ToastUtil.show("提交失败，请稍后重试")
                } else {
                    val askReq = AskReqBean().apply {
                        content = binding.inputTextView.getText()
                        answerImageList = this@AskActivity.answerImageList
                        lessonId = selectLessonId
                        homeworkId = defaultBean.homeworkId
                        questionId = defaultBean.questionId
                        // Only the topic ids are sent, not the full TopicBean objects.
                        topicIds = defaultBean.topicList.map { it.id }
                    }
                    mViewModel.sendAsk(askReq)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. The safe call is used even though binding is a lateinit of
        // non-null type.
        binding.selectMediaView?.cleanupLocalFiles()
    }

    //返回键
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // The flag from changeButton is reused here, so a form that is still not ready closes
        // without asking. A ready form, with a lesson and some content, gets the confirm dialog
        // first.
        if (binding.tvSubmit.isSelected) {
            finish()
            return
        }
        CommonDialog.Builder(this).setCancelable(true).setCanceledOnTouchOutside(true).setIcon(cn.com.dratavo.b_module_wrongquestion.R.mipmap.ic_study_train_warn).setCircleButton()
            .setTitle("确定要退出？").setContent("退出后，编辑记录不保存哦")
            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(selected: Boolean) {
                }

                override fun onRightClick(selected: Boolean) {
                    finish()
                }
            }).create().show()
    }
}
