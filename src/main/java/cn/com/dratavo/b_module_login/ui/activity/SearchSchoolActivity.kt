/*
 * Lets the user search schools by name and pick one for login. The search text field and the
 * keyboard's search key both call mViewModel.searchSchool. createObserver receives the results,
 * fills the list and switches loadservice between the success and empty states. Each row
 * highlights the current searchKey through StringUtils.findSearch. Tapping a row stamps the school
 * with loginTab, saves it to history, posts "login_refresh_school" on LiveBus and closes the
 * screen. If authType is set and a cached "auth_school_key" exists, the screen searches by that
 * key at once instead of opening the keyboard.
 */
package cn.com.dratavo.b_module_login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.KvUtils
import cn.com.dratavo.a_common.app.util.StringUtils
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentSearchLoginSchoolBinding
import cn.com.dratavo.b_module_login.viewmodel.VMLoginSearchSchool
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class SearchSchoolActivity : BaseActivity<VMLoginSearchSchool>() {

    /**
     * Read from the intent in initView, defaulting to 0, and copied onto the chosen school in
     * handlerResult.
     */
    private var loginTab = 0

    companion object {
        /**
         * Does nothing when context is null, and puts only the "loginTab" extra into the intent.
         */
        fun launch(context: Context?, loginTab: Int) {
            if (context != null) {
                val intent = Intent(context, SearchSchoolActivity::class.java)
                intent.putExtra("loginTab", loginTab)
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: FragmentSearchLoginSchoolBinding
    override fun createContentView(): View? {
        binding = FragmentSearchLoginSchoolBinding.inflate(layoutInflater)
        return binding.root
    }


    private lateinit var selectedSchoolAdapter: BaseQuickAdapter<SchoolListBean, BaseViewHolder>

    /**
     * Read from the "authType" extra with a default of -1. launch never puts this extra, so a
     * screen opened through launch keeps -1 and skips the cached-key search.
     */
    private var authType: Int = -1

    //模糊查询的关键字
    private var searchKey = ""
    override fun initView(savedInstanceState: Bundle?) {
        loginTab = intent.getIntExtra("loginTab", 0)

        authType = intent.getIntExtra("authType", -1)
        //适配器初始化
        selectedSchoolAdapter = object :
            BaseQuickAdapter<SchoolListBean, BaseViewHolder>(R.layout.item_search_school) {
            // Reads searchKey when the row is bound, so rows bound after a new query use the new
            // keyword.
            override fun convert(holder: BaseViewHolder, item: SchoolListBean) {
                holder.setText(
                    R.id.tv_school_name, StringUtils.findSearch(
                        item.schoolName,
                        searchKey
                    )
                )
            }
        }

        //点击条目选择学校
        selectedSchoolAdapter.setOnItemClickListenerNoRepeat { adapter, _, position ->
            val bean = adapter.data[position] as SchoolListBean
            handlerResult(bean)
        }

        binding.recyclerView.adapter = selectedSchoolAdapter
        // Called after the adapter is attached to the list.
        initLoadSir(binding.recyclerView)

        setOnClick()

        // Both checks must pass. For example, authType 0 with a non-empty cached key calls
        // searchSchool with an empty keyword and the key as the second argument. Otherwise the
        // soft keyboard opens.
        if (authType >= 0 && !TextUtils.isEmpty(KvUtils.getValueString("auth_school_key"))) {
            //使用缓存的授权学校参数查询
            mViewModel.searchSchool("", KvUtils.getValueString("auth_school_key")!!)
        } else {
            KeyboardUtils.showSoftInput(binding.etSearch)
        }
    }


    override fun createObserver() {
        mViewModel.searchSchoolData.observe(mActivity) {
            if (it.isSuccess) {
                // An empty result only shows the empty state and does not call setList, so the
                // adapter keeps its previous rows.
                if (it.result!!.isNotEmpty()) {
                    loadservice.showSuccess()
                    selectedSchoolAdapter.setList(it.result)
                } else {
                    loadservice.showEmpty()
                }

            } else {
                // On failure the list and load state stay unchanged.
                showToast(it.errorMsg)
            }
        }
    }

    /**
     * 设置所有的点击事件
     */
    private fun setOnClick() {

        //取消按键
        binding.tvCancel.setOnClickListenerNoRepeat {
            finish()
        }

        //清除已输入框内已输入的内容
        binding.ivClear.setOnClickListenerNoRepeat {
            // Setting empty text fires the text watcher, which clears the list.
            binding.etSearch.setText("")
        }

        //搜索框内容变化监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every edit runs a new search. The clear button uses the untrimmed text, so input of
            // only spaces still shows it, while the search check below trims and clears the list
            // instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //根据搜索框内容确定清除文本按钮显示或隐藏
                binding.ivClear.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE

                //根据搜索框内容确定搜索列表显示或隐藏
                if (binding.etSearch.text.trim().isNotEmpty()) {
                    // Trimming turns " abc " into "abc", and that value is used both for the query
                    // and for the highlight.
                    searchKey = binding.etSearch.text.trim().toString()
                    mViewModel.searchSchool(searchKey, "")
                } else {
                    selectedSchoolAdapter.setList(emptyList())
                    loadservice.showSuccess()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        //搜索框键盘搜索按键点击回调
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//监听软键盘的搜索按键
                // Repeats the query the watcher has already sent. The keyboard is hidden and the
                // action is consumed even when the field is empty.
                if (!TextUtils.isEmpty((binding.etSearch.text.trim().toString()))) {
                    searchKey = binding.etSearch.text.trim().toString()
                    mViewModel.searchSchool(searchKey, "")
                }
                KeyboardUtils.hideSoftInput(mActivity)
                return@setOnEditorActionListener true
            }
            // Returning false for any other action leaves it to the default handling.
            false
        }
    }

    private fun handlerResult(schoolBean: SchoolListBean) {
        // Set before saving and posting, so both the cache and LiveBus listeners receive the tab
        // value.
        schoolBean.loginTab = loginTab
        //保存学校到缓存
        CacheUtil.saveHistorySchool(schoolBean)
        LiveBus.get().postEvent("login_refresh_school", schoolBean)
        finish()
    }
}
