/*
 * Shows the editable answer images of one question on a work card. Each row has the loaded
 * picture, a delete button and, depending on the item's picture type, an edit or sketchpad badge.
 * The adapter never changes the list itself. Delete and open actions go to a
 * WorkCardAdapter.OnAddPhotoClickListener together with the list and the question index, so the
 * listener knows which question's images to act on. The last tapped row index is kept in
 * clickPosition, which can be read or reset from outside.
 */
package cn.com.melvonex.b_module_class.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.ext.ImageViewExtKt;
import cn.com.dratavo.a_common.data.ebook.ImageItem;
import cn.com.dratavo.a_common.ebook.config.EBookENV;

import java.util.ArrayList;

public class WorkCardUndoImagePickerAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ImageItem> mData;
    private int maxImgCount = 10;
    private int clickPosition = 0;
    private int questionPosition;//所选图的问题序号
    /**
     * This is optional; while it is null, taps and delete presses do nothing.
     */
    private WorkCardAdapter.OnAddPhotoClickListener onAddPhotoClickListener;
    /**
     * Replaces the backing list and redraws. The list must not be null, because getCount, getItem
     * and getView read it directly.
     */
    void setImages(ArrayList<ImageItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public WorkCardUndoImagePickerAdapter(Context context, ArrayList<ImageItem> images, int questionPosition) {
        mContext = context;
        this.questionPosition = questionPosition;
        setImages(images);
    }

    ArrayList<ImageItem> getImages() {
        return mData;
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

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SelectPicViewHolder holder;
        if (convertView == null) {
            holder = new SelectPicViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.homework_sbques_list_item_image,null);
            holder.iv_frame = view.findViewById(R.id.iv_frame);
            holder.iv_img = view.findViewById(R.id.iv_img);
            holder.mask_rl = view.findViewById(R.id.mask_rl);
            holder.del_btn = view.findViewById(R.id.del_btn);
            holder.btn_edit = view.findViewById(R.id.btn_edit);
            holder.btn_sketchpad = view.findViewById(R.id.btn_sketchpad);
            holder.mask_view_all = view.findViewById(R.id.mask_view_all);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SelectPicViewHolder) view.getTag();
        }
        final ImageItem item = mData.get(position);
        ImageViewExtKt.loadUrl(holder.iv_img, EBookENV.fullUrl(item.getLocalOrRemotePath()), R.mipmap.ic_pic_loading2);
        // Type 4 gets the edit badge and type 7 the sketchpad badge, each with the full mask.
        // Every other type hides all three views, which keeps a reused view from showing the
        // badges of the row it last held.
        if (item.getPicType() == 4) {
            //可编辑的图片
            holder.btn_edit.setVisibility(View.VISIBLE);
            holder.btn_sketchpad.setVisibility(View.GONE);
            holder.mask_view_all.setVisibility(View.VISIBLE);
        } else if (item.getPicType() == 7) {
            //草稿纸
            holder.btn_edit.setVisibility(View.GONE);
            holder.btn_sketchpad.setVisibility(View.VISIBLE);
            holder.mask_view_all.setVisibility(View.VISIBLE);
        } else {
            holder.btn_edit.setVisibility(View.GONE);
            holder.btn_sketchpad.setVisibility(View.GONE);
            holder.mask_view_all.setVisibility(View.GONE);
        }
        // Unlike the badges, the mask and frame do not depend on the picture type and are shown on
        // every row.
        holder.mask_rl.setVisibility(View.VISIBLE);
        holder.iv_frame.setVisibility(View.VISIBLE);
        // Listeners are set again on each bind, so they capture this row's item and position
        // rather than those of an earlier row that used the same view.
        holder.del_btn.setOnClickListener(v -> {
            if (onAddPhotoClickListener !=null) {
                onAddPhotoClickListener.deleteImage(item,mData,questionPosition,position);
            }
        });

        view.setOnClickListener(v -> {
            // clickPosition is updated before the listener is called, so getClickPosition already
            // returns this row while clickImage runs.
            clickPosition = position;
            if (onAddPhotoClickListener !=null) {
                onAddPhotoClickListener.clickImage(item.getPicType(),mData,questionPosition, clickPosition);
            }
        });
        return view;
    }

    /**
     * This must be set for delete and tap to have any effect; calling it again replaces the
     * earlier listener.
     */
    public void setOnAddPhotoClickListener(WorkCardAdapter.OnAddPhotoClickListener onAddPhotoClickListener) {
        this.onAddPhotoClickListener = onAddPhotoClickListener;
    }


    class SelectPicViewHolder {
        private ImageView iv_frame, iv_img;
        private RelativeLayout mask_rl;
        private Button del_btn;
        private ImageView btn_edit, btn_sketchpad;
        private View mask_view_all;
    }
}
