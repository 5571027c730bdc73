/*
 * Adds shared behavior on top of BaseVmActivity: orientation and status-bar setup, a loading
 * dialog, toasts, title-bar and LoadSir page-state helpers, and low-battery alerts for a pen
 * device. Event-bus observers registered through registerObserveForever are stored in observerMap
 * by bus key and removed in onDestroy, so subclasses must register through it for that cleanup to
 * happen. onCreate applies orientation and the recreated-after-recycle check before
 * super.onCreate. It then subscribes to the pen upload status key and the mock ebook key, whose
 * events go to the overridable handleEvent. Subclasses customize through open hooks such as
 * screenOrientationMode, allowReconstruction, autoHideSoftInput and handleEvent.
 */
package cn.com.dratavo.a_common.ui.base

import android.content.Intent
import android.graphics.Rect
import android.media.AsyncPlayer
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.ScreenOrientationMode
import cn.com.dratavo.a_common.app.easyfloat.floatingview.PenUploadView
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.SoftInputUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.app.widget.dialog.LoadingDialog
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.ErrorCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent

import com.baidu.mobstat.StatService
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.UriUtils
import com.jaeger.library.StatusBarUtil
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.dratavo.socketmodule.util.SocketLogUtils

import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

abstract class BaseActivity<VM : BaseViewModel?> : BaseVmActivity<VM>() {
    /**
     * Created on the first registration and holds one observer per bus key; putting a second
     * observer under the same key replaces the stored one.
     */
    private var observerMap: MutableMap<String, Observer<*>>? = null
    /**
     * Assigned only by initLoadSir; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var loadservice: LoadService<Any>
    private var dialog: LoadingDialog? = null
    /**
     * Non-null while a battery dialog is up; showBatteryDialog skips building a new dialog in that
     * state, and the field is reset by the confirm click, onPause and onDestroy.
     */
    private var batteryDialog: CommonDialog? = null
    /**
     * Created on the first battery alert, reused afterwards and stopped in onDestroy.
     */
    private var batteryAsyncPlay: AsyncPlayer? = null
    /**
     * Set by finishAfterNavigation and consumed by the next onStop.
     */
    private var finishOnNextStop = false

