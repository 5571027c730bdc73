/*
 * Shows a list of AuthBean entries fetched through VMLogin and opens AuthLogin4WebActivity for the
 * one tapped. initView wires the adapter, switches the empty view to loading and requests the
 * list. createObserver then either fills the adapter or shows an error state whose tap repeats the
 * request. The adapter is built over the fragment's own list, and clicks index into that list by
 * position.
 */
package cn.com.dratavo.b_module_login.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.databinding.FragmentDzaiLoginBinding
import cn.com.dratavo.b_module_login.ui.activity.AuthLogin4WebActivity
import cn.com.dratavo.b_module_login.viewmodel.VMLogin
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class LoginByDzAiFragment : BaseBindingFragment<VMLogin, FragmentDzaiLoginBinding>(
    FragmentDzaiLoginBinding::inflate
) {
    private val list = arrayListOf<AuthBean>()
    private val listAdapter = ListAdapter(list)

    override fun initView(savedInstanceState: Bundle?) {
        listAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
            AuthLogin4WebActivity.launch(
                mActivity, list[position]
            )
        }

        binding.recyclerView.adapter = listAdapter

        binding.emptyView.showLoading()
        mViewModel.getAuthList(true)
    }

    override fun createObserver() {
        mViewModel.authListLiveData.observe(viewLifecycleOwner) {
            // A successful response with an empty result is treated like a failure, so the user
            // sees the retry state rather than a blank list.
            if (it.isSuccess && it.result.isNotEmpty()) {
                binding.emptyView.showSuccess()
                listAdapter.setList(it.result)
            } else {
                binding.emptyView.showEmpty("加载失败，请重试", R.mipmap.loading_empty_error2)
                // Tapping the empty view retries loading the list
                binding.emptyView.setOnClickListenerNoRepeat {
                    // The retry goes back through the same observer, so a repeated failure lands
                    // in this branch again.
                    binding.emptyView.showLoading()
                    mViewModel.getAuthList(true)
                }
            }
        }
    }

    class ListAdapter(data: MutableList<AuthBean>) :
        BaseQuickAdapter<AuthBean, BaseViewHolder>(
            R.layout.fragment_dzai_login_list_item,
            data = data
        ) {

        /**
         * Binds each row's name text and loads its icon from iconUrl.
         */
        override fun convert(holder: BaseViewHolder, item: AuthBean) {
            val view = holder.getView<ImageView>(R.id.iv_icon)
            holder.getView<TextView>(R.id.tv_name).text = item.thirdPartyName
            view.loadUrl(item.iconUrl)
        }
    }
}
