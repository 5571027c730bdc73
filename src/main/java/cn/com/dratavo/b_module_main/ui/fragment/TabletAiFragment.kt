/*
 * Inflates the tablet AI layout with the main fragment view model; initView does nothing, so the
 * base class does all setup.
 */
package cn.com.dratavo.b_module_main.ui.fragment

import android.os.Bundle

import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_main.databinding.FragmentTabletAiBinding
import cn.com.dratavo.b_module_main.viewmodel.VMMainFragment

class TabletAiFragment : BaseBindingFragment<VMMainFragment, FragmentTabletAiBinding>(
    FragmentTabletAiBinding::inflate
) {
    override fun initView(savedInstanceState: Bundle?) {

    }
}
