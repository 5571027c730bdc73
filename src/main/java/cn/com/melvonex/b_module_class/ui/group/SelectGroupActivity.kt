/*
 * Lets the user pick one group number from 1 to the count passed in the intent and sends that
 * choice over the socket connection. The count builds the groups list, ListAdapter draws it, a tap
 * marks exactly one item as selected, and confirm sends a GroupInstructionSelectBean carrying the
 * 1-based group number. The screen stays open after sending until an event from EventBusUtils
 * reports the end of grouping or a lost connection. Until then, the isAnswered flag keeps the task
 * in front and swallows the back key. EBookENV.padCurrentState is 46001 while the screen is open
 * and goes back to 40000 on every exit path.
 */
package cn.com.melvonex.b_module_class.ui.group

import android.app.ActivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ActivityGroupSelectBinding
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.ebook.GroupInstructionEndBean
import cn.com.dratavo.a_common.data.ebook.GroupInstructionItemBean
import cn.com.dratavo.a_common.data.ebook.GroupInstructionSelectBean
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.router.MainRouter
import cn.com.dratavo.a_common.ui.base.BaseActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

@Route(path = "/group/GroupInstructionActivity")
class SelectGroupActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ActivityGroupSelectBinding

    override fun createContentView(): View {
        binding = ActivityGroupSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Number of groups to offer, read from the "groupNum" extra; -1 means the extra was missing.
     */
    private var groupNum: Int = 0

    /**
     * While false, onPause pulls the task back to the front and the back key is consumed; every
     * exit path sets it first so finishing is not undone.
     */
    private var isAnswered = false

    /**
     * The adapter holds this same list, so changing items here and calling notifyDataSetChanged is
     * enough to redraw.
     */
    private val groups = ArrayList<GroupInstructionItemBean>()
    private val listAdapter = ListAdapter(groups)

    /**
     * Zero-based adapter position of the chosen group, or -1 while nothing has been picked.
     */
    private var selectGroup = -1

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("分组")
        groupNum = intent.getIntExtra("groupNum", -1)
        // With no count there is nothing to show, so the screen marks itself answered, resets the
        // state and finishes before building the list.
        if (groupNum == -1) {
            isAnswered = true
            EBookENV.padCurrentState = 40000
            ToastUtil.show("获取分组信息失败")
            finish()
            return
        }

        // Labels run "1" to groupNum; a count of 0 makes the range 1..0 empty and leaves the list
        // blank.
        for (i in 1..groupNum) {
            val bean = GroupInstructionItemBean()
            bean.groupNum = i.toString()
            groups.add(bean)
        }

        // Clearing every flag before setting one keeps the choice single: tapping position 2 after
        // position 0 leaves only "3" highlighted.
        listAdapter.setOnItemClickListener { _, _, position ->
            groups.forEach {
                it.isSelect = false
            }
            groups[position].isSelect = true
            selectGroup = position
            listAdapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter = listAdapter

        EBookENV.padCurrentState = 46001

        binding.tvConfirm.setOnClickListenerNoRepeat {
            if (selectGroup == -1) {
                ToastUtil.show("请先选择组")
                return@setOnClickListenerNoRepeat
            }
            // The packet is sent only when the socket is active and the network is up; otherwise
            // only a toast is shown.
            if (!SocketController.get().isActive() || !NetUtils.isNetworkAvailable()) {
                ToastUtil.show(getString(R.string.network_error))
                return@setOnClickListenerNoRepeat
            }
            val selectBean = GroupInstructionSelectBean()
            selectBean.key = 46002
            // The server gets a 1-based number: picking the third item (position 2) sends groupNum
            // 3.
            selectBean.groupNum = selectGroup + 1
            SocketController.get().sendPacket(selectBean)
        }
    }

    class ListAdapter(data: MutableList<GroupInstructionItemBean>) :
        BaseQuickAdapter<GroupInstructionItemBean, BaseViewHolder>(R.layout.activity_group_select_item, data) {
        /**
         * A selected item gets white text and the hover background; an unselected one gets
         * color_333 text and the normal background.
         */
        override fun convert(holder: BaseViewHolder, item: GroupInstructionItemBean) {
            (holder.getView<TextView>(R.id.tv_group)).apply {
                text = item.groupNum
                setTextColor(ContextCompat.getColor(this@ListAdapter.context, if (item.isSelect) R.color.white else R.color.color_333))
                background = ContextCompat.getDrawable(
                    this@ListAdapter.context,
                    if (item.isSelect) R.drawable.bg_item_sc_hover else R.drawable.bg_item_sc_nor
                )
            }

        }

    }

    override fun createObserver() {
        super.createObserver()
        // observeForever is not bound to the activity lifecycle, so onDestroy must remove the
        // observer.
        EventBusUtils.observable.observeForever(observer)
    }

    private val observer = Observer<CommonFactoryEvent> {
        if (it != null) {
            handleMainEventMsg(it)
        }
    }

    private fun handleMainEventMsg(it: CommonFactoryEvent) {
        // The end event is cast straight to CommonDataFactoryEvent carrying a
        // GroupInstructionEndBean. Type 1 and type 2 show different toasts, and any other type
        // shows none but still closes the screen.
        if (it.message == "cn.com.melvonex.common_module.groupinstructionend") {
            val commonFactoryEvent = it as CommonDataFactoryEvent
            val endBean = commonFactoryEvent.data as GroupInstructionEndBean
            when (endBean.type) {
                1 -> {
                    ToastUtil.show("提交成功")
                }
                2 -> {
                    ToastUtil.show("老师已经帮你分好组")
                }
            }
            isAnswered = true
            finishActivity()
        } else if (it.message == "cn.com.melvonex.common_module.offline" || it.message == "cn.com.melvonex.common_module.socketconnectfailed"
            || it.message == "cn.com.melvonex.common_module.pcSocketConnectFailed" || it.message == "cn.com.melvonex.common_module.socketdisconncation"
        ) {
            // Any of the four connection-loss messages closes the screen the same way as the end
            // event.
            isAnswered = true
            finishActivity()
        }
    }

    /**
     * While unanswered, leaving the screen brings this task straight back to the front.
     */
    override fun onPause() {
        if (!isAnswered) {
            val activityManager =
                applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.moveTaskToFront(taskId, 0)
        }
        super.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key so it never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true//屏蔽Home键
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isAnswered) {
                return true //如果用户未选择组
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        EventBusUtils.observable.removeObserver(observer)
        super.onDestroy()
        // Resetting here also covers exits that never go through finishActivity.
        EBookENV.padCurrentState = 40000
    }

    private fun finishActivity() {
        isAnswered = true
        EBookENV.padCurrentState = 40000
        // Main is launched before this activity finishes, so the user lands there.
        MainRouter.launchMain()
        finish()
    }

    override fun layoutId(): Int {
        return 0
    }
}
