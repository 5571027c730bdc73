/*
 * Screen where the user binds or changes the account mobile number using an SMS code. initView
 * binds the layout, picks the title from the cached mobile number, wires both buttons and keeps
 * their selected state in step with the two input fields. Requesting a code and submitting each
 * check the network, the phone format and that the number differs from the cached one, then call
 * the view model. createObserver handles the replies: a sent code starts a 60-second countdown on
 * the code button, and a successful update writes the number into the cached profile, posts a
 * refresh event and closes the screen.
 */
package cn.com.dratavo.b_module_mine.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.PhoneRegexUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentChangePhoneBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMModifyPswAndPhone
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 更新手机号码
 */
class ChangePhoneActivity : BaseActivity<VMModifyPswAndPhone>() {

    private var countDownTimer: CountDownTimer? = null

    private lateinit var binding: FragmentChangePhoneBinding
    /**
     * 60,000 ms in total; with INTERVAL of 1000 ms this gives about 60 ticks.
     */
    private val COUNT_TIME = 60 * 1000.toLong() //一分钟
    private val INTERVAL = 1000.toLong()
    override fun layoutId() = R.layout.fragment_change_phone
    /**
     * Set once in initView and reused in the success toast, so the message reads as the bind or
     * the change title followed by 成功.
     */
    private var title = ""

    override fun initView(savedInstanceState: Bundle?) {
        // The base class inflates layoutId, so the binding is attached to the first child of the
        // content view; every other binding use depends on this running first.
        binding = FragmentChangePhoneBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        //手机号为空时 标题栏默认提示
        if (CacheUtil.getPersonalCenter()?.mobileNo.isNullOrEmpty()) {
            title = getString(R.string.bind_phone_number)
        } else {
            title = getString(R.string.title_change_phone)
        }
        initTitleBar(title)


        setOnclickNoRepeat(binding.tvGetIdentifyCode, binding.btnSubmit) {
            when (it) {
                binding.tvGetIdentifyCode -> {
                    getIdentifyCode()
                }
                binding.btnSubmit -> {
                    changePhone()
                }
            }
        }

        binding.etPhone.afterTextChange {
            checkButtonStatus()
        }
        binding.etCode.afterTextChange {
            checkButtonStatus()
        }
        // Sets the initial state while both fields are still empty, before any text-change
        // callback fires.
        checkButtonStatus()
    }

    private fun checkButtonStatus() {
        // Selected whenever the trimmed number is not 11 characters, e.g. a 10-digit entry; clicks
        // still go through, and getIdentifyCode validates again.
        binding.tvGetIdentifyCode.isSelected = (binding.etPhone.text.trim().length != 11)
        // Selected if either field is empty; whitespace-only text counts as filled here.
        binding.btnSubmit.isSelected = (TextUtils.isEmpty(binding.etPhone.text.toString()) ||
                TextUtils.isEmpty(binding.etCode.text.toString()))
    }

    //获取验证码
    private fun getIdentifyCode() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }
        val phone = binding.etPhone.text.toString()
        // With no cached profile or number this is an empty string, so any valid phone passes the
        // same-number check.
        val originPhone = CacheUtil.getPersonalCenter()?.mobileNo ?: ""
        //校验手机号
        if (!PhoneRegexUtils.isPhoneNumber(phone)) {
            showToast(R.string.tip_input_right_phone)
            return
        } else if (originPhone == phone) {
            showToast(R.string.tip_input_phone_same)
            return
        }
        // The reply arrives through identifyCodeData, observed in createObserver.
        mViewModel.getIdentifyCode(phone)
    }

    //更改手机号码
    private fun changePhone() {
        //如果当前无网络  不执行下面代码
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            showToast(R.string.network_error)
            return
        }
        val phone = binding.etPhone.text.toString()
        val originPhone = CacheUtil.getPersonalCenter()?.mobileNo ?: ""
        val code = binding.etCode.text.toString()
        //校验手机号
        if (!PhoneRegexUtils.isPhoneNumber(phone)) {
            showToast(R.string.tip_input_right_phone)
            return
        } else if (originPhone == phone) {
            showToast(R.string.tip_input_phone_same)
            return
        }
        //校验验证码
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.tip_input_right_identify_code)
            return
        }

        // The reply arrives through updateMobileData.
        mViewModel.updateMobile(phone, code)
    }


    override fun createObserver() {
        //获取验证码
        mViewModel.identifyCodeData.observe(mActivity, {
            if (it.isSuccess) {
                // The countdown starts only on success, so after a failure the button stays usable
                // for a retry.
                showToast(R.string.identify_get_success)
                //发送成功  开启倒计时
                startCountDown()
            } else {
                showToast(it.errorMsg)
            }
        })

        //修改手机号码
        mViewModel.updateMobileData.observe(mActivity, { result ->
            if (result.isSuccess) {
                showToast("${title}成功")

                //缓存更新
                CacheUtil.getPersonalCenter()?.let {
                    // Updates the cached profile in place from the field's current text; with no
                    // cached profile, neither this nor the refresh event happens.
                    it.mobileNo = binding.etPhone.text.toString()
                    LiveBus.get().postEvent("mine_refer_user_info", true)
                }
                finish()
            } else {
                showToast(result.errorMsg)
            }

        })

    }

    private fun startCountDown() {
        // Post-decremented in onTick, so the label shows 60s, 59s and so on, independent of
        // millisUntilFinished.
        var time = COUNT_TIME / 1000
        //开启倒计时
        countDownTimer = object : CountDownTimer(COUNT_TIME, INTERVAL) {

            override fun onTick(millisUntilFinished: Long) {
                if (binding.tvGetIdentifyCode == null) return
                binding.tvGetIdentifyCode.text = getString(R.string.identify_has_send) + " (" + time-- + "s)"
                // Kept disabled while counting; onFinish re-enables it with the re-get label.
                binding.tvGetIdentifyCode.isEnabled = false
            }

            override fun onFinish() {
                if (binding.tvGetIdentifyCode == null) return
                binding.tvGetIdentifyCode.text = getString(R.string.identify_re_get)
                binding.tvGetIdentifyCode.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they no longer write to views after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
