// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * 带 ViewModel 的 Activity 基类
 *
 * onCreate 顺序：设置布局（createContentView() 优先，否则 layoutId()）-> 创建 ViewModel -> initView
 * -> createObserver -> 观察 ViewModel 的加载框事件
 */
abstract class BaseVmActivity<VM : BaseViewModel?> : AppCompatActivity() {

    /**
     * 当前页面的 ViewModel，类型取自子类声明的泛型参数，由 ViewModelProvider(this) 创建
     */
    val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) { createViewModel() }

    /**
     * 当前 Activity 本身
     */
    @get:JvmName("mActivityValue")
    val mActivity: AppCompatActivity
        get() = this

    fun getMActivity(): AppCompatActivity = this

    /**
     * 布局 id，返回 0 时不设置（使用 createContentView 的页面）
     */
    abstract fun layoutId(): Int

    /**
     * 自行创建的根布局（如 ViewBinding 的 root），返回 null 时使用 layoutId()
     */
    open fun createContentView(): View? = null

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建 LiveData 观察者
     */
    open fun createObserver() {}

    abstract fun showLoading(message: String = DEFAULT_LOADING_MESSAGE)

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = createContentView()
        if (contentView != null) {
            setContentView(contentView)
        } else {
            val layoutId = layoutId()
            if (layoutId != 0) {
                setContentView(layoutId)
            }
        }
        val viewModel = mViewModel
        initView(savedInstanceState)
        createObserver()
        registerLoadingChange(viewModel)
    }

    /**
     * 观察 ViewModel 发出的显示/隐藏加载框事件
     */
    private fun registerLoadingChange(viewModel: VM) {
        val loadingChange = viewModel?.loadingChange ?: return
        loadingChange.showDialog.observe(this, Observer<String?> {
            showLoading(it ?: DEFAULT_LOADING_MESSAGE)
        })
        loadingChange.dismissDialog.observe(this, Observer<Boolean?> {
            dismissLoading()
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // The ViewModel class is found by walking the whole superclass chain, substituting each
        // level's type variables, and falling back to BaseViewModel when nothing resolves to a
        // ViewModel. JetpackMvvm instead casts the direct superclass's generic type to
        // ParameterizedType and takes its first type argument, which throws when that superclass
        // has no type arguments.
        val vmClass = findViewModelClass() as Class<ViewModel>
        return ViewModelProvider(this)[vmClass] as VM
    }

    /**
     * 沿父类链向上查找 BaseVmActivity 的泛型参数 VM 对应的实际类型；
     * 中间类自身带泛型（如 BaseActivity<VM>）时逐级代入
     */
    private fun findViewModelClass(): Class<*> {
        val bindings = HashMap<TypeVariable<*>, Type>()
        var cls: Class<*>? = javaClass
        while (cls != null && cls != BaseVmActivity::class.java) {
            val superType = cls.genericSuperclass
            if (superType is ParameterizedType) {
                val raw = superType.rawType as Class<*>
                raw.typeParameters.forEachIndexed { index, variable ->
                    bindings[variable] = resolve(superType.actualTypeArguments[index], bindings)
                }
            }
            cls = cls.superclass
        }
        val vmType = bindings[BaseVmActivity::class.java.typeParameters[0]]
        val vmClass = vmType?.let { rawClass(it) }
        return if (vmClass != null && ViewModel::class.java.isAssignableFrom(vmClass)) {
            vmClass
        } else {
            BaseViewModel::class.java
        }
    }

    private fun resolve(type: Type, bindings: Map<TypeVariable<*>, Type>): Type {
        var current = type
        while (current is TypeVariable<*>) {
            current = bindings[current] ?: return current
        }
        return current
    }

    private fun rawClass(type: Type): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        is WildcardType -> type.upperBounds.firstOrNull()?.let { rawClass(it) }
        // 未被代入的泛型变量取其上界（如 BaseViewModel）
        is TypeVariable<*> -> type.bounds.firstOrNull()?.let { rawClass(it) }
        is GenericArrayType -> null
        else -> null
    }

    companion object {
        const val DEFAULT_LOADING_MESSAGE = "请求网络中..."
    }
}
