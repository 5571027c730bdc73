/*
 * Screen where a student chooses how to present: desktop cast (only in RTMP mode), camera cast, or
 * refusing. Both cast options first build an RTMP target URL from the host domain and user id,
 * pass it to QLCast, start casting and close the page. Refusing, by button or by back, sends a
 * socket packet to the server. While alive the page listens on the shared event bus and closes
 * itself on any of four end or close messages; onDestroy removes that listener and sets
 * EBookENV.padCurrentState.
 */
package cn.com.melvonex.b_module_class.ui.demonstration

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer

import cn.com.melvonex.b_module_class.databinding.ActivityStudentDemonstrationSelectBinding
import cn.com.melvonex.b_module_class.util.NoDoubleClickListener
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import cn.com.dratavo.a_common.ebook.control.SocketController
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ui.base.BaseActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratavo.qlcast.QLCast

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 学生演示方式选择页。
 */
@Route(path = "/screen/SelectionMethodActivity")
class StudentDemonstrationSelectActivity : BaseActivity<BaseViewModel>() {

    /**
     * Set in createContentView; initClickListeners dereferences it, so that must have run first.
     */
    private lateinit var binding: ActivityStudentDemonstrationSelectBinding

    // 收到演示结束或关闭类通知时关闭本页
    private val observer = Observer<CommonFactoryEvent> { event -> event?.let { handleMainEventMsg(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        syncStatusBarWithOverlay()
    }

    override fun createContentView(): View {
        binding = ActivityStudentDemonstrationSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initClickListeners()
    }

    /**
     * 透明状态栏，内容布局延伸到状态栏下方。
     */
    private fun syncStatusBarWithOverlay() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_STABLE keeps the reported insets fixed while LAYOUT_FULLSCREEN lets content draw
        // under the status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun initClickListeners() {
        binding.desktopCastLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: android.view.View) {
                // Outside RTMP mode the tap does nothing and the page stays open.
                if (EBookENV.isRTMPMode) {
                    makeUrlToSDK()
                    QLCast.getInstance().startPhoneScreenCast()
                    // finish is overridden below, so the page closes with no transition animation.
                    finish()
                }
            }
        })
        binding.cameraCastLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: android.view.View) {
                // Unlike desktop cast, camera cast does not check RTMP mode.
                makeUrlToSDK()
                QLCast.getInstance().startCameraCast()
                finish()
            }
        })
        binding.rejectDemoButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: android.view.View) {
                refuseDemo()
            }
        })
    }

    fun handleMainEventMsg(commonFactoryEvent: CommonFactoryEvent) {
        // Any message other than these four is ignored.
        when (commonFactoryEvent.message) {
            "cn.com.melvonex.screenrecorder.stopstudentdemonstration",
            "cn.com.melvonex.common_module.padstatussynclose",
            "cn.com.melvonex.common_module.groupDiscussionClose",
            "cn.com.melvonex.common_module.groupclosetheme" -> {
                finish()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // observeForever is not bound to the lifecycle, so onDestroy must remove the observer or
        // it would keep calling finish on this instance after destruction.
        EventBusUtils.getObservable().observeForever(observer)
    }

    override fun layoutId(): Int {
        // The view comes from the binding in createContentView, so no layout resource id is given
        // here.
        return 0
    }

    override fun onDestroy() {
        EventBusUtils.getObservable().removeObserver(observer)
        super.onDestroy()
        EBookENV.padCurrentState = 40000
    }

    private fun makeUrlToSDK() {
        val rtmpUrlToSdk = StringBuffer()
            .append("rtmp://")
            .append(NetUtils.getDomainName(HttpAPI.getHostUrl()))
            .append(":18095")
            .append("/live/")
            .append(CacheUtil.getUserId())
            .toString()
        QLCast.getInstance().setRTMPTargetUrl(rtmpUrlToSdk)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super closes the page; the refusal is then sent as well.
        refuseDemo()
    }

    /**
     * 发送拒绝演示指令给服务器
     */
    private fun refuseDemo() {
        SocketController.get().sendPacket(43003)
    }

    override fun finish() {
        super.finish()
        // 关闭页面时不需要动画
        overridePendingTransition(0, 0)
    }

}
