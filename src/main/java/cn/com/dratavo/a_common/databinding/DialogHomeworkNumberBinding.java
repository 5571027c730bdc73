/*
 * Binds the homework number dialog layout R.layout.dialog_homework_number. It holds a
 * ConstraintLayout content area, cancel and confirm TextViews and a VerifyEditText, all found by
 * id under a LinearLayout root. The root is also exposed as the public root field, so getRoot and
 * root return the same object. bind checks the ids in order and throws NullPointerException naming
 * the first one missing.
 */
package cn.com.dratavo.a_common.databinding;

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

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.edittext.VerifyEditText;

public final class DialogHomeworkNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llContentReply;

  /**
   * Set from the view passed to bind, not from a lookup, so no id check covers it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final VerifyEditText verifyEditText;

  private DialogHomeworkNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llContentReply, @NonNull LinearLayout root,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull VerifyEditText verifyEditText) {
    this.rootView = rootView;
    this.llContentReply = llContentReply;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.verifyEditText = verifyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, the parent must be non-null, because
   * addView is then called on it.
   */
  @NonNull
  public static DialogHomeworkNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_homework_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content_reply;
      ConstraintLayout llContentReply = ViewBindings.findChildViewById(rootView, id);
      if (llContentReply == null) {
        break missingId;
      }

      // This cast runs only after ll_content_reply is found. So a missing ll_content_reply is
      // reported before a wrong root type could raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.verifyEditText;
      VerifyEditText verifyEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditText == null) {
        break missingId;
      }

      return new DialogHomeworkNumberBinding((LinearLayout) rootView, llContentReply, root, tvCancel,
          tvConfirm, verifyEditText);
    }
    // Reached only by a break, with id still holding the failed lookup's id. For example, it holds
    // verifyEditText when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
