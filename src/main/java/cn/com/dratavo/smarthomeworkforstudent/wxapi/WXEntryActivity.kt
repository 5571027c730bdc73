package cn.com.dratavo.smarthomeworkforstudent.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.event.LiveBus

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页
 *
 * WeChat opens <applicationId>.wxapi.WXEntryActivity after SendAuth. An authorised login posts its
 * code on "login_wechat_auth_code" (observed by the login screen and the settings bind); every
 * response, cancelled or denied included, just closes the page.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, ENV.wxAppId, false)
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this new callback instead of the one that first created
        // the page.
        setIntent(intent)
        handleWxIntent(intent)
    }

    private fun handleWxIntent(intent: Intent?) {
        // 不是微信发来的 Intent 不会回调 onResp，直接关闭
        val handled = try {
            // A null wxApi, a false return and a thrown exception all count as unhandled, and the
            // page closes without waiting for onResp.
            wxApi?.handleIntent(intent, this) == true
        } catch (e: Exception) {
            false
        }
        if (!handled) {
            finish()
        }
    }

    /**
     * Requests from WeChat are not served; the page just closes.
     */
    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            //授权成功，把code交给登录/绑定页
            LiveBus.get().postEvent("login_wechat_auth_code", resp.code)
        }
        finish()
    }
}
