/*
 * Hosts the main tabbed screen: it picks the phone or tablet main fragment, keeps the socket, pad
 * and pen connections going, reacts to event-bus messages and system broadcasts, and checks for
 * app updates. initView restores the settings and places the fragment, then defers initSomething,
 * which sends the setup requests, registers the broadcast receivers and starts the float window
 * and pen setup. createObserver subscribes to the bus topics, and onResume retries every
 * connection. Tab changes from the bus, the launcher broadcast and the class-live click all go
 * through switchMainTab. penDialog, observeForever and the three receivers are shared between
 * setup and onDestroy, which releases them.
 */
package cn.com.dratavo.b_module_main.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.easyfloat.EasyFloat
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.navLoginActivity
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.SendPackageHelper
import cn.com.dratavo.a_common.app.pocket.PocketHelper
import cn.com.dratavo.a_common.app.util.AppUpdateService
import cn.com.dratavo.a_common.app.util.AppUtils
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.util.NetUtils
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.model.bean.UpdateInfo
import cn.com.dratavo.a_common.dmpen.PenHelper
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogFragment
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogHelper
import cn.com.dratavo.a_common.ebook.PadConnectCore
import cn.com.dratavo.a_common.log.LogActionHelper
import cn.com.dratavo.a_common.socket.SocketHelper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.ui.HomeworkReportActivity
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailDotPreActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.ui.fragment.MainFragment
import cn.com.dratavo.b_module_main.ui.fragment.TabletMainFragment
import cn.com.dratavo.b_module_main.viewmodel.VMMainFragment
import cn.com.dratavo.b_module_main.widget.BottomTabView
import cn.com.dratavo.b_module_mine.view.UpdateDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratavo.socketmodule.util.SocketLogUtils

import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger

