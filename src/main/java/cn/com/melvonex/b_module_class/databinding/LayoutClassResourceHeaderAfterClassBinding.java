/*
 * Binds the after-class resource header layout, which holds a stats view, a review icon and a
 * review title. The inflate overloads create the view tree, and bind resolves the three ids in
 * order. It returns a binding with non-null final fields, or throws NullPointerException with the
 * resource name of the first absent id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.ClassResourceStatsView;

/**
 * ViewBinding class for layout_class_resource_header_after_class.xml
 */
public final class LayoutClassResourceHeaderAfterClassBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A custom view type. Bind assigns the found view to it, so the view with this id in the XML
     * must be of that class or the assignment fails with ClassCastException.
     */
    public final ClassResourceStatsView classResourceStatsView;

    public final ImageView ivReviewIcon;

    public final TextView tvReviewTitle;

    private LayoutClassResourceHeaderAfterClassBinding(ConstraintLayout rootView,
            ClassResourceStatsView classResourceStatsView, ImageView ivReviewIcon,
            TextView tvReviewTitle) {
        this.rootView = rootView;
        this.classResourceStatsView = classResourceStatsView;
        this.ivReviewIcon = ivReviewIcon;
        this.tvReviewTitle = tvReviewTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutClassResourceHeaderAfterClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even when attachToParent is false; with attachToParent true it
     * must be non-null.
     */
    public static LayoutClassResourceHeaderAfterClassBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_class_resource_header_after_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutClassResourceHeaderAfterClassBinding bind(View rootView) {
        int id;
        // A break skips the return and falls to the throw, with id naming the lookup that failed.
        // For instance, a missing iv_review_icon is reported after the stats view was found.
        missingId: {
            id = R.id.class_resource_stats_view;
            ClassResourceStatsView classResourceStatsView = ViewBindings.findChildViewById(rootView, id);
            if (classResourceStatsView == null) {
                break missingId;
            }

            id = R.id.iv_review_icon;
            ImageView ivReviewIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewIcon == null) {
                break missingId;
            }

            id = R.id.tv_review_title;
            TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewTitle == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child was found.
            return new LayoutClassResourceHeaderAfterClassBinding((ConstraintLayout) rootView, classResourceStatsView,
                    ivReviewIcon, tvReviewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
