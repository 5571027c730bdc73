/*
 * Binds the dialog_topic_bottom layout: a LinearLayout root containing a close ImageView, a
 * ConstraintLayout content area and a RecyclerView. bind checks the three child ids in order, then
 * casts rootView for the root field and builds the binding. The first absent id is reported in a
 * NullPointerException.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class DialogTopicBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llContentDialog;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds rootView itself, so this field and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout root;

  private DialogTopicBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llContentDialog, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContentDialog = llContentDialog;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the next lines do it, so attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_topic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicBottomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content_dialog;
      ConstraintLayout llContentDialog = ViewBindings.findChildViewById(rootView, id);
      if (llContentDialog == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a wrong root type shows as
      // ClassCastException rather than as a missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      return new DialogTopicBottomBinding((LinearLayout) rootView, ivClose, llContentDialog,
          recyclerView, root);
    }
    // For a layout without recyclerView, id is R.id.recyclerView here and the message ends with
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
