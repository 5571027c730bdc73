/*
 * Shows one page of a three-page start-up guide, chosen by the index that newInstance stores in
 * the arguments and initView reads back. The index picks the guide picture and dot image, and on
 * the last page hides skip and dot and shows the launch button. Either button opens the main
 * activity.
 */
package cn.com.dratavo.b_module_main.ui.fragment

import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.app.ext.navMainActivity
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.databinding.FragmentGuideBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 启动页引导页
 */
class GuideFragment : BaseBindingFragment<BaseViewModel, FragmentGuideBinding>(FragmentGuideBinding::inflate) {

    /**
     * 介绍图
     */
    private val guideImages: Array<Int> = arrayOf(
        R.mipmap.guide_01,
        R.mipmap.guide_02,
        R.mipmap.guide_03
    )

    /**
     * 点的介绍图
     */
    private val dotImages: Array<Int> = arrayOf(
        R.mipmap.guide_dot_011,
        R.mipmap.guide_dot_022,
        0
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments this is the first page; any index outside 0..2 makes the array lookups
        // below throw.
        val position = arguments?.getInt("page_index") ?: 0

        initFakeStatusView(binding.fakeStatusBar)

        binding.ivGuide.setImageResource(guideImages[position])
        binding.ivGuideDot.setImageResource(dotImages[position])

        // With three images the last page is index 2.
        if (position == (guideImages.size - 1)) {
            binding.tvSkipGuide.visibility = View.GONE
            binding.ivGuideDot.visibility = View.GONE
            binding.tvLaunch.visibility = View.VISIBLE
        } else {
            binding.rlRoot.setOnClickListenerNoRepeat { }
        }

        setOnclickNoRepeat(binding.tvSkipGuide, binding.tvLaunch) {
            // Both views are registered above, so skip and launch each lead to the main activity.
            if (it == binding.tvSkipGuide || it == binding.tvLaunch) {
                navMainActivity(mActivity)
            }
        }
    }

    companion object {
        /**
         * Use this rather than the constructor so that initView can find "page_index" in the
         * arguments.
         */
        fun newInstance(pageIndex: Int): GuideFragment {
            val args = Bundle()
            args.putInt("page_index", pageIndex)
            val fragment = GuideFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
