/*
 * Wraps the root of view_float_class in a binding that exposes only that ConstraintLayout and no
 * child fields. inflate creates the layout and passes the root to bind, which just checks it and
 * casts it.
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

public final class ViewFloatClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only state is the root, so the binding has no children that can be missing.
   */
  private ViewFloatClassBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With no children to look up, bind can fail only on a null root or a root that is not a
    // ConstraintLayout.
    return bind(root);
  }

  @NonNull
  public static ViewFloatClassBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is what turns a null root
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if view_float_class's root element is not a
    // ConstraintLayout.
    return new ViewFloatClassBinding((ConstraintLayout) rootView);
  }
}
