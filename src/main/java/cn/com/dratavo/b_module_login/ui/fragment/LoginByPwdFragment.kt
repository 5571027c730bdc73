/*
 * Runs the password login screen. On start it fills the school from the cached history school and
 * the account from the newest saved history account. It keeps the login button's selected state in
 * step with whether the school, account and password fields are filled. Login sends the typed
 * account joined to the school id, and the outcome arrives through the view model's loginData
 * observed in createObserver. On success it caches the user, school and a history account before
 * opening the main screen. LiveBus events refresh the school after a school search and refill the
 * account after a password reset.
 */
package cn.com.dratavo.b_module_login.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.SoftInputUtils
import cn.com.dratavo.a_common.data.model.bean.HistoryAccount
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentPwdLoginBinding
import cn.com.dratavo.b_module_login.ui.activity.ForgetPwdActivity
import cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity
import cn.com.dratavo.b_module_login.ui.activity.SearchSchoolActivity
import cn.com.dratavo.b_module_login.ui.widget.AccountHistoryPopupWindow
import cn.com.dratavo.b_module_login.viewmodel.VMLogin

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.network.NetworkUtil

class LoginByPwdFragment : BaseBindingFragment<VMLogin, FragmentPwdLoginBinding>(FragmentPwdLoginBinding::inflate) {

    /**
     * Kept as a field so the popup's own callbacks can dismiss it; it is assigned only in
     * showPopupWindow, before any of those callbacks can run.
     */
    private lateinit var accountHistoryPop: AccountHistoryPopupWindow


    // 初始化学校对象（默认值）
    var schoolBean = SchoolListBean()

    /**
     * setOnClick runs first so the text listeners are attached before the school and account text
     * is filled in; checkButtonStatus is then called once more for the final state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setOnClick()
        updateSchoolInfo()
        updateAccountInfo()
        checkButtonStatus()
        if (ENV.isShangXiStyle()) { //隐藏学校选择
            binding.tvSchoolName.visibility = View.GONE
        }
    }

    private fun updateSchoolInfo() {
        // With no cached school an empty SchoolListBean is used, and loginTab is forced to 1 on
        // every refresh.
        schoolBean = CacheUtil.getHistorySchool() ?: SchoolListBean()
        schoolBean.loginTab = 1
        binding.tvSchoolName.text = schoolBean.schoolName
    }

    private fun updateAccountInfo() {
        val historyAccounts = CacheUtil.getHistoryAccounts()
        // Index 0 is taken as the default account; an empty history leaves the fields as they are.
        if (historyAccounts.isNotEmpty()) {
            // 设置默认的登录信息
            setDefaultText(historyAccounts[0])
        }
    }

    private fun setOnClick() {
        // 设置点击事件
        arrayOf(
            binding.tvSchoolName,
            binding.btnLogin,
            binding.tvForgetPwd,
            binding.imgArrow
        ).setOnclickNoRepeat {
            // The clicked view is matched against the four bound views, and setOnclickNoRepeat
            // filters repeated taps.
            when (it) {
                //切换账号框
                binding.imgArrow -> {
                    showHistoryAccount()
                }
                //学校名，切换学校
                binding.tvSchoolName -> {
                    // The chosen school is not returned here; it comes back through the
                    // "login_refresh_school" LiveBus event handled in createObserver.
                    SearchSchoolActivity.launch(mActivity, 1)
                }
                binding.tvForgetPwd -> {
                    val bundle = Bundle()
                    // The current school is handed over under the key "schoolBean" so the reset
                    // screen starts from the same school.
                    bundle.putSerializable("schoolBean", schoolBean)
                    navActivity(ForgetPwdActivity::class.java, bundle)
                }
                binding.btnLogin -> {
                    requestLogin()
                }
            }
        }
        //设置密码可见切换
        binding.editPwd.setPasswordEyeView(binding.ivPasswordEye)
        // Each of the three inputs re-evaluates the button whenever its text changes, including
        // text set from code.
        binding.tvSchoolName.afterTextChange {
            checkButtonStatus()
        }
        binding.editTeacher.afterTextChange {
            checkButtonStatus()
        }
        binding.editPwd.afterTextChange {
            checkButtonStatus()
        }
        // In a DEBUG environment the password field is pre-filled.
        if (ENV.DEBUG) {
            binding.editPwd.setText("DEBUG_PASSWORD")
        }

    }

    /**
     * 用于启动切换，切换学校返回后，判断按钮状态
     */
    private fun checkButtonStatus() {
        // The button is selected when any field is empty. For example, school "A", account "t1"
        // and an empty password give true; once all three are filled it becomes false.
        binding.btnLogin.isSelected =
            TextUtils.isEmpty(binding.tvSchoolName.text.toString()) ||
                    TextUtils.isEmpty(binding.editTeacher.text.toString()) ||
                    TextUtils.isEmpty(binding.editPwd.text.toString())
    }

