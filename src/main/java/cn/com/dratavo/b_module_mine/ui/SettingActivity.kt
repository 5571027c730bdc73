/*
 * Runs the settings screen, which shows the account's phone and WeChat binding from the cached
 * personal center, opens the change-phone and change-password screens, logs out, and binds or
 * unbinds WeChat. The WeChat binding starts in `authByWx`, which sends an authorization request
 * carrying a fresh random `wxState`. The returned code arrives on the `LiveBus` key
 * `login_wechat_auth_code`, and `loginByWx` passes it to the view model. The bind result either
 * refreshes the personal center, offers to rebind using the same `authCode` and `wxState`, or
 * shows the error. `CacheUtil`'s personal center is the shared state: `updateUI` reads it on
 * resume and after each successful fetch or unbind.
 */
package cn.com.dratavo.b_module_mine.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.navLoginActivity
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentSettingBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMModifyPswAndPhone

import com.blankj.utilcode.util.SpanUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

import java.security.SecureRandom

class SettingActivity : BaseActivity<VMModifyPswAndPhone>() {

    /**
     * Set in `initView`; every other method that touches views reads it, so `initView` has to run
     * before any of them.
     */
    private lateinit var binding: FragmentSettingBinding

    /**
     * Stays null until `regToWx` runs; `authByWx` checks for null before using it.
     */
    private var wxApi: IWXAPI? = null

    // 请求微信授权码的随机串
    private var wxState = ""

    // 微信端 授权码
    private var authCode = ""

    override fun layoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the view already placed in the content frame instead of inflating a new one, so
        // listeners attach to the views on screen.
        binding = FragmentSettingBinding.bind(
            findViewById<ViewGroup>(
                android.R.id.content
            ).getChildAt(0)
        )
        initTitleBar("设置")

        binding.llPhone.setOnClickListenerNoRepeat {
            startActivity(Intent(mActivity, ChangePhoneActivity::class.java))
        }

        binding.llPwd.setOnClickListenerNoRepeat {
            startActivity(Intent(mActivity, ChangePswActivity::class.java))
        }

        binding.llWechat.setOnClickListenerNoRepeat {
            // The cache is read on each click, so a missing personal center counts as unbound and
            // leads to authorization.
            if (CacheUtil.getPersonalCenter()?.unionId.isNullOrEmpty()) {
                // 未绑定微信
                authByWx()
            } else {
                // 已绑定微信 点击解除绑定
                unbindWechat()
            }
        }

        binding.tvExit.setOnClickListenerNoRepeat {
            showExitDialog()
        }

        // 注册微信
        regToWx()

