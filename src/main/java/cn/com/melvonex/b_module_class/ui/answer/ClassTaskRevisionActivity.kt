/*
 * Lets a student write or redo the revision of one homework question. initView reads the homework
 * and question ids from the launching intent, configures the revision editor panel and asks the
 * view model for the existing revision, which createObserver hands to renderDetail. On submit,
 * submitRevision first uploads the media through OnlineHomeworkMediaHelper and only then sends the
 * request, and the submit observer closes the screen with RESULT_OK on success. Leaving through
 * back or the title-bar return button goes through showExitDialog, which asks for confirmation
 * only when the panel reports edits.
 */
package cn.com.melvonex.b_module_class.ui.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ActivityClassTaskRevisionBinding
import cn.com.melvonex.b_module_class.helper.FloatHelper
import cn.com.melvonex.b_module_class.viewmodel.VmClassTaskRevision
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.media.OnlineHomeworkMediaHelper
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorSubmitData
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorTag
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorUiState
import cn.com.dratavo.a_common.data.model.bean.OnlineHomeworkReviseDetailBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkReviseReqBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkSubmitContentBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class ClassTaskRevisionActivity : BaseActivity<VmClassTaskRevision>() {

    companion object {
        /**
         * These keys are shared by createIntent and initView, so renaming one requires renaming
         * the other.
         */
        private const val EXTRA_HOMEWORK_ID = "homeworkId"
        private const val EXTRA_QUESTION_ID = "questionId"
        /**
         * Compared against reviseStatus after toStringNotNull, so a status sent as the number 1
         * still matches.
         */
        private const val REVISE_STATUS_SUBMITTED = "1"

        /**
         * Use this to launch the screen so the extras carry the keys that initView reads back.
         */
        fun createIntent(context: Context, homeworkId: String, questionId: String) =
            Intent(context, ClassTaskRevisionActivity::class.java).apply {
                putExtra(EXTRA_HOMEWORK_ID, homeworkId)
                putExtra(EXTRA_QUESTION_ID, questionId)
            }
    }

    private lateinit var binding: ActivityClassTaskRevisionBinding
    /**
     * Both ids are set once in initView and read again in submitRevision when the request is
     * built.
     */
    private var homeworkId: String = ""
    private var questionId: String = ""

    override fun createContentView(): View {
        binding = ActivityClassTaskRevisionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * No layout resource is given, because the view is inflated in createContentView.
     */
    override fun layoutId() = 0

    override fun initView(savedInstanceState: Bundle?) {
        homeworkId = intent.getStringExtra(EXTRA_HOMEWORK_ID).toStringNotNull()
        questionId = intent.getStringExtra(EXTRA_QUESTION_ID).toStringNotNull()
        // Without both ids neither the board session key nor the requests can be built, so the
        // screen closes and the return skips the load.
        if (homeworkId.isEmpty() || questionId.isEmpty()) {
            finish()
            return
        }

        // This is a provisional title; renderDetail sets it again once the revise status is known.
        updateTitle("详细订正")
        // The board key is unique per homework and question
        binding.revisionEditorPanel.configure(
            dotPenBoardConfig = DotPenBoardConfig(
                sessionKey = "class_task_revision_${homeworkId}_$questionId"
            ),
            onExternalPageChanged = FloatHelper::setExternalClassPageVisible,
            onSubmit = ::submitRevision
        )
        // The result arrives through revisionDetailLiveData, which is observed in createObserver.
        mViewModel.loadRevisionDetail(homeworkId, questionId)

        // On tablets the submit button sits in the top bar instead of the panel bottom
        if (DeviceHelper.isTablet()) {
            binding.revisionEditorPanel.hideBottomSubmit()
            binding.tvSubmitTop.visibility = View.VISIBLE
            binding.tvSubmitTop.setOnClickListenerNoRepeat {
                // The top button goes through the panel's own submit path instead of calling
                // submitRevision directly.
                binding.revisionEditorPanel.mockSubmit()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On failure or a null result the code only shows a toast, and the panel keeps its
        // configured empty state.
        mViewModel.revisionDetailLiveData.observe(this) { response ->
            val detail = response.result
            if (response.isSuccess && detail != null) {
                renderDetail(detail)
            } else {
                ToastUtil.show(response.errorMsg, "订正详情加载失败")
            }
        }
        mViewModel.revisionSubmitLiveData.observe(this) { response ->
            dismissLoading()
            if (response.isSuccess) {
                ToastUtil.show("订正成功")
                // RESULT_OK lets the caller tell a finished revision apart from a plain exit.
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtil.show(response.errorMsg, "订正失败")
            }
        }
    }

    private fun renderDetail(detail: OnlineHomeworkReviseDetailBean) {
        // One flag drives the title, the date shown and the submit button text.
        val isResubmit = detail.reviseStatus.toStringNotNull() == REVISE_STATUS_SUBMITTED
        updateTitle(if (isResubmit) "重新订正" else "详细订正")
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
                reviseDate = if (isResubmit) {
                    DatetimeUtil.getCurrentTime(DatetimeUtil.DATE_STANDARD_DAY)
                } else {
                    DatetimeUtil.formatTime(
                        detail.reviseTime.toStringNotNull(),
                        DatetimeUtil.DATE_STANDARD,
                        DatetimeUtil.DATE_STANDARD_DAY
                    )
                },
                mediaList = OnlineHomeworkMediaHelper.restoreRevisionHistoryMedia(detail.fileList.orEmpty()),
                submitText = if (isResubmit) "重新提交" else "提交"
            )
        )
    }

    /**
     * This is the panel's onSubmit callback, and it receives the tags, text, date and media the
     * user entered.
     */
    private fun submitRevision(data: RevisionEditorSubmitData) {
        // The network check comes before showLoading, so the early return leaves no loading to
        // dismiss.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        showLoading()
        OnlineHomeworkMediaHelper.uploadMedia(
            data.mediaList,
            object : OnlineHomeworkMediaHelper.UploadCallback {
                override fun onUploadResult(
                    isSuccess: Boolean,
                    submitContents: ArrayList<OnlineHomeworkSubmitContentBean>
                ) {
                    // The submit observer never fires on this path, so loading has to be dismissed
                    // here.
                    if (!isSuccess) {
                        dismissLoading()
                        ToastUtil.show("图片上传失败，请稍后重试")
                        return
                    }
                    // The request is sent only after every upload succeeds, and it uses the
                    // returned submitContents instead of the local media.
                    mViewModel.submitRevision(
                        OnlineHomeworkReviseReqBean(
                            homeworkId = homeworkId,
                            questionId = questionId,
                            fileSubmit = submitContents,
                            tagIds = data.tagIds,
                            reviseContent = data.content,
                            reviseTime = DatetimeUtil.formatTime(
                                data.reviseDate,
                                DatetimeUtil.DATE_STANDARD_DAY,
                                DatetimeUtil.DATE_STANDARD
                            )
                        )
                    )
                }
            }
        )
    }

    private fun updateTitle(title: String) {
        // The title bar is initialised on every call, so the return button's listener is attached
        // again each time the title changes.
        initTitleBar(title).ivReturn?.setOnClickListenerNoRepeat { showExitDialog() }
    }

    /**
     * Back goes through the same confirmation as the return button, and super is not called, so
     * only finish closes the screen.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // An editor with no changes closes without a dialog.
        if (!binding.revisionEditorPanel.hasChanges()) {
            finish()
            return
        }
        CommonDialog.Builder(this)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setIcon(R.mipmap.ic_study_train_warn)
            .setCircleButton()
            .setTitle("确定要退出？")
            .setContent("退出后，编辑记录不保存哦")
            .setDoubleButton("取消", "确定", object : CommonDialog.DoubleClickListener {
                // Only the right button finishes; the left button, a cancel or an outside touch
                // keeps the user editing.
                override fun onRightClick(selected: Boolean) {
                    finish()
                }
            })
            .create()
            .show()
    }

    override fun onDestroy() {
        // The panel's local files are removed before the activity is torn down.
        binding.revisionEditorPanel.cleanupLocalFiles()
        super.onDestroy()
    }

    override fun autoHideSoftInput() = true
}
