/*
 * Hosts six module fragments in a view pager that only the bottom tab bar can move. The starting
 * tab comes from saved state, or else from ENV. The current tab index is written in
 * onSaveInstanceState under "defaultIndex" and read back by getDefaultIndex after recreation. A
 * "setting_config_update" event on LiveBus shows or hides the AI agent tab from SettingConfig, and
 * the tab bar's callback keeps the pager in step.
 */
package cn.com.dratavo.b_module_main.ui.fragment

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import cn.com.melvonex.b_module_class.ui.ClassMainFragment
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.init
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.ui.HomeworkListFragment
import cn.com.dratavo.b_module_home.ui.TestListFragment
import cn.com.dratavo.b_module_main.databinding.FragmentMainBinding
import cn.com.dratavo.b_module_main.ui.aiagent.AiAgentFragment
import cn.com.dratavo.b_module_main.viewmodel.VMMainFragment
import cn.com.dratavo.b_module_mine.ui.main.MineFragmentV2
import cn.com.dratavo.b_module_wrongquestion.ui.StudyMainFragment

class MainFragment :
    BaseBindingFragment<VMMainFragment, FragmentMainBinding>(FragmentMainBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        val fragments = arrayListOf<Fragment>(
            ClassMainFragment(),
            HomeworkListFragment(),
            TestListFragment(),
            AiAgentFragment(),
            StudyMainFragment(),
            MineFragmentV2()
        )
        // Swiping is off, so only the tab bar callback below changes the page.
        binding.mainViewpager.init(mActivity, fragments, isUserInputEnabled = false)

        val defaultIndex = ENV.defaultMainIndex
        // When classes are enabled, start on tab 0 and ignore ENV.defaultMainIndex.
        var tabDefaultIndex = if (ENV.enableClass) 0 else defaultIndex
        // The bar is hidden only when both the device check and the pocketPhoneHideTab flag are
        // true.
        binding.tabMainBottom.isVisible =
            if (DeviceHelper.isPocketPhone() && ENV.pocketPhoneHideTab) false else true
        binding.tabMainBottom.init(
            ENV.enableClass,
            SettingConfig.displayStudentAiAgent,
            getDefaultIndex(
                savedInstanceState,
                tabDefaultIndex
            )
        ) {
            // Passing false jumps to the page without the scroll animation.
            binding.mainViewpager.setCurrentItem(it, false)
        }
    }

    override fun createObserver() {
        super.createObserver()

        LiveBus.get().subscribe("setting_config_update", Boolean::class.java)
            .observe(viewLifecycleOwner) {

                // Re-reads the setting on every event; the nullable binding means a missing view
                // is skipped instead of throwing.
                bindingOrNull?.tabMainBottom?.setShowAiAgentTab(SettingConfig.displayStudentAiAgent) {
                    bindingOrNull?.mainViewpager?.setCurrentItem(it, false)
                }

            }
    }

    /**
     * A null state (first start) returns defaultIndex. If the state lacks "defaultIndex", get
     * gives null, the cast to Int throws, and the catch returns tab 1.
     */
    private fun getDefaultIndex(savedInstanceState: Bundle?, defaultIndex: Int = 0): Int {
        if (savedInstanceState == null) return defaultIndex
        return try {
            savedInstanceState.get("defaultIndex") as Int
        } catch (e: Exception) {
            1
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the view is gone, ENV.defaultMainIndex is saved instead.
        val index = bindingOrNull?.tabMainBottom?.currentIndex
            ?: ENV.defaultMainIndex
        outState.putInt("defaultIndex", index)
    }
}
