/*
 * Hosts the login screen: it builds a tab pager of login fragments chosen by build style and debug
 * flag, resizes the layout for tablets and special devices, and handles WeChat sign-in and
 * session-expiry dialogs. In the WeChat flow, the button calls authByWx, which records a state
 * value and sends an auth request. The returned code arrives on the LiveBus
 * "login_wechat_auth_code" channel and goes to loginByWx. The view model's loginData result then
 * either saves the user and opens the main screen, routes to an account-binding screen, or shows a
 * dialog or toast. authCode and wxState are kept as fields so the binding screens receive the same
 * values that were sent to login.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.init
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentLoginBinding
import cn.com.dratavo.b_module_login.ui.fragment.LoginByDzAiFragment
import cn.com.dratavo.b_module_login.ui.fragment.LoginByPhoneFragment
import cn.com.dratavo.b_module_login.ui.fragment.LoginByPwdFragment
import cn.com.dratavo.b_module_login.ui.widget.AuthListDialog
import cn.com.dratavo.b_module_login.viewmodel.VMLogin

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

@Route(path = "/login/LoginActivity")
open class LoginFragmentActivity<VM : BaseViewModel> : BaseActivity<VMLogin>() {

    /**
     * Assigned in createContentView; every view access below goes through it, so it must be
     * inflated before initView runs.
     */
    private lateinit var binding: FragmentLoginBinding

    //承载的page数据
    var fragments = arrayListOf<Fragment>()

    //界面tab文本数组
    var titles = arrayListOf<String>()
    /**
     * Updated by the pager's page-change callback in initTab.
     */
    var currentIndex = 0

    /**
     * Created at the end of initTab; the click handler in setOnClick recreates it if it is null.
     */
    private var authDialog: AuthListDialog? = null

    override fun createContentView(): View {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTab()
        setOnClick()
        checkTokenOut()
        regToWx()
        DeviceHelper.init(this)
    }

    private fun initTab() {
        if (ENV.isDzAiStyle()) {
            //快速登录风格的页面tab
            titles.add("快速登录")
            fragments.add(LoginByDzAiFragment())

            // The quick-login style starts with the third-party row hidden; in debug builds the
            // pager callback shows it again on the non-first tabs.
            binding.llThird.root.isVisible = false

            if (ENV.DEBUG) {
                titles.add(getString(R.string.login_identifying_code))
                titles.add(getString(R.string.login_pwd))
                fragments.add(LoginByPhoneFragment())
                fragments.add(LoginByPwdFragment())
            }
        } else {
            //tab
            titles.add(getString(R.string.login_identifying_code))
            titles.add(getString(R.string.login_pwd))


            fragments.add(LoginByPhoneFragment())
            fragments.add(LoginByPwdFragment())
        }

        // On tablets and special devices the logo becomes an 80dp square with a 32dp top margin,
        // and the third-party row gets a 32dp bottom margin.
        if (DeviceHelper.isTablet() || DeviceHelper.isSpecialDevice()) {
            //平板适配
            val logoParams = binding.imageViewLogin.layoutParams as ConstraintLayout.LayoutParams
            logoParams.width = SizeUtils.dp2px(80f)
            logoParams.height = SizeUtils.dp2px(80f)
            logoParams.topMargin = SizeUtils.dp2px(32f)
            binding.imageViewLogin.layoutParams = logoParams

            val safeParams = binding.llThird.root.layoutParams as ConstraintLayout.LayoutParams
            safeParams.bottomMargin = SizeUtils.dp2px(32f)
            binding.llThird.root.layoutParams = safeParams
        }

        // Checked after the sizing block, so special devices end up with the row hidden whatever
        // the margins were set to.
        if (DeviceHelper.isSpecialDevice()) {
            //特殊机型不显示第三方登录
            binding.llThird.root.isVisible = false
        }

        //该风格登录页面特殊处理
        if (ENV.isShangXiStyle()) {
            //隐藏第三方弹窗入口，微信按钮居中，并初始化学校数据
            binding.llThird.tvThirdDialog.isVisible = false
            binding.llThird.line.isVisible = false
            val wxParams = binding.llThird.llWechat.layoutParams as ConstraintLayout.LayoutParams
            // Constraining both start and end to the parent, clearing endToStart and zeroing
            // marginEnd centres the WeChat button horizontally.
            wxParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            wxParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            wxParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            wxParams.marginEnd = 0
            binding.llThird.llWechat.layoutParams = wxParams

            mViewModel.initSchool4ShangXi()
            // For this style the whole third-party row ends up hidden after its contents are
            // rearranged.
            binding.llThird.root.isVisible = false
        }

        binding.viewPagerLogin.init(
            mActivity,
            fragments,
            binding.magicIndicator,
            titles
        ) {
            // The callback receives the index of the newly selected page.
            currentIndex = it
            if (ENV.DEBUG && ENV.isDzAiStyle()) {
                // In debug quick-login builds the row is hidden on tab 0 and shown on the code and
                // password tabs.
                binding.llThird.root.isVisible = currentIndex != 0
            }
        }

        //获取缓存的当前学校
        var selectIndex = CacheUtil.getHistorySchool()?.loginTab ?: 0
        // The starting tab is chosen in priority order: cached school's loginTab, then the
        // intent's "currentItem" extra, then forced to 0 in quick-login style. Example: cached 1
        // with no extra in the default style opens the password tab; the same in quick-login style
        // opens tab 0.
        if (intent.hasExtra("currentItem")) {
            selectIndex = intent.getIntExtra("currentItem", 0)
        }
        //快速登录风格下，当前选中页面为快速登录
        if (ENV.isDzAiStyle()) {
            selectIndex = 0
        }
        // false switches to the page without a scroll animation.
        binding.viewPagerLogin.setCurrentItem(selectIndex, false)

        authDialog = AuthListDialog(mActivity)

    }


    private fun setOnClick() {
        binding.llThird.llWechat.setOnClickListenerNoRepeat() {
            authByWx()
        }

        binding.llThird.tvThirdDialog.setOnClickListenerNoRepeat {
            // Reuses the existing dialog, or builds a new one first if the field is null.
            if (authDialog != null) {
                authDialog?.show()
            } else {
                authDialog = AuthListDialog(mActivity)
                authDialog?.show()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        registerCloseObserver("login_success_close_page")
        //微信auth成功的回调
        LiveBus.get().subscribe("login_wechat_auth_code", String::class.java)
            .observe(this, Observer {
                // Empty or null codes are ignored, so no login request is sent.
                if (!TextUtils.isEmpty(it)) {
                    loginByWx(it)
                }
            }
            )

        //三方登录，需要绑定第三方
        mViewModel.loginData.observe(this) {
            // Branches are tested in order: success needs a non-null result; otherwise the status
            // is matched against the three known codes, and anything else shows errorMsg as a
            // toast.
            if (it.isSuccess && it.result != null) {
                CacheUtil.setLoginUserInfo(it.result!!)
                navMainActivity(mActivity)
            } else if (it.status == HttpConfig.HTTP_CODE_WX_NOT_BIND) {
                //未绑定
                BindAccountActivity.launchByWx(
                    mActivity, it.result?.unionId.toStringNotNull(), authCode,
                    wxState
                )
            } else if (it.status == HttpConfig.HTTP_CODE_WX_BIND_MORE_SCHOOL_ACCOUNT) {
                //该用户在多个学校下都有账户
                BindSchoolListActivity.launch(
                    mActivity, it.result?.unionId.toStringNotNull(), authCode,
                    wxState
                )
            } else if (it.status == HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR) {
                //用户的学校授权过期
                showOutDialog(HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR)
            } else {
                // Covers failed responses and successful ones that carry a null result.
                showToast(it.errorMsg)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The debug entry is made visible and its click listener is reassigned on every resume.
        if (ENV.DEBUG_TEST_CHANGE) {
            binding.tvDebug.visibility = View.VISIBLE
            binding.tvDebug.setOnClickListener {
                navActivity(ChangeIpActivity::class.java)
            }
        }

        if (ENV.isShangXiStyle()) {
            // Repeats the school search each time the screen returns to the foreground in this
            // style.
            mViewModel.searchSchool4ShangXi()
        }
    }

    override fun onPause() {
        super.onPause()
        //口袋机离开页面时关闭加载框
        if (DeviceHelper.isPocketPhone()) {
            // On pocket devices any loading indicator is closed whenever the screen is paused.
            dismissLoading()
        }
    }


    /**
     * token过期处理
     */
    private fun checkTokenOut() {
        // An absent extra reads as 0, which means there is nothing to report.
        val outCode = intent.getIntExtra("token_out", 0)
        if (outCode > 0) {
            // Resets the extra to 0, so a later checkTokenOut on this intent shows no dialog.
            intent.putExtra("token_out", 0)
            showOutDialog(outCode)
        }
    }

    /**
     * Non-null while a session dialog is open; only the dialog's button click sets it back to
     * null, which lets showOutDialog open a new one.
     */
    private var tokenOutDialog: CommonDialog.Builder? = null

    fun showOutDialog(outCode: Int) {
        // While a dialog is open, further calls are dropped. A code matching none of the three
        // branches shows nothing and leaves the field null.
        if (tokenOutDialog != null) {
            return
        }
        if (outCode == HttpConfig.HTTP_CODE_TOKEN_PUSH_OFFLINE) {
            tokenOutDialog = CommonDialog.Builder(this).apply {
                setTitle("下线通知")
                setContent("您的账号在另一台设备登录。如非本人操作，则密码可能已泄露，建议前往【我的-修改密码】修改密码。")
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setSingleButton("确定", object : CommonDialog.SingleClickListener {
                    override fun onClick(isSelector: Boolean) {
                        tokenOutDialog = null
                    }
                })
            }
            // The builder is stored in the field before create().show(), so the guard above is set
            // by the time the dialog appears.
            tokenOutDialog!!.create().show()
        } else if (outCode == HttpConfig.HTTP_CODE_TOKEN_TIMEOUT) {
            tokenOutDialog = CommonDialog.Builder(this).apply {
                setTitle("登录状态过期")
                setContent("出于安全考虑，请重新登录")
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setSingleButton("确定", object : CommonDialog.SingleClickListener {
                    override fun onClick(isSelector: Boolean) {
                        tokenOutDialog = null
                    }
                })
            }
            tokenOutDialog!!.create().show()
        } else if (outCode == HttpConfig.HTTP_CODE_TOKEN_SCHOOL_ERROR) {
            tokenOutDialog = CommonDialog.Builder(this).apply {
                setTitle("学校授权过期")
                setContent("请联系星桥工作人员更新授权")
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setSingleButton("确定", object : CommonDialog.SingleClickListener {
                    override fun onClick(isSelector: Boolean) {
                        tokenOutDialog = null
                    }
                })
            }
            tokenOutDialog!!.create().show()
        }
    }


    //微信登录
    private var wxApi: IWXAPI? = null
    /**
     * Replaced on each auth attempt and passed unchanged to the login call and the binding
     * screens.
     */
    private var wxState = ""
    private var authCode = ""

    private fun regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, ENV.wxAppId, true)
        wxApi!!.registerApp(ENV.wxAppId)
    }

    private fun authByWx() {
        try {
            // A missing API object or an uninstalled WeChat app stops here with a toast, and no
            // request is sent.
            if (wxApi == null || wxApi?.isWXAppInstalled() == false) {
                ToastUtil.showShort("手机未安装微信")
                return
            }
            // Appending the current time in milliseconds gives each attempt a different state
            // value.
            wxState = "qljy" + System.currentTimeMillis()

            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = wxState
            // A false return from sendReq and any thrown exception both end in the same failure
            // toast.
            if (wxApi?.sendReq(req) == false) {
                ToastUtil.showShort("打开微信失败")
            }
        } catch (e: Exception) {
            ToastUtil.showShort("打开微信失败")
        }

    }

    private fun loginByWx(authCode: String) {
        // Stored so the loginData observer can pass it to BindAccountActivity or
        // BindSchoolListActivity.
        this.authCode = authCode
        mViewModel.loginForWechat("", authCode, wxState)
    }

    override fun allowReconstruction(): Boolean = true
}
