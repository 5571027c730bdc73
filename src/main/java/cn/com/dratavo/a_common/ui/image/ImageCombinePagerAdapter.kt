/*
 * Pages through groups of image paths. The adapter makes one fragment per inner list, and each
 * fragment stacks that list's images vertically in a scroll view, each image zoomable. The paths
 * reach the fragment only through its arguments bundle.
 */
package cn.com.dratavo.a_common.ui.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.dratavo.a_common.app.ext.loadPath
import com.github.chrisbanes.photoview.PhotoView

/**
 * 图片合并查看：每页一组图片，上下排列
 */
class ImageCombinePagerAdapter(
    private val pages: List<List<String>>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        // The list is copied into an ArrayList because the Bundle API stores string lists only in
        // that type.
        return ImageCombineFragment.newInstance(ArrayList(pages[position]))
    }
}

/**
 * 一页：可滚动的竖排图片，每张可缩放
 */
class ImageCombineFragment : Fragment() {

    companion object {
        private const val ARG_URLS = "urls"

        fun newInstance(urls: ArrayList<String>): ImageCombineFragment {
            return ImageCombineFragment().apply {
                // Keeping the paths in arguments lets the FragmentManager rebuild the page with
                // the same images after recreation.
                arguments = Bundle().apply { putStringArrayList(ARG_URLS, urls) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // No arguments or no list gives an empty page rather than an error.
        arguments?.getStringArrayList(ARG_URLS).orEmpty().forEach { url ->
            content.addView(
                PhotoView(context).apply {
                    // With full width and wrap_content height, adjustViewBounds makes each view's
                    // height follow the image's aspect ratio.
                    adjustViewBounds = true
                    loadPath(url)
                },
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // ScrollView takes a single direct child, hence the LinearLayout in between.
        return ScrollView(context).apply {
            addView(
                content,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
