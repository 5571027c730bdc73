/*
 * Drives a login screen that signs in with a phone number and an SMS verification code for a
 * chosen school. initView restores the cached school and phone, wires the click and text
 * listeners, and sets the button states. createObserver reacts to the view model's code-request
 * and login results, and to a "login_refresh_school" bus event that reloads the school. A
 * successful code request starts a 60-second CountDownTimer, which onDestroy cancels. A successful
 * login caches the user, school and phone, then opens the main activity; particular failure
 * statuses open a dialog or the account-binding screen instead.
 */
package cn.com.dratavo.b_module_login.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.PhoneRegexUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentPhoneLoginBinding
import cn.com.dratavo.b_module_login.ui.activity.BindAccountActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_login.ui.activity.SearchSchoolActivity
import cn.com.dratavo.b_module_login.viewmodel.VMLogin
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

class LoginByPhoneFragment :
    BaseBindingFragment<VMLogin, FragmentPhoneLoginBinding>(FragmentPhoneLoginBinding::inflate) {

    /**
     * Kept in a field so onDestroy can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    private val COUNT_TIME = 60 * 1000L // 60秒
    private val INTERVAL = 1000L //间隔1秒


    override fun initView(savedInstanceState: Bundle?) {
        setOnClick()
        updateSchoolInfo()
        updatePhoneInfo()
        checkButtonStatus()
        // Only hides the school view. updateSchoolInfo still fills its text, so the school checks
        // in getIdentifyCode and requestLogin still read that text.
        if (ENV.isShangXiStyle()) {
            binding.tvSchoolName.visibility = View.GONE
        }
    }

    /**
     * Supplies schoolId to both requests and is saved as the history school after a successful
     * login.
     */
    var schoolBean = SchoolListBean()

    private fun updateSchoolInfo() {
        // Falls back to an empty bean when nothing is cached. loginTab is forced to 0 because this
        // bean is what later gets saved as history.
        schoolBean = CacheUtil.getHistorySchool() ?: SchoolListBean()
        schoolBean.loginTab = 0
        binding.tvSchoolName.text = schoolBean.schoolName
    }

    private fun updatePhoneInfo() {
        val phoneList = CacheUtil.getHistoryPhone()
        if (phoneList.isNotEmpty()) {
            // Prefills the field with the first cached number; an empty list leaves it untouched.
            binding.editPhone.setText(phoneList[0])
        }

    }

    private fun setOnClick() {
        binding.apply {
            // One handler serves all three views and branches on which view was clicked.
            setOnclickNoRepeat(tvSchoolName, btnLogin, tvGetIdentifyCode) {
                when (it) {
                    tvSchoolName -> {
                        SearchSchoolActivity.launch(mActivity, 0)
                    }

                    tvGetIdentifyCode -> {
                        getIdentifyCode()
                    }

                    btnLogin -> {
                        requestLogin()
                    }
                }
            }
        }
        // Editing either field re-evaluates both button states.
        binding.editIdentify.afterTextChange {
            checkButtonStatus()
        }
        binding.editPhone.afterTextChange {
            checkButtonStatus()
        }
    }


    private fun checkButtonStatus() {

        // Selected whenever the trimmed phone is not exactly 11 characters, so a 10-digit entry
        // leaves it selected. Both buttons stay clickable, and the click handlers repeat their own
        // validation.
        binding.tvGetIdentifyCode.isSelected = binding.editPhone.text.trim().length != 11
        binding.btnLogin.isSelected = TextUtils.isEmpty(binding.editPhone.text.toString()) ||
                TextUtils.isEmpty(binding.editIdentify.text.toString())

    }


    private fun getIdentifyCode() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            //网络不通
            ToastUtil.showShort(R.string.network_error)
            return
        }


        if (binding.tvSchoolName.text.isNullOrEmpty()) {
            showToast("请选择学校")
            return
        }

        val phone = binding.editPhone.text.trim().toString()

        // Runs on the trimmed value, so surrounding spaces do not make an otherwise valid number
        // fail.
        if (!PhoneRegexUtils.isPhoneNumber(phone)) {
            showToast(R.string.identify_tip_input_phone)
            return
        }
        mViewModel.getIdentifyCode(schoolBean.schoolId, phone)

    }


    override fun createObserver() {

        mViewModel.apply {


            // Success shows a toast and starts the countdown; failure shows the server's errorMsg
            // and leaves the button enabled.
            identifyCodeData.observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    showToast(R.string.identify_get_success)
                    startCountDown()

                } else {
                    showToast(it.errorMsg)
                }

            }


            // 观察 验证码登录 结果
            loginData.observe(viewLifecycleOwner, {
                // Success also requires a non-null result, which is cast to UserInfo before
                // caching.
                if (it.isSuccess && it.result != null) {

                    CacheUtil.setLoginUserInfo(it.result as UserInfo)
                    //保存历史学校
                    CacheUtil.saveHistorySchool(schoolBean)
                    // Stores the phone exactly as typed, without trimming.
                    CacheUtil.saveHistoryPhone(binding.editPhone.text.toString())
                    //返回登录成功
                    navMainActivity(mActivity)
                } else {
                    // The school-token status is handled only when the host is a
                    // LoginFragmentActivity. Otherwise it fails the not-bound check and falls
                    // through to the error toast.
                    if (it.status == HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR && mActivity is LoginFragmentActivity<*>) {
                        (mActivity as LoginFragmentActivity<*>).showOutDialog(HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR)
                    }
                    //没有绑定
                    else if (it.status == HttpConfig.HTTP_CODE_PHONE_NOT_BIND) {
                        // Passes the typed phone and code along so the binding screen can reuse
                        // them.
                        BindAccountActivity.launchByPhone(
                            mActivity,
                            binding.editPhone.text.toString(),
                            binding.editIdentify.text.toString()
                        )
                    } else {
                        //弹出错误提示
                        showToast(it.errorMsg)
                    }
                }
            })

            // The event's payload is ignored; updateSchoolInfo re-reads the school from CacheUtil.
            LiveBus.get().subscribe(
                "login_refresh_school",
                SchoolListBean::class.java
            )
                .observe(viewLifecycleOwner, {
                    updateSchoolInfo()
                })
        }
    }


    private fun startCountDown() {
        // The label comes from this counter, not from millisUntilFinished. It starts at 60 and is
        // post-decremented on each tick, so the first tick shows "(60s)", the next "(59s)", and so
        // on.
        var count = COUNT_TIME / 1000

        countDownTimer = object : CountDownTimer(COUNT_TIME, INTERVAL) {
            // Restores the re-get text and re-enables the button once the 60 seconds pass.
            override fun onFinish() {
                binding.tvGetIdentifyCode.text = getString(R.string.identify_re_get)
                binding.tvGetIdentifyCode.isEnabled = true
            }


            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetIdentifyCode.text =
                    getString(R.string.identify_has_send) + " (" + count-- + "s)"
                binding.tvGetIdentifyCode.isEnabled = false
            }
        }.start()

    }


    private fun requestLogin() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            //网络不通
            ToastUtil.showShort(R.string.network_error)
            return
        }

        if (binding.tvSchoolName.text.isNullOrEmpty()) {
            showToast("请选择学校")
            return
        }

        // Login checks only that the phone is non-empty, not its format.
        if (TextUtils.isEmpty(binding.editPhone.text)) {
            showToast(R.string.login_tip_1)
            return
        }

        if (TextUtils.isEmpty(binding.editIdentify.text)) {
            showToast(R.string.login_tip_2)
            return
        }

        mViewModel.loginForIdentifyCode(
            schoolBean.schoolId, binding.editPhone.text.toString(),
            binding.editIdentify.text.toString()
        )

    }


    override fun onDestroy() {
        super.onDestroy()

        // Cancelling stops further onTick and onFinish calls, both of which write to binding
        // views.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }



}
