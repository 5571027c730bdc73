/*
 * Shows a revision editor for one wrong question, loads that question's saved revision detail
 * through the view model, and submits the edited revision once its media has been uploaded. The
 * question id arrives as an intent extra in initView. It keys the dot-pen board session and is
 * sent with both the detail request and the submit request. createObserver renders the detail
 * result into the editor panel, and on a successful submit it posts three refresh events and
 * closes the screen. Leaving by back press or by the title bar's return icon always goes through
 * showExitDialog, which asks for confirmation only when the panel reports changes.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.fix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.media.SelectMediaHelper
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorMediaHelper
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorSubmitData
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorTag
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorUiState
import cn.com.dratavo.a_common.data.model.bean.WrongReviseDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.FixWrongReqBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityWrongFixBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VMWrongDetail

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 订正详情
 */
class WrongFixActivity : BaseActivity<VMWrongDetail>() {

    companion object {
        private const val EXTRA_WRONG_QUESTION_ID = "wrongQuestionId"
        /**
         * Compared as a string with the detail's reviseStatus in renderDetail; a match marks the
         * revision as a retake.
         */
        private const val REVISE_STATUS_SUBMITTED = "1"

        /**
         * Starting the screen through this method sets the id extra that initView reads.
         */
        fun launch(context: Context, wrongQuestionId: String) {
            context.startActivity(Intent(context, WrongFixActivity::class.java).apply {
                putExtra(EXTRA_WRONG_QUESTION_ID, wrongQuestionId)
            })
        }
    }

    private lateinit var binding: ActivityWrongFixBinding

    private var wrongQuestionId = ""

    override fun createContentView(): View {
        binding = ActivityWrongFixBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        wrongQuestionId = intent.getStringExtra(EXTRA_WRONG_QUESTION_ID).toStringNotNull()
        updateTitle("详细订正")
        // The session key embeds the question id, so each question gets its own dot-pen board
        // session.
        binding.revisionEditorPanel.configure(
            dotPenBoardConfig = DotPenBoardConfig(sessionKey = "wrong_fix_$wrongQuestionId"),
            onSubmit = ::submitRevision
        )
        mViewModel.getReviseDetail(wrongQuestionId)

        // On tablets the panel's bottom submit is hidden, and the top button drives submission
        // through the panel's mockSubmit instead.
        if (DeviceHelper.isTablet()) {
            binding.revisionEditorPanel.hideBottomSubmit()
            binding.tvSubmitTop.visibility = View.VISIBLE
            binding.tvSubmitTop.setOnClickListenerNoRepeat {
                binding.revisionEditorPanel.mockSubmit()
            }

        }
    }

