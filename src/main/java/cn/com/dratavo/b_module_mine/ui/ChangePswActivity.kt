/*
 * Password-change screen. It binds the layout that is already set as content and keeps the submit
 * button's selected state in step with the three input fields. On submit it validates the input
 * locally, then passes the old, new and confirm values to the view model. The view model's
 * updatePasswordData result decides the outcome: on success it clears cached login state and opens
 * login, otherwise it shows the returned error.
 */
package cn.com.dratavo.b_module_mine.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.ext.navLoginActivity
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.StringUtils
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentModifyPswBinding
import cn.com.dratavo.b_module_mine.viewmodel.VMModifyPswAndPhone
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat
import me.hgj.jetpackmvvm.network.NetworkUtil

//账号设置的修改密码页面
class ChangePswActivity() : BaseActivity<VMModifyPswAndPhone>() {
    private lateinit var binding : FragmentModifyPswBinding



    override fun layoutId(): Int = R.layout.fragment_modify_psw
    override fun initView(savedInstanceState: Bundle?) {
        // Takes the first child of the content frame, so bind attaches to the views already on
        // screen rather than inflating a new copy; binding must be set before the listeners below
        // can fire.
        val rootView : View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        binding = FragmentModifyPswBinding.bind(rootView)
        initTitleBar(getString(R.string.mine_modify_psw))
        //设置密码显示切换按钮
        binding.etOldPsw.setPasswordEyeView(binding.ivPasswordEye)
        binding.etNewPsw.setPasswordEyeView(binding.ivPasswordEye1)
        binding.etNewPswConfirm.setPasswordEyeView(binding.ivPasswordEye2)

        binding.etOldPsw.afterTextChange { checkButtonStatus() }
        binding.etNewPsw.afterTextChange { checkButtonStatus() }
        binding.etNewPswConfirm.afterTextChange { checkButtonStatus() }
        // Run once so the button reflects the starting field contents before any typing.
        checkButtonStatus()
        binding.btnSubmit.setOnClickListenerNoRepeat {
            //提交修改密码
            updatePassword()
        }
    }
    //检查输入框'修改'按钮的状态
    private fun checkButtonStatus() {
        // Selected is true when any field is empty, e.g. old "a", new "" gives true; a click still
        // reaches updatePassword, which checks the same fields again.
        binding.btnSubmit.isSelected = TextUtils.isEmpty(binding.etOldPsw.text.toString())
                || TextUtils.isEmpty(binding.etNewPsw.text.toString())
                || TextUtils.isEmpty(binding.etNewPswConfirm.text.toString())

    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so only one
     * message appears per tap.
     */
    private fun updatePassword() {
        //判断是否联网
        if(!NetworkUtil.isNetworkAvailable(mActivity)){
            showToast(R.string.network_error)
            return
        }
        var oldPsw = binding.etOldPsw.text.toString()
        var newPsw = binding.etNewPsw.text.toString()
        var confPsw = binding.etNewPswConfirm.text.toString()

        if (TextUtils.isEmpty(oldPsw)) {
            showToast(R.string.tip_input_old_psw)
            return
        }
        if (TextUtils.isEmpty(newPsw)) {
            showToast(R.string.tip_input_new_password)
            return
        }
        if (TextUtils.isEmpty(confPsw)) {
            showToast(R.string.tip_input_new_password_confirm)
            return
        }
        //不能包含HTML内容
        if(StringUtils.isHtml(newPsw)){
            showToast(R.string.tip_input_psw_no_html)
            return
        }
        //密码必须8-24位
        if(newPsw.length < 8 || newPsw.length > 24){
            showToast(R.string.tip_input_psw_less_eight)
            return
        }
        //密码至少包含两种字符类型
        if(!StringUtils.isHasTwoType(newPsw)){
            showToast(R.string.tip_input_psw_only_one_type)
            return
        }
        //新密码和确认密码不同
        if(!TextUtils.equals(newPsw,confPsw)){
            showToast(R.string.tip_input_psw_different)
            return
        }
        //调用接口进行提交修改密码
        mViewModel.updatePassword(oldPsw,newPsw,confPsw)

    }

    override fun createObserver() {
        // Observed with the activity as lifecycle owner, so results are delivered only while the
        // screen is active.
        mViewModel.updatePasswordData.observe(mActivity, Observer { s->
            if(s.isSuccess){
                showToast(R.string.tip_modify_password_success)
                //清除缓存的信息，执行退出登录
                CacheUtil.logout()
                //跳转到登录界面
                mActivity.navLoginActivity()
            }else
                showToast(s.errorMsg)
        })
    }

}
