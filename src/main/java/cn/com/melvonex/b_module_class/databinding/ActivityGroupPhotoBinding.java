/*
 * Binds the activity_group_photo layout. The inflate overloads inflate that layout and pass the
 * root to bind, which finds six child views by id in a fixed order. A new holder then keeps them
 * as public final fields alongside the private root. If any child is missing, bind throws instead
 * of returning a partly filled holder.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityGroupPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MiniEmptyView emptyView;

    @NonNull
    public final TitleBar includeTop;

    @NonNull
    public final ConstraintLayout llBottom;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final SelectMediaView selectMediaView;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind constructs this, once every view is found, so all fields are non-null.
     */
    private ActivityGroupPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull MiniEmptyView emptyView, @NonNull TitleBar includeTop,
            @NonNull ConstraintLayout llBottom, @NonNull PhotoView photoView,
            @NonNull SelectMediaView selectMediaView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.includeTop = includeTop;
        this.llBottom = llBottom;
        this.photoView = photoView;
        this.selectMediaView = selectMediaView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and gets no parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind sees its own root; when attachToParent is
        // true, addView attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_group_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupPhotoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each search so that, on a break, it still names the view that was
        // not found. With emptyView, include_top and ll_bottom present but photoView missing, id
        // is R.id.photoView and the message names that resource.
        missingId: {
            id = R.id.emptyView;
            MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.include_top;
            TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.selectMediaView;
            // Assigning the generic result casts it, so a view of another class under this id
            // throws ClassCastException.
            SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
            if (selectMediaView == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind on a root of another type fails here.
            return new ActivityGroupPhotoBinding((ConstraintLayout) rootView, emptyView, includeTop,
                    llBottom, photoView, selectMediaView, tvTime);
        }
        // Reached only via a break from the block above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
