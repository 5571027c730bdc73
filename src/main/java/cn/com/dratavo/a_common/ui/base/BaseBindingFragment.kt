/*
 * Fragment base that inflates its root view through a ViewBinding factory passed to the
 * constructor. The binding lives from createRootView until onDestroyView clears it; binding throws
 * outside that window and bindingOrNull returns null. layoutId is fixed at 0 and final.
 */
package cn.com.dratavo.a_common.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 使用 ViewBinding 创建根布局的 Fragment 基类
 */
abstract class BaseBindingFragment<VM : BaseViewModel,VB : ViewBinding>(
        private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM>() {
    private var _binding: VB? = null
    /**
     * Throws outside the range from createRootView to onDestroyView; use bindingOrNull where
     * the view may be gone.
     */
    protected val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView".toString())

    final override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passes false for attaching, so the binding is not added to the container here.
        _binding = bindingInflater(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the binding does not hold the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    protected val bindingOrNull: VB? get() = _binding
    final override fun layoutId(): Int {
        return 0
    }
}
