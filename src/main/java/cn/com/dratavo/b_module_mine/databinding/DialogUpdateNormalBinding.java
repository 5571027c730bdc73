/*
 * Wraps the dialog_update_normal layout, rooted in a RelativeLayout, in typed references to two
 * AppCompatTextViews, two TextViews and two divider Views. Both inflate overloads inflate the
 * layout and then call bind. bind resolves each of the six children in a fixed order and either
 * constructs the instance or throws, naming the first child that is absent.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class DialogUpdateNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnDivider;

  /**
   * The view with ID iv_cancel is typed AppCompatTextView, so it must be that class or a subclass
   * for the lookup to succeed.
   */
  @NonNull
  public final AppCompatTextView ivCancel;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateVersion;

  @NonNull
  public final View viewDivider;

  private DialogUpdateNormalBinding(@NonNull RelativeLayout rootView, @NonNull View btnDivider,
      @NonNull AppCompatTextView ivCancel, @NonNull AppCompatTextView tvUpdate,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateVersion,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.ivCancel = ivCancel;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateVersion = tvUpdateVersion;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, reaches bind; the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_update_normal, parent, false);
    // Callers must supply a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNormalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // Each null lookup breaks here, and the return is skipped. The order of lookups decides which
    // ID is reported: if both tv_update and view_divider are absent, only tv_update is named.
    missingId: {
      id = R.id.btn_divider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatTextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException.
      return new DialogUpdateNormalBinding((RelativeLayout) rootView, btnDivider, ivCancel, tvUpdate,
          tvUpdateContent, tvUpdateVersion, viewDivider);
    }
    // id still holds the ID whose lookup failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
