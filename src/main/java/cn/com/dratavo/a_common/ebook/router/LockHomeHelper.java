/*
 * Toggles the device home-key lock for classroom screens and hands the actual lock to
 * DeviceControlHelper. lock and unlock act at once. unlockDelayed waits two seconds and then
 * unlocks only if no lock() came in between, using the static isLockAction flag as the shared
 * signal. isLockWindowShowing ignores that flag and asks EasyWindowManager for a showing window
 * tagged LOCK_WINDOW_TAG.
 */
package cn.com.dratavo.a_common.ebook.router;

import cn.com.dratavo.a_common.app.help.DeviceControlHelper;

import com.hjq.window.EasyWindowManager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 处理锁屏活动(班级显示容器).
 */
public class LockHomeHelper {

    /**
     * 锁屏 window tag
     */
    public static final String LOCK_WINDOW_TAG = "tag_lock_view";

    /**
     * Set on the caller's thread and read by the delayed task on a scheduler thread.
     */
    private static boolean isLockAction = false;

    /**
     * 判断锁屏是否显示
     */
    public static boolean isLockWindowShowing() {
        return EasyWindowManager.existWindowShowingByTag(LOCK_WINDOW_TAG);
    }

    /**
     * 锁屏
     */
    public static void lock() {
        // The flag is set before locking so that any pending delayed unlock sees it and skips its
        // unlock.
        isLockAction = true;
        lockHome(true);
    }

    /**
     * 取消锁屏
     */
    public static void unlock() {
        isLockAction = false;
        lockHome(false);
    }

    /**
     * 延时取消锁屏
     * 若延迟后操作过锁屏则不进行取消锁屏操作
     */
    public static void unlockDelayed() {
        isLockAction = false;
        // Example: unlockDelayed at 0 s and lock() at 1 s set the flag to true, so the check at 2
        // s fails and the device stays locked.
        Executors.newScheduledThreadPool(1).schedule(() -> {
            if (!isLockAction) {
                lockHome(false);
            }
        }, 2, TimeUnit.SECONDS);
    }

    private static void lockHome(boolean lock) {
        DeviceControlHelper.INSTANCE.lockHome(lock);
    }

}
