/*
 * Shows picked media thumbnails in a RecyclerView row, followed by an add cell while fewer than
 * three are present. Add, preview and delete taps are forwarded to the owner's Callback by
 * position. The owner pushes a full list with submitMedias. Each bind reads that list and the
 * interactionEnabled flag, which dims every cell and makes clicks do nothing. Any position at or
 * past the media count is the add cell.
 */
package cn.com.dratavo.a_common.app.widget.aiagent

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.databinding.ViewAiAgentMediaItemBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.entity.LocalMedia

class AiAgentMediaAdapter(
    private val callback: Callback
) : RecyclerView.Adapter<AiAgentMediaAdapter.MediaViewHolder>() {

    interface Callback {
        fun onAdd(anchorView: View)
        fun onPreview(position: Int)
        fun onDelete(position: Int)
    }

    /**
     * Replaced wholesale by submitMedias, and indices map one-to-one to adapter positions.
     */
    private val medias = mutableListOf<LocalMedia>()
    private var interactionEnabled = true

    fun submitMedias(items: List<LocalMedia>) {
        medias.clear()
        medias.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Rebinds everything only on an actual change, because each cell reads the flag for its alpha
     * and clicks.
     */
    fun setInteractionEnabled(enabled: Boolean) {
        if (interactionEnabled == enabled) {
            return
        }
        interactionEnabled = enabled
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ViewAiAgentMediaItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // getOrNull returns null for the add cell, so bind clears its image instead of loading
        // one.
        val isAddItem = position >= medias.size
        holder.bind(medias.getOrNull(position), isAddItem)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.marginEnd = if (position < itemCount - 1) SizeUtils.dp2px(10f) else 0
            holder.itemView.layoutParams = lp
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the add cell. One or two media show size+1 cells,
        // and three media show exactly 3.
        return if (medias.isEmpty()) 0 else medias.size + if (medias.size < MAX_IMAGE_COUNT) 1 else 0
    }

    inner class MediaViewHolder(
        private val binding: ViewAiAgentMediaItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(media: LocalMedia?, isAddItem: Boolean) {
            binding.mediaContent.visibility = if (isAddItem) View.GONE else View.VISIBLE
            binding.tvAdd.visibility = if (isAddItem) View.VISIBLE else View.GONE
            binding.ivDelete.visibility = if (isAddItem) View.GONE else View.VISIBLE
            binding.root.alpha = if (interactionEnabled) 1f else 0.55f

            if (media != null) {
                Glide.with(binding.ivMedia)
                    .load(getMediaPath(media))
                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                    .into(binding.ivMedia)
            } else {
                Glide.with(binding.ivMedia).clear(binding.ivMedia)
            }

            // Listeners are set on every bind and read adapterPosition at click time, so positions
            // stay correct after inserts or removals. NO_POSITION appears while a cell is being
            // removed.
            binding.root.setOnClickListener {
                if (!interactionEnabled) {
                    return@setOnClickListener
                }
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                if (position >= medias.size) {
                    // Passes the add label as the anchor the owner can position UI against.
                    callback.onAdd(binding.tvAdd)
                } else {
                    callback.onPreview(position)
                }
            }

            binding.ivDelete.setOnClickListener {
                if (!interactionEnabled) {
                    return@setOnClickListener
                }
                val position = adapterPosition
                // The range check rejects the add cell and stale positions.
                if (position in medias.indices) {
                    callback.onDelete(position)
                }
            }
        }
    }

    /**
     * Uses the compressed path only when compression is flagged and the path is non-empty.
     * Otherwise it falls back to realPath, then path.
     */
    private fun getMediaPath(media: LocalMedia): String {
        return when {
            media.isCompressed && !TextUtils.isEmpty(media.compressPath) -> media.compressPath
            !TextUtils.isEmpty(media.realPath) -> media.realPath
            else -> media.path
        }
    }

    companion object {
        private const val MAX_IMAGE_COUNT = 3
    }
}
