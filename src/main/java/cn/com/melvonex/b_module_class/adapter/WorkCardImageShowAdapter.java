/*
 * Fills a read-only list of answer-image tiles for one work card question. Each tile shows one of
 * four things: an uncommitted placeholder, a not-answered placeholder, a lost-picture icon or the
 * loaded image. The constructor fixes the two mode flags, the answered flag and the backing list,
 * and getView reads all of them on every bind. When real images are shown, tapping one rewrites
 * the path and type of every item in the shared list, then opens the whole list in
 * MediaPreviewHelper at the tapped index.
 */
package cn.com.melvonex.b_module_class.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.ext.ImageViewExtKt;
import cn.com.dratavo.a_common.data.ebook.ImageItem;
import cn.com.dratavo.a_common.ebook.config.EBookENV;
import cn.com.dratavo.a_common.ui.file.MediaPreviewHelper;

import java.util.ArrayList;

public class WorkCardImageShowAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<ImageItem> mData = new ArrayList<>();
    private boolean isSubmit;//是否已提交，重做试卷回来的数据需要显示
    private boolean isScreenShot;
    private boolean isDone;//是否有作答图片
    /**
     * A null or empty list is replaced by one blank ImageItem, so getCount returns 1 and a single
     * status tile is drawn. Otherwise the caller's list object itself is kept, so later changes to
     * that list appear here after a redraw.
     */
    public WorkCardImageShowAdapter(Context context,ArrayList<ImageItem> images,boolean isSubmit, boolean isScreenShot) {
        mContext = context;
        this.isSubmit = isSubmit;
        this.isScreenShot = isScreenShot;
        if (images != null && images.size() > 0) {
            isDone = true;
            mData = images;
        } else {
            isDone = false;
            mData.add(new ImageItem());
        }
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SelectPicViewHolder holder;
        if (convertView == null) {
            holder = new SelectPicViewHolder();
            // Screenshot cards use their own item layout. Both layouts must contain iv_frame and
            // iv_img, since the holder binds them by those ids.
            int layoutId = isScreenShot ? R.layout.homework_sbques_list_item_image_screen_shot : R.layout.homework_sbques_list_item_image;
            view = LayoutInflater.from(mContext).inflate(layoutId,null);
            holder.iv_frame = view.findViewById(R.id.iv_frame);
            holder.iv_img = view.findViewById(R.id.iv_img);

            // The holder is kept as the view tag, so a recycled convertView skips inflation and
            // the id lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SelectPicViewHolder) view.getTag();

        }

        // The order of checks matters: not submitted wins over everything, then no answer, and
        // only then the real image. For example, isSubmit=true with isDone=false draws the
        // not-answered icon on the single placeholder row.
        if (!isSubmit) {
            //还未答题
            holder.iv_img.setBackgroundResource(R.mipmap.app_uncommitted_img);
            holder.iv_frame.setVisibility(View.GONE);
        } else {
            if (!isDone) {
                //未作答
                holder.iv_img.setBackgroundResource(R.mipmap.status_sb_no_done);
                holder.iv_frame.setVisibility(View.GONE);
            } else {
                if (mData != null && mData.size() > 0) {
                    ImageItem image = mData.get(position);
                    if (image !=null && !TextUtils.isEmpty(image.getLocalOrRemotePath())) {
                        // A missing file still gets the frame and the tap preview, but shows the
                        // lost-picture icon instead of loading a URL.
                        if (image.isMissing()) {
                            holder.iv_img.setBackgroundResource(R.mipmap.ic_pic_lost2);
                        } else {
                            ImageViewExtKt.loadUrl(holder.iv_img, EBookENV.fullUrl(image.getLocalOrRemotePath()), R.mipmap.ic_pic_loading2);
                        }
                        holder.iv_frame.setVisibility(View.VISIBLE);
                        //处理点击放大
                        holder.iv_img.setOnClickListener(v -> {
                            // This runs at tap time, not bind time. Every item in the list has its
                            // path replaced by its full URL and its type set to 1, which changes
                            // the shared ImageItem objects before the path list is built from
                            // them.
                            for (ImageItem imageItem : mData) {
                                imageItem.setPath(EBookENV.fullUrl(imageItem.getLocalOrRemotePath()));
                            }
                            for (ImageItem imageItem : mData) {
                                imageItem.setType(1);
                            }
                            ArrayList<String> mediaPathList = new ArrayList<>();
                            for (int i = 0; i < mData.size(); i ++) {
                                mediaPathList.add(mData.get(i).getLocalOrRemotePath());
                            }

                            // position is the tapped row, so the preview opens on that image
                            // within the full list.
                            MediaPreviewHelper.INSTANCE.openImageList(mContext, mediaPathList, position);
                        });
                    }
                }
            }
        }

        return view;
    }

    class SelectPicViewHolder {
        private ImageView iv_frame, iv_img;

    }
}
