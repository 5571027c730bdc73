/*
 * Shows a pull-to-refresh list of bindings loaded through the view model. initView attaches the
 * layout and adapter, then starts the first load. onRefresh checks the network, locks the swipe
 * control and asks the view model for data. The observer set up in createObserver unlocks the
 * control, then either shows the empty state or rebuilds the shared list with one header row ahead
 * of the results.
 */
package cn.com.dratavo.b_module_mine.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.NoteBookBindInfo
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentNotebookBindListBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMNoteBookBind

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.network.NetworkUtil

class NoteBookBindListActivity : BaseActivity<VMNoteBookBind>() , SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentNotebookBindListBinding
    private val bindList = arrayListOf<NoteBookBindInfo>()
    private val listAdapter = ListAdapter(
        bindList
    )

    override fun layoutId(): Int = R.layout.fragment_notebook_bind_list

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the root view already placed under the content frame, rather than inflating a
        // second copy of the layout.
        binding = FragmentNotebookBindListBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt( 0 ) )
        initTitleBar("教辅作业绑定")
        initLoadSir(binding.rvStudent)
        binding.rvStudent.adapter = listAdapter
        binding.swipeRefresh.setOnRefreshListener(this)
        // The first load starts here, so the binding, adapter and listener must already be set up.
        onRefresh()
    }

    override fun onRefresh() {
        // When offline, the view model is not called. The spinner stops and the control stays
        // enabled so the user can retry.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            loadservice.showEmpty()
            return
        }

        binding.swipeRefresh.isRefreshing = true
        // Disabled while loading so another swipe cannot start an overlapping request. The
        // observer turns it back on.
        binding.swipeRefresh.isEnabled = false
        mViewModel.selectBindList()
    }

    override fun createObserver() {
        mViewModel.bindListLiveData.observe( mActivity ) {
            // This reset comes before any early return, so failure, empty and success results all
            // unlock the swipe control.
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true

            if (!it.isSuccess){
                ToastUtil.showShort(it.errorMsg)
                loadservice.showEmpty()
                return@observe
            }

            if (it.result.isEmpty()){
                loadservice.showEmpty()
                return@observe
            }

            loadservice.showSuccess()
            // Rebuilt from scratch each time: for example, three results give four rows, with the
            // header at position 0.
            bindList.clear()
            bindList.add(NoteBookBindInfo(isHeader = true))
            bindList.addAll(it.result)
            listAdapter.setList(bindList)
        }
    }

    /**
     * Each entry's isHeader flag decides whether it uses the header layout or the item layout.
     */
    class ListAdapter(data: MutableList<NoteBookBindInfo>) :
    BaseSectionQuickAdapter<NoteBookBindInfo, BaseViewHolder>(R.layout.fragment_notebook_bind_list_header, R.layout.fragment_notebook_bind_list_item, data),
        LoadMoreModule {
        /**
         * The header layout shows no per-entry data.
         */
        override fun convertHeader(helper: BaseViewHolder, item: NoteBookBindInfo) {
        }

        override fun convert(holder: BaseViewHolder, item: NoteBookBindInfo) {
            holder.setText(R.id.tv_stu_number, item.lessonName)
            holder.setText(R.id.tv_stu_name, item.bookCode)
            val txtBind = holder.getView<TextView>(R.id.tv_homework_name)
            // A null or empty userPrintBookBindId means unbound. Both branches set the colour
            // because view holders are recycled.
            if (TextUtils.isEmpty(item.userPrintBookBindId)){
                txtBind.text = "未绑定"
                txtBind.setTextColor(ContextCompat.getColor(context, R.color.color_red_f26363))
            }else{
                txtBind.text = item.noteBookName
                txtBind.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            }
        }

    }
}