        // These empty handlers are set after the real ones above and replace them, so in this
        // style the phone and WeChat rows do nothing when tapped.
        if (ENV.isDzAiStyle()) {
            binding.ivArrowPhone.visibility = View.GONE
            binding.ivArrowWechat.visibility = View.GONE

            // 此风格下手机号和微信不可点击修改
            binding.llPhone.setOnClickListenerNoRepeat { }
            binding.llWechat.setOnClickListenerNoRepeat { }
        }
    }

    override fun onResume() {
        super.onResume()
        // 从缓存更新UI显示
        updateUI()
    }

    /**
     * 更新UI
     */
    private fun updateUI() {
        // A null or empty mobile number shows the unbound label; otherwise the cached number is
        // shown.
        binding.tvPhone.text =
            if (CacheUtil.getPersonalCenter()?.mobileNo.isNullOrEmpty())
                "未绑定"
            else
                CacheUtil.getPersonalCenter()?.mobileNo.toStringNotNull()

        // The binding is decided by `unionId`, not the nickname, so a bound account with an empty
        // nickname shows an empty label rather than the unbound one.
        binding.tvWechat.text =
            if (CacheUtil.getPersonalCenter()?.unionId.isNullOrEmpty())
                "未绑定"
            else
                CacheUtil.getPersonalCenter()?.wechatNickName.toStringNotNull()
    }

    override fun createObserver() {
        super.createObserver()
        // Empty codes are ignored, so only a real authorization code triggers a bind request.
        LiveBus.get().subscribe("login_wechat_auth_code", String::class.java)
            .observe(this) {
                // 微信授权码
                if (!TextUtils.isEmpty(it)) loginByWx(it)
            }

        // 个人中心绑定微信状态
        mViewModel.bindWeChatData.observe(this) { t ->
            if (t.isSuccess) {
                // 绑定微信成功 更新个人中心信息
                mViewModel.updatePersonalCenter()
                showToast("绑定成功")
            } else if (t.status == HttpConfig.HTTP_CODE_WX_BIND_OTHER_ACCOUNT) {
                // 该微信账号已绑定其它账号 是否换绑
                val thisWxInfo = t.result
                // This status means the WeChat account belongs to another user; the nickname from
                // the result fills the rebind prompt.
                thisWxHasBoundOtherAccount(thisWxInfo?.wechatNickName.toStringNotNull())
            } else {
                showToast(t.errorMsg)
            }
        }

        // 个人中心信息
        mViewModel.personalCenterInfoLiveData.observe(this) { personalCenterBean ->
            if (null != personalCenterBean) {
                // The cache is written before `updateUI`, because `updateUI` reads only the cache
                // and not this bean.
                CacheUtil.setPersonalCenter(personalCenterBean)
                // 更新ui
                updateUI()
            }
        }

        // 解除微信账号绑定
        mViewModel.unbindWeChatData.observe(this) { t ->
            if (t.isSuccess) {
                // On success the cached fields are cleared in place instead of fetched again, so
                // `updateUI` then shows unbound. If the cache is null, nothing is cleared.
                CacheUtil.getPersonalCenter()?.also {
                    it.wechatNickName = ""
                    it.unionId = ""
                }
                // 更新ui
                updateUI()

                showToast("解绑成功")
            } else {
                showToast(t.errorMsg)
            }
        }
    }

    /**
     * 该微信账号已被其他账号绑定
     * 是否换绑到当前账号
     */
    private fun thisWxHasBoundOtherAccount(wechatNickName: String) {
        val sb2 = SpanUtils().append("换绑")
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_38C3A1))
            .create()
        CommonDialog.Builder(mActivity)
            .setTitle("绑定失败")
            .setContent("你的微信账号已被\"$wechatNickName\"绑定，是否换绑至当前登录账号？")
            .setDoubleButton("取消", sb2, object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(isChecked: Boolean) {}
                // Rebinding resends the `authCode` and `wxState` kept by `loginByWx` and
                // `authByWx`, with the extra flag set to `true`, so these fields must still hold
                // the last request's values.
                override fun onRightClick(isChecked: Boolean) {
                    // 执行换绑
                    mViewModel.bindWeChat(authCode, wxState, true)
                }

                override fun onInputResult(result: String) {
                    super.onInputResult(result)
                }
            }).create().show()
    }

    /**
     * 解绑微信
     */
    private fun unbindWechat() {
        val sb2 = SpanUtils().append("确定")
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_red_f26363))
            .create()
        CommonDialog.Builder(mActivity)
            .setTitle("解绑")
            .setContent("解绑微信账号后将无法继续使用它登录该青鹿作业账号")
            .setDoubleButton("取消", sb2, object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(isChecked: Boolean) {}
                override fun onRightClick(isChecked: Boolean) {
                    mViewModel.unbindWeChat()
                }

                override fun onInputResult(result: String) {
                    super.onInputResult(result)
                }
            }).create().show()
    }

    /**
     * 退出登录
     */
    private fun showExitDialog() {
        val sb = SpanUtils().append("退出登录")
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_red_f26363))
            .create()
        CommonDialog.Builder(mActivity)
            .setTitle("退出登录")
            .setContent("确定要退出登录吗")
            .setDoubleButton("取消", sb, object : CommonDialog.DoubleClickListener {
                override fun onLeftClick(isChecked: Boolean) {}
                override fun onRightClick(isChecked: Boolean) {
                    // Navigation is started first and the cached user data is cleared afterwards.
                    mActivity.navLoginActivity()
                    //清除用户信息
                    CacheUtil.logout()
                }

                override fun onInputResult(result: String) {
                    super.onInputResult(result)
                }
            }).create().show()
    }

    /******************************************* 微信相关 ******************************************/
    /**
     * 向微信注册
     */
    private fun regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, ENV.wxAppId, true)
        wxApi!!.registerApp(ENV.wxAppId)
    }

    /**
     * 发起微信授权 获取授权码
     */
    private fun authByWx() {
        try {
            // The null check covers the case where registration never happened; any exception
            // below shows the same failure toast as a refused `sendReq`.
            if (null == wxApi || !wxApi!!.isWXAppInstalled) {
                ToastUtil.showShort("手机未安装微信")
                return
            }

            // A new state is made for each attempt and kept, so the later bind call sends the
            // value that matches this request.
            wxState = newWxState()
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = wxState
            if (!wxApi!!.sendReq(req)) {
                ToastUtil.showShort("打开微信失败")
            }
        } catch (e: Exception) {
            ToastUtil.showShort("打开微信失败")
        }
    }

    /**
     * 生成请求微信授权码的随机串
     */
    private fun newWxState(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        // Each of the 16 bytes becomes two lowercase hex digits; for example, byte 10 gives `0a`
        // and byte -1 gives `ff`. The result is the 4-letter prefix plus 32 hex characters, 36
        // characters in all.
        return "qljy" + bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * 用微信授权码绑定微信
     * @param authCode 微信端 授权码
     */
    private fun loginByWx(authCode: String) {
        // The code is stored so the rebind dialog can send it again; `wxState` still holds the
        // value from the latest `authByWx`.
        this.authCode = authCode
        mViewModel.bindWeChat(authCode, wxState)
    }
}
