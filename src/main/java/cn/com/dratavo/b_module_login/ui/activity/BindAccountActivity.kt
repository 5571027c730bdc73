/*
 * Lets a user who signed in by phone or by WeChat bind that sign-in to a school account by
 * entering an account and password for the cached school. The companion launchers pack the sign-in
 * data into the intent, initView unpacks it and wires the inputs, and requestLogin validates
 * before bindAccount calls the view model. The view model answers through loginData, observed in
 * createObserver, which either stores the session and opens the main screen or, on a "bound
 * elsewhere" status, offers a confirmation dialog that calls bindAccount again with replaceBind
 * set.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.app.ext.setDrawableRight
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.model.bean.HistoryAccount
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentBindAccountBinding
import cn.com.dratavo.b_module_login.viewmodel.VMBindAccount
import com.blankj.utilcode.util.SpanUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * One screen serves both flows; isBindPhone picks the view model call, the school-picker behaviour
 * and the dialog wording.
 */
class BindAccountActivity : BaseActivity<VMBindAccount>() {

    private lateinit var binding: FragmentBindAccountBinding
    /**
     * Read once from the intent; launchByWx never sets it, so the WeChat flow gets the default
     * false.
     */
    private var isBindPhone: Boolean = false // 是否绑定手机登录
    /**
     * Replaced from the cache on every updateSchoolInfo call; its schoolId goes into each bind
     * request, and the whole bean is saved to the cache after a successful bind.
     */
    private var schoolBean: SchoolListBean = SchoolListBean()

    /**
     * These four extras fall back to "" when absent, so later calls never receive null.
     */
    private var phone: String = ""
    private var unionId: String = ""
    private var authCode: String = ""
    private var wxState: String = ""

    override fun createContentView(): View {
        binding = FragmentBindAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        isBindPhone = intent?.getBooleanExtra("isBindPhone", false) ?: false
        phone = intent?.getStringExtra("phone") ?: ""
        unionId = intent?.getStringExtra("unionId") ?: ""
        authCode = intent?.getStringExtra("authCode") ?: ""
        wxState = intent?.getStringExtra("wxState") ?: ""

        // Debug-only title that shows which flow is active.
        if (ENV.DEBUG_TEST_CHANGE) {
            binding.tvTitle.text = if (isBindPhone) "绑定学生账号--验证码" else "绑定学生账号--微信"
        }

        // setOnClick runs before updateSchoolInfo, so the phone flow's empty school click listener
        // is registered after the picker listener.
        setOnClick()
        updateSchoolInfo()
        checkButtonStatus()

        if (ENV.isShangXiStyle()) {
            binding.tvSchoolName.visibility = View.GONE
        }
    }

