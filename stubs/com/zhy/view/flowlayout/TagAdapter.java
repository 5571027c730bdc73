// Stand-in replacement for the FlowLayout library (com.zhy.view.flowlayout), written from the app's calls (not the library's code).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list (the list object is kept, so changes to it
 * show after {@link #notifyDataChanged()}), plus the positions to show selected.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new LinkedHashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tag views; the selection becomes the positions last given to setSelectedList. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /** Selects exactly these positions (replacing the current selection). */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        if (poses != null) {
            for (int pos : poses) {
                set.add(pos);
            }
        }
        setSelectedList(set);
    }

    /** Selects exactly these positions (replacing the current selection). */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /** Whether a freshly built tag starts selected (besides the setSelectedList positions). */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /** Called when the tag at position becomes selected by a click. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected by a click. */
    public void unSelected(int position, View view) {
    }
}
