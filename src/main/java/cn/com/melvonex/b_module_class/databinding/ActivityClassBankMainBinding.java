/*
 * Binds a layout whose root is a ConstraintLayout with no child views looked up, so the binding
 * gives access to the root only.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.melvonex.b_module_class.R;

public final class ActivityClassBankMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityClassBankMainBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassBankMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassBankMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand, so the returned root
        // is the layout's own view. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.activity_class_bank_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassBankMainBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a ConstraintLayout.
        return new ActivityClassBankMainBinding((ConstraintLayout) rootView);
    }
}
