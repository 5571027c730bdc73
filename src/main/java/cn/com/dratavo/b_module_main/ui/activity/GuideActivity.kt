/*
 * Shows a three-page guide built from GuideFragment instances in a pager and moves forward one
 * page whenever a true value arrives on the LiveBus key "common_guide_next_page". The binding is
 * assigned in createContentView and read by initView and the observer, so those must run after it.
 * Back presses go to navMainActivity.
 */
package cn.com.dratavo.b_module_main.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.init
import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_main.databinding.ActivityGuideBinding
import cn.com.dratavo.b_module_main.ui.fragment.GuideFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/main/GuideActivity")
class GuideActivity : BaseActivity<BaseViewModel>(){
    /**
     * Accessing this before createContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGuideBinding
    override fun createContentView(): View {
        binding = ActivityGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alpha 0 gives a fully transparent status bar, and the null view means no view is offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null)
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Page indexes 0, 1 and 2 are passed to newInstance in pager order.
        val listFragments = arrayListOf<Fragment>(
            GuideFragment.newInstance(0),
            GuideFragment.newInstance(1),
            GuideFragment.newInstance(2)
        )
        binding.viewpagerGuide.init(this,listFragments)
    }
    override fun onBackPressed() {
        // super is not called, so default back handling is replaced by this navigation.
        navMainActivity()
    }
    override fun createObserver() {
        // Advance to the next guide page when a guide fragment asks for it
        LiveBus.get().subscribe("common_guide_next_page",Boolean::class.java).observe(this, Observer {
            // Comparing the nullable value with true ignores both null and false.
            if (it == true) {
                val currentItem = binding.viewpagerGuide.currentItem
                // For example, from page 0 this smoothly scrolls to page 1.
                binding.viewpagerGuide.setCurrentItem(currentItem + 1, true)
            }
        })
    }
}
