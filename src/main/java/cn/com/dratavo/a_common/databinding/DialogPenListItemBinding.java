/*
 * Binds dialog_pen_list_item, a ConstraintLayout row with a status image, an inner
 * ConstraintLayout, a progress bar and three text labels. Inflating and binding an existing view
 * both end in bind. bind looks up all six ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class DialogPenListItemBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot(). It must be a ConstraintLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPower;

  /**
   * Private, so the only way to build an instance is through bind, after every view has been
   * found.
   */
  private DialogPenListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull ConstraintLayout llContent, @NonNull ProgressBar progress,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvPower) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llContent = llContent;
    this.progress = progress;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPower = tvPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root takes its LayoutParams from that parent
    // without being added to it. This fits containers that attach children themselves. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pen_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPenListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup. After a break it is the missing one, for
    // example R.id.progress if only the progress bar is absent.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // llContent is found by searching down through the root's children, so it may sit at any
      // depth. A view of another type under this id fails the generic cast with a
      // ClassCastException, not the missing-view error.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root is then cast to ConstraintLayout.
      return new DialogPenListItemBinding((ConstraintLayout) rootView, ivStatus, llContent, progress,
          tvLabel, tvName, tvPower);
    }
    // Looks up the resource name of the failed id, so the exception names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
