/*
 * Binds the activity_wrong_fix_image layout to typed fields. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up the delete ImageView and the RoundImageView by id
 * and wraps them together with the root. bind can also be called on its own for a view that was
 * inflated elsewhere.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.imageview.RoundImageView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongFixImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RoundImageView ivFeedback;

  private ActivityWrongFixImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull RoundImageView ivFeedback) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivFeedback = ivFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongFixImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongFixImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root itself.
    // Attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_wrong_fix_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongFixImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A lookup that finds nothing leaves this block with id still holding the failed id. The first
    // missing view in this order is the one reported, so if both views are absent the error names
    // iv_del.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      RoundImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ActivityWrongFixImageBinding((ConstraintLayout) rootView, ivDel, ivFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
