package cn.com.dratavo.a_common.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.LoadingDialog
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.EmptyCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.ErrorCallback
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback

import com.blankj.utilcode.util.SizeUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import java.lang.reflect.ParameterizedType

/**
 * 带 ViewModel 的 Fragment 基类
 *
 * The view model is scoped to this fragment (ViewModelProvider(this)), so two fragments with the
 * same view model class each get their own instance. Its class is the first BaseViewModel type
 * argument found up the generic superclass chain.
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    /**
     * 宿主 Activity，在 onAttach 中赋值
     */
    lateinit var mActivity: AppCompatActivity

    /**
     * 当前 Fragment 作用域的 ViewModel，首次读取时创建
     */
    val mViewModel: VM by lazy { createViewModel() }

    /**
     * Must be set by initLoadSir before it is read; otherwise the lateinit property throws.
     */
    lateinit var loadservice: LoadService<Any>

    private var dialog: LoadingDialog? = null

    /**
     * Cleared by the first onResume, so onResumeFirst runs once per fragment instance.
     */
    private var isFirstResume = true

    /**
     * 布局 id；不重写 createRootView 时使用
     */
    open fun layoutId(): Int {
        // 0 is not a layout id; a subclass must override this or createRootView.
        return 0
    }

    /**
     * 创建根布局，默认按 layoutId 加载
     */
    open fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(layoutId(), container, false)
    }

    /**
     * 初始化控件
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建 LiveData 观察者，在 initView 之后调用
     */
    open fun createObserver() {}

    /**
     * 首次 onResume 时调用（只调用一次）
     */
    open fun onResumeFirst() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; any other context makes this cast throw on
        // attach.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createRootView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views exist before observers are added; registerUiChange comes last and reads
        // mViewModel, which creates the view model if nothing has read it yet.
        initView(savedInstanceState)
        createObserver()
        registerUiChange()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            // Cleared before the call so that a re-entrant onResume does not run it twice.
            isFirstResume = false
            onResumeFirst()
        }
    }

    override fun onDestroyView() {
        // The dialog belongs to this view's lifetime, like the loadingChange observers below.
        dialog?.dismiss()
        // Cleared so that a later view of this fragment builds its own dialog.
        dialog = null
        super.onDestroyView()
    }

    /**
     * 观察 ViewModel 发出的加载框显示/隐藏事件
     */
    private fun registerUiChange() {
        // Observed with viewLifecycleOwner, so these observers end with the view and are added
        // again on each onViewCreated.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) {
            // A null message becomes an empty string, which replaces the default text rather than
            // using it.
            showLoading(it ?: "")
        }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) {
            dismissLoading()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // VM is erased at runtime, so its class comes from reflection instead of the type
        // parameter.
        return ViewModelProvider(this)[findViewModelClass() as Class<VM>]
    }

    /**
     * Walks up from the concrete class, e.g. XxxFragment : BaseBindingFragment<VMXxx, XxxBinding>
     * gives VMXxx; falls back to BaseViewModel when no type argument is a view model class.
     */
    private fun findViewModelClass(): Class<*> {
        var type: java.lang.reflect.Type? = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach { arg ->
                    if (arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg)) {
                        return arg
                    }
                }
                // Goes one level up; higher levels are searched only when no argument here
                // matched.
                type = (type.rawType as? Class<*>)?.genericSuperclass
            } else {
                // A plain class has no type arguments; Object's superclass is null, which ends the
                // loop.
                type = (type as? Class<*>)?.genericSuperclass
            }
        }
        return BaseViewModel::class.java
    }

    /**
     * 显示加载框；同一个弹窗在 Fragment 视图存续期间复用，之后只更新文字
     */
    fun showLoading(message: String = "请求网络中...") {
        if (dialog == null) {
            // Created once with the first message; later calls only pass new text to show.
            dialog = LoadingDialog(mActivity, message)
        }
        dialog?.show(message)
    }

    /**
     * 隐藏加载框
     */
    fun dismissLoading() {
        // Dismissed but kept, so the next showLoading reuses it.
        dialog?.dismiss()
    }

    fun showToast(msg: String) {
        // Empty messages are dropped so that a missing string never shows a blank toast.
        if (msg == "")
            return
        ToastUtil.showShort(msg)
    }

    fun showToast(@StringRes id: Int) {
        showToast(getString(id))
    }

    /**
     * 跳转 Activity
     */
    fun navActivity(cls: Class<out Activity>, bundle: Bundle? = null) {
        val intent = Intent(mActivity, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 回到桌面（不结束当前界面）
     */
    fun goHome() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK starts the launcher in its own task; this app's activities stay in their task
        // unfinished.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Must be called before loadservice is read; otherwise the lateinit property throws.
     */
    protected fun initLoadSir(target: Any, emptyStr: String = "") {
        // Each call builds a new LoadSir, registers target again and replaces loadservice.
        loadservice = LoadSir.Builder()
            .addCallback(EmptyCallback(emptyStr))
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .build()
            .register(target)
    }

    /**
     * 将占位状态栏高度设置为系统状态栏高度
     */
    open fun initFakeStatusView(view: View) {
        try {
            // getIdentifier returns 0 when the dimen is absent; the lookup then throws and the
            // catch leaves the view unchanged.
            val resourceId =
                mActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
            var height = mActivity.resources.getDimensionPixelSize(resourceId)
            //部分情况下拿到的statusbarheight为0（部分手机的问题），所以先赋一个默认值
            if (height == 0) {
                height = SizeUtils.dp2px(2f)
            }
            val params = view.layoutParams
            // Only a view with an explicit positive height is resized; a view sized by
            // match_parent or wrap_content keeps its layout params.
            if (params.height > 0 && params.height != height) {
                // 注意不要对padding产生影响
                params.height = height
                view.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extension form of initFakeStatusView(view); the JVM name differs because both would
     * otherwise compile to initFakeStatusView(View).
     */
    @JvmName("initFakeStatusViewOf")
    protected fun View.initFakeStatusView() = initFakeStatusView(this)
}
