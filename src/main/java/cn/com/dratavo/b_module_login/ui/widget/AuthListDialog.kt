/*
 * Shows a bottom dialog listing third-party login options loaded from the server. On construction
 * it shows a loading state and requests the list. The request runs on IO, and the view is updated
 * back on the main thread. On success the shared list is refilled and passed to the adapter. A
 * failed response or a thrown error shows an error message that reloads when tapped, and tapping
 * an item opens AuthLogin4WebActivity with that entry.
 */
package cn.com.dratavo.b_module_login.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.setOnItemClickListenerNoRepeat
import cn.com.dratavo.a_common.app.widget.MiniEmptyView
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.b_module_login.R
import cn.com.dratavo.b_module_login.ui.activity.AuthLogin4WebActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class AuthListDialog(context: Context) : BaseBottomDialog(context) {

    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.view_dialog_auth_list, null)

    // ----------------- 界面 -----------------

    internal val list = ArrayList<AuthBean>()
    private val listAdapter = ListAdapter(list)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    private val emptyView = rootView.findViewById<MiniEmptyView>(R.id.emptyView)

    init {
        listAdapter.setOnItemClickListenerNoRepeat { _, _, position ->
            val data = list[position]
            AuthLogin4WebActivity.launch(context,data)
        }
        recyclerView.adapter = listAdapter

        emptyView.showLoading()
        getAuthList()
    }

    private fun getAuthList(){
        // Each call creates a new MainScope, so the callbacks below run on the main thread;
        // withContext moves only the request to IO.
        MainScope().launch {
            // Exceptions from the network call are caught here and routed to onFailure instead of
            // crashing the dialog.
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.apiService.authList()
                }
            }.onSuccess {
                // A response can arrive yet report failure through isSuccess; both that case and
                // an exception end in handlerError.
                if (it.isSuccess()){
                    emptyView.showSuccess()
                    list.clear()
                    list.addAll(it.result)
                    listAdapter.setList(list)
                }else {
                    handlerError()
                }
            }.onFailure {
                handlerError()
            }
        }
    }

    private fun handlerError(){
        emptyView.showEmpty(
            "加载失败，请重试", R.mipmap.loading_empty_error2
        )
        // The retry listener is set again on every error; each tap shows loading and repeats the
        // request.
        emptyView.setOnClickListenerNoRepeat {
            emptyView.showLoading()
            getAuthList()
        }
    }

    /**
     * The dialog body is the view inflated when the dialog was constructed, with its list and
     * empty view already wired.
     */
    override fun createContentView(): View {
        return rootView
    }

    class ListAdapter(
        data: MutableList<AuthBean>,
    ) : BaseQuickAdapter<AuthBean, BaseViewHolder>(R.layout.view_dialog_auth_list_item, data) {
        override fun convert(holder: BaseViewHolder, item: AuthBean) {
            val iconImg = holder.getView<ImageView>(R.id.iv_icon)
            val nameText = holder.getView<TextView>(R.id.tv_name)
            // Each row shows the entry's third-party name and loads its icon from the given URL.
            nameText.text = item.thirdPartyName
            iconImg.loadUrl(item.iconUrl)
        }
    }

}