/**
 *  Tab选项卡主页
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<VMMainFragment>() {

    /**
     * 允许Activity重建
     */
    override fun allowReconstruction(): Boolean {
        // Because the activity can be recreated, the fragment manager may already hold a restored
        // fragment, which initMainFragment checks for.
        return true
    }

    /**
     * Registered for ACTION_TIME_TICK in initWifiStatusReceiver and unregistered in
     * removeWifiStatusReceiver.
     */
    private var timeReceiver: BroadcastReceiver? = null

    /**
     * Listens for CONNECTIVITY_ACTION and retries the socket and pad connections on every network
     * change.
     */
    private var wifiReceiver: BroadcastReceiver? = null

    /**
     * Handles the launcher's launch action and turns its type extra into a tab switch.
     */
    private var launchReceiver: BroadcastReceiver? = null

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast instead of finishing.
     */
    var exitTime: Long = 0

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun shouldHideClassFloat(): Boolean {
        // On tablets the class float is hidden for this screen.
        return DeviceHelper.isTablet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so the start is recorded even if base setup fails.
        SocketLogUtils.log("---MainActivity启动---")
        super.onCreate(savedInstanceState)
        PadConnectCore.setStudentOnline(true)
        //半透状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        //黑色状态栏字体和图标
        StatusBarUtil.setLightMode(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //每次进来都重新恢复并读取配置信息
        SettingConfig.restoreSettingInfoByCache()
        initMainFragment()
        //初始化虚拟状态栏
        initFakeStatusView(findViewById(R.id.fake_status_bar))
        // post runs initSomething on the main thread after initView returns, once the decor view
        // is attached, not during view setup.
        window.decorView.post { initSomething() }
    }

    /**
     * 查询当前界面是否存在，存在不再初始化导致重叠，不存在再初始化[TabletMainFragment],[MainFragment]
     */
    private fun initMainFragment() {
        // On recreation the container may already hold the restored fragment. Adding another would
        // stack two main fragments.
        val find = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val isTablet = DeviceHelper.isTablet()
        // The existing fragment is kept only if it matches the device type. A phone fragment
        // restored on a tablet is replaced.
        if ((isTablet && find is TabletMainFragment) ||
            (!isTablet && find is MainFragment)
        ) return
        val targetFragment = if (isTablet) {
            TabletMainFragment()
        } else {
            MainFragment()
        }
        // commitNow attaches the fragment at once, so it exists before initView goes on.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, targetFragment)
            .commitNow()
    }

    /**
     * Switches the main tab by its phone tab index, for example 0 from the class-live click or 1
     * and 2 from the launcher.
     */
    private fun switchMainTab(id: Int) {
        if (DeviceHelper.isTablet()) {
            // Tablets have no bottom bar, so the legacy index is mapped to a tablet page and
            // posted for TabletMainFragment.
            LiveBus.get().postEvent(
                "tablet_main_tab_select",
                TabletMainFragment.pageForLegacyTab(id)
            )
            return
        }
        // On phones the click is simulated on the bottom tab view. If the view is not found,
        // nothing happens.
        findViewById<BottomTabView>(R.id.tab_main_bottom)?.apply {
            mockClick(id)
        }
    }

    private fun initSomething() {
        // The SDK log path comes from FilePathUtils for this activity. The settings request and
        // the update check follow, and the update result comes back through checkUpdateData in
        // createObserver.
        mViewModel.initSDKLog(FilePathUtils.getLogPath(mActivity))
        mViewModel.getSettingInfo()
        mViewModel.checkUpdate()
        initWifiStatusReceiver()
        //启动起来就上报APP启动
        LogActionHelper.actionAppLaunch()
        // The float window is shown on every activity except LoginFragmentActivity.
        EasyFloat.blackList(mutableListOf(LoginFragmentActivity::class.java))
            .show(this)
        PenHelper.initPenSomething()
    }

    override fun createObserver() {
        // A sticky subscription: it receives the last posted value even if that value was posted
        // before this activity subscribed.
        LiveBus.get()
            .subscribe("common_pen_dialog_show", Boolean::class.java)
            .observeSticky(this, {
                if (it == true) {
                    // Posting false replaces the sticky true, so a later sticky delivery does not
                    // open the dialog again.
                    LiveBus.get().postEvent("common_pen_dialog_show", false)
                    //存在不再展示
                    if (penDialog?.isVisible == true) return@observeSticky
                    penDialog = PenDialogHelper.showDialog(supportFragmentManager)
                }
            })

        LiveBus.get().subscribe("common_egg_launch_type", Int::class.java)
            .observeSticky(this, {
                // Negative values are ignored. Any index of 0 or more goes to switchMainTab.
                if (it >= 0) switchMainTab(it)
            })

        PenInfoHelper.penInfoLiveData.observe(this, {
            // The battery tip goes to the activity on top. If none is tracked, this activity is
            // used. Non-BaseActivity activities get no tip.
            var temAc: Activity? = KtxActivityManger.currentActivity
            if (temAc == null) {
                temAc = mActivity
            }
            if (temAc is BaseActivity<*>) {
                temAc.tipBattery4TopActivity(it)
            }
        })

        registerObserveForever("class_live_status_click") {
            if (it == true) {
                // Closes every activity except this one, then shows tab 0.
                KtxActivityManger.finishAllActivityExclude(mActivity)
                switchMainTab(0)
            }
        }

        registerObserveForever("common_token_out_offline") {
            // Any value other than 0, including null, forces logout. For example, 2 leads to
            // navLoginActivity(2) and null leads to navLoginActivity(0).
            if (it == null || it != 0) {
                // Unregistered first so repeated posts run the logout only once.
                unregisterObserveForever("common_token_out_offline")

                // The pen is disconnected before the socket and the user cache, and the login
                // screen opens last.
                PenHelper.disConnect("登录token过期断开连接")
                //token过期，断开socket
                SocketHelper.INSTANCE.disConnect()
                //清除用户缓存
                CacheUtil.logout()
                mActivity.navLoginActivity(it as? Int ?: 0)
            }
        }

        registerObserveForever("common_destroy_main") {
            if (it == true) {
                // One-shot, like the token handler: only the first true disconnects and logs out.
                unregisterObserveForever("common_destroy_main")
                //断开连接，清除用户缓存
                SocketHelper.INSTANCE.disConnect()
                CacheUtil.logout()
            }
        }
        registerObserveForever("common_socket_send_all") {
            if (it == true) {
                // Starts the sender only when the socket is connected. Otherwise it asks for a
                // reconnect instead of sending.
                if (SocketHelper.INSTANCE.isConnected()) {
                    //连接成功，启动发送消息进程
                    SendPackageHelper.INSTANCE.start()
                } else {
                    //连接失败，尝试重连
                    SocketHelper.INSTANCE.tryConnectSocket()
                }
            }
        }
        // Not tied to the lifecycle, so onDestroy must remove it explicitly. It is lateinit, so
        // onDestroy needs it assigned here first.
        observeForever = Observer<String> {
            if (it.isNullOrEmpty()) return@Observer
            //如果此刻存在互动课在上课就不准打开点读页
            val pageUrl = ENV.pagePlayUrl
            // A non-empty pagePlayUrl blocks opening the page. onResume and onDestroy reset the
            // URL to null.
            if (!pageUrl.isNullOrEmpty()) return@Observer
            // Any open pen dialog is closed before the dot-read page opens, and the field is
            // cleared.
            penDialog?.dismissAllowingStateLoss()
            penDialog = null
            HomeworkDetailDotPreActivity.launch(mActivity, it)
        }
        LiveBus.get().subscribe("homework_dot_resource_page", String::class.java)
            .observeForever(observeForever)

        mViewModel.checkUpdateData.observe(this,
            {
                // Failed update checks are ignored without a message.
                if (it.isSuccess()) {
                    updateSuccess(it.result)
                }
            })
    }

    override fun onBackPressed() {
        // On pocket phones Back sends the app to the home screen and does not finish this
        // activity.
        if (DeviceHelper.isPocketPhone()) {
            goHome()
            return
        }
        // Two presses within 2000 ms exit the app. For example, presses at t=0 and t=1500 finish
        // it, but a second press at t=2500 only shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(R.string.tip_exit_app)
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    private fun goHome() {
        // Starts the launcher's home intent in a new task, which leaves this task in the
        // background.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        SocketLogUtils.log("---MainActivity.onDestroy()---")
        // Teardown order: pen, then the page URL and the dot-read observer, then the socket and
        // the sender, then the dialog, receivers and float window. super.onDestroy runs last.
        PenHelper.disConnect("MainActivity.onDestroy主动断开连接")

        ENV.pagePlayUrl = null
        // Removes the lifecycle-free observer added in createObserver, so it no longer outlives
        // this activity.
        LiveBus.get().subscribe("homework_dot_resource_page", String::class.java)
            .removeObserver(observeForever)
        SocketHelper.INSTANCE.disConnect()
        SendPackageHelper.INSTANCE.stop()

        penDialog?.dismissAllowingStateLoss()
        penDialog = null

        removeWifiStatusReceiver()
        EasyFloat.dismiss(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        /*
        清除互动课堂的socket分组ID
         */ ENV.classLiveSocketGroupId = ""
        // Clearing the page URL on each resume lets dot-read pages open again after returning
        // here.
        ENV.pagePlayUrl = null
        // Connections are retried on every resume, as well as on network changes.
        SocketHelper.INSTANCE.tryConnectSocket()
        PadConnectCore.tryConnect()
        PenHelper.tryAutoConnectPen()

        //口袋机启动上报后跳转首页
        if (DeviceHelper.isPocketPhone()) {
            // Pocket flow: state 0 becomes 1 and opens the report. On the next resume, 1 becomes
            // -1 and goes home. With -1, neither happens.
            if (PocketHelper.INSTANCE.isReport4Pocket() == 0) {
                PocketHelper.INSTANCE.setReport4Pocket(1)
                HomeworkReportActivity.launch(mActivity)
            } else if (PocketHelper.INSTANCE.isReport4Pocket() == 1) {
                PocketHelper.INSTANCE.setReport4Pocket(-1)
                goHome()
            }
        }
        //是否需要刷新配置
        if (SettingConfig.needRefer()) {
            // Settings are fetched again only when SettingConfig says they need refreshing.
            mViewModel.getSettingInfo()
        }
    }

    /**
     * 1、wifi变化通知[PadConnectCore]重新连接
     * 2、wifi变化通知[SocketHelper]重新连接
     * 3、更新App选项卡的时间
     * 4、桌面启动App，切换主页
     */
    private fun initWifiStatusReceiver() {
        //WIFI变化
        var filter = IntentFilter()
        // CONNECTIVITY_ACTION is the only action in this first filter. A new filter is built for
        // each later receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        wifiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                SocketLogUtils.log(
                    "--->wifi变化【${NetUtils.isNetworkAvailable()}】，wifi名称--->" +
                            NetUtils.getWifiSSIDName(mActivity)
                )
                LiveBus.get().postEvent("common_net_change", true)
                SocketHelper.INSTANCE.tryConnectSocket()
                PadConnectCore.tryConnect()
            }
        }
        // Registered without flags. Only the launcher receiver gets the export flag.
        registerReceiver(wifiReceiver, filter)
        //时间变化
        timeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
            }
        }
        filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(timeReceiver, filter)
        //桌面启动，切换主页
        launchReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the launcher's launch action is handled. A missing type extra defaults to
                // -1, which is ignored.
                if ("com.dratavo.launcher.action.launch" == intent.action) {
                    var type = intent.getIntExtra("type", -1)
                    // Type 10 asks for the pen dialog after 500 ms and shows tab 1. The delayed
                    // post goes to the sticky topic observed in createObserver.
                    if (type == 10) {
                        LiveEventBus.get<Boolean>("common_pen_dialog_show")
                            .postDelay(true, 500)
                        type = 1
                    }
                    if (type == 5) {
                        // Type 5 is shown as tab 2. Other non-negative types are passed through
                        // unchanged.
                        type = 2
                    }
                    if (type >= 0) {
                        switchMainTab(type)
                    }
                }
            }
        }
        filter = IntentFilter()
        filter.addAction("com.dratavo.launcher.action.launch")
        // 桌面广播来自其他应用，Android 13 起需声明为可导出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(launchReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(launchReceiver, filter)
        }
    }

    /**
     * 解绑广播
     */
    private fun removeWifiStatusReceiver() {
        try {
            // Each receiver is unregistered only if it was created. Exceptions from unregistering
            // are swallowed.
            if (wifiReceiver != null) unregisterReceiver(wifiReceiver)
            if (timeReceiver != null) unregisterReceiver(timeReceiver)
            if (launchReceiver != null) unregisterReceiver(launchReceiver)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Holds the open pen dialog so it is not shown twice and can be dismissed before dot-read
     * pages open and in onDestroy.
     */
    private var penDialog: PenDialogFragment? = null

    /**
     * 点读资源页变化时打开点读页
     */
    private lateinit var observeForever: Observer<String>

    private fun updateSuccess(updateResult: UpdateInfo?) {
        // A null result is ignored. Upgrade codes other than 0, 1 and 2 do nothing.
        if (updateResult == null) return
        when (updateResult.upgrade) {
            "0" -> {//无需 单独显示版本升级红点标记
                // The optional-upgrade dialog needs a server versionCode above the installed one.
                // For example, installed 120 and server 121 go on, while server 120 returns.
                if (TextUtils.isEmpty(updateResult.versionCode)
                    || Integer.parseInt(updateResult.versionCode) <= AppUtils.getAppVersionCode(
                        mActivity
                    )
                ) {
                    return
                }
                // The red-dot event is posted every time a newer version exists, even when the
                // dialog was already shown.
                LiveBus.get().postEvent("common_version_upgrade", true)
                //记录该版本是否更新过
                if (KvUtils.getValueBool("show_version_update_" + updateResult.versionCode)) {
                    return
                } else {
                    KvUtils.setValue(
                        "show_version_update_" + updateResult.versionCode,
                        true
                    )
                }
                //有新版本
                UpdateDialog(mActivity, updateResult) {
                    downloadApp(updateResult.saveAddress)
                }.show()
            }
            "1" -> { //需要弹框升级
                // Upgrade code 1 means a forced prompt.
                updateLower(updateResult)
            }
            "2" -> { //当前版本过高，需联系客服安装
                // Upgrade code 2 means the app version is higher than the server supports.
                updateHigher(updateResult)
            }
        }
    }

    private fun updateLower(updateResult: UpdateInfo) {
            // The red-dot event is posted before the prompt, the same as for optional upgrades.
            LiveBus.get().postEvent("common_version_upgrade",true)
        // Cancelable and outside-touch dismissal are off, so the dialog closes only through its
        // buttons. Cancel keeps the default listener behaviour.
        CommonDialog.Builder(this@MainActivity)
            .setTitle("当前版本过低，请更新至${updateResult.versionName}")
            .setContent("当前版本：V${AppUtils.getAppVersionName(mActivity)}")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDoubleButton("取消", "更新", object :
                CommonDialog.DoubleClickListener {
                override fun onLeftClick(isViewBinding: Boolean) {
                    super.onLeftClick(isViewBinding)
                }

                override fun onRightClick(isViewBinding: Boolean) {
                    // Starts the download from the server's saveAddress. An empty address only
                    // shows a toast.
                    downloadApp(updateResult.saveAddress)
                }

                override fun onInputResult(inputText: String) {
                    super.onInputResult(inputText)
                }

            }).create().show()
    }

    private fun updateHigher(updateResult: UpdateInfo) {
        // The service phone from SettingConfig appears in the title and is reused as the dial
        // number.
        CommonDialog.Builder(this@MainActivity)
            .setTitle("当前版本过高，请联系星河客服热线${SettingConfig.getServicePhone()}升级服务器")
            .setContent("当前版本：V${AppUtils.getAppVersionName(mActivity)}")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDoubleButton("取消", "拨打客服热线", object :
                CommonDialog.DoubleClickListener {
                override fun onLeftClick(isViewBinding: Boolean) {
                    super.onLeftClick(isViewBinding)
                }

                override fun onRightClick(isViewBinding: Boolean) {
                    // 特殊设备和平板不拨打电话
                    if (DeviceHelper.isSpecialDevice() || DeviceHelper.isTablet()) return
                    val intent =
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + SettingConfig.getServicePhone())
                        )
                    // NEW_TASK makes the dialer start as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                override fun onInputResult(inputText: String) {
                    super.onInputResult(inputText)
                }

            }).create().show()
    }

    private fun downloadApp(downloadUrl: String?) {
        // A null or empty URL shows a toast instead, so the non-null assertion below applies only
        // to non-empty URLs.
        if (TextUtils.isEmpty(downloadUrl)) {
            showToast(R.string.tip_cannot_download_apk)
        } else {
            AppUpdateService.start(mActivity, downloadUrl!!, null)
        }
    }
}
