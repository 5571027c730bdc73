/*
 * Shows a full-screen result page for a classroom race-to-answer or random-pick round, fed a
 * RaceQuestionBean first through intent extras and later through event-bus messages. Both initView
 * and onNewIntent read the extras and then call init, which sets the captions, wires the race
 * button to a socket packet and calls updateView; incoming result events replace mQuestionBean and
 * call updateView again. updateView writes a state code into EBookENV.padCurrentState and then
 * shows exactly one of four layouts through updateLayout. Until a closing event arrives,
 * isAnswered stays false, and the key handler, onPause and onUserLeaveHint all work to keep this
 * page in front.
 */
package cn.com.melvonex.b_module_class.ui.answer

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ActivityRacequestionBinding
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.ebook.RaceQuestionBean
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ui.base.BaseActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils

import java.io.Serializable

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

@Route(path = "/work/RaceQuestionActivity")
class RaceQuestionActivity : BaseActivity<BaseViewModel>() {
    private lateinit var binding: ActivityRacequestionBinding

    /**
     * Only closeThisActivity sets this to true; while it is false, the back key is swallowed and
     * leaving the page brings it back.
     */
    private var isAnswered = false

    /**
     * Null means no result has arrived yet, and updateView then shows the racing layout (status
     * 0).
     */
    private var mQuestionBean: RaceQuestionBean? = null

    private var isRandomPick = false//是否是随即挑人

    override fun createContentView(): View {
        binding = ActivityRacequestionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent so getIntentData reads the new extras rather than
        // those the activity was first started with; the view is then rebuilt from them.
        setIntent(intent)
        getIntentData()
        init()
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        getIntentData()
        init()
    }

    private fun getIntentData() {
        // Without the raceQuestionBean extra the page finishes, but this return only leaves
        // getIntentData, so the caller still runs init.
        if (null == intent || !intent.hasExtra("raceQuestionBean")) {
            finish()
            return
        }
        // The extra may hold null, since onUserLeaveHint puts mQuestionBean even when it is null;
        // the racing layout is then shown.
        mQuestionBean =
            intent.getSerializableExtra("raceQuestionBean") as RaceQuestionBean?
        isRandomPick = intent.getBooleanExtra("isRandomPick", false)
    }

    private fun init() {
        // Only the captions depend on the mode; the layouts and the button are shared by both
        // modes.
        if (isRandomPick) {
            binding.tvFail.text = "被挑中啦！"
            binding.tvSuccess.text = "你被挑中啦！"
            binding.tvBottom.text = "随机挑人停留的同学，则被挑中啦！"
        } else {
            binding.tvFail.text = "抢答成功！"
            binding.tvSuccess.text = "你已抢答成功！"
            binding.tvBottom.text = "最快点击按钮的同学，则抢答成功！"
        }

        // Each accepted tap sends packet 44003 and changes no view; the outcome comes back later
        // as an event handled in handleMainEventMsg.
        binding.raceBtn.setOnClickListenerNoRepeat {
            SocketController.get().sendPacket(44003)
        }
        updateView()
    }

    private fun updateView() {
        // The code depends on both the mode and whether a result is present: random pick with a
        // bean gives 44006, race with a bean 44004, race without one 44002, and random pick
        // without one 40000, the same value written on close.
        EBookENV.padCurrentState =
            if (isRandomPick) {
                if (mQuestionBean != null) {
                    44006
                } else {
                    40000
                }
            } else {
                if (mQuestionBean != null) {
                    44004
                } else {
                    44002
                }
            }

        if (isRandomPick) {
            mQuestionBean?.let {
                // Only lists of two or more students take this path: the success layout if the
                // current user is among them, else the list layout (3). A list of zero or one
                // falls through to the single-result check on the bean's own studentId.
                if (null != it.list && it.list.size > 1) {
                    val size = it.list.size
                    for (i in 0 until size) {
                        if (CacheUtil.getUserId() == it.list[i].studentId) {
                            updateLayout(1)
                            updateGroupTv(binding.raceSuccessGroup, it.list[i])
                            return
                        }
                    }
                    updateLayout(3)
                    updateView4RandomPick(it)
                    return
                }
            }
        }

        // For a single result, the success layout is shown when the current user is the winner;
        // otherwise the fail layout shows the winner's group, photo and name.
        if (mQuestionBean != null) {
            if (CacheUtil.getUserId() == mQuestionBean!!.studentId) {
                updateLayout(1)
                updateGroupTv(binding.raceSuccessGroup, mQuestionBean!!)
            } else {
                updateLayout(2)
                updateGroupTv(binding.raceFailGroup, mQuestionBean!!)
                binding.raceSuccessHead.loadUrl(mQuestionBean!!.userPhoto)
                binding.raceSuccessName.text = mQuestionBean!!.userName
            }
        } else {
            updateLayout(0)
        }
    }

    /**
     * 0：抢答中，1：成功，2：失败，3：随机挑人结果
     */
    private fun updateLayout(status: Int) {
        // Hiding all four containers first leaves exactly one visible afterwards; a status outside
        // 0 to 3 leaves all of them hidden.
        binding.raceActLayout.visibility = View.GONE
        binding.raceSuccessLayout.visibility = View.GONE
        binding.raceFailLayout.visibility = View.GONE
        binding.llRandomPack.visibility = View.GONE

        when (status) {
            1 -> binding.raceSuccessLayout.visibility = View.VISIBLE
            2 -> binding.raceFailLayout.visibility = View.VISIBLE
            0 -> binding.raceActLayout.visibility = View.VISIBLE
            3 -> binding.llRandomPack.visibility = View.VISIBLE
        }
    }

