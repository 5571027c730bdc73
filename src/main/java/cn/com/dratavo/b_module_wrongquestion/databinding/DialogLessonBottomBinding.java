/*
 * Binds the dialog_lesson_bottom layout, whose LinearLayout root holds a FilterView, a close
 * ImageView, a divider view, an inner LinearLayout and a confirm TextView. bind resolves the five
 * child ids in order, reuses rootView as the root field, and only then constructs the binding. Any
 * missing id ends in a NullPointerException naming it. Both inflate overloads are thin wrappers
 * that finish in bind.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.FilterView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class DialogLessonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContentDialog;

  /**
   * Not a separate child: bind fills it with rootView, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvConfirm;

  private DialogLessonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FilterView filterView, @NonNull ImageView ivClose, @NonNull View line,
      @NonNull LinearLayout llContentDialog, @NonNull LinearLayout root,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.ivClose = ivClose;
    this.line = line;
    this.llContentDialog = llContentDialog;
    this.root = root;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLessonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_lesson_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonBottomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content_dialog;
      LinearLayout llContentDialog = ViewBindings.findChildViewById(rootView, id);
      if (llContentDialog == null) {
        break missingId;
      }

      // The cast comes before tv_confirm is looked up, so a root of another type fails with
      // ClassCastException before that lookup.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogLessonBottomBinding((LinearLayout) rootView, filterView, ivClose, line,
          llContentDialog, root, tvConfirm);
    }
    // Example: a layout missing iv_close stops at that check, leaving id as R.id.iv_close, so the
    // message names iv_close and none of the later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
