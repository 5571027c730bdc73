/*
 * Binds the activity_group_select layout. inflate creates the tree from that layout, and bind
 * looks up five children by id and wraps them with the root in a new holder. Callers read the
 * title bar, list, confirm and tips views from its public fields rather than by id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;

public final class ActivityGroupSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar includeTop;

    @NonNull
    public final ConstraintLayout llClass;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTips;

    /**
     * Only called by bind after all five lookups succeed, so each field holds a real view.
     */
    private ActivityGroupSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBar includeTop, @NonNull ConstraintLayout llClass,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.includeTop = includeTop;
        this.llClass = llClass;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root for bind. addView attaches only on
        // request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_group_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Because id is updated before each search, the exception names whichever view broke out
        // first. With include_top and ll_class found but recyclerView absent, id is
        // R.id.recyclerView. Later views are not checked once one is missing.
        missingId: {
            id = R.id.include_top;
            TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }

            id = R.id.ll_class;
            ConstraintLayout llClass = ViewBindings.findChildViewById(rootView, id);
            if (llClass == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // The result is cast to RecyclerView on assignment; a different view class under this
            // id throws ClassCastException instead.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws.
            return new ActivityGroupSelectBinding((ConstraintLayout) rootView, includeTop, llClass,
                    recyclerView, tvConfirm, tvTips);
        }
        // Only a break reaches this line; the resource name identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
