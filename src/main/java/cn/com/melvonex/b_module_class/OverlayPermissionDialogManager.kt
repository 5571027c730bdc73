/*
 * Caches classroom commands that need the overlay (draw over other apps) permission, asks for that
 * permission, and replays the cached commands once it is granted. checkOverlayPermission stores
 * the event in a slot of permissionMap and then calls PermissionsHelper. On grant, handleAllKey
 * walks the map and handleServiceBySocketKey runs each command and sets its slot to null. On
 * denial, a dialog is shown now if the app is in the foreground; otherwise needShowPermission
 * records that it is still owed, so a caller can check isNeedShowPermission and call
 * showPermissionDialog later. All state lives in this singleton object and is shared by every
 * caller.
 */
package cn.com.melvonex.b_module_class

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context.WINDOW_SERVICE
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.WindowManager

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.ebook.LikeBean
import cn.com.dratavo.a_common.ebook.eventbus.CommonDataFactoryEvent
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent
import cn.com.dratavo.a_common.ebook.helper.LikeHelper
import cn.com.dratavo.a_common.ebook.router.ClazzRouter
import cn.com.dratavo.a_common.ebook.router.MainRouter
import cn.com.dratavo.a_common.ui.base.BaseActivity

import com.blankj.utilcode.util.AppUtils
import com.hjq.window.EasyWindow
import com.hjq.window.EasyWindowManager

import me.hgj.jetpackmvvm.ext.lifecycle.KtxActivityManger

object OverlayPermissionDialogManager {

    /**
     * Slot name to the latest pending event for that slot. Start and stop commands share a slot,
     * so a later one replaces an earlier one: a stop lock after a start lock leaves only the stop.
     * Handled slots are set to null, not removed, so their keys stay in the map.
     */
    private var permissionMap: HashMap<String, CommonFactoryEvent?>? = null
    private var permissionDialog: Dialog? = null
    /**
     * True only when permission was denied while the app was in the background; cleared once the
     * dialog is actually shown.
     */
    private var needShowPermission = false
    private const val DISCUSSION_SERVICE = "discussion_service"
    private const val LOCK_SOCKETKEY = "lock_socketkey"
    private const val PAD_STATUS_SYNC = "padstatussyn"
    private const val UN_LOCK_PERMISSIONING = "un_lock_permissioning"
    private const val LIKE = "like"

    fun isNeedShowPermission(): Boolean = needShowPermission

    /**
     * 检查悬浮窗权限是否开启
     */
    fun checkOverlayPermission(activity: Activity, event: CommonFactoryEvent?) {
        // Cached before the request so that the grant callback can replay it.
        savePermissionSocketKey(event)
        PermissionsHelper.requestOverLay(
            activity,
            object : PermissionsHelper.Callback {
                override fun onGranted(info: MutableList<String>) {
                    handleAllKey()
                }

                override fun onDenied(info: MutableList<String>) {
                    // Drops the old reference so that showPermissionDialog builds and tracks a new
                    // dialog.
                    permissionDialog = null
                    // A dialog cannot be shown to the user from the background, so in that case
                    // only the flag is set.
                    if (AppUtils.isAppForeground()) {
                        needShowPermission = false
                        showPermissionDialog()
                    } else {
                        needShowPermission = true
                    }

                }

            },
            "星辰学堂需要使用的悬浮窗，用于课中互动功能"
        )
    }

    /**
     * Lets Java callers reach the singleton through a static method.
     */
    @JvmStatic
    fun getInstance() = OverlayPermissionDialogManager

    @SuppressLint("NonConstantResourceId")
    fun savePermissionSocketKey(event: CommonFactoryEvent?) {
        val key = event?.message
        // A null or empty message returns before the map is created. A message that matches no
        // branch below creates the map but stores nothing.
        if (key.isNullOrEmpty()) {
            return
        }

        if (permissionMap == null) {
            permissionMap = hashMapOf()
        }

        // Eight messages feed five slots. Both the discussion pair and the lock pair share one
        // slot each, as do student demonstration and pad status close.
        when (key) {
            "cn.com.melvonex.common_module.stopDiscussionService" -> {
                permissionMap?.put(DISCUSSION_SERVICE, event)
            }
            "cn.com.melvonex.common_module.startDiscussionService" -> {
                permissionMap?.put(DISCUSSION_SERVICE, event)
            }
            "cn.com.melvonex.common_module.startLockscreenService" -> {
                permissionMap?.put(LOCK_SOCKETKEY, event)
            }
            "cn.com.melvonex.common_module.stopLockscreenService" -> {
                permissionMap?.put(LOCK_SOCKETKEY, event)
            }
            "cn.com.melvonex.screenrecorder.startstudentdemonstration" -> {
                permissionMap?.put(PAD_STATUS_SYNC, event)
            }
            "cn.com.melvonex.common_module.padstatussynclose" -> {
                permissionMap?.put(PAD_STATUS_SYNC, event)
            }
            "cn.com.melvonex.common_module.stopLockscreenService_permissioning" -> {
                permissionMap?.put(UN_LOCK_PERMISSIONING, event)
            }
            "cn.com.melvonex.common_module.like_receive" -> {
                permissionMap?.put(LIKE, event)
            }
        }
    }

