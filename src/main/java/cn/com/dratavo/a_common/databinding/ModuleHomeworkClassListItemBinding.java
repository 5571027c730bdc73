/*
 * Gives typed access to one list item of R.layout.module_homework_class_list_item: a name text
 * view inside a ConstraintLayout root. The root is also exposed as container. inflate passes the
 * tree to bind. bind casts the root and finds the single child by id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ModuleHomeworkClassListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView and getRoot, taken from the cast root rather than found
     * by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvName;

    private ModuleHomeworkClassListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.container = container;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleHomeworkClassListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleHomeworkClassListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_homework_class_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleHomeworkClassListItemBinding bind(@NonNull View rootView) {
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ModuleHomeworkClassListItemBinding((ConstraintLayout) rootView, container, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
