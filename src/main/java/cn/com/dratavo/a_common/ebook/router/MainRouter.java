/*
 * Opens the main screen through its ARouter path.
 */
package cn.com.dratavo.a_common.ebook.router;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 主页跳转
 */
public class MainRouter {

    /**
     * 回到主页
     */
    public static void launchMain() {
        ARouter.getInstance()
                .build(RouterConfig.MAIN)
                .navigation();
    }

    /**
     * 回到主页并清空任务栈（解锁后）
     */
    public static void launchMainClear() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task first, so main becomes the
        // only one and Back does not return to earlier screens.
        ARouter.getInstance()
                .build(RouterConfig.MAIN)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}
