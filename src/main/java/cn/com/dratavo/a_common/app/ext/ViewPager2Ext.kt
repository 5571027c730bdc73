/*
 * Binds a fixed list of Fragment instances to a ViewPager2, sets gesture paging, and can add a
 * page-selected callback. It returns the pager for chaining.
 */
package cn.com.dratavo.a_common.app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 绑定 Fragment 列表
 * @param isUserInputEnabled 是否允许手势滑动
 * @param onPageSelected 页面选中回调
 */
fun ViewPager2.init(
    activity: FragmentActivity,
    fragments: List<Fragment>,
    isUserInputEnabled: Boolean = true,
    onPageSelected: ((Int) -> Unit)? = null
): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    // The adapter reads the list on each call, so it shows the same fragment instances the caller
    // passed and not new copies.
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    // A callback is added only when one is given, and each call to init adds another one.
    if (onPageSelected != null) {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageSelected(position)
            }
        })
    }
    return this
}
