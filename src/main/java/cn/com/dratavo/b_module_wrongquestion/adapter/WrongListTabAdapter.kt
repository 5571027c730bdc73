/*
 * Serves the wrong-list tab fragments and titles by position. Only the visible fragment is
 * resumed. titles needs an entry for each fragment, or getPageTitle throws.
 */
package cn.com.dratavo.b_module_wrongquestion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 错题列表（未订正/已订正）tab 适配器
 */
class WrongListTabAdapter(
    fm: FragmentManager,
    private val titles: Array<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
