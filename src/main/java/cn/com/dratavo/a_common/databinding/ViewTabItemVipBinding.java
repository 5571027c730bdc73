/*
 * Binds the view_tab_item_vip layout, a single TextView root, so tvValue and getRoot refer to the
 * same view. Both inflate methods hand the new view to bind.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.a_common.R;

public final class ViewTabItemVipBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvValue;

    private ViewTabItemVipBinding(@NonNull TextView rootView, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabItemVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabItemVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it receives the view only through addView
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tab_item_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabItemVipBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is "rootView", before
        // any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the text view, so a root of any other type causes ClassCastException.
        TextView tvValue = (TextView) rootView;

        return new ViewTabItemVipBinding((TextView) rootView, tvValue);
    }
}
