/*
 * Binds the activity_group_select_item layout, whose root is a RelativeLayout holding one TextView
 * found by id. bind wraps both in a new holder, and getRoot returns the root.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ActivityGroupSelectItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvGroup;

    private ActivityGroupSelectItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvGroup) {
        // Set only from bind after tvGroup is found, so neither field is null.
        this.rootView = rootView;
        this.tvGroup = tvGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the item root itself; a true attachToParent then needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.activity_group_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupSelectItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // tv_group is the single lookup, so it is the only id the exception can report.
        missingId: {
            id = R.id.tv_group;
            TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            // The cast expects a RelativeLayout root; any other root throws ClassCastException.
            return new ActivityGroupSelectItemBinding((RelativeLayout) rootView, tvGroup);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
