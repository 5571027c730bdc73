/*
 * Binds the views of the homework feedback dialog layout. inflate builds
 * R.layout.dialog_feedback_homework and passes the root to bind. bind looks up two MiniEmptyView
 * panels, a ConstraintLayout content area, two RecyclerViews, and the cancel and confirm TextViews
 * by id. If any of them is absent, bind throws NullPointerException naming the first missing id,
 * so a returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;

public final class DialogFeedbackHomeworkBinding implements ViewBinding {
  /**
   * Top element of the layout, cast from the view handed to bind. A root that is not a
   * LinearLayout throws ClassCastException at the final cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiniEmptyView emptyLL;

  @NonNull
  public final MiniEmptyView emptyLL2;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogFeedbackHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull MiniEmptyView emptyLL, @NonNull MiniEmptyView emptyLL2,
      @NonNull ConstraintLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.emptyLL = emptyLL;
    this.emptyLL2 = emptyLL2;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; the parent is passed only for layout parameters. addView
   * does the attaching, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogFeedbackHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. The first null breaks out with id still set to that view's
    // id, and later views are not looked up.
    missingId: {
      id = R.id.emptyLL;
      MiniEmptyView emptyLL = ViewBindings.findChildViewById(rootView, id);
      if (emptyLL == null) {
        break missingId;
      }

      id = R.id.emptyLL2;
      MiniEmptyView emptyLL2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyLL2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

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

      return new DialogFeedbackHomeworkBinding((LinearLayout) rootView, emptyLL, emptyLL2, llContent,
          recyclerView, recyclerView2, tvCancel, tvConfirm);
    }
    // Reached only after a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
