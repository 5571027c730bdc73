/*
 * Serves a caller-owned fragment list to ViewPager2 and returns the list's own instances rather
 * than building new ones.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的 Fragment 适配器
 * 持有调用方的 fragments 列表，列表重新填充后 notifyDataSetChanged 即显示新的 Fragment
 */
class BaseViewPager2Adapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    // 以 Fragment 实例区分页面，列表换成新实例时旧页面会被移除
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    /**
     * FragmentStateAdapter calls this to decide which kept fragments are still valid. An id whose
     * instance has left the list is dropped.
     */
    override fun containsItem(itemId: Long): Boolean =
        fragments.any { System.identityHashCode(it).toLong() == itemId }
}
