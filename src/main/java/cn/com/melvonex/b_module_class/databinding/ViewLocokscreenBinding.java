/*
 * Binds the view_locokscreen layout: a ConstraintLayout root with two ImageViews and three
 * TextViews. bind looks up each of the five ids under the root in a fixed order, stops at the
 * first missing one and throws naming it; otherwise it passes all views to the private
 * constructor. The inflate overloads build the tree from the layout resource and end in bind.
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

public final class ViewLocokscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoadIcon;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvLoadTips;

  @NonNull
  public final TextView tvTips;

  private ViewLocokscreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLoadIcon, @NonNull TextView tvClass, @NonNull TextView tvLoadTips,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLoadIcon = ivLoadIcon;
    this.tvClass = tvClass;
    this.tvLoadTips = tvLoadTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocokscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocokscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: a non-null parent only contributes layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_locokscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocokscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_load_icon;
      ImageView ivLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadIcon == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_load_tips;
      TextView tvLoadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new ViewLocokscreenBinding((ConstraintLayout) rootView, ivIcon, ivLoadIcon, tvClass,
          tvLoadTips, tvTips);
    }
    // For a tree missing only tv_load_tips, three lookups pass, id holds R.id.tv_load_tips and the
    // message ends in id/tv_load_tips; tv_tips is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