    private fun showHistoryAccount() {
        // 收起软键盘后延迟显示历史账号
        MainScope().launch {
            // The keyboard is hidden first, and the 25 ms delay comes before the history is read
            // and the popup is anchored to the account field.
            SoftInputUtils.hideSoftInput(BaseApplication.app, binding.editTeacher)
            delay(25)
            val historyAccounts = CacheUtil.getHistoryAccounts()
            if (historyAccounts != null && historyAccounts.isNotEmpty()) {
                showPopupWindow(historyAccounts)
            } else {
                showToast(R.string.tip_login_not_history_account)
            }
        }
    }

    private fun showPopupWindow(accountList: MutableList<HistoryAccount>) {
        // A new popup is built on each tap; the three callbacks all reset the arrow icon, and only
        // the item callback fills the fields from the saved accounts at the tapped index (the list
        // the popup shows, which a delete has made shorter than accountList).
        accountHistoryPop = AccountHistoryPopupWindow(
            mActivity,
            accountList,
            {
                accountHistoryPop.dismiss()
                binding.imgArrow.setImageResource(R.mipmap.login_button_phone_default)
            },
            {
                accountHistoryPop.dismiss()
                binding.imgArrow.setImageResource(R.mipmap.login_button_phone_default)
                // The index is applied to a fresh read of the saved accounts rather than to
                // accountList.
                setDefaultText(CacheUtil.getHistoryAccounts()[it])
            },
            {
                binding.imgArrow.setImageResource(R.mipmap.login_button_phone_default)
            })

        // The arrow stays highlighted while the popup is open, and each popup callback restores
        // the default image.
        binding.imgArrow.setImageResource(R.mipmap.login_button_phone_highlight)
        accountHistoryPop.showPopupWindow(binding.editTeacher)
    }


    private fun setDefaultText(historyAccount: HistoryAccount) {
        binding.editTeacher.setText(historyAccount.inputStr)
        // Only a school with a non-empty schoolId is used, and it is copied so that setting
        // loginTab does not touch the stored history entry. Otherwise the current school is kept.
        val schoolCopy = historyAccount.schoolInfo?.takeIf {
            it.schoolId.isNotEmpty()
        }?.copy()
        schoolCopy?.apply {
            this.loginTab = 1
            schoolBean = this
            binding.tvSchoolName.text = schoolBean.schoolName
            // Saving it as the history school means a later updateSchoolInfo reads this same
            // school back.
            CacheUtil.saveHistorySchool(schoolBean)
        }

    }

    private fun requestLogin() {
        // The checks run in order: network, school, account, password. The first one that fails
        // shows a toast and stops the request.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            showToast(R.string.network_error)
            return
        }
        //非空判断
        if (binding.tvSchoolName.text.isNullOrEmpty()) {
            showToast("请选择学校")
            return
        }
        if (TextUtils.isEmpty(binding.editTeacher.text)) {
            showToast(R.string.login_tip_3)
            return
        }

        if (TextUtils.isEmpty(binding.editPwd.text)) {
            showToast(R.string.login_tip_4)
            return
        }
        // The account is sent as account@schoolId; for example "t1" with school id "42" is sent as
        // "t1@42".
        mViewModel.loginForPwd(
            binding.editTeacher.text.toString() + "@" + schoolBean.schoolId,
            binding.editPwd.text.toString()
        )
    }

    override fun createObserver() {
        //请求结果
        mViewModel.loginData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess && result.result != null) {
                // Success needs both isSuccess and a non-null result; anything else takes the
                // failure branch.
                CacheUtil.setLoginUserInfo(result.result)
                CacheUtil.saveHistorySchool(schoolBean)
                val userInfo = result.result
                // The history entry records the account text as typed, the user id, login name and
                // name, plus a copy of the school with loginTab 1.
                userInfo?.let { u ->
                    CacheUtil.saveHistoryAccount(
                        HistoryAccount(
                            binding.editTeacher.text.toString(),
                            u.userId.toStringNotNull(),
                            u.user?.loginName.toStringNotNull(),
                            u.user?.name.toStringNotNull(),
                            schoolBean.copy().apply { this.loginTab = 1 }
                        )
                    )
                }
                navMainActivity(mActivity)
            } else {
                binding.btnLogin.isSelected = false
                // The school token error opens the host's dialog only when the host is a
                // LoginFragmentActivity; every other failure shows errorMsg.
                if (result.status == HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR && mActivity is LoginFragmentActivity<*>) {
                    (mActivity as LoginFragmentActivity<*>).showOutDialog(
                        HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR
                    )
                } else {
                    showToast(result.errorMsg)
                }
            }
        }
        LiveBus.get().subscribe("login_refresh_school", SchoolListBean::class.java)
            .observe(viewLifecycleOwner) {
                // The event payload is ignored, and the school is reloaded from the cache.
                updateSchoolInfo()
            }
        //设置新密码后更新登录信息
        LiveBus.get().subscribe("login_forget_pwd_phone", String::class.java)
            .observe(viewLifecycleOwner) {
                // The received string becomes the account and the password is cleared, so the text
                // listeners mark the form as incomplete.
                binding.editTeacher.setText(it)
                binding.editPwd.setText("")
            }
    }


}
