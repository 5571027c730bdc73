/*
 * LaunchActivity variant whose cancelLogin returns true, so startup skips auto login and the
 * one-second delay.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

/**
 * 不执行自动登录流程的启动页
 */
class OpenLaunchActivity : LaunchActivity<VMLaunch>() {

    override fun allowReconstruction(): Boolean {
        return true
    }

    override fun cancelLogin(): Boolean {
        return true
    }
}
