/*
 * Binds the activity_group_discussion_resource layout. The inflate overloads create the tree from
 * that layout and pass its root to bind. bind looks up eight child views in a fixed order and
 * builds one holder from them and the root. The holder's public final fields give direct access to
 * the title bar, photo view, media selector and the empty-state views, so callers skip repeated id
 * lookups. A missing child stops binding with an exception naming that child, and a root of the
 * wrong type fails on the cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityGroupDiscussionResourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clResultEmpty;

    @NonNull
    public final MiniEmptyView emptyView;

    @NonNull
    public final TitleBar includeTop;

    @NonNull
    public final ImageView ivResultEmpty;

    @NonNull
    public final ConstraintLayout llResult;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final SelectMediaView selectMediaView;

    @NonNull
    public final TextView tvResultEmpty;

    /**
     * Called only by bind after all eight views are found, so none of the fields is null.
     */
    private ActivityGroupDiscussionResourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clResultEmpty, @NonNull MiniEmptyView emptyView,
            @NonNull TitleBar includeTop, @NonNull ImageView ivResultEmpty,
            @NonNull ConstraintLayout llResult, @NonNull PhotoView photoView,
            @NonNull SelectMediaView selectMediaView, @NonNull TextView tvResultEmpty) {
        this.rootView = rootView;
        this.clResultEmpty = clResultEmpty;
        this.emptyView = emptyView;
        this.includeTop = includeTop;
        this.ivResultEmpty = ivResultEmpty;
        this.llResult = llResult;
        this.photoView = photoView;
        this.selectMediaView = selectMediaView;
        this.tvResultEmpty = tvResultEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupDiscussionResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; the caller must place the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupDiscussionResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false makes inflate return the layout root, which bind expects. Attaching
        // is done afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_group_discussion_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupDiscussionResourceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each search is what lets the exception name the missing view. If
        // cl_result_empty, emptyView and include_top are found but iv_result_empty is not, id is
        // R.id.iv_result_empty at the break. Checks run in declaration order, so with several
        // views missing, only the first is reported.
        missingId: {
            id = R.id.cl_result_empty;
            // The lookup result is cast to the variable's type on assignment; a matching id on a
            // view of another class throws ClassCastException instead of taking the break.
            ConstraintLayout clResultEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clResultEmpty == null) {
                break missingId;
            }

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

            id = R.id.iv_result_empty;
            ImageView ivResultEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivResultEmpty == null) {
                break missingId;
            }

            id = R.id.ll_result;
            ConstraintLayout llResult = ViewBindings.findChildViewById(rootView, id);
            if (llResult == null) {
                break missingId;
            }

            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.selectMediaView;
            SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
            if (selectMediaView == null) {
                break missingId;
            }

            id = R.id.tv_result_empty;
            TextView tvResultEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvResultEmpty == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout or
            // this cast throws.
            return new ActivityGroupDiscussionResourceBinding((ConstraintLayout) rootView,
                    clResultEmpty, emptyView, includeTop, ivResultEmpty, llResult, photoView,
                    selectMediaView, tvResultEmpty);
        }
        // Only reached through a break; the id's resource name identifies which child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
