/*
 * Binds the class resource list screen and exposes a top container, a return button, a title, a
 * class status label, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads build the
 * tree from the layout and pass it to bind. bind finds six children by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so a returned binding has
 * every public field set.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ActivityClassResourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id include_top must be a ConstraintLayout, because the lookup result is
     * assigned to this type.
     */
    @NonNull
    public final ConstraintLayout includeTop;

    @NonNull
    public final ImageView ivReturn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvClassStatus;

    @NonNull
    public final TextView tvTitle;

    private ActivityClassResourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout includeTop, @NonNull ImageView ivReturn,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvClassStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.includeTop = includeTop;
        this.ivReturn = ivReturn;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvClassStatus = tvClassStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand. With attachToParent true, the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_class_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassResourceBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that child. For example, if recyclerView
        // exists but swipeRefresh does not, id is R.id.swipeRefresh and the message names it.
        missingId: {
            id = R.id.include_top;
            ConstraintLayout includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }

            id = R.id.iv_return;
            ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivReturn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_class_status;
            TextView tvClassStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvClassStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when all six lookups returned a view; the root must be a
            // ConstraintLayout for the cast.
            return new ActivityClassResourceBinding((ConstraintLayout) rootView, includeTop,
                    ivReturn, recyclerView, swipeRefresh, tvClassStatus, tvTitle);
        }
        // The exception text is built from the resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
