/*
 * Binds the activity_dot_play_item layout, whose root is itself a ZoomLayout. bind finds the
 * LiveDotView child by id and stores it together with the root. The root is exposed twice: through
 * getRoot and as the dotZoomLayout field.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.ZoomLayout;
import cn.com.dratavo.a_common.dmpen.view.LiveDotView;

public final class ActivityDotPlayItemBinding implements ViewBinding {
    @NonNull
    private final ZoomLayout rootView;

    @NonNull
    public final LiveDotView dotView;

    /**
     * Same object as rootView, not a separate child view.
     */
    @NonNull
    public final ZoomLayout dotZoomLayout;

    private ActivityDotPlayItemBinding(@NonNull ZoomLayout rootView, @NonNull LiveDotView dotView,
            @NonNull ZoomLayout dotZoomLayout) {
        this.rootView = rootView;
        this.dotView = dotView;
        this.dotZoomLayout = dotZoomLayout;
    }

    @Override
    @NonNull
    public ZoomLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDotPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDotPlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the ZoomLayout root itself; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_dot_play_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDotPlayItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // dotView is the only lookup, so R.id.dotView is the only id that can reach the exception.
        missingId: {
            id = R.id.dotView;
            LiveDotView dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            // No search is needed because the root serves as this view; a root of another type
            // throws ClassCastException here instead of a missing-id error.
            ZoomLayout dotZoomLayout = (ZoomLayout) rootView;

            return new ActivityDotPlayItemBinding((ZoomLayout) rootView, dotView, dotZoomLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
