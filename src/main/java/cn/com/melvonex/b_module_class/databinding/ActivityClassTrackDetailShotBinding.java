/*
 * Binds the activity_class_track_detail_shot layout to typed references. The inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up seven child views
 * by id and hands them, with the root, to the private constructor. The resulting holder keeps the
 * root and the seven children as final fields, so callers reach them directly instead of repeating
 * id lookups. Each inflate or bind call makes a new holder for the given tree, and nothing is
 * shared between instances.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.WorkImageResultView;
import cn.com.dratavo.a_common.app.widget.TitleBar;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityClassTrackDetailShotBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept private so callers reach the root only through the ViewBinding
     * interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WorkImageResultView gvResult;

    @NonNull
    public final TitleBar includeTop;

    @NonNull
    public final HorizontalScrollView llSb;

    @NonNull
    public final RelativeLayout llSc;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final GridView screenShotScGridview;

    @NonNull
    public final TextView statusTv;

    /**
     * Only bind calls this, after every lookup has returned a view, so no field of a built holder
     * is null.
     */
    private ActivityClassTrackDetailShotBinding(@NonNull ConstraintLayout rootView,
            @NonNull WorkImageResultView gvResult, @NonNull TitleBar includeTop,
            @NonNull HorizontalScrollView llSb, @NonNull RelativeLayout llSc,
            @NonNull PhotoView photoView, @NonNull GridView screenShotScGridview,
            @NonNull TextView statusTv) {
        this.rootView = rootView;
        this.gvResult = gvResult;
        this.includeTop = includeTop;
        this.llSb = llSb;
        this.llSc = llSc;
        this.photoView = photoView;
        this.screenShotScGridview = screenShotScGridview;
        this.statusTv = statusTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassTrackDetailShotBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the new root stays detached and no parent is
        // offered for its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassTrackDetailShotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root, which bind
        // needs, rather than the parent; the parent only supplies layout params. Attaching is then
        // done by addView on request, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_class_track_detail_shot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassTrackDetailShotBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so a break leaves id holding the missing
        // view's id. For example, with gv_result and include_top found but ll_sb absent, id is
        // R.id.ll_sb and the exception names it. Lookups run in this order, so when several views
        // are missing only the first is reported.
        missingId: {
            id = R.id.gv_result;
            // The generic lookup result is cast to the declared type on assignment, so a view with
            // this id but another class throws ClassCastException rather than taking the break.
            WorkImageResultView gvResult = ViewBindings.findChildViewById(rootView, id);
            if (gvResult == null) {
                break missingId;
            }

            id = R.id.include_top;
            TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }

            id = R.id.ll_sb;
            HorizontalScrollView llSb = ViewBindings.findChildViewById(rootView, id);
            if (llSb == null) {
                break missingId;
            }

            id = R.id.ll_sc;
            RelativeLayout llSc = ViewBindings.findChildViewById(rootView, id);
            if (llSc == null) {
                break missingId;
            }

            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.screen_shot_sc_gridview;
            GridView screenShotScGridview = ViewBindings.findChildViewById(rootView, id);
            if (screenShotScGridview == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; binding any other
            // kind of root throws ClassCastException here.
            return new ActivityClassTrackDetailShotBinding((ConstraintLayout) rootView, gvResult,
                    includeTop, llSb, llSc, photoView, screenShotScGridview, statusTv);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
