/*
 * Binds the activity_class_track_detail_vote layout. inflate builds the tree and passes its root
 * to bind, which finds four children by id and stores them, with the root, in a new holder of
 * final fields. Callers then use the public fields instead of doing their own lookups.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityClassTrackDetailVoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout answerLL;

    @NonNull
    public final TitleBar includeTop;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final RecyclerView rvOptions;

    /**
     * Reached only from bind once all four lookups have returned views, so every field is
     * non-null.
     */
    private ActivityClassTrackDetailVoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout answerLL, @NonNull TitleBar includeTop,
            @NonNull PhotoView photoView, @NonNull RecyclerView rvOptions) {
        this.rootView = rootView;
        this.answerLL = answerLL;
        this.includeTop = includeTop;
        this.photoView = photoView;
        this.rvOptions = rvOptions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassTrackDetailVoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent for layout params; the caller has to place it in
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassTrackDetailVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout root. The parent, if
        // given, only shapes layout params, and addView attaches on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_class_track_detail_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassTrackDetailVoteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first failed lookup exits the block. Because id is set before each search, it names
        // that view: with answerLL present but include_top absent, id is R.id.include_top when the
        // exception is built.
        missingId: {
            id = R.id.answerLL;
            RelativeLayout answerLL = ViewBindings.findChildViewById(rootView, id);
            if (answerLL == null) {
                break missingId;
            }

            id = R.id.include_top;
            TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }

            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.rv_options;
            // The result is cast to RecyclerView on assignment, so a view of another class under
            // this id throws ClassCastException rather than a missing-view error.
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ActivityClassTrackDetailVoteBinding((ConstraintLayout) rootView, answerLL,
                    includeTop, photoView, rvOptions);
        }
        // Runs only after a break and reports the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