    /**
     * 权限授予后处理缓存的指令
     */
    private fun handleAllKey() {
        // Replay follows HashMap iteration order, not arrival order. Putting null under an
        // existing key only replaces a value, so it does not disturb this iteration. Slots that
        // were already handled hold null and return early.
        permissionMap?.forEach { (_, event) ->
            handleServiceBySocketKey(event)
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun handleServiceBySocketKey(event: CommonFactoryEvent?) {
        val key = event?.message
        if (key.isNullOrEmpty()) {
            return
        }
        // Stop discussion, start discussion and pad status close only clear their slot here.
        when (key) {
            "cn.com.melvonex.common_module.stopDiscussionService" -> {
                permissionMap?.put(DISCUSSION_SERVICE, null)
            }
            "cn.com.melvonex.common_module.startLockscreenService" -> {
                // The full-screen lock window needs the overlay permission, which is why this
                // command waits for the grant.
                showLockView()
                permissionMap?.put(LOCK_SOCKETKEY, null)
            }
            "cn.com.melvonex.common_module.startDiscussionService" -> {
                permissionMap?.put(DISCUSSION_SERVICE, null)
            }
            "cn.com.melvonex.screenrecorder.startstudentdemonstration" -> {
                ClazzRouter.launchStudentDemonstration()
                permissionMap?.put(PAD_STATUS_SYNC, null)
            }
            "cn.com.melvonex.common_module.padstatussynclose" -> {
                permissionMap?.put(PAD_STATUS_SYNC, null)
            }
            "cn.com.melvonex.common_module.stopLockscreenService_permissioning" -> {
                // Removes the lock window and then opens the main screen through MainRouter before
                // clearing the slot.
                dismissLockView()
                MainRouter.launchMainClear()
                permissionMap?.put(UN_LOCK_PERMISSIONING, null)
            }
            "cn.com.melvonex.common_module.stopLockscreenService" -> {
                dismissLockView()
                permissionMap?.put(LOCK_SOCKETKEY, null)
            }
            "cn.com.melvonex.common_module.like_receive" -> {
                // The like view is shown only when the event carries a LikeBean. Any other payload
                // still clears the slot, so the command is dropped.
                val dataEvent = event as? CommonDataFactoryEvent
                val data = dataEvent?.data
                if (data is LikeBean) {
                    LikeHelper.showLikesView(data)
                }
                permissionMap?.put(LIKE, null)
            }
        }

    }

    fun showPermissionDialog() {
        // Nothing is shown if there is no current activity or if it is not a BaseActivity.
        KtxActivityManger.currentActivity?.let { ac ->
            if (ac !is BaseActivity<*>) {
                return
            }

            // Dismisses the previous dialog only if it is still on screen.
            permissionDialog?.let {
                if (it.isShowing) {
                    it
                } else {
                    null
                }
            }?.dismiss()

            val dialog = CommonDialog.Builder(ac).setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent("已收到课堂指令,需要打开悬浮窗权限\n请选择同意按钮,前往设置页")
                .setDoubleButton("拒绝", "同意", object : CommonDialog.DoubleClickListener {
                    @SuppressLint("CheckResult")
                    override fun onRightClick(isClick: Boolean) {
                        // 前往设置页开启悬浮窗权限，授予后处理缓存的指令
                        PermissionsHelper.requestOverLay(ac, object : PermissionsHelper.Callback {
                            override fun onGranted(info: MutableList<String>) {
                                handleAllKey()
                            }
                        })
                    }
                }).create()

            permissionDialog = dialog
            // Showing a dialog on a finishing or destroyed activity would fail, so it is skipped
            // and needShowPermission keeps its value.
            if (!ac.isFinishing && !ac.isDestroyed && !dialog.isShowing) {
                dialog.show()
                needShowPermission = false
            }
        }
    }

    /**
     * 展示拦截悬浮窗
     */
    @SuppressLint("CheckResult")
    private fun showLockView() {
        // The window is sized to the full display in pixels.
        val displayMetrics = BaseApplication.app.resources.displayMetrics
        LayoutInflater.from(BaseApplication.app).inflate(R.layout.view_locokscreen, null).apply {
            // Adds the navigation bar height to the bottom padding so the layout's content is not
            // drawn under the bar.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom + navigationBarBottomInset(),
            )
        }.let {
            // The tag lets dismissLockView find and cancel this window.
            EasyWindow.with(BaseApplication.app)
                .setWindowTag("tag_lock_view")
                .setWindowSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .setContentView(it)
                .setOutsideTouchable(false)
                .setWindowAnim(0)
                .setOnKeyListener { _, _, _, keyCode -> isLockKey(keyCode) }
                .show()
        }

    }

    /**
     * Returns the bottom navigation bar height in pixels, or 0 if it cannot be found.
     */
    private fun navigationBarBottomInset(): Int {
        val app = BaseApplication.app
        // On API 30 and above, reads the inset from the current window metrics; any exception
        // gives 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return runCatching {
                val wm = app.getSystemService(WINDOW_SERVICE) as WindowManager
                wm.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
            }.getOrDefault(0)
        }
        // On older versions, falls back to the system dimen resource; a resource id of 0 means it
        // is missing, which gives 0.
        val resId = app.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resId > 0) app.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 取消拦截悬浮窗
     */
    fun dismissLockView() {
        EasyWindowManager.cancelWindowByTag("tag_lock_view")
    }


    /**
     * 是否是拦截按键
     */
    private fun isLockKey(keyCode: Int): Boolean {
        // Returns true for back, home, menu and app switch so the lock window's key listener
        // consumes them.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_APP_SWITCH
    }

}
