/*
 * Shows media items in a RecyclerView, or a single fixed-size placeholder image when there is
 * nothing to list. JSON strings and ImageItem lists are converted step by step through
 * showImageList4Json, then showImageList, then showMediaList, which builds a new adapter on every
 * call. Tapping an item goes to openPreview, which opens a read-only preview unless the item is
 * marked as missing. showMediaList and showEmptyStatus switch the recycler and the empty-state
 * layout in opposite directions, so whichever was called last decides what is shown.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.app.util.GsonUtils
import cn.com.dratavo.a_common.data.ebook.ImageItem
import cn.com.dratavo.a_common.databinding.ViewShowMediaBinding
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DensityUtil

class ShowMediaView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0) : ConstraintLayout(context, attributeSet,defStyleAttr!!) {
    private val binding = ViewShowMediaBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * A fixed 100dp size shared by horizontal items and the empty-state box, so both render at the
     * same size.
     */
    private fun getHorizontalMediaItemSizePx(): Int = SizeUtils.dp2px(100f)

    fun showImageList(list:ArrayList<ImageItem>?,
                      spanCount:Int = 3,
                      horizontalMediaList: Boolean = false,
                      missingPlaceholderRes: Int = 0){
        // The ImageItem list, which may be null, is passed to
        // SelectMediaHelper.switchFile4HttpMedia, and the LocalMedia list it returns is shown with
        // the same layout options.
        val result = SelectMediaHelper.switchFile4HttpMedia(list)
        showMediaList(result, spanCount, horizontalMediaList, missingPlaceholderRes)
    }

    fun showMediaList(localList:ArrayList<LocalMedia>,
                      spanCount:Int = 3,
                      horizontalMediaList: Boolean = false,
                      missingPlaceholderRes: Int = 0){
        // An empty list hides the whole view, not just the recycler; isVisible = false sets it to
        // GONE.
        isVisible = localList.isNotEmpty()
        // Hides any placeholder left over from an earlier showEmptyStatus call.
        binding.emptyStatusLayout.isVisible = false
        binding.recyclerView.isVisible = localList.isNotEmpty()
        binding.recyclerView.apply {
            // A new adapter is bound on every call; the click listener indexes into the same
            // localList the adapter displays.
            val bottomOtherMediaAdapter = BottomOtherMediaAdapter(context, localList)
            bottomOtherMediaAdapter.setMissingPlaceholderRes(missingPlaceholderRes)
            bottomOtherMediaAdapter.setOnItemClickListener { _, position ->
                openPreview(localList, position)
            }
            if (horizontalMediaList) {
                // In horizontal mode every item gets the 100dp size and the items scroll in one
                // row.
                bottomOtherMediaAdapter.setItemSizePx(getHorizontalMediaItemSizePx())
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                bottomOtherMediaAdapter.setItemSizePx(0)
                layoutManager = FullyGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
                // The guard stops repeated calls from stacking decorations, so the spacing
                // decoration keeps the spanCount from the first grid call.
                if (itemDecorationCount == 0) {
                    addItemDecoration(GridSpacingItemDecoration(spanCount, DensityUtil.dip2px(context, 0f), false))
                }
            }
            adapter = bottomOtherMediaAdapter
            bottomOtherMediaAdapter.notifyDataSetChanged()
        }
    }

    private fun openPreview(mediaList: ArrayList<LocalMedia>, position: Int) {
        // A position outside the list returns without doing anything.
        val item = mediaList.getOrNull(position) ?: return
        // Missing attachments have no preview
        if (item.customData == "media_missing") {
            return
        }
        // The whole list and the tapped position are passed, so the preview opens on the tapped
        // item and can move through the others.
        MediaPreviewHelper.openReadOnlyPreview(context, mediaList, position)
    }

    fun showEmptyStatus(text: String, @DrawableRes drawableRes: Int, showTextOverlay: Boolean = false) {
        isVisible = true
        binding.recyclerView.isVisible = false
        binding.emptyStatusLayout.isVisible = true
        // Sizes the placeholder box to 100dp by 100dp to match horizontal media items.
        binding.emptyStatusLayout.layoutParams = binding.emptyStatusLayout.layoutParams.apply {
            width = getHorizontalMediaItemSizePx()
            height = getHorizontalMediaItemSizePx()
        }
        binding.ivEmptyStatus.setImageResource(drawableRes)
        binding.ivEmptyStatus.contentDescription = text
        // The overlay appears only when it is requested and the text has content; the text is
        // still set as the content description either way.
        binding.tvEmptyStatus.isVisible = showTextOverlay && text.isNotBlank()
        binding.tvEmptyStatus.text = text
    }

    fun showImageList4Json(imageList4Json:String,
                           spanCount:Int = 3,
                           horizontalMediaList: Boolean = false,
                           missingPlaceholderRes: Int = 0){
        // If parsing returns null, an empty list is used instead, and showMediaList then hides the
        // view.
        val list = GsonUtils.jsonToList<ArrayList<ImageItem>>(imageList4Json,object : com.google.gson.reflect.TypeToken<ArrayList<ImageItem>>(){}.type) ?: ArrayList<ImageItem>()
        showImageList(list as ArrayList<ImageItem>, spanCount, horizontalMediaList, missingPlaceholderRes)
    }

}
