/*
 * Binds the item_class_task_grasp_feedback layout, a ConstraintLayout holding one required
 * TextView, and hands that TextView to callers through tvFeedbackOption.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ItemClassTaskGraspFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFeedbackOption;

  private ItemClassTaskGraspFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFeedbackOption) {
    this.rootView = rootView;
    this.tvFeedbackOption = tvFeedbackOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTaskGraspFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTaskGraspFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it with addView
    // after inflating.
    View root = inflater.inflate(R.layout.item_class_task_grasp_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTaskGraspFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // With a single required id, the block either returns the binding or breaks with id at
    // R.id.tv_feedback_option, whose name the exception then reports.
    missingId: {
      id = R.id.tv_feedback_option;
      TextView tvFeedbackOption = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackOption == null) {
        break missingId;
      }

      // The root is cast only after the TextView is found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemClassTaskGraspFeedbackBinding((ConstraintLayout) rootView, tvFeedbackOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
