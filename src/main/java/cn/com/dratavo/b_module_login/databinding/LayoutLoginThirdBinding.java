package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_login.R;

/**
 * Binding for layout_login_third, the third-party login row included by fragment_login; the login
 * screen moves llWechat through ConstraintLayout params, so it must stay a direct child of the
 * row's ConstraintLayout root.
 */
public final class LayoutLoginThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the class of the divider in the layout can change freely.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvThirdDialog;

  /**
   * Private: instances exist only after bind() has found all three children.
   */
  private LayoutLoginThirdBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull LinearLayout llWechat, @NonNull TextView tvThirdDialog) {
    this.rootView = rootView;
    this.line = line;
    this.llWechat = llWechat;
    this.tvThirdDialog = tvThirdDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, never attached.
   */
  @NonNull
  public static LayoutLoginThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; attaching is done below on request.
    View root = inflater.inflate(R.layout.layout_login_third, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginThirdBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the throw after the block names the
    // absent view.
    int id;
    missingId: {
      // The divider is a plain View; any view class with this ID satisfies it.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Must be a LinearLayout in the layout. Any other class fails the cast in this assignment.
      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_third_dialog;
      TextView tvThirdDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDialog == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new LayoutLoginThirdBinding((ConstraintLayout) rootView, line, llWechat,
          tvThirdDialog);
    }
    // Names the first missing ID only.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Fix it and rebind to find any others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
