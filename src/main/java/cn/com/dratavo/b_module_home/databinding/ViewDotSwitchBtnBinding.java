/*
 * Binds the view_dot_switch_btn layout, whose root also serves as rootSwitch, to its two text
 * children tvPre and tvNext. inflate creates the tree and always goes through bind, which checks
 * each child and either returns a holder of final fields or throws an exception naming the absent
 * view.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewDotSwitchBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootSwitch;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  private ViewDotSwitchBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootSwitch, @NonNull TextView tvNext, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.rootSwitch = rootSwitch;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotSwitchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_dot_switch_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotSwitchBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootSwitch is the root view itself, taken by cast rather than looked up, so only tv_next
      // and tv_pre can ever be reported missing.
      ConstraintLayout rootSwitch = (ConstraintLayout) rootView;

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      return new ViewDotSwitchBtnBinding((ConstraintLayout) rootView, rootSwitch, tvNext, tvPre);
    }
    // id still holds the ID checked last, so a missing tv_pre produces a message carrying its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
