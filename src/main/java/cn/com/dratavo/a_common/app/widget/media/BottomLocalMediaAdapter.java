/*
 * Turns a list of LocalMedia into grid cells that show a thumbnail or an audio placeholder, an
 * optional delete icon, a duration label for video and audio, and an edit tag for choose models 4,
 * 5 and 6. Callers fill the list through getData(). Item size and delete-icon visibility are set
 * through setters, and clicks and delete taps reach OnItemClickListener with the adapter position
 * read at tap time. remove() changes only the backing list and sends no RecyclerView notification,
 * so the caller has to notify.
 */
package cn.com.dratavo.a_common.app.widget.media;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dratavo.a_common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;

/**
 * 本地图片选择页适配器，支持展示视频时长与可编辑标识。
 */
public class BottomLocalMediaAdapter extends RecyclerView.Adapter<BottomLocalMediaAdapter.ViewHolder> {
    /**
     * Backing list returned directly by getData(), so edits made through that reference change
     * what gets bound.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * Defaults to 0 and is read only in onCreateViewHolder, so a new value affects only holders
     * created after the change.
     */
    private int itemSizePx;
    /**
     * Read on every bind, so a change shows once rows are rebound.
     */
    private boolean showDeleteIcon = true;

    public BottomLocalMediaAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Positions at or past the list size are ignored.
     */
    public void remove(int pos) {
        if (pos < list.size()) {
            list.remove(pos);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.view_select_media_item, parent, false);
        if (itemSizePx > 0) {
            // Replaces the XML layout params with a fixed square; for example, 240 gives a 240x240
            // px cell.
            view.setLayoutParams(new RecyclerView.LayoutParams(itemSizePx, itemSizePx));
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mIvDel.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        holder.mIvDel.setOnClickListener(v -> {
            // Reads the position when the tap happens instead of capturing the bind-time position,
            // because items can shift after binding.
            int position1 = holder.getAbsoluteAdapterPosition();
            if (mItemClickListener != null) {
                mItemClickListener.onItemRemove(v, position1);
            }
        });
        LocalMedia media = list.get(position);
        String path = media.getAvailablePath();
        // Typed as Object so Glide can receive either the String path or a parsed Uri.
        Object imagePath = path;
        long duration = media.getDuration();
        int chooseModel = media.getChooseModel();
        boolean isAudio = PictureMimeType.isHasAudio(media.getMimeType());
        // 选择模式 4/5/6 的条目可编辑，加载时不使用缓存
        boolean isEditor = media.getChooseModel() == 4
                || media.getChooseModel() == 5
                || media.getChooseModel() == 6;
        // Audio, whether detected by choose model or by mime type, gets the placeholder drawable
        // and no Glide load.
        if (chooseModel == SelectMimeType.ofAudio() || isAudio) {
            holder.mImage.setImageResource(R.drawable.ps_audio_placeholder);
        } else {
            boolean isContent = PictureMimeType.isContent(path);
            // A content path becomes a Uri only when the item is neither cut nor compressed;
            // otherwise the path stays a String.
            if (isContent && !media.isCut() && !media.isCompressed()) {
                imagePath = Uri.parse(path);
            }
            if (isEditor) {
                // Disk and memory caches are skipped so every bind reloads the source instead of
                // showing a cached bitmap for the same path.
                Glide.with(holder.itemView.getContext())
                        .load(imagePath)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.mImage);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(imagePath)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImage);
            }
        }
        // Hidden first because holders are recycled, so a label left over from an earlier video
        // row would otherwise stay visible.
        holder.tvDuration.setVisibility(View.GONE);
        if (PictureMimeType.isHasVideo(media.getMimeType()) || PictureMimeType.isHasAudio(media.getMimeType())) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
        }
        // Reset for the same recycling reason as the duration label.
        holder.tvEdit.setVisibility(View.GONE);
        if (isEditor) {
            holder.tvEdit.setVisibility(View.VISIBLE);
        }
        // Item clicks are wired only if a listener exists at bind time; the lambda then reads the
        // field when the tap happens.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                mItemClickListener.onItemClick(v, adapterPosition);
            });
        }
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public void setItemSizePx(int itemSizePx) {
        this.itemSizePx = itemSizePx;
    }

    /**
     * Caches the four views of view_select_media_item so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        ImageView mIvDel;
        TextView tvDuration;

        TextView tvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_photo);
            mIvDel = itemView.findViewById(R.id.iv_del);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvEdit = itemView.findViewById(R.id.tv_edit);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemRemove(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }
}
