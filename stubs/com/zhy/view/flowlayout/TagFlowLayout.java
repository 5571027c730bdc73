// Stand-in replacement for the FlowLayout library (com.zhy.view.flowlayout), written from the app's calls (not the library's code).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. A click on a tag toggles its selection (within maxSelect:
 * with 1 a click moves the selection, with -1 there is no limit), then the OnTagClickListener is
 * told.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mTagAdapter;
    /**
     * This stays -1 (no limit) in this stub, because the constructors' attributes are not read and
     * nothing sets it. The library's TagFlowLayout takes the limit from its max_select attribute
     * or from a setter.
     */
    private int mSelectedMax = -1;
    /**
     * In this stub the selection lives only here and is lost when the view is recreated, while the
     * library's TagFlowLayout also saves it in, and restores it from, the view's instance state.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** Positions currently selected (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        if (adapter == null) {
            return;
        }
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagLp = tagView.getLayoutParams();
            MarginLayoutParams holderLp;
            if (tagLp instanceof MarginLayoutParams) {
                holderLp = new MarginLayoutParams((MarginLayoutParams) tagLp);
                holder.addView(tagView, new ViewGroup.LayoutParams(tagLp.width, tagLp.height));
            } else {
                holderLp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (tagLp != null) {
                    holderLp.width = tagLp.width;
                    holderLp.height = tagLp.height;
                    holder.addView(tagView, new ViewGroup.LayoutParams(tagLp.width, tagLp.height));
                } else {
                    holder.addView(tagView);
                }
            }
            addView(holder, holderLp);
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                mSelectedView.add(i);
                holder.setChecked(true);
            }
            final int position = i;
            holder.setOnClickListener(v -> onTagClicked(holder, position));
        }
    }

    private void onTagClicked(TagView holder, int position) {
        if (holder.isChecked()) {
            setChildChecked(position, false);
            mSelectedView.remove(position);
            if (mTagAdapter != null) {
                mTagAdapter.unSelected(position, holder.getTagView());
            }
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer previous = mSelectedView.iterator().next();
            setChildChecked(previous, false);
            mSelectedView.clear();
            if (mTagAdapter != null) {
                mTagAdapter.unSelected(previous, ((TagView) getChildAt(previous)).getTagView());
            }
            select(holder, position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            select(holder, position);
        } else {
            // At the limit: the click changes nothing but is still reported.
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(holder.getTagView(), position, this);
        }
    }

    private void select(TagView holder, int position) {
        holder.setChecked(true);
        mSelectedView.add(position);
        if (mTagAdapter != null) {
            mTagAdapter.onSelected(position, holder.getTagView());
        }
    }

    private void setChildChecked(int position, boolean checked) {
        View child = getChildAt(position);
        if (child instanceof TagView) {
            ((TagView) child).setChecked(checked);
        }
    }
}
