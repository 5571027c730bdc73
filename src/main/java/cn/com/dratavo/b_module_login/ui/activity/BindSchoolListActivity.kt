/*
 * Lets a user pick one of the schools bound to a WeChat account and log in to it. initView reads
 * unionId, authCode and wxState from the intent and requests the bound schools by unionId.
 * createObserver shows them in ListAdapter, or finishes the page on failure or an empty list.
 * Tapping an item makes it the only selected school, and checkButtonStatus then updates the login
 * button. The login button sends the selected school's id and server URL, with the WeChat code and
 * state, to loginForWechatBySchoolId, and a successful login caches the user, opens the main
 * screen and posts login_success_close_page.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.app.ext.setBold
import cn.com.dratavo.a_common.app.ext.setSelectColor
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentBindSchoolListBinding
import cn.com.dratavo.b_module_login.viewmodel.VMLogin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 微信绑定学校界面
 */
class BindSchoolListActivity : BaseActivity<VMLogin>() {

    private lateinit var binding: FragmentBindSchoolListBinding
    /**
     * Backing list handed to the adapter; the selection flags live on its SchoolListBean items.
     */
    private var schoolList = ArrayList<SchoolListBean>()
    private var listAdapter = ListAdapter(schoolList)

    private var unionId: String = ""
    private var authCode: String = ""
    private var wxState: String = ""

    /**
     * Taken from the selected item by checkButtonStatus and selectSchoolToLogin.
     */
    private var schoolId: String = ""
    private var schoolUrl: String = ""

    override fun createContentView(): View {
        binding = FragmentBindSchoolListBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        unionId = intent?.getStringExtra("unionId") ?: ""
        authCode = intent?.getStringExtra("authCode") ?: ""
        wxState = intent?.getStringExtra("wxState") ?: ""
        setOnClick()
        binding.recyclerView.adapter = listAdapter
        mViewModel.getWxBindSchoolList(unionId)
        // Runs before any school is loaded, so schoolId is still empty at this point.
        checkButtonStatus()
    }

    private fun setOnClick() {
        binding.btnCancel.setOnClickListenerNoRepeat { finish() }
        binding.btnLogin.setOnClickListenerNoRepeat {
            selectSchoolToLogin()
        }
        listAdapter.setOnItemClickListener { _, _, _ ->
            checkButtonStatus()
        }
    }

    private fun selectSchoolToLogin() {
        // If several items were selected the last one would win, but ListAdapter keeps at most one
        // selected.
        schoolList.forEach {
            if (it.isSelect) {
                schoolId = it.schoolId
                schoolUrl = it.serverUrl
            }
        }
        // With no school selected, a toast asks for one and no request is made.
        if (TextUtils.isEmpty(schoolId)) {
            ToastUtil.showShort(getString(R.string.select_school))
            return
        }
        mViewModel.loginForWechatBySchoolId(schoolId, schoolUrl, authCode, wxState)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.wxBindSchoolListLiveData.observe(this) {
            // An empty list is handled like a failure: the error message is toasted and the page
            // closes.
            if (it.isSuccess && it.result.isNotEmpty()) {
                listAdapter.setList(it.result)
            } else {
                ToastUtil.showShort(it.errorMsg)
                finish()
            }
        }
        mViewModel.loginData.observe(this) {
            // result is checked for null here, so the !! below cannot throw.
            if (it.isSuccess && it.result != null) {
                CacheUtil.setLoginUserInfo(it.result!!)
                navMainActivity(mActivity)
                LiveBus.get().postEvent("login_success_close_page", true)
            } else {
                showToast(it.errorMsg)
            }
        }
    }

    private fun checkButtonStatus() {
        schoolList.forEach {
            if (it.isSelect) {
                schoolId = it.schoolId
            }
        }
        // isSelected is true while schoolId is empty, so the button's selected state marks that no
        // school has been chosen.
        binding.btnLogin.isSelected = TextUtils.isEmpty(schoolId)
    }

    companion object {
        /**
         * A null context starts nothing; initView reads the three strings back, using empty-string
         * defaults.
         */
        fun launch(context: Context?, unionId: String, authCode: String, wxState: String) {
            context?.let {
                val intent = Intent(it, BindSchoolListActivity::class.java).apply {
                    putExtra("unionId", unionId)
                    putExtra("authCode", authCode)
                    putExtra("wxState", wxState)
                }
                it.startActivity(intent)
            }
        }
    }

    class ListAdapter(data: MutableList<SchoolListBean>?) :
        BaseQuickAdapter<SchoolListBean, BaseViewHolder>(
            R.layout.fragment_bind_school_list_item,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: SchoolListBean) {
            val textView = holder.getView<TextView>(R.id.tv_name)
            textView.text = item.schoolName
            // Selected items are bold, with white text on selector_common_bg; other items use
            // color_333 on a gray shape.
            textView.setBold(item.isSelect)
            textView.setSelectColor(item.isSelect, R.color.white, R.color.color_333)
            textView.setBackgroundResource(if (item.isSelect) R.drawable.selector_common_bg else R.drawable.shape_bg_commit_gray)
        }

        override fun setOnItemClick(v: View, position: Int) {
            // Only the tapped item, or any item equal to it, stays selected. The list is redrawn
            // before super passes the click to the listener, so checkButtonStatus already sees the
            // new selection.
            data.forEach {
                it.isSelect = it == data[position]
            }
            notifyDataSetChanged()
            super.setOnItemClick(v, position)
        }
    }
}
