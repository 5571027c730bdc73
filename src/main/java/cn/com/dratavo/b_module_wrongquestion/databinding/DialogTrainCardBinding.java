/*
 * Binds the dialog_train_card layout: a LinearLayout root with a close ImageView, a divider view,
 * an inner LinearLayout, a CustomRecyclerView and a confirm TextView. inflate builds the tree, and
 * bind looks up the five child ids one at a time, casting the root for the root field between the
 * fourth and fifth. The binding is made only when all lookups succeed; otherwise a
 * NullPointerException names the first absent id.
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

import cn.com.dratavo.a_common.app.widget.recyclerview.CustomRecyclerView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class DialogTrainCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContentDialog;

  /**
   * Typed as the shared module's CustomRecyclerView, so assigning the lookup result casts to that
   * class, and a plain RecyclerView with this id would throw ClassCastException in bind.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Assigned rootView in bind, so root and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvConfirm;

  private DialogTrainCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull LinearLayout llContentDialog,
      @NonNull CustomRecyclerView recyclerView, @NonNull LinearLayout root,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.llContentDialog = llContentDialog;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, addView is called on it,
    // so it must not be null.
    View root = inflater.inflate(R.layout.dialog_train_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrainCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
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

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before tv_confirm is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogTrainCardBinding((LinearLayout) rootView, ivClose, line, llContentDialog,
          recyclerView, root, tvConfirm);
    }
    // Example: if both recyclerView and tv_confirm are absent, the checks stop at recyclerView, so
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
