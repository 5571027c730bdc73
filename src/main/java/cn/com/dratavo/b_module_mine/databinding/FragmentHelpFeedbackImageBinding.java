/*
 * Binds the fragment_help_feedback_image layout, a ConstraintLayout root holding an ImageView and
 * a RoundImageView, exposed as ivDel and ivFeedback. The inflate methods build the tree and hand
 * its root to bind, which finds both children or throws.
 */
package cn.com.dratavo.b_module_mine.databinding;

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
import cn.com.dratavo.b_module_mine.R;

public final class FragmentHelpFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RoundImageView ivFeedback;

  private FragmentHelpFeedbackImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDel, @NonNull RoundImageView ivFeedback) {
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
  public static FragmentHelpFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_help_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // iv_del is searched first. If it is absent, id keeps R.id.iv_del and iv_feedback is never
    // searched, so the error names only iv_del.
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

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentHelpFeedbackImageBinding((ConstraintLayout) rootView, ivDel, ivFeedback);
    }
    // Converts the remembered id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
