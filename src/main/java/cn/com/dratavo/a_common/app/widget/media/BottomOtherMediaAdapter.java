/*
 * Renders remote or local media as grid cells. Unless a caller installs a click listener, tapping
 * opens audio in an external player via ACTION_VIEW, video in VideoPlayActivity, and images in a
 * preview of every non-missing image in the list. customData carries two meanings: the
 * CUSTOM_DATA_MISSING marker, which selects the placeholder and blocks clicks, and a sender id,
 * which is compared with currentUserId when fileName is shown as a sender name. Thumbnails are
 * resolved through EBookENV.fullUrl, while click targets use HttpConfig.fullUrl.
 */
package cn.com.dratavo.a_common.app.widget.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.config.HttpConfig;
import cn.com.dratavo.a_common.ebook.config.EBookENV;
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper;
import cn.com.dratavo.a_common.ui.video.VideoPlayActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体列表公用适配器，支持音频/视频/图片的统一渲染与点击行为。
 * <p>
 * 未设置点击监听时，三种 Mime 的点击策略：
 * <ul>
 *   <li><b>音频</b>：构造 {@code Intent.ACTION_VIEW} + data=远端 URL + type="audio/*"，
 *       交由系统音频播放器处理。</li>
 *   <li><b>视频</b>：跳转 {@link VideoPlayActivity} 全屏播放</li>
 *   <li><b>图片</b>：打开列表中全部可用图片进行预览，定位到当前项</li>
 * </ul>
 *
 * <p>构造入参中 {@code showSenderName} 控制是否在 tvEdit 上显示"发送者昵称"（取 fileName）。
 * 默认为 false，不显示。
 *
 * <p>missing 占位处理：{@link LocalMedia} 的 customData 为 {@link #CUSTOM_DATA_MISSING} 时，
 * 若设置了占位资源则展示占位图，且点击不响应、不参与图片预览。
 */
public class BottomOtherMediaAdapter extends RecyclerView.Adapter<BottomOtherMediaAdapter.ViewHolder> {
    /**
     * 表示当前 LocalMedia 来源已无效，
     * 在 customData 上打此标记用于跳过与点击拦截。
     */
    public static final String CUSTOM_DATA_MISSING = "media_missing";

    /**
     * Holds the adapter's own copy of the constructor elements; getData() exposes this list
     * directly.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Kept so click handlers can start activities; it is also the context passed to the preview
     * helper and the video launcher.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * Read only when holders are created; a value of 0 or less keeps the layout's own size.
     */
    private int itemSizePx;

    /**
     * 是否显示"发送者昵称"。默认应传 false（不显示）。
     */
    private final boolean showSenderName;
    /** 当前用户 ID，用于 showSenderName 时过滤自己发的项（自己发的不显示昵称）。 */
    private final String currentUserId;
    /** missing 占位时使用的资源（外部通过 {@link #setMissingPlaceholderRes} 注入）。 */
    private int missingPlaceholderRes;

    /**
     * 完整构造：
     * @param context         上下文（用于 LayoutInflater 与点击事件触发 Activity 跳转）
     * @param list            初始数据
     * @param showSenderName  是否显示发送者昵称
     * @param currentUserId   当前用户 ID（仅在 showSenderName=true 时参与过滤自己）
     */
    public BottomOtherMediaAdapter(Context context, List<LocalMedia> list,
                                   boolean showSenderName, String currentUserId) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.showSenderName = showSenderName;
        this.currentUserId = currentUserId;
        // A null list leaves the adapter empty. Otherwise the elements are copied into the own
        // list, so later changes to the caller's list are not seen.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * 简化构造：不显示发送者昵称。
     */
    public BottomOtherMediaAdapter(Context context, List<LocalMedia> list) {
        // With showSenderName false, the sender check short-circuits and currentUserId is never
        // compared.
        this(context, list, false, "");
    }

    /**
     * Positions at or past the list size are ignored, and no notification is sent, so the caller
     * must notify.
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
        View view = mInflater.inflate(R.layout.view_select_media_item, parent, false);
        if (itemSizePx > 0) {
            view.setLayoutParams(new RecyclerView.LayoutParams(itemSizePx, itemSizePx));
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The delete icon is never shown by this adapter. The edit label is hidden first so a
        // recycled holder does not keep an earlier sender name.
        holder.mIvDel.setVisibility(View.GONE);
        holder.tvEdit.setVisibility(View.GONE);
        LocalMedia media = list.get(position);
        // Uses getPath rather than an available path; for video and audio it may be replaced by a
        // thumbnail below.
        String path = media.getPath();
        long duration = media.getDuration();
        boolean isMissing = CUSTOM_DATA_MISSING.equals(media.getCustomData());
        boolean isAudio = PictureMimeType.isHasAudio(media.getMimeType());
        // 默认隐藏时长标签；视频/音频才显示，并优先使用缩略图
        holder.tvDuration.setVisibility(View.INVISIBLE);
        if (PictureMimeType.isHasVideo(media.getMimeType()) || isAudio) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            // A non-empty thumbnail path takes precedence, so a video with a thumbnail loads that
            // image instead of the video path.
            if (!TextUtils.isEmpty(media.getVideoThumbnailPath())) {
                path = media.getVideoThumbnailPath();
            }
        }
        // === 渲染：音频走占位图；missing 走占位图；其余走 Glide 加载 ===
        if (isAudio) {
            // 音频：统一显示占位图标
            holder.mImage.setImageResource(R.drawable.ps_audio_placeholder);
        } else if (isMissing && missingPlaceholderRes != 0) {
            // 来源已失效：直接展示占位图
            holder.mImage.setImageResource(missingPlaceholderRes);
        } else {
            // 网络/本地图片/视频缩略图统一走 Glide
            Object loadData = EBookENV.fullUrl(path);
            // A missing item with missingPlaceholderRes still at 0 reaches this branch and loads
            // its path like any other item.
            Glide.with(holder.itemView.getContext())
                    .load(loadData)
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImage);
        }
        // === 发送者昵称：仅当 showSenderName=true 时启用，且不是自己发的 ===
        if (showSenderName
                && !TextUtils.isEmpty(media.getFileName())
                && !TextUtils.isEmpty(media.getCustomData())
                && !media.getCustomData().equalsIgnoreCase(currentUserId)) {
            // All four conditions must hold: names are enabled, fileName and customData are both
            // non-empty, and customData differs from currentUserId ignoring case.
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvEdit.setText(media.getFileName());
        }
        // === 点击：按 mime 分类跳转 ===
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time; a holder already removed from the adapter reports NO_POSITION and
            // the tap is dropped.
            int currentPos = holder.getAbsoluteAdapterPosition();
            if (currentPos == RecyclerView.NO_POSITION) {
                return;
            }
            // A caller's listener receives every tap, including taps on missing items, and the
            // built-in audio, video and image handling is skipped entirely.
            if (mItemClickListener != null) {
                // 业务方优先接管
                mItemClickListener.onItemClick(v, currentPos);
                return;
            }
            LocalMedia bean = list.get(currentPos);
            // missing 占位不可点
            if (CUSTOM_DATA_MISSING.equals(bean.getCustomData())) {
                return;
            }
            // Audio is checked before video, so a mime type matching both opens as audio.
            if (PictureMimeType.isHasAudio(bean.getMimeType())) {
                // 音频：用 Intent.ACTION_VIEW 让系统选择播放器
                openAudioBySystemPlayer(bean);
            } else if (PictureMimeType.isHasVideo(bean.getMimeType())) {
                // 视频：跳转全屏播放器
                openVideoByActivity(bean);
            } else {
                // 图片：收集全部可用图片预览，定位到当前项
                ArrayList<String> imageUrls = new ArrayList<>();
                // Set before the current item is appended, so it equals the index that item takes.
                // For example, with [imgA, video, imgB (tapped, index 2), missing image, imgC],
                // startIndex is 1 and the preview list is [A, B, C].
                int startIndex = 0;
                for (int index = 0; index < list.size(); index++) {
                    LocalMedia item = list.get(index);
                    if (index == currentPos) {
                        startIndex = imageUrls.size();
                    }
                    if (PictureMimeType.isHasImage(item.getMimeType())
                            && !CUSTOM_DATA_MISSING.equals(item.getCustomData())) {
                        // Uses the item's own path resolved through HttpConfig, not the thumbnail
                        // path used for display.
                        imageUrls.add(HttpConfig.INSTANCE.fullUrl(item.getPath()));
                    }
                }
                MediaPreviewHelper.INSTANCE.openImageList(mContext, imageUrls, startIndex);
            }
        });
    }

    /**
     * 调起系统音频播放器播放远端音频 URL。
     * <p>
     * 实现要点：
     * <ul>
     *   <li>用 {@link Intent#ACTION_VIEW} + {@code setDataAndType(url, "audio/*")}，
     *       让系统按已安装播放器列表让用户（或默认应用）选择音频播放器</li>
     *   <li>Context 非 Activity 时加 FLAG_ACTIVITY_NEW_TASK，才能从非 Activity 上下文启动</li>
     *   <li>远端 URL 完整化交给 HttpConfig.fullUrl，与视频/图片点击一致</li>
     * </ul>
     */
    private void openAudioBySystemPlayer(LocalMedia bean) {
        // Audio URLs are resolved through HttpConfig, the same helper used for video and image
        // clicks.
        String fullUrl = HttpConfig.INSTANCE.fullUrl(bean.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(fullUrl), "audio/*");
        if (!(mContext instanceof Activity)) {
            // 非 Activity context（如 Application 上下文）需要补 NEW_TASK 标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // The catch covers any Exception, so a failed launch simply does nothing.
            mContext.startActivity(intent);
        } catch (Exception ignored) {
            // 设备无任何音频播放器时会抛 ActivityNotFound，忽略即可
        }
    }

    /**
     * 跳转 {@link VideoPlayActivity} 全屏播放远端视频。
     */
    private void openVideoByActivity(LocalMedia bean) {
        // A null file name becomes an empty string, so launch always receives a non-null value.
        String fileName = bean.getFileName() != null ? bean.getFileName() : "";
        String fullUrl = HttpConfig.INSTANCE.fullUrl(bean.getPath());
        VideoPlayActivity.Companion.launch(mContext, fileName, fullUrl);
    }

    /**
     * Returns the live list; callers who edit it must notify the adapter themselves.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * 设置 RecyclerView 子项的固定尺寸（宽高均为此值），不大于 0 表示不强制。
     */
    public void setItemSizePx(int itemSizePx) {
        this.itemSizePx = itemSizePx;
    }

    /**
     * 设置标记为 missing 的条目展示的占位图资源，0 表示不使用占位图。
     */
    public void setMissingPlaceholderRes(int resId) {
        this.missingPlaceholderRes = resId;
    }

    /**
     * mIvDel is looked up only so binding can keep it hidden.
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

    /**
     * Offers only a click callback; there is no remove callback, unlike the local adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * A non-null listener replaces the built-in behaviour. Passing null restores it, because the
     * click lambda checks this field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }
}
