/*
 * Runs the reset password screen for a chosen school, where the user enters a phone number,
 * requests a verification code, types the code and a new password, and submits. Clicks lead to
 * picking a school, to getCode or to submit, and each of these checks the inputs locally before
 * calling the view model. Its identifyCodeData and updatePasswordData results come back through
 * createObserver. A successful code request starts a one minute countdown on the code button, and
 * a successful reset posts the school and phone on LiveBus and closes the screen.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.util.PhoneRegexUtils
import cn.com.dratavo.a_common.app.util.StringUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentForgetPwdBinding
import cn.com.dratavo.b_module_login.viewmodel.VMLoginForgetPwd
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 忘记密码界面
 *
 * */
class ForgetPwdActivity : BaseActivity<VMLoginForgetPwd>() {

    private lateinit var binding: FragmentForgetPwdBinding
    /**
     * School whose schoolId is sent with both requests; getCode and submit only check that the
     * school name text is non-empty before using it, so createObserver keeps this field and the
     * label in step.
     */
    private var schoolBean: SchoolListBean? = null
    /**
     * Kept so onDestroy can cancel a running countdown; each successful code request assigns a new
     * timer here.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 1 * 60 * 1000 = 60 000 ms of countdown, ticked every INTERVAL of 1000 ms.
     */
    private val COUNT_TIME: Long = 1 * 60 * 1000
    private val INTERVAL: Long = 1000

    override fun createContentView(): View {
        binding = FragmentForgetPwdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(getString(R.string.reset_password))

        // The caller passes the school under the "schoolBean" extra, and its name fills the label
        // that the validation checks read.
        schoolBean = intent?.getSerializableExtra("schoolBean") as SchoolListBean
        binding.tvSchoolName.text = schoolBean?.schoolName

        setOnClick()
        // Runs once so both buttons match the initial field contents before any text change fires
        // the listeners.
        checkButtonStatus()

        // 上西风格不显示学校名称
        if (ENV.isShangXiStyle()) {
            binding.tvSchoolName.visibility = View.GONE
        }
    }

    private fun setOnClick() {
        // 选择学校
        // 发送验证码
        // 找回密码
        setOnclickNoRepeat(
            binding.tvSchoolName,
            binding.btnCommit,
            binding.tvGetIdentifyCode //发送验证码
        ) {
            if (it == binding.tvSchoolName) {
                val bundle = Bundle()
                // Opens the search for the password tab (loginTab 1); the selected school comes back
                // through the "login_refresh_school" event observed in createObserver.
                bundle.putInt("loginTab", 1)
                navActivity(SearchSchoolActivity::class.java, bundle)
            } else if (it == binding.tvGetIdentifyCode) {
                getCode()
            } else if (it == binding.btnCommit) {
                submit()
            }
        }

        binding.editNewPassword.setPasswordEyeView(binding.ivPasswordEye)

        binding.editIdentify.afterTextChange {
            checkButtonStatus()
        }
        binding.editPhone.afterTextChange {
            checkButtonStatus()
        }
        binding.editNewPassword.afterTextChange {
            checkButtonStatus()
        }
    }


    /**
     * The code button is selected while the trimmed phone is not exactly 11 characters, so 10
     * digits gives true and 11 gives false. The commit button is selected while any of school,
     * phone, code or password is empty. Only the selection state changes, and clicks still reach
     * getCode and submit, which repeat their own checks.
     */
    private fun checkButtonStatus() {
        // 根据输入内容更新验证码按钮和提交按钮的状态
        binding.tvGetIdentifyCode.isSelected = binding.editPhone.text.trim().length != 11

        binding.btnCommit.isSelected = TextUtils.isEmpty(binding.tvSchoolName.text.toString())
                || TextUtils.isEmpty(binding.editPhone.text.toString())
                || TextUtils.isEmpty(binding.editIdentify.text.toString())
                || TextUtils.isEmpty(binding.editNewPassword.text.toString())
    }

    private fun getCode() {
        // Checks run in order (network, school, phone format), and each failure shows a toast and
        // stops before any request.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(R.string.network_error)
            return
        }

