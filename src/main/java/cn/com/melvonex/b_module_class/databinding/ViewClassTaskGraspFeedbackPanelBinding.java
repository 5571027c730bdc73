/*
 * Gives typed access to the view_class_task_grasp_feedback_panel layout: a background image, a
 * RecyclerView and two text views under a ConstraintLayout root. Inflating passes the new tree to
 * bind, which resolves all four children in a fixed order. The binding is built only if each child
 * is found; otherwise a NullPointerException names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewClassTaskGraspFeedbackPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedbackBackground;

  @NonNull
  public final RecyclerView recyclerFeedbackOptions;

  @NonNull
  public final TextView tvFeedbackEmpty;

  @NonNull
  public final TextView tvFeedbackTitle;

  /**
   * Called only from bind with references that were all found, so each field is non-null.
   */
  private ViewClassTaskGraspFeedbackPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedbackBackground, @NonNull RecyclerView recyclerFeedbackOptions,
      @NonNull TextView tvFeedbackEmpty, @NonNull TextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.ivFeedbackBackground = ivFeedbackBackground;
    this.recyclerFeedbackOptions = recyclerFeedbackOptions;
    this.tvFeedbackEmpty = tvFeedbackEmpty;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskGraspFeedbackPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come from whatever later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskGraspFeedbackPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.view_class_task_grasp_feedback_panel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskGraspFeedbackPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_feedback_background;
      // Lookups run in declaration order. Each assignment checks the found view's type, so a view
      // of another class under this id raises ClassCastException instead of returning null.
      ImageView ivFeedbackBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackBackground == null) {
        break missingId;
      }

      id = R.id.recycler_feedback_options;
      RecyclerView recyclerFeedbackOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeedbackOptions == null) {
        break missingId;
      }

      id = R.id.tv_feedback_empty;
      TextView tvFeedbackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackEmpty == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewClassTaskGraspFeedbackPanelBinding((ConstraintLayout) rootView,
          ivFeedbackBackground, recyclerFeedbackOptions, tvFeedbackEmpty, tvFeedbackTitle);
    }
    // Example: with the image and list present but tv_feedback_empty missing, id was last set to
    // R.id.tv_feedback_empty, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
