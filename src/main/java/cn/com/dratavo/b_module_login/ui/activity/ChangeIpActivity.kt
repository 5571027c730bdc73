/*
 * Lets the user pick or type a server base address and stores it in
 * ENV.DEBUG_TEST_CHANGE_IP_VALUE. initView fills the input with the current address and lists
 * earlier custom entries above three fixed ones. Tapping confirm and tapping a row both go through
 * save, which records new entries under the "list_debug_ip" key, applies the address and closes
 * the screen.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.network.ApiService
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentChangeIpBinding
import cn.com.dratavo.b_module_login.viewmodel.VMLoginSearchSchool

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ChangeIpActivity : BaseActivity<VMLoginSearchSchool>() {

    private lateinit var binding: FragmentChangeIpBinding
    /**
     * Holds everything the list shows: the fixed addresses plus, once initView runs, the saved
     * history at the front. save checks it to decide whether an entry is new.
     */
    private val defaultList = ArrayList<String>()
    private lateinit var ipAdapter: IpAdapter

    //创建内容布局
    override fun createContentView(): View {
        binding = FragmentChangeIpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.showSoftInput(binding.etSearch)
        var debugTestChangeIpValue =
            if (!TextUtils.isEmpty(ENV.DEBUG_TEST_CHANGE_IP_VALUE))
                ENV.DEBUG_TEST_CHANGE_IP_VALUE
            else
                ApiService.SERVER_URL_CLOUD
        if (debugTestChangeIpValue.endsWith("/"))
            debugTestChangeIpValue =
                debugTestChangeIpValue.substring(0, debugTestChangeIpValue.length - 1)
        binding.etSearch.setText(debugTestChangeIpValue)
        setOnclickNoRepeat(binding.tvConfirm) {
            save(binding.etSearch.text.toString().trim())
        }
        defaultList.add("https://dev-cloud.example")
        defaultList.add("https://test-cloud.example")
        defaultList.add("https://cloud.example")
        // Saved custom addresses go in at index 0, so the history sits above the defaults.
        ipArrayList = (KvUtils.getListString("list_debug_ip")) as java.util.ArrayList<String>
        defaultList.addAll(0, ipArrayList)

        ipAdapter = IpAdapter(R.layout.item_search_school)
        ipAdapter.setList(defaultList)
        ipAdapter.setOnItemClickListenerNoRepeat { adapter, _, i ->
            save(adapter.data[i] as String)
        }
        binding.rvHomework.adapter = ipAdapter
    }

    /**
     * Custom-address history, newest first; initView replaces it with the stored list before the
     * user can call save.
     */
    private var ipArrayList = ArrayList<String>()

    private fun save(ip: String) {
        if (!defaultList.contains(ip)) {
            ipArrayList.add(0, ip)
        }
        KvUtils.setStringList("list_debug_ip", ipArrayList)
        ENV.DEBUG_TEST_CHANGE_IP_VALUE = if (!ip.endsWith("/")) "$ip/" else ip
        ToastUtil.showShort("修改成功：${ENV.DEBUG_TEST_CHANGE_IP_VALUE}")
        navUp();
    }

    class IpAdapter(layoutResId: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, ip: String) {
            with(holder) {
                setText(R.id.tv_school_name, ip)
            }
        }
    }
}
