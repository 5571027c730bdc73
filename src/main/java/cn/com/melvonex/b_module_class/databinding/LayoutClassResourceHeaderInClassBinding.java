/*
 * Binds the in-class resource header layout, exposing an image view and three text views. Calls
 * flow from either inflate overload into bind, which finds four ids under the root in a fixed
 * order. A complete lookup yields a binding whose references never change. The first absent id
 * ends the lookup with a NullPointerException whose message carries that id's resource name.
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

/**
 * ViewBinding class for layout_class_resource_header_in_class.xml
 */
public final class LayoutClassResourceHeaderInClassBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to this type.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCurrentBusiness;

    public final TextView tvCurrentBusinessName;

    public final TextView tvCurrentBusinessStatus;

    public final TextView tvCurrentBusinessTime;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private LayoutClassResourceHeaderInClassBinding(ConstraintLayout rootView,
            ImageView ivCurrentBusiness, TextView tvCurrentBusinessName,
            TextView tvCurrentBusinessStatus, TextView tvCurrentBusinessTime) {
        this.rootView = rootView;
        this.ivCurrentBusiness = ivCurrentBusiness;
        this.tvCurrentBusinessName = tvCurrentBusinessName;
        this.tvCurrentBusinessStatus = tvCurrentBusinessStatus;
        this.tvCurrentBusinessTime = tvCurrentBusinessTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutClassResourceHeaderInClassBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root are not applied as params
        // for any container.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to build layout params; the addView below runs only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static LayoutClassResourceHeaderInClassBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_class_resource_header_in_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutClassResourceHeaderInClassBinding bind(View rootView) {
        // Updated before each lookup so the throw below reports the right id.
        int id;
        missingId: {
            // Order decides only which id is reported. If both tv_current_business_name and
            // tv_current_business_time are absent, the name id is reported because its lookup runs
            // first.
            id = R.id.iv_current_business;
            ImageView ivCurrentBusiness = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentBusiness == null) {
                break missingId;
            }

            id = R.id.tv_current_business_name;
            TextView tvCurrentBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentBusinessName == null) {
                break missingId;
            }

            id = R.id.tv_current_business_status;
            TextView tvCurrentBusinessStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentBusinessStatus == null) {
                break missingId;
            }

            id = R.id.tv_current_business_time;
            TextView tvCurrentBusinessTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentBusinessTime == null) {
                break missingId;
            }

            return new LayoutClassResourceHeaderInClassBinding((ConstraintLayout) rootView, ivCurrentBusiness,
                    tvCurrentBusinessName, tvCurrentBusinessStatus, tvCurrentBusinessTime);
        }
        // Every break follows an assignment to id, so this always names a real lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
