/*
 * Plays a PC screen share full screen in landscape, using a PcShareScreenEventBean passed as a
 * Serializable intent extra. Once the TextureView's surface becomes available,
 * MulticastPlayerJNIHelper is set up on it and started, and it is stopped when the surface is
 * destroyed. While isNeedLock is true, the screen tries to keep the user in: home and back are
 * consumed, onPause brings the task forward, and leaving through the user hint schedules a
 * relaunch with the same extras. Stop or disconnect events from EventBusUtils go through
 * closeAndFinish, which stops playback, clears the lock and resets EBookENV.padCurrentState.
 */
package cn.com.melvonex.b_module_class.ui.multicast

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.lifecycle.Observer

import cn.com.melvonex.b_module_class.databinding.ActivityMulticastBinding
import cn.com.dratavo.a_common.app.config.ScreenOrientationMode
import cn.com.dratavo.a_common.data.ebook.PcShareScreenEventBean
import cn.com.dratavo.a_common.ebook.EventBusUtils
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.player.MulticastPlayerJNIHelper

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MultiCastActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ActivityMulticastBinding

    /**
     * Created in initJNI and used by the surface callbacks and closeAndFinish.
     */
    lateinit var mMulticastPlayerJNIHelper:MulticastPlayerJNIHelper

    override fun screenOrientationMode(): ScreenOrientationMode {
        return ScreenOrientationMode.LANDSCAPE
    }

    override fun createContentView(): View {
        binding = ActivityMulticastBinding.inflate(layoutInflater)
        return binding.root
    }
    private var mPcShareScreenEventBean: PcShareScreenEventBean? = null
    /**
     * Stays true until a finish path clears it, so the relaunch and refocus logic stop before the
     * activity closes.
     */
    private var isNeedLock=true
    override fun initView(savedInstanceState: Bundle?) {
        // initPassedData may call finish, but initJNI still runs; the surface callbacks do nothing
        // while the bean is null.
        initPassedData()
        initJNI()
    }


    private fun initPassedData() {
        // The result is null when the extra is missing, which leads to the finish path below.
        mPcShareScreenEventBean = intent.getSerializableExtra(EXTRA_INTENT_START_DATA) as PcShareScreenEventBean?
        if (mPcShareScreenEventBean == null || TextUtils.isEmpty(mPcShareScreenEventBean?.playUrl)) {
            //未获取到码流地址
            EBookENV.padCurrentState = 40000
            isNeedLock=false
            finish()
        }
    }

    private fun initJNI(){
        // 初始化组播播放接口
        mMulticastPlayerJNIHelper=MulticastPlayerJNIHelper()
        binding.multicastSurface.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mPcShareScreenEventBean?.let{
                    mMulticastPlayerJNIHelper.init(Surface(surface),it.isRtmp)
                    // Only RTMP streams pass playUrl to start; for any other stream the address
                    // stays null.
                    var playAddress: String? = null
                    if (it.isRtmp) {
                        playAddress = it.playUrl
                    }
                    mMulticastPlayerJNIHelper.start(playAddress)
                }

            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mPcShareScreenEventBean?.let{
                    mMulticastPlayerJNIHelper.stop(it.isRtmp)
                }
                // Returning false leaves releasing the SurfaceTexture to the app, as the
                // TextureView contract states.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Both keys are consumed, so the only way out is closeAndFinish or the missing-data path.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onUserLeaveHint() {
        if (isNeedLock) {
            // Copying this intent's extras gives the relaunched instance the same
            // PcShareScreenEventBean.
            val intent = Intent(this, MultiCastActivity::class.java).putExtras(this.intent)
            val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // An RTC alarm set at the current time fires at once; FLAG_UPDATE_CURRENT refreshes
            // the extras of any matching pending intent with request code 0.
            mgr.set(
                AlarmManager.RTC, System.currentTimeMillis(),
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        super.onUserLeaveHint()
    }

    override fun onPause() {
        if(isNeedLock){
            val activityManager =
                applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.moveTaskToFront(taskId, 0)
        }
        super.onPause()
    }

    private fun closeAndFinish() {
        EBookENV.padCurrentState = 40000
        // Playback is stopped with the same isRtmp flag used at start, before the surface is torn
        // down.
        mPcShareScreenEventBean?.let{
            mMulticastPlayerJNIHelper.stop(it.isRtmp)
        }
        // Cleared before finish so that onPause and onUserLeaveHint do not pull the screen back.
        isNeedLock=false
        finish()
    }

    fun handleMainEventMsg(commonFactoryEvent: CommonFactoryEvent) {
        // Each of the five messages (share stop, three socket failures, and status-sync close)
        // ends playback the same way.
        if (commonFactoryEvent.message == "cn.com.melvonex.common_module.pcsharescreenstop") {
            closeAndFinish()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.socketconnectfailed") {
            closeAndFinish()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.pcSocketConnectFailed") {
            closeAndFinish()
        } else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.socketdisconncation") {
            closeAndFinish()
        }else if (commonFactoryEvent.message == "cn.com.melvonex.common_module.padstatussynclose") {
            closeAndFinish()
        }
    }

    override fun layoutId(): Int {
        return 0
    }

    companion object{
        /**
         * Callers must put the PcShareScreenEventBean under this key; initPassedData reads it
         * back.
         */
        val EXTRA_INTENT_START_DATA = "PcShare"
    }

    override fun createObserver() {
        super.createObserver()
        // The observer outlives lifecycle states until onDestroy removes it.
        EventBusUtils.observable.observeForever(observer)
    }

    private val observer = Observer<CommonFactoryEvent> {
        if (it != null) {
            handleMainEventMsg(it)
        }
    }

    override fun onDestroy() {
        EventBusUtils.observable.removeObserver(observer)
        super.onDestroy()
    }
}
