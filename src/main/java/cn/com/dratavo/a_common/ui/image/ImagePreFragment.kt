package cn.com.dratavo.a_common.ui.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.com.dratavo.a_common.app.ext.loadPath

import com.github.chrisbanes.photoview.PhotoView

/**
 * The URL is kept in the arguments, so a fragment recreated by the system from saved state keeps
 * it.
 */
@Deprecated(message = "旧版图片预览页已停用，新调用请使用 MediaPreviewHelper")
class ImagePreFragment() : Fragment() {
    constructor(imageUrl: String) : this() {
        arguments = Bundle().apply { putString("imageUrl", imageUrl) }
    }

    private val imageUrl: String get() = arguments?.getString("imageUrl").orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 创建一个 PhotoView 实例，用于显示可缩放的图片
        return PhotoView(requireContext()).apply {
            // loadPath is called on the PhotoView itself, so zooming works on whatever it loads.
            loadPath(imageUrl)
        }
    }
}