    private fun updateGroupTv(groupTv: TextView, raceQuestionBean: RaceQuestionBean) {
        // Type 1 hides the group label and type 2 shows the group number, or the ungrouped text
        // when currentGroupNum is -1; any other type leaves the label's visibility and text as
        // they were.
        if (raceQuestionBean.currentType == 1) {
            groupTv.visibility = View.GONE
        } else if (raceQuestionBean.currentType == 2) {
            groupTv.visibility = View.VISIBLE
            if (raceQuestionBean.currentGroupNum != -1) {
                groupTv.text = "第" + raceQuestionBean.currentGroupNum + "组"
            } else {
                groupTv.text = "未分组"
            }
        }
    }

    /**
     * In grouped mode the two TextViews form parallel columns, line i of each matching student i;
     * two students in groups 3 and 5 give "第3组\n第5组" beside their names. Otherwise the names go
     * into tvResult, separated by "、" in color_333.
     */
    private fun updateView4RandomPick(raceQuestionBean: RaceQuestionBean) {
        val count = raceQuestionBean.list.size
        val spanUtils = SpanUtils.with(binding.tvResult)
        val group01 = StringBuilder()
        val group02 = StringBuilder()
        if (raceQuestionBean.currentType == 2) {//分组
            binding.tvResultGroup01.visibility = View.VISIBLE
            binding.tvResultGroup02.visibility = View.VISIBLE

            for (i in 0 until raceQuestionBean.list.size) {
                group01.append(if (i == 0) "" else "\n").append("第")
                    .append(raceQuestionBean.list[i].currentGroupNum).append("组")

                group02.append(if (i == 0) "" else "\n")
                    .append(raceQuestionBean.list[i].userName)

            }
            binding.tvResultGroup01.text = group01.toString()
            binding.tvResultGroup02.text = group02.toString()
        } else {//未分组
            binding.tvResultGroup01.visibility = View.GONE
            binding.tvResultGroup02.visibility = View.GONE
            for (i in 0 until raceQuestionBean.list.size) {
                spanUtils.append(if (i == 0) "" else "、").append(raceQuestionBean.list[i].userName)
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_333))
            }
        }
        // In both modes the count line is appended in color_FF9900, and create() applies all spans
        // to tvResult; in grouped mode tvResult holds only this line.
        spanUtils.append("$count" + "人被挑中啦 !").setForegroundColor(
            ContextCompat.getColor(
                mActivity,
                R.color.color_FF9900
            )
        ).create()
    }

    fun handleMainEventMsg(commonFactoryEvent: CommonFactoryEvent) {
        if (commonFactoryEvent.message.equals("cn.com.melvonex.common_module.racequestionsuccess") || commonFactoryEvent.message.equals(
                "cn.com.melvonex.common_module.randompickresult"
            )
        ) {
            // The cast assumes these two messages always carry a CommonDataFactoryEvent whose data
            // is a RaceQuestionBean; any other event class or data type throws ClassCastException.
            val raceQuestionBean = (commonFactoryEvent as CommonDataFactoryEvent).data as RaceQuestionBean
            mQuestionBean = raceQuestionBean
            updateView()
        } else if (commonFactoryEvent.message.equals("cn.com.melvonex.common_module.racequestionclose")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.socketconnectfailed")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.socketdisconncation")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.padstatussynclose")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.pcSocketConnectFailed")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.completeanswer")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.stopanswerquestion")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.cancelanswerquestion")
            || commonFactoryEvent.message.equals("cn.com.melvonex.common_module.offline")
        ) {
            /**
             * 1、结束抢答就没有显示了
             * 2、主动退出房间则不再弹
             * 3、socket连接断开
             */
            closeThisActivity()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The home key is always consumed; the back key is consumed only until isAnswered becomes
        // true.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !isAnswered) {//没有回答前不允许退出界面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        if (!isAnswered) {
            //没有回答前，会立刻将页面调回前台
            val activityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // While unanswered, the task is brought back to the front before super.onPause runs.
            activityManager.moveTaskToFront(taskId, 0)
        }
        super.onPause()
    }

    override fun onUserLeaveHint() {
        if (!isAnswered) {
            /**
             * 没有回答前用户无法切换其他界面，需要弹出本界面
             */
            val intent = Intent(this, RaceQuestionActivity::class.java)
            // The relaunch intent carries the current bean and mode, so the reopened page shows
            // the same state.
            intent.putExtra("raceQuestionBean", mQuestionBean as Serializable?)
            intent.putExtra("isRandomPick", isRandomPick)

            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            // An RTC alarm set at the current time fires at once; with request code 0 and
            // FLAG_UPDATE_CURRENT, a later call reuses the same PendingIntent with fresh extras.
            alarmManager[AlarmManager.RTC, System.currentTimeMillis()] =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        super.onUserLeaveHint()
    }

    override fun createObserver() {
        super.createObserver()
        // observeForever is not bound to the lifecycle, so the matching removeObserver in
        // onDestroy is needed to stop events reaching a destroyed activity.
        EventBusUtils.getObservable().observeForever(mObserver)
    }

    override fun onDestroy() {
        EventBusUtils.getObservable().removeObserver(mObserver)
        super.onDestroy()
        // The state is reset after super.onDestroy, so every path out of the page ends with 40000.
        EBookENV.padCurrentState = 40000
    }

    /**
     * The property is set when the instance is built, so it already exists when createObserver
     * registers it; null events are skipped.
     */
    private val mObserver = Observer<CommonFactoryEvent> { msg ->
        msg?.let {
            handleMainEventMsg(it)
        }
    }

    private fun closeThisActivity() {
        // isAnswered is set first so the key handler, onPause and onUserLeaveHint stop pulling the
        // page back while it finishes.
        isAnswered = true
        EBookENV.padCurrentState = 40000
        finish()
    }

}
