/*
 * Shows the about screen: the app version, a service phone number, links to agreement pages, a
 * report entry, an update check and, for one school, an account-closing entry. initView binds the
 * views and wires the clicks, then starts a silent update check. createObserver reacts to the view
 * model's update result and close-account result. The update check and account closing run in
 * VMCheckUpdate, and this activity only updates the screen from their results.
 */
package cn.com.dratavo.b_module_mine.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.ext.navLoginActivity
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.AppUpdateService
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.a_common.ui.base.WebViewActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentAboutQingluBinding
import cn.com.dratavo.b_module_mine.view.UpdateDialog
import cn.com.dratavo.b_module_mine.viewmodel.VMCheckUpdate

import com.blankj.utilcode.util.AppUtils

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * desc   : 关于页面
 */
class AboutQingLuActivity : BaseActivity<VMCheckUpdate>() {

    /**
     * Set in initView; any code that touches it before initView runs would throw.
     */
    private lateinit var binding: FragmentAboutQingluBinding

    override fun layoutId(): Int = R.layout.fragment_about_qinglu

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the view already placed as the first child of the content frame rather than
        // inflating a new one, so the layout from layoutId must be in place before this runs.
        binding = FragmentAboutQingluBinding
            .bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        initTitleBar(getString(R.string.title_about))
        binding.run {
            tvAppVersion.text = "V${AppUtils.getAppVersionName()}"
            // Each later assignment overwrites the earlier one. With version name 2.0.1, the text
            // is V2.0.1 normally, V2.0.1 plus the build time in parentheses in the test build, and
            // the device name is also put inside the parentheses on a special device.
            if (ENV.DEBUG_TEST_CHANGE) {
                tvAppVersion.text = "V${AppUtils.getAppVersionName()}(${ENV.BUILD_TIME})"
                if (DeviceHelper.isSpecialDevice()) {
                    tvAppVersion.text =
                        "V${AppUtils.getAppVersionName()}(${DeviceHelper.deviceName()}${ENV.BUILD_TIME})"
                }
            }
            tvTel.text = SettingConfig.servicePhone
            tvTel.setOnClickListenerNoRepeat {
                callTel(SettingConfig.servicePhone)
            }

            // The close-account row is shown only when the cached school id equals this fixed
            // value, and hidden otherwise.
            llAccount.visibility =
                if ("110101002405290004" == CacheUtil.getSchoolId()) View.VISIBLE else View.GONE
            llAccount.setOnClickListenerNoRepeat {
                showCloseAccountDialog()
            }

            rlReport.setOnClickListenerNoRepeat {
                startActivity(Intent(mActivity, HelpFeedbackActivity::class.java)
                    .apply {
                        // Extra flag read by HelpFeedbackActivity to open it in report mode.
                        putExtra("report", true)
                    })
            }
            tvProtocol01.setOnClickListenerNoRepeat {
                WebViewActivity.launch(
                    this@AboutQingLuActivity,
                    "用户协议",
                    "https://h5.example/student/userAgreement.html"
                )
            }
            tvProtocol02.setOnClickListenerNoRepeat {
                WebViewActivity.launch(
                    this@AboutQingLuActivity,
                    "隐私政策",
                    "https://h5.example/student/privacyPolicy.html"
                )
            }
            rlUpdate.setOnClickListenerNoRepeat {
                // A manual check needs a network; without one the user gets a toast and no request
                // is sent.
                if (NetworkUtil.isNetworkAvailable(
                        mActivity,
                    )
                ) {
                    mViewModel.checkUpdate(true)
                } else {
                    ToastUtil.showShort(R.string.network_error)
                }
            }
        }
        // Runs a non-manual check on every open so the status text is filled in without a tap.
        mViewModel.checkUpdate(false)
    }

    override fun createObserver() {
        mViewModel.checkUpdateData.observe(mActivity) {
            if (it.isSuccess) {
                // Only upgrade values 0 and 1 update the status; any other value, or a null
                // result, leaves the row as it is.
                if (it.result?.upgrade == "0" || it.result?.upgrade == "1") {
                    it.result?.run {
                        // A versionCode of 0 is shown as already up to date in grey; anything else
                        // is shown in red with the tip icon.
                        if (versionCode == "0") {
                            binding.tvUpdateStatus.setTextColor(
                                ContextCompat.getColor(
                                    this@AboutQingLuActivity,
                                    R.color.color_808080
                                )
                            )
                            binding.tvUpdateStatus.text =
                                getString(R.string.tip_status_newest)
                            binding.ivTip.visibility = View.GONE
                        } else {
                            binding.tvUpdateStatus.setTextColor(
                                ContextCompat.getColor(
                                    this@AboutQingLuActivity,
                                    R.color.color_red_f26363
                                )
                            )
                            binding.tvUpdateStatus.text =
                                getString(R.string.tip_status_update)
                            binding.ivTip.visibility = View.VISIBLE
                            // The dialog only appears for a manual check, so the silent check on
                            // open only changes the status row.
                            if (isManual) {
                                UpdateDialog(
                                    this@AboutQingLuActivity,
                                    this
                                ) {
                                    // The download service starts only when a save address is
                                    // present.
                                    saveAddress?.let { AppUpdateService.start(this@AboutQingLuActivity, it, null) }
                                }.show()
                            }
                        }
                    }
                }
            } else {
                // A failed check shows a toast only when the result exists and is marked manual,
                // so a failed silent check stays quiet.
                it.result?.run {
                    if (isManual) {
                        showToast(getString(R.string.tip_check_update_fail))
                    }
                }
            }
        }
        mViewModel.closeAccountResult.observe(mActivity) {
            if (it) {
                // Navigates to login first, then clears the cached session.
                mActivity.navLoginActivity()
                CacheUtil.logout()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must pick a button.
     * Only the left button closes the account; the right one runs no code here.
     */
    private fun showCloseAccountDialog() {
        val dialog = CommonDialog.Builder(mActivity)
            .setTitle("注销账号")
            .setContent("注销后，将无法再登录使用，请谨慎操作")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDoubleButton("同意注销", "取消",
                object : CommonDialog.DoubleClickListener {
                    override fun onLeftClick(selected: Boolean) {
                        mViewModel.closeAccount()
                    }

                    override fun onRightClick(selected: Boolean) {

                    }
                })
            .create()
        dialog.show()
    }

    private fun callTel(phone: String) {
        // On special devices and tablets, tapping the number does nothing.
        if (DeviceHelper.isSpecialDevice() || DeviceHelper.isTablet()) return
        CommonDialog.Builder(this)
            .setContent("呼叫 $phone")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDoubleButton("取消", "确定",
                object : CommonDialog.DoubleClickListener {
                    override fun onLeftClick(selected: Boolean) {

                    }

                    override fun onRightClick(selected: Boolean) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    }
                })
            .create()
            .show()
    }
}
