/*
 * Wraps the view_pop_dot_bottom_item layout, whose root is a RelativeLayout holding an answer
 * image and an answer text, and exposes those views as typed fields. Both inflate methods end in
 * bind, and a caller can also pass bind a root it has already inflated. bind checks that each
 * required child exists before it builds the holder.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewPopDotBottomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  /**
   * Holds the same object as rootView after the cast in bind, so root and getRoot() return one
   * view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAnswer;

  private ViewPopDotBottomItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnswer,
      @NonNull RelativeLayout root, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.root = root;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopDotBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopDotBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent for layout params. The
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pop_dot_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopDotBottomItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so breaking out on the first missing child
    // leaves id naming that view for the exception below. When both children are found, the block
    // returns and the throw is never reached.
    missingId: {
      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new ViewPopDotBottomItemBinding((RelativeLayout) rootView, ivAnswer, root, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
