/*
 * Shows one question with its replies, loaded by id through VmAsk, and lets the user delete the
 * question or a reply and post a new reply. initView reads the id from the launch intent and
 * requests the detail, and createObserver routes the detail result and the two delete results back
 * to the screen. Each successful detail load replaces askItem and rebuilds the reply list in
 * updateUI. Pull-to-refresh, deleting a reply and sending a reply all refresh the screen by
 * requesting the detail again, and deletions and replies also post LiveBus refresh events.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityAskDetailBinding
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.AskReplyDialog
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.AskReplyItemView
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmAsk
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class AskDetailActivity : BaseActivity<VmAsk>() {

    lateinit var binding: ActivityAskDetailBinding
    /**
     * Read from the launch intent in initView; every detail request and the reply dialog use this
     * id.
     */
    var askId: String = ""
    /**
     * Replaced by each successful detail result; updateUI and the question's delete action read
     * from it.
     */
    private var askItem: AskItemBean = AskItemBean()

    companion object {
        // The extra key must match the one read in initView, or the screen requests an id it did
        // not receive.
        fun launch(context: Context, askId: String) {
            val intent = Intent(context, AskDetailActivity::class.java)
            intent.putExtra("askId", askId)
            context.startActivity(intent)
        }
    }

    /**
     * The layout comes from the view binding built in createContentView rather than from a
     * resource id.
     */
    override fun layoutId(): Int {
        return 0
    }

    /**
     * isReply picks both the noun shown in the title and content and which delete request runs
     * when the right button confirms; the left button only closes the dialog.
     */
    private fun showDelAskDialog(id: String, isReply: Boolean = false) {
        val askReplyStr = if (isReply) "回复" else "问题"
        CommonDialog.Builder(this)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setIcon(R.mipmap.ic_study_train_warn)
            .setCircleButton()
            .setTitle("删除${askReplyStr}？")
            .setContent("删除后，${askReplyStr}记录不可恢复哦")
            .setDoubleButton(
                "取消", "确定", object : CommonDialog.DoubleClickListener {
                    override fun onLeftClick(selected: Boolean) {
                    }

                    override fun onRightClick(selected: Boolean) {
                        // Replies and questions are deleted through different requests
                        if (isReply) {
                            mViewModel.delAskReply(id)
                        } else {
                            mViewModel.delAsk(id)
                        }
                    }
                }
            )
            .create()
            .show()
    }

    override fun createContentView(): View {
        binding = ActivityAskDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        askId = intent?.getStringExtra("askId").toStringNotNull()
        initTitleBar("问题详情")
        initLoadSir(binding.llContent)
        loadservice.showLoading()
        mViewModel.getAskDetail(askId)

        // Refresh reuses the same id; the detail observer stops the spinner whatever the outcome.
        binding.swipeRefresh.setOnRefreshListener {
            mViewModel.getAskDetail(askId)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.askDetailLiveData.observe(this) {
            // Cleared on both branches so a failed refresh does not leave the spinner running.
            binding.swipeRefresh.isRefreshing = false
            // A successful response with a null result is treated like a failure and shows the
            // empty state with the error message.
            if (it.isSuccess && it.result != null) {
                askItem = it.result!!
                loadservice.showSuccess()
                updateUI()
            } else {
                loadservice.showEmpty(it.errorMsg)
            }
        }
        mViewModel.delAskResultLiveData.observe(this) {
            if (it.isSuccess) {
                ToastUtil.show("删除成功")
                LiveBus.get().postEvent("ask_list_refer", true)
                LiveBus.get().postEvent("study_all_refer", true)
                // The question no longer exists, so the screen closes instead of reloading.
                this.finish()
            } else {
                ToastUtil.show(it.errorMsg, "删除失败")
            }
        }
        mViewModel.delAskReplyResultLiveData.observe(this) {
            if (it.isSuccess) {
                ToastUtil.show("删除成功")
                // Only a reply was removed, so the question is reloaded in place to drop it from
                // the list.
                mViewModel.getAskDetail(askId)
                LiveBus.get().postEvent("ask_list_refer", true)
            } else {
                ToastUtil.show(it.errorMsg, "删除失败")
            }
        }
    }

    private fun updateUI() {
        binding.askItemView.init(askItem, false) {
            showDelAskDialog(askItem.id, false)
        }
        // Cleared first because updateUI runs on every reload, and appending again would duplicate
        // replies.
        binding.llReply.removeAllViews()
        askItem.replyList?.forEach {
            val itemView = AskReplyItemView(binding.llReply.context)
            itemView.init(it) {
                showDelAskDialog(it.id, true)
            }
            binding.llReply.addView(itemView)
        }
        // A null list and an empty list both show the no-replies placeholder.
        if (askItem.replyList.isNullOrEmpty()) {
            binding.emptyView.showEmpty("还没有回复")
        } else {
            binding.emptyView.showSuccess()
        }
        // When asking is not allowed, the whole reply bar is hidden.
        val canUseAsk = StudyHelper.canUseAsk()
        binding.llBottomReply.visibility = if (canUseAsk) View.VISIBLE else View.GONE
        binding.lineBottom.visibility = if (canUseAsk) View.VISIBLE else View.GONE
        binding.tvReplyDialog.visibility = if (canUseAsk) View.VISIBLE else View.GONE
        // Set again on each reload, replacing the previous listener so only one dialog opens per
        // click.
        binding.tvReplyDialog.setOnClickListenerNoRepeat {
            val dialog = AskReplyDialog(mActivity, askId, object : AskReplyDialog.Callback {
                override fun onLoad(showLoading: Boolean) {
                    if (showLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }

                override fun sendSuccess() {
                    // The detail is reloaded one second after a successful send, posted through
                    // the view onto the main thread.
                    binding.tvReplyDialog.postDelayed({
                        mViewModel.getAskDetail(askId)
                    }, 1000)
                    LiveBus.get().postEvent("ask_list_refer", true)
                }
            })
            dialog.show()
        }
    }

}