        //判断学校ID
        if (binding.tvSchoolName.text.isNullOrEmpty()) {
            ToastUtil.showShort(getString(R.string.select_school))
            return
        }
        val phone = binding.editPhone.text.trim().toString()
        if (!PhoneRegexUtils.isPhoneNumber(phone)) {
            showToast(R.string.identify_tip_input_phone)
            return
        }
        // 获取验证码
        mViewModel.getIdentifyCode(schoolBean!!.schoolId, phone)
    }

    private fun submit() {
        // 进行找回密码
        val phone = binding.editPhone.text.trim().toString()
        val identify = binding.editIdentify.text.trim().toString()
        val newPassword = binding.editNewPassword.text.trim().toString()


        // Fields are trimmed first. The checks then stop at the first failure in this order:
        // network, school, phone, code present, password present, no HTML, length, two character
        // types.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            return
        }

        if (binding.tvSchoolName.text.isNullOrEmpty()) {
            ToastUtil.showShort(getString(R.string.select_school))
            return
        }

        if (!PhoneRegexUtils.isPhoneNumber(phone)) {
            ToastUtil.showShort(getString(R.string.identify_tip_input_phone))
            return
        }

        if (identify.isNullOrEmpty()) {
            ToastUtil.showShort(getString(R.string.enter_identify))
            return
        }

        if (newPassword.isNullOrEmpty()) {
            ToastUtil.showShort(getString(R.string.enter_newpsw))
            return
        }

        if (StringUtils.isHtml(newPassword)) {
            ToastUtil.showShort(R.string.tip_input_psw_no_html)
            return
        }

        // Bounds are inclusive, so 8 and 24 characters pass while 7 or 25 fail. A 7-character
        // password made of one type therefore shows the length toast, not the type toast.
        if (newPassword.length < 8 || newPassword.length > 24) {
            ToastUtil.showShort(R.string.tip_input_psw_less_eight)
            return
        }

        if (!StringUtils.isHasTwoType(newPassword)) {
            showToast(R.string.tip_input_psw_only_one_type)
            return
        }

        mViewModel.forgetPassword(schoolBean!!.schoolId, phone, identify, newPassword)
    }

    override fun createObserver() {

        // 订阅切换学校事件
        LiveBus.get().subscribe("login_refresh_school", SchoolListBean::class.java)
            .observe(this) { schoolBean ->
                schoolBean?.let {
                    // The selection screen's chosen school updates the label, schoolBean and
                    // button states together, so later requests use the new schoolId.
                    binding.tvSchoolName.text = it.schoolName
                    this.schoolBean = it
                    checkButtonStatus()
                }
            }

        mViewModel.identifyCodeData.observe(mActivity) {
            // The countdown starts only on success; on failure the button stays usable and the
            // server error is shown.
            if (it.isSuccess) {
                showToast(R.string.identify_get_success)
                startCountDown()
            } else {
                showToast(it.errorMsg)
            }
        }

        mViewModel.updatePasswordData.observe(mActivity) {
            if (it.isSuccess) {
                ToastUtil.showShort(getString(R.string.reset_psw))
                // The school and trimmed phone are posted before finish, so subscribers to these
                // events receive both values once the screen closes.
                LiveBus.get().postEvent("login_refresh_school", schoolBean)
                LiveBus.get().postEvent(
                    "login_forget_pwd_phone",
                    binding.editPhone.text.trim().toString()
                )
                finish()
            } else {
                showToast(it.errorMsg)
            }
        }
    }

    /** 倒计时 */
    private fun startCountDown() {
        // Counts the shown seconds separately from millisUntilFinished, starting at 60. Each tick
        // shows the value and then decrements it, so the label reads 60s, 59s and so on.
        var timer: Long = COUNT_TIME / 1000
        countDownTimer = object : CountDownTimer(COUNT_TIME, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetIdentifyCode.text = "${getString(R.string.identify_has_send)}" +
                        " (" + timer + "s)";
                // The button is disabled on every tick and enabled again only in onFinish, which
                // blocks repeat code requests during the countdown.
                binding.tvGetIdentifyCode.isEnabled = false
                timer--;
            }

            override fun onFinish() {
                binding.tvGetIdentifyCode.text = getString(R.string.identify_re_get)
                binding.tvGetIdentifyCode.isEnabled = true
            }
        }
        countDownTimer?.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks and onFinish from writing to the views after the screen
        // is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
