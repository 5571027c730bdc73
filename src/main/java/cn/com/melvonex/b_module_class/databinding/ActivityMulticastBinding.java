/*
 * Binds the activity_multicast layout, whose ConstraintLayout root holds one TextureView found by
 * id. inflate creates the tree and bind wraps the root and that view in a new holder.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ActivityMulticastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextureView multicastSurface;

    private ActivityMulticastBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextureView multicastSurface) {
        // Set only from bind after the surface is found, so both fields are non-null.
        this.rootView = rootView;
        this.multicastSurface = multicastSurface;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMulticastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMulticastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; attaching by addView needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_multicast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMulticastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // multicast_surface is the only lookup, so only its id can reach the exception.
        missingId: {
            id = R.id.multicast_surface;
            TextureView multicastSurface = ViewBindings.findChildViewById(rootView, id);
            if (multicastSurface == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ActivityMulticastBinding((ConstraintLayout) rootView, multicastSurface);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
