/*
 * Lets the user switch to another classroom's box, either by tapping a classroom tag in a flow
 * layout or by typing an IPv4 address. initView sets up the adapter and loading state, then asks
 * the view model for the classroom list. The observer copies each successful result into the
 * shared classRoomList and marks the cached current classroom as selected. Both paths end in
 * switchBox, which shows loading while SwitchBoxHelper works and closes the screen on success.
 */
package cn.com.melvonex.b_module_class.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.com.melvonex.b_module_class.R
import cn.com.melvonex.b_module_class.databinding.ActivityClassRoomListBinding
import cn.com.melvonex.b_module_class.viewmodel.VmRoomList
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.data.ebook.SwitchClassBean
import cn.com.dratavo.a_common.ebook.SwitchBoxHelper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import me.hgj.jetpackmvvm.ext.util.isIpv4
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 *@Description:切换教室
 */
class SwitchRoomActivity : BaseActivity<VmRoomList>() {

    override fun layoutId(): Int {
        return 0
    }

    lateinit var binding: ActivityClassRoomListBinding

    /**
     * Inflates the layout through view binding and keeps it in binding, which every later method
     * uses.
     */
    override fun createContentView(): View {
        binding = ActivityClassRoomListBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化标题栏
        initTitleBar("切换教室")
        initAdapter()
        //注册加载控件
        initLoadSir(binding.idFlowlayout, "暂无教室")
        // The list arrives asynchronously through mViewModel.classRoomList, handled in
        // createObserver.
        mViewModel.getClassRoomList()//获取教室列表集合
    }

    private fun initAdapter() {
        binding.etIp.setText("192.168.111.244")
        // 15 is the length of the prefilled address, so the cursor lands after its last character.
        binding.etIp.setSelection(15)//设置光标
        binding.tvSwitchIp.setOnClickListenerNoRepeat {
            val text = binding.etIp.text.toString().trim().replace("：", ":")
            if (text.isIpv4()) {
                switchIp("http://${text}")
            } else {
                showIpError()
            }

        }
        // The adapter holds the same classRoomList instance that the observer clears and refills,
        // so notifyDataChanged is enough to redraw the tags.
        binding.idFlowlayout.adapter = object : TagAdapter<SwitchClassBean>(
            classRoomList
        ) {
            override fun getView(parent: FlowLayout?, position: Int, classroom: SwitchClassBean?): View {
                var inflate = LayoutInflater.from(mActivity).inflate(
                    R.layout.activity_class_room_list_item,
                    binding.idFlowlayout, false
                ) as TextView
                inflate.text = classroom!!.classroomName
                return inflate
            }
        }
        binding.idFlowlayout.setOnTagClickListener { view, position, parent ->
            val switchClassBean = classRoomList[position]
            val serverUrl = switchClassBean.serverUrl
            switchIp(serverUrl, switchClassBean)
            true
        }
    }

    private val classRoomList = arrayListOf<SwitchClassBean>()

    override fun createObserver() {
        super.createObserver()
        // A failed result or an empty list shows the empty state and leaves the previous items in
        // place; only a non-empty success replaces them.
        mViewModel.classRoomList.observe(this) { t ->
            if (!t.isSuccess) {
                ToastUtil.showShort(t.errorMsg)
                loadservice.showEmpty()
                return@observe
            }
            if (t.result.isEmpty()) {
                loadservice.showEmpty()
                return@observe
            }
            loadservice.showSuccess()
            classRoomList.clear()
            classRoomList.addAll(t.result)
            binding.idFlowlayout.adapter.notifyDataChanged()
            //选择当前的教室
            selectCurrentRoom()
        }
    }

    private fun selectCurrentRoom() {
        val boxAccount = CacheUtil.getBoxAccount()
        // A null account, null or empty id, or no matching classroom (index -1) leaves nothing
        // selected.
        boxAccount?.classroomId?.let { classroomId_Current ->
            if (classroomId_Current.isNotEmpty()) {
                val indexOfFirst = classRoomList.indexOfFirst {
                    it.classroomId == classroomId_Current
                }
                if (indexOfFirst >= 0) {
                    binding.idFlowlayout.adapter.setSelectedList(indexOfFirst)
                }
            }
        }

    }

    private fun switchIp(boxUrl:String,switchClassBean:SwitchClassBean?=null){
        // IP and tag switches both pass an empty password.
        switchBox(boxUrl,"",switchClassBean)
    }

    private fun switchBox(
        boxUrl:String,
        password:String,
        switchClassBean:SwitchClassBean?=null
    ){
        showLoading()
        SwitchBoxHelper.switchBox(
            boxUrl,
            password,
            switchClassBean,
            object :SwitchBoxHelper.Callback{
                override fun onSuccess() {
                    dismissLoading()
                    ToastUtil.show("切换成功")
                    finish()
                }

                // On failure the screen stays open, so the user can pick another classroom or
                // address.
                override fun onFail(code: Int, msg: String?) {
                    dismissLoading()
                    ToastUtil.show(msg)
                }
            }
        )
    }

    //展示ip异常
    private fun showIpError() {
        CommonDialog.Builder(this)
            .setContent("请确认IP正确并再次尝试")
            .setSingleButton("知道了")
            .create().show()
    }
}