    /**
     * Read once, at the start of onCreate, before super.onCreate runs.
     */
    open fun screenOrientationMode(): ScreenOrientationMode {
        return ScreenOrientationMode.FOLLOW_DEVICE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DeviceHelper.applyOrientation(this, screenOrientationMode())
        // May call finish here, but the rest of onCreate still runs and registers its observers.
        checkAppHasRecycled(savedInstanceState)
        super.onCreate(savedInstanceState)
        initStatusBar()
        obPenUpload()
        // The observer takes a nullable event and ignores null values.
        registerObserveForever(EventBusUtils.KEY_MOCK_EBOOK_BUS) {event: CommonFactoryEvent? ->
            event?.let {
                handleEvent(event)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (finishOnNextStop) {
            // Reset before finish so the flag fires once per finishAfterNavigation call.
            finishOnNextStop = false
            finish()
        }
    }

    private fun checkAppHasRecycled(savedInstanceState: Bundle?) {
        try {
            // A non-null savedInstanceState means the activity is being rebuilt from saved state;
            // unless the subclass allows reconstruction, it logs the class name and closes itself.
            if (savedInstanceState != null && !allowReconstruction()) {
                //界面被系统重建后退出
                SocketLogUtils.log("App被系统回收后【${componentName.className}】")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading(message: String) {
        if (dialog == null) {
            dialog = LoadingDialog(mActivity, message)
        }
        // The message is passed to show again, so a dialog reused from an earlier call displays
        // the new text.
        dialog?.show(message)
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }

    fun showToast(msg: String) {
        // Empty messages are dropped, so no blank toast appears; showToast(Int) also goes through
        // this check.
        if (msg == "")
            return
        ToastUtil.showShort(msg)
    }

    fun showToast(stringIdRes: Int) {
        showToast(getString(stringIdRes))
    }

    override fun onResume() {
        super.onResume()
        if (ENV.baiduStatService) {
            StatService.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (ENV.baiduStatService) {
            StatService.onPause(this)
        }
        // The battery dialog is not kept across a pause; the next alert after resuming builds a
        // fresh one.
        batteryDialog?.dismiss()
        batteryDialog = null
        // Only when the activity is finishing on a pocket phone: hides the keyboard and turns off
        // window animations for the exit.
        if (isFinishing && DeviceHelper.isPocketPhone) {
            KeyboardUtils.hideSoftInputByToggle(this)
            window.setWindowAnimations(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
        batteryDialog?.dismiss()
        batteryDialog = null
        batteryAsyncPlay?.stop()
        // Returns early when nothing was registered, which also keeps the !! on the iterator below
        // from failing.
        if (observerMap.isNullOrEmpty()) {
            return
        }
        val iterator = observerMap?.iterator()
        // Removing through the iterator empties the map while walking it without a
        // ConcurrentModificationException.
        while (iterator!!.hasNext()) {
            val entry = iterator.next()
            // Looks the channel up again with the same key and Any type that
            // registerObserveForever used.
            LiveBus.get().subscribe(entry.key, Any::class.java)
                .removeObserver(entry.value as Observer<in Any?>)
            iterator.remove()
        }
    }

    /**
     * @param titleStr 布局上如果有标题栏控件，则不必再传title,使用布局中的"标题栏控件"
     * @param darkColor 是否使用深色模式
     */
    fun initTitleBar(titleStr: String? = "", darkColor: Boolean = false): TitleBar {
        // The layout must contain a TitleBar with id include_top; if it does not, the null result
        // fails the non-null TitleBar type and throws.
        val topBar: TitleBar = findViewById(cn.com.dratavo.a_common.R.id.include_top)
        // A null or empty title keeps whatever title the layout already shows.
        if (titleStr?.isNotEmpty() == true) {
            topBar.setTitle(titleStr)
        }
        topBar.ivReturn.setOnClickListenerNoRepeat {
            finish()
        }
        // setColorMode is called only for true, so false leaves the bar's default colors.
        if (darkColor) {
            topBar.setColorMode(darkColor)
        }
        return topBar

    }

    fun initStatusBar(darkColor: Boolean = false) {
        // Always applies white first; the dark branch then overrides the color, the theme and the
        // UI flags.
        StatusBarUtil.setColor(this, resources.getColor(cn.com.dratavo.a_common.R.color.white), 0)
        setTheme(cn.com.dratavo.a_common.R.style.whiteTheme)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (darkColor) {
            StatusBarUtil.setColor(this, resources.getColor(cn.com.dratavo.a_common.R.color.black), 0)
            setTheme(cn.com.dratavo.a_common.R.style.blackTheme)
            StatusBarUtil.setDarkMode(this)
            // Plain assignment replaces the flags, so LIGHT_STATUS_BAR set above is cleared in
            // dark mode.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    open fun initFakeStatusView(fakeStatusBar: View) {
        try {
            val resourceId =
                mActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
            var height = mActivity.resources.getDimensionPixelSize(resourceId)
            //部分情况下拿到的statusbarheight为0（部分手机的问题），所以先赋一个默认值
            if (height == 0) {
                // Fallback height when the device reports 0.
                height = SizeUtils.dp2px(2f)
            }
            val params = fakeStatusBar.layoutParams
            // Only a view with a positive fixed height is resized. MATCH_PARENT and WRAP_CONTENT
            // are negative and stay as they are. For example, a height of 30 with a status bar of
            // 72 becomes 72.
            if (params.height > 0 && params.height != height) {
                // 注意不要对padding产生影响
                params.height = height
                fakeStatusBar.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 观察堂学上传图片的状态
     */
    fun obPenUpload() {
        // The Int status received on this key is passed to the PenUploadView in the current
        // layout.
        registerObserveForever("class_live_pen_upload_status") { integer: Int? ->
            integer?.let {
                updateFloatBall(integer)
            }
        }
    }

    private fun updateFloatBall(type: Int) {
        // Nullable lookup: layouts without penUploadView simply ignore the status.
        val penUploadView: PenUploadView? = findViewById(cn.com.dratavo.a_common.R.id.penUploadView)
        penUploadView?.updateStatus(type)
    }

    /**
     * The extension compiles to the same JVM signature as initFakeStatusView(View), so it needs a
     * distinct JVM name.
     */
    @JvmName("initFakeStatusViewOf")
    protected fun View.initFakeStatusView() = initFakeStatusView(this)

    /**
     * Any.initLoadSir(String) would clash with initLoadSir(Any, String) on the JVM, so it gets its
     * own name.
     */
    @JvmName("initLoadSirOf")
    protected fun Any.initLoadSir(emptyStr: String = "") = initLoadSir(this, emptyStr)

    protected fun initLoadSir(target: Any, emptyStr: String = "") {
        // Each call builds a new LoadSir with empty, loading and error callbacks and replaces
        // loadservice with a registration on the given target.
        loadservice = LoadSir.Builder()
            .addCallback(EmptyCallback(emptyStr))
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .build()
            .register(target)
    }

    abstract override fun initView(savedInstanceState: Bundle?)
    override fun createObserver() {}
    override fun layoutId(): Int {
        return 0
    }

    open fun navActivity(toActivity: Class<out AppCompatActivity?>, bundle: Bundle? = null) {
        val intent = Intent(this, toActivity)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    fun navUp() {
        finish()
    }

    protected open fun registerObserveForever(liveBusKey: String, observer: Observer<*>) {
        if (observerMap == null) {
            observerMap = HashMap()
        }
        // observeForever has no lifecycle owner, so the observer stays subscribed until onDestroy
        // or unregisterObserveForever removes it.
        LiveBus.get().subscribe(liveBusKey, Any::class.java).observeForever(observer as Observer<Any?>)
        observerMap?.put(liveBusKey, observer)
    }

    @JvmName("registerObserveForeverTyped")
    protected fun <T> registerObserveForever(liveBusKey: String, observer: Observer<T>) =
        registerObserveForever(liveBusKey, observer as Observer<*>)

    /**
     * 通过注册一个永久的往订阅标识为"true"的事件总线，该事件将关闭当前Activity
     * @param liveBusKey
     */
    protected open fun registerCloseObserver(liveBusKey: String) {
        // Only a true value finishes the activity; false is ignored.
        registerObserveForever(liveBusKey) { close: Boolean ->
            if (close) finish()
        }
    }

    protected open fun unregisterObserveForever(liveBusKey: String) {
        if (observerMap.isNullOrEmpty()) {
            return
        }
        // Removes the observer from the bus but leaves the map entry, so onDestroy calls
        // removeObserver for it again.
        val observer = observerMap?.get(liveBusKey)
        if (observer != null) {
            LiveBus.get().subscribe(liveBusKey, Any::class.java)
                .removeObserver(observer as Observer<in Any?>)
        }
    }


    /**
     * 提醒电量问题
     */
    fun tipBattery4TopActivity(penInfo: PenInfo?) {
        // Battery bands: 0–1 shows the shutdown title, 2–5 the low title, 6–20 shows once until
        // the flag is reset, and 21–100 resets the flag. Negative values and values above 100 do
        // nothing. A battery of 1 is caught by the first branch.
        if (penInfo == null) {
            return
        }
        //关机
        if (penInfo.battery >= 0 && penInfo.battery < 2) {
            showBatteryDialog(
                penInfo.battery,
                getString(cn.com.dratavo.a_common.R.string.tip_battery_shut_down_title)
            )
            CacheUtil.saveBatteryTip20(false)
        }
        //最后一格-报警
        else if (1 <= penInfo.battery && penInfo.battery < 6) {
            showBatteryDialog(
                penInfo.battery,
                getString(cn.com.dratavo.a_common.R.string.tip_battery_low_title)
            )
            CacheUtil.saveBatteryTip20(false)
        }
        //电池低-第一次弹框然后记住结果等待充电至20%
        else if (6 <= penInfo.battery && penInfo.battery < 21) {
            // The flag is cleared at 21 or above and below 6. So readings of 15 then 12 alert
            // once, while 15, 25, 15 alert twice.
            if (!CacheUtil.getBatteryTip20()) {
                showBatteryDialog(
                    penInfo.battery,
                    getString(cn.com.dratavo.a_common.R.string.tip_battery_low_title)
                )
                CacheUtil.saveBatteryTip20(true)
            }

        }
        //高于20%-恢复默认，等待降至最后一格
        else if (21 <= penInfo.battery && penInfo.battery < 101) {
            CacheUtil.saveBatteryTip20(false)
        }
    }

    /**
     * Sound and vibration run on every call, even while a dialog is already showing; only creating
     * the dialog is skipped.
     */
    private fun showBatteryDialog(battery: Int, textTitle: CharSequence) {
        try {
            if (batteryAsyncPlay == null) {
                batteryAsyncPlay = AsyncPlayer("Homework")
            }
            // Plays raw/battery once (looping is false) on the music stream.
            batteryAsyncPlay?.play(
                mActivity,
                UriUtils.res2Uri("raw/battery"),
                false,
                AudioManager.STREAM_MUSIC
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val vibrator: Vibrator =
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            // Vibrates for 500 ms; any exception thrown here is caught so the dialog still
            // appears.
            vibrator.vibrate(500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (batteryDialog != null) {
            return
        }
        // SpanUtils colors the most recently appended text, so each setForegroundColor applies to
        // the append just before it.
        val title: CharSequence = SpanUtils().run {
            append(textTitle)
            setForegroundColor(ContextCompat.getColor(mActivity, cn.com.dratavo.a_common.R.color.color_red_f26363))
            create()
        }
        val content: CharSequence = SpanUtils().run {
            append(getString(cn.com.dratavo.a_common.R.string.tip_battery_content1))
            setForegroundColor(
                ContextCompat.getColor(
                    mActivity,
                    cn.com.dratavo.a_common.R.color.color_808080
                )
            )
            // The percentage is the red middle part between grey text, e.g. "4%" for a battery of
            // 4.
            append(battery.toString() + "%")
            setForegroundColor(
                ContextCompat.getColor(
                    mActivity,
                    cn.com.dratavo.a_common.R.color.color_red_f26363
                )
            )
            append(getString(cn.com.dratavo.a_common.R.string.tip_battery_content2))
            setForegroundColor(
                ContextCompat.getColor(
                    mActivity,
                    cn.com.dratavo.a_common.R.color.color_808080
                )
            )
            create()
        }
        val builder = CommonDialog.Builder(mActivity).apply {
            setIcon(cn.com.dratavo.a_common.R.mipmap.ic_low_power)
            setTitle(title)
            setContent(content)
            // Back and outside touches can't close it; the confirm click is what resets
            // batteryDialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setSingleButton(
                getString(cn.com.dratavo.a_common.R.string.confirm),
                object : CommonDialog.SingleClickListener {
                    override fun onClick(isSelector: Boolean) {
                        batteryDialog = null
                    }
                })
        }
        batteryDialog = builder.create()
        batteryDialog?.show()
    }

    /**
     * 启用触摸时自动隐藏软键盘后，点击 EditText 区域以外时清除焦点并隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // runCatching swallows any failure here so the touch is still dispatched.
        runCatching {
            // Runs only when a subclass opts in, and only on ACTION_DOWN.
            if (autoHideSoftInput() && ev.action == MotionEvent.ACTION_DOWN) {
                // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                val view = currentFocus
                if (view != null && view is EditText) {
                    val r = Rect()
                    // 得到输入框在屏幕中上下左右的位置
                    view.getGlobalVisibleRect(r)
                    // 判断手指现在的x、y是否在EditText上下左右的范围内
                    val x = ev.rawX.toInt()
                    val y = ev.rawY.toInt()
                    // A touch outside the focused EditText's visible rectangle clears focus and
                    // hides the keyboard.
                    if (!r.contains(x, y)) {
                        // 隐藏软键盘
                        view.clearFocus()

                        SoftInputUtils.hideSoftInput(mActivity, view)

                    }
                }
            }
        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 当APP进程被系统回收后，是否允许界面进行重建
     */
    open fun allowReconstruction(): Boolean {
        return false
    }

    /**
     * 是否开启触摸空白处自动隐藏软键盘功能
     */
    protected open fun autoHideSoftInput(): Boolean {
        return false
    }

    open fun shouldHideClassFloat(): Boolean {
        return false
    }

    open fun handleEvent(commonFactoryEvent: CommonFactoryEvent) {

    }

    /**
     * Call after starting another activity so this one finishes once it is hidden, rather than
     * immediately.
     */
    fun finishAfterNavigation() {
        finishOnNextStop = true
    }
}