    override fun createObserver() {
        super.createObserver()
        // The detail is rendered only when the result carries a non-null detail and reports
        // success; failed loads are not reported here.
        mViewModel.reviseDetailResultLiveData.observe(this) {
            it.result?.let {detail->
                if (it.isSuccess && it != null) {
                    renderDetail(detail)
                }
            }

        }

        // On success, events are posted on three LiveBus keys so listeners on those keys can
        // refresh before this screen finishes; on failure the server message is shown, with the
        // second argument passed as the other text.
        mViewModel.reviseWrongResultLiveData.observe(this) {
            if (it.isSuccess) {
                ToastUtil.show("订正成功")
                LiveBus.get().postEvent("wrong_detail_refer", true)
                LiveBus.get().postEvent("wrong_tab_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)
                finish()
            } else {
                ToastUtil.show(it.errorMsg, "订正失败")
            }
        }
    }

    /**
     * A revision counts as a retake when reviseStatus is "1" or reviseTime is non-empty. For
     * example, status "0" with a stored reviseTime is still a retake. A retake gets today's date
     * and the retake title and button text; otherwise the stored reviseTime is reformatted from
     * DATE_STANDARD to DATE_STANDARD_DAY.
     */
    private fun renderDetail(detail: WrongReviseDetailBean) {
        val isRetake = detail.reviseStatus.toStringNotNull() == REVISE_STATUS_SUBMITTED ||
                detail.reviseTime.toStringNotNull().isNotEmpty()
        updateTitle(if (isRetake) "重新订正" else "详细订正")
        binding.revisionEditorPanel.render(
            RevisionEditorUiState(
                tags = detail.tagList.orEmpty().map {
                    RevisionEditorTag(
                        id = it.id.toStringNotNull(),
                        name = it.reason.toStringNotNull()
                    )
                },
                selectedTagIds = detail.tagIds.orEmpty().toSet(),
                content = detail.reviseContent.toStringNotNull(),
                reviseDate = if (isRetake) {
                    DatetimeUtil.getCurrentTime(DatetimeUtil.DATE_STANDARD_DAY)
                } else {
                    DatetimeUtil.formatTime(
                        detail.reviseTime.toStringNotNull(),
                        DatetimeUtil.DATE_STANDARD,
                        DatetimeUtil.DATE_STANDARD_DAY
                    )
                },
                mediaList = RevisionEditorMediaHelper.restoreImageItems(detail.fileList.orEmpty()),
                submitText = if (isRetake) "重新提交" else "提交"
            )
        )
    }

    /**
     * Returns early when offline, so no upload or request is attempted. Otherwise the media is
     * converted and uploaded, and the revise request is sent only after the upload succeeds.
     */
    fun submitRevision(submitData: RevisionEditorSubmitData) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        val answerImageList = SelectMediaHelper.switchFile(submitData.mediaList)
        SelectMediaHelper.uploadFile(answerImageList, object : SelectMediaHelper.UploadCallback {
            override fun onUploadStart() {
                showLoading()
            }

            override fun onUploading(successNum: Int, totalNum: Int) = Unit

            override fun onUploadResult(isSuccess: Boolean) {
                // The loading shown in onUploadStart is dismissed before the result is checked, so
                // it closes on both the success and failure paths.
                dismissLoading()
                if (!isSuccess) {
                    ToastUtil.show("提交失败，请稍后重试")
                    return
                }
                mViewModel.reviseWrong(
                    FixWrongReqBean().apply {
                        // The qualifier is needed because inside apply the bare name would resolve
                        // to the request's own wrongQuestionId.
                        wrongQuestionId = this@WrongFixActivity.wrongQuestionId
                        answerString = submitData.content
                        // The left side is the request's field; the right side is the converted
                        // list captured from switchFile.
                        this.answerImageList = answerImageList
                        tagIds = submitData.tagIds
                        // Reverses the render step, converting the editor's day-format date back
                        // to DATE_STANDARD.
                        reviseTime = DatetimeUtil.formatTime(
                            submitData.reviseDate,
                            DatetimeUtil.DATE_STANDARD_DAY,
                            DatetimeUtil.DATE_STANDARD
                        )
                    }
                )
            }
        })
    }

    /**
     * Every title change re-initialises the title bar, so the return icon is bound again each time
     * to route through the exit dialog.
     */
    private fun updateTitle(title: String) {
        initTitleBar(title).ivReturn?.setOnClickListenerNoRepeat {
            showExitDialog()
        }
    }

    /**
     * super is not called, so back press closes the screen only through the finish calls in
     * showExitDialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        if (!binding.revisionEditorPanel.hasChanges()) {
            finish()
            return
        }
        // Only the right button's handler is overridden, and it finishes the screen.
        CommonDialog.Builder(this)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setIcon(R.mipmap.ic_study_train_warn)
            .setCircleButton()
            .setTitle("确定要退出？")
            .setContent("退出后，编辑记录不保存哦")
            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                override fun onRightClick(selected: Boolean) {
                    finish()
                }
            })
            .create()
            .show()
    }


    /**
     * Local files are cleaned up before super.onDestroy, while the binding is still in use.
     */
    override fun onDestroy() {
        binding.revisionEditorPanel.cleanupLocalFiles()
        super.onDestroy()
    }

    override fun autoHideSoftInput(): Boolean = true

    /**
     * The content view comes from createContentView through view binding, and no layout resource
     * id is given here.
     */
    override fun layoutId(): Int = 0
}
