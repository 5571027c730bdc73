/*
 * Builds a help and feedback screen with three parts: a system-check panel of five status rows, a
 * help-article list loaded through the view model, and contact entries for feedback, WeChat
 * customer service and phone. initView wires the clicks, registers the WeChat API, shows the
 * loading state and requests the list. createObserver fills the shared helpList that backs the
 * adapter, or shows a retry state. checkAll writes each check result into its row through setText.
 */
package cn.com.dratavo.b_module_mine.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.model.bean.HelpInfo
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogFragment
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogHelper
import cn.com.dratavo.a_common.ui.base.BasePenCheckActivity
import cn.com.dratavo.a_common.ui.base.WebViewActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentHelpCheckBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMHelp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class HelpCheckActivity : BasePenCheckActivity<VMHelp>() {

    /**
     * Kept so onPause can dismiss the pen dialog opened from the pen-connection row.
     */
    private var penDialog: PenDialogFragment? = null

    /**
     * Stays null until regWx runs in initView; tryKeFu treats null as WeChat not installed.
     */
    private var wxApi: IWXAPI? = null
    private val helpList = arrayListOf<HelpInfo>()
    /**
     * The adapter is built over helpList itself, so the observer refills this list in place
     * instead of replacing it.
     */
    private val adapter = HelpAdapter(helpList)

    lateinit var binding: FragmentHelpCheckBinding

    override fun layoutId(): Int = R.layout.fragment_help_check

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the first child of the window's content frame, which is the root of the layout
        // placed there.
        binding = FragmentHelpCheckBinding.bind((findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))

        initTitleBar("帮助与反馈")

        binding.tvFeedback.setOnClickListener { navActivity(HelpFeedbackActivity::class.java) }
        binding.tvKefu.setOnClickListenerNoRepeat { tryKeFu() }
        binding.tvTel.setOnClickListenerNoRepeat { callTel(SettingConfig.servicePhone) }

        //系统检测
        binding.llTop.rlBluetooth.setOnClickListener { openBluetooth() }
        binding.llTop.rlBluetoothPermission.setOnClickListener { openBluetoothPermission() }
        binding.llTop.rlLocal.setOnClickListener { openGPS() }
        binding.llTop.rlLocalPermission.setOnClickListener { openGPSPermission() }
        binding.llTop.rlPenConnect.setOnClickListener {
            // The pairing dialog only opens while no pen is connected; tapping a connected pen row
            // does nothing.
            if (!checkPenConnect()) {
                penDialog = PenDialogHelper.showDialog(supportFragmentManager)
            }
        }

        //帮助列表
        adapter.setOnItemClickListenerNoRepeat { _, _, position ->
            helpList[position].run {
                // position indexes helpList directly, which matches the adapter's rows because
                // both use the same list.
                WebViewActivity.launch(mActivity, pageTitle, pageUrl)
            }
        }

        binding.recyclerview.adapter = adapter
        regWx()
        binding.emptyView.showLoading()
        mViewModel.reqHelpList()

        // Visibility rules: this style hides only customer service, while special devices also
        // hide the phone entry.
        if (ENV.isDzAiStyle()) {
            binding.tvKefu.visibility = View.GONE
        }
        if (DeviceHelper.isSpecialDevice()) {
            binding.tvKefu.visibility = View.GONE
            binding.tvTel.visibility = View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()
        registerCloseObserver("mine_close_help")
        mViewModel.helpListData.observe(this) { t: HttpResponseListT<HelpInfo>? ->
            if (t?.isSuccess() == true && !t.result.isNullOrEmpty()) {
                binding.emptyView.showSuccess()

                helpList.clear()
                helpList.addAll(t.result!!)
                // A full refresh is used because the whole list is swapped; for example, 3 old
                // items are replaced by 5 new ones.
                adapter.notifyDataSetChanged()
            } else {
                binding.emptyView.showEmpty("加载失败，请重试", R.mipmap.loading_empty_error2)
                //加载失败重试
                binding.emptyView.setOnClickListenerNoRepeat {
                    binding.emptyView.showLoading()
                    mViewModel.reqHelpList()
                }
            }
        }
    }

    /**
     * 检测所有
     */
    override fun checkAll() {
        setText(binding.llTop.tvBluetooth, binding.llTop.ivBluetooth, checkBluetoothEnable())
        setText(
            binding.llTop.tvBluetoothPermission,
            binding.llTop.ivBluetoothPermission,
            checkBluetoothPermission()
        )
        setText(binding.llTop.tvLocal, binding.llTop.ivLocal, checkGPSEnable())
        setText(
            binding.llTop.tvLocalPermission,
            binding.llTop.ivLocalPermission,
            checkGPSPermission()
        )
        setText(binding.llTop.tvPenConnect, binding.llTop.ivPenConnect, checkPenConnect())
    }


    /**
     * For example, enable = false gives red "异常" and a visible arrow, which hints the row can be
     * tapped to fix it. INVISIBLE rather than GONE keeps the arrow's space when the check passes.
     */
    fun setText(valueTv: TextView, arrowIv: ImageView, enable: Boolean) {
        valueTv.text = if (enable) "正常" else "异常"
        valueTv.setTextColor(
            ContextCompat.getColor(
                mActivity,
                if (enable) R.color.color_38C3A1 else R.color.color_red_f26363
            )
        )
        arrowIv.visibility = if (enable) View.INVISIBLE else View.VISIBLE
    }


    private fun regWx() {
        // Creates and registers the API with the configured app id; tryKeFu relies on this having
        // run first.
        wxApi = WXAPIFactory.createWXAPI(this, ENV.wxAppId, true)
        wxApi?.registerApp(ENV.wxAppId)
    }

    private fun tryKeFu() {
        try {
            if (wxApi?.isWXAppInstalled == true) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = SettingConfig.getWxChatCorpId()
                req.url = SettingConfig.getWxChatCorpUrl()

                // sendReq returning false is the only failure reported here; any exception from
                // the SDK calls is caught below with the same toast.
                if (wxApi?.sendReq(req) == false) {
                    ToastUtil.showShort("打开微信失败")
                }
            } else {
                ToastUtil.showShort("手机未安装微信")
            }
        } catch (e: Exception) {
            ToastUtil.showShort("打开微信失败")
        }
    }


    /**
     * 拨打电话
     */
    private fun callTel(phone: String) {
        // On a tablet the phone button stays visible (only special devices hide it in initView),
        // but tapping it returns here without a dialog.
        if (DeviceHelper.isSpecialDevice() || DeviceHelper.isTablet()) return
        CommonDialog.Builder(this).setContent("呼叫 $phone").setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDoubleButton(
                "取消",
                "确定", object : CommonDialog.DoubleClickListener {
                    override fun onLeftClick(selected: Boolean) {
                    }

                    override fun onRightClick(selected: Boolean) {
                        // ACTION_DIAL only fills in the dialer, so the user still places the call.
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    }
                }
            )
            .create().show()
    }

    override fun onPause() {
        super.onPause()
        penDialog?.let {
            // Only a resumed dialog is dismissed, so a pen dialog that is not resumed is left
            // untouched.
            if (it.isResumed) {
                it.dismiss()
            }
        }
    }

    class HelpAdapter(data: MutableList<HelpInfo>) :
        BaseQuickAdapter<HelpInfo, BaseViewHolder>(R.layout.fragment_help_item, data),
        LoadMoreModule {
        /**
         * Each row shows only the page title; the URL is used on click in initView.
         */
        override fun convert(holder: BaseViewHolder, item: HelpInfo) {
            holder.setText(R.id.tv_name, item.pageTitle)
        }

    }


}
