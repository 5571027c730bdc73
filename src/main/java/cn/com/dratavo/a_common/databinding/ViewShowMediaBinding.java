/*
 * Binds the view_show_media layout to typed fields: a list plus an empty-state panel holding an
 * image and a text. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated tree to bind. Both routes end in bind, which looks up each required
 * child by id and builds the instance through the private constructor. The fields are final, so
 * one instance keeps the same views for its whole life.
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
import cn.com.dratavo.a_common.app.widget.SquareConstraintLayout;
import cn.com.dratavo.a_common.app.widget.imageview.RoundImageView;
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomRecyclerView;

public final class ViewShowMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SquareConstraintLayout emptyStatusLayout;

    @NonNull
    public final RoundImageView ivEmptyStatus;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyStatus;

    /**
     * Private so that only bind creates instances, and only after every child has been found
     * non-null.
     */
    private ViewShowMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull SquareConstraintLayout emptyStatusLayout, @NonNull RoundImageView ivEmptyStatus,
            @NonNull CustomRecyclerView recyclerView, @NonNull TextView tvEmptyStatus) {
        this.rootView = rootView;
        this.emptyStatusLayout = emptyStatusLayout;
        this.ivEmptyStatus = ivEmptyStatus;
        this.recyclerView = recyclerView;
        this.tvEmptyStatus = tvEmptyStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShowMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShowMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attach is
        // always false, so the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.view_show_media, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShowMediaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before searching, so a break leaves id at the first child not
        // found and skips the rest; if both emptyStatusLayout and tv_empty_status are absent, the
        // message names emptyStatusLayout.
        missingId: {
            id = R.id.emptyStatusLayout;
            SquareConstraintLayout emptyStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusLayout == null) {
                break missingId;
            }

            id = R.id.iv_empty_status;
            RoundImageView ivEmptyStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyStatus == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_empty_status;
            TextView tvEmptyStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ViewShowMediaBinding((ConstraintLayout) rootView, emptyStatusLayout,
                    ivEmptyStatus, recyclerView, tvEmptyStatus);
        }
        // Turns the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
