/*
 * Binds the item_class_task_option layout, a ConstraintLayout with an ImageView and a TextView,
 * exposing both as ivOption and tvOption; inflate builds the tree and bind checks the two ids in
 * order before constructing the binding.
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

public final class ItemClassTaskOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final TextView tvOption;

  private ItemClassTaskOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOption, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTaskOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTaskOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_task_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTaskOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // iv_option is searched first, so if both views are absent the exception names iv_option and
    // tv_option is never searched.
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException only once the children exist.
      return new ItemClassTaskOptionBinding((ConstraintLayout) rootView, ivOption, tvOption);
    }
    // The id left by the failed lookup becomes its resource name, giving a NullPointerException
    // that names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
