/*
 * Pager adapter that backs each position in imageUrls with a fresh ImagePreFragment. Its page
 * count equals the list size.
 */
package cn.com.dratavo.a_common.ui.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Deprecated(message = "旧版图片预览页已停用，新调用请使用 MediaPreviewHelper")
class ImagePrePagerAdapter(
    private val imageUrls: List<String>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun getItem(position: Int): Fragment {
        // 获取当前位置的图片 URL
        val imageUrl = imageUrls[position]
        // 返回新创建的ImagePreFragment
        return ImagePreFragment(imageUrl)
    }
}