    /**
     * 刷新学校展示(初始化，选择学校，修改学校)
     */
    private fun updateSchoolInfo() {
        // Rereads the cached school each time instead of using an event payload; with nothing
        // cached an empty SchoolListBean is shown.
        schoolBean = CacheUtil.getHistorySchool() ?: SchoolListBean()
        // 1.师生登录
        schoolBean.loginTab = 0
        binding.tvSchoolName.text = schoolBean.schoolName

        // In the phone flow the school is shown greyed out with no arrow, and an empty click
        // listener is attached so tapping it does nothing.
        if (isBindPhone) {
            binding.tvSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.color_BBBBBB))
            binding.tvSchoolName.setDrawableRight(0)
            // 手机号绑定时学校不可更改
            binding.tvSchoolName.setOnClickListenerNoRepeat {
            }
        }

    }

    private fun setOnClick() {
        setOnclickNoRepeat(
            binding.tvSchoolName,//选择校区
            binding.btnLogin,
            binding.btnCancel
        ) {
            when (it) {
                binding.btnCancel -> {// 取消
                    finish()
                }

                binding.btnLogin -> {// 登录
                    requestLogin()
                }

                binding.tvSchoolName -> {// 选择校区
                    SearchSchoolActivity.launch(mActivity, 0)
                }
            }
        }

        // Links the eye icon to the password field.
        binding.editPwd.setPasswordEyeView(binding.ivPasswordEye)

        // Any change to the school, account or password text recomputes the button state.
        binding.tvSchoolName.afterTextChange {
            checkButtonStatus()
        }
        binding.editTeacher.afterTextChange {
            checkButtonStatus()
        }
        binding.editPwd.afterTextChange {
            checkButtonStatus()
        }
    }

    private fun checkButtonStatus() {
        // True when any of the three fields is empty: an empty account with school and password
        // filled gives true, and all three filled gives false.
        binding.btnLogin.isSelected = TextUtils.isEmpty(binding.tvSchoolName.text.toString())
                || TextUtils.isEmpty(binding.editTeacher.text.toString())
                || TextUtils.isEmpty(binding.editPwd.text.toString())
    }


    private fun requestLogin() {
        // Checks run in order (network, school, account, password), and only the first failure is
        // toasted.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            showToast(R.string.network_error)
            return
        }

        if (binding.tvSchoolName.text.isNullOrEmpty()) {
            showToast("请选择学校")
            return
        }

        if (TextUtils.isEmpty(binding.editTeacher.text)) {
            showToast("请输入账号/学号")
            return
        }

        if (TextUtils.isEmpty(binding.editPwd.text)) {
            showToast(R.string.login_tip_4)
            return
        }

        // The first attempt never replaces an existing binding; replacing happens only after the
        // user confirms in the dialog.
        bindAccount(false)

    }

    /**
     * 绑定账号
     */
    private fun bindAccount(replaceBind: Boolean = false) {
        if (isBindPhone) {
            // The phone flow sends the school inside the login name, so account "s01" at schoolId
            // 42 becomes "s01@42".
            mViewModel.bindAccount4PhoneLogin(
                loginName = "${binding.editTeacher.text}@${schoolBean.schoolId}",
                password = binding.editPwd.text.toString(), phone = phone, isReplaceBind = replaceBind)
        }else {
            // The WeChat flow sends the bare account with schoolId as its own argument, and passes
            // authCode as the unionId argument along with wxState.
            mViewModel.bindAccount4WxLogin(
                loginName = binding.editTeacher.text.toString(),
                password = binding.editPwd.text.toString(), schoolId = schoolBean.schoolId, unionId = authCode, wxState = wxState, isReplaceBind = replaceBind)
        }
    }

    override fun createObserver() {
        mViewModel.loginData.observe(this) {
            // Success needs both a success status and a non-null result; a null result falls
            // through to the error branch.
            if (it.isSuccess() && it.result != null) {
                // 保存用户信息
                CacheUtil.setLoginUserInfo(it.result as UserInfo)
                // 保存学校信息
                CacheUtil.saveHistorySchool(schoolBean)
                // 保存历史登录账户信息
                (it.result as UserInfo?)?.let { result ->
                    val account = binding.editTeacher.text.toString() //老师 - 保存登录账号
                    // Nullable user fields become strings through toStringNotNull, and the saved
                    // account is the text as typed, not the server's loginName.
                    CacheUtil.saveHistoryAccount(HistoryAccount(account, result.userId.toStringNotNull(), result.user?.loginName.toStringNotNull(), result.user?.name.toStringNotNull()))
                }
                navMainActivity(mActivity)
            } else {
                // Clears the button's selected state after any failed request.
                binding.btnLogin.isSelected = false

                // Both "bound elsewhere" statuses open the same dialog, whose text depends on
                // isBindPhone; any other failure shows the server's message.
                if (it.status == HttpConfig.HTTP_CODE_ACCOUNT_BIND_OTHER_PHONE) {// 该账号已经被其他手机号绑定
                    thisAccountHasBoundOtherPhoneOrWx()
                }else if (it.status == HttpConfig.HTTP_CODE_ACCOUNT_BIND_OTHER_WX) {  // 该账号已经被其他微信绑定
                    thisAccountHasBoundOtherPhoneOrWx()
                }else {
                    showToast(it.errorMsg)
                }
            }
        }

        // 1.1 刷新选择学校
        LiveBus.get().subscribe("login_refresh_school", SchoolListBean::class.java)
            .observe(this) {
                // Refreshes the school after the search screen posts a selection.
                updateSchoolInfo()
            }

        // 1.2 忘记密码 - 手机号
        LiveBus.get().subscribe("login_forget_pwd_phone", String::class.java).observe(this) {
            // The account field is filled with the posted string and the password is cleared so
            // the old one is not reused.
            binding.editTeacher.setText(it)
            binding.editPwd.setText("")
        }

    }

    /**
     * 该账号已经被其他手机号/微信绑定
     */
    private fun thisAccountHasBoundOtherPhoneOrWx() {
        val hintTitle: String
        val hintContent: String
        if (isBindPhone) {
            hintTitle = "该账号已经绑定其他手机号"
            hintContent = "是否继续绑定？绑定后原手机将无法登录该账号"
        }else {
            hintTitle = "该账号已绑定其他微信"
            hintContent = "是否继续绑定？绑定后原微信将无法登录该账号"
        }

        // Only the confirm label is coloured; the cancel label stays plain text.
        val confirmText = SpanUtils().append("继续绑定")
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_38C3A1)).create()
        CommonDialog.Builder(mActivity).setTitle(hintTitle)
            .setContent(hintContent)
            .setDoubleButton("取消", confirmText, object : CommonDialog.DoubleClickListener {
                override fun onRightClick(isChecked: Boolean) {
                    // Confirming repeats the same request with replaceBind true, using the current
                    // field values.
                    bindAccount(true)
                }

                override fun onLeftClick(isChecked: Boolean) {
                }

            })
            .create().show()
    }

    companion object {// 跳转绑定学生账号

        /**
         * Marks the intent as the phone flow and passes the phone number; nothing happens when
         * context is null.
         */
        fun launchByPhone(context: Context?, phone: String, code: String) {
            context?.let {
                val intent = Intent(it, BindAccountActivity::class.java)
                intent.putExtra("isBindPhone", true)
                intent.putExtra("phone", phone)
                it.startActivity(intent)
            }
        }

        /**
         * Passes the WeChat data without an isBindPhone extra, so the activity reads false and
         * uses the WeChat path.
         */
        fun launchByWx(context: Context?, unionId: String, authCode: String, wxState: String) {
            context?.let {
                val intent = Intent(it, BindAccountActivity::class.java)
                intent.putExtra("unionId", unionId)
                intent.putExtra("authCode", authCode)
                intent.putExtra("wxState", wxState)
                it.startActivity(intent)
            }
        }

    }

}
