/*
 * Binds the dialog_pen_list layout: a ConstraintLayout root with six directly typed children, plus
 * an included section wrapped in its own DialogPenListPermissionBinding. Inflation always ends in
 * bind. bind looks up ids in order, binds the included section as soon as its view is found, and
 * then goes on with the remaining ids. A missing id in this layout or inside the included section
 * ends bind with a NullPointerException instead of a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class DialogPenListBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot(). bind casts it to ConstraintLayout, so the layout root
   * must keep that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llPenList;

  /**
   * Holds a nested binding rather than a view. llPermission.getRoot() returns the view found under
   * ll_permission.
   */
  @NonNull
  public final DialogPenListPermissionBinding llPermission;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so all seven references are known to be present.
   */
  private DialogPenListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llPenList, @NonNull DialogPenListPermissionBinding llPermission,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPenList = llPenList;
    this.llPermission = llPermission;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the view manually. This way the returned
    // root is the layout itself, not parent. Requesting attachment with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_pen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPenListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the error path can name whichever id broke out of the block.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_pen_list;
      ConstraintLayout llPenList = ViewBindings.findChildViewById(rootView, id);
      if (llPenList == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      // Fetched as a plain View, because the nested binding decides its type and casts it to
      // LinearLayout.
      View llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }
      // The nested bind runs before progressBar and the later ids are checked. A missing child
      // inside the section, such as tv_start_scan, is therefore reported even when ids of this
      // layout are missing too. That exception comes straight from the nested bind, not from this
      // method's error path.
      DialogPenListPermissionBinding binding_llPermission = DialogPenListPermissionBinding.bind(llPermission);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups have succeeded here. Only the root cast can still fail, with a
      // ClassCastException.
      return new DialogPenListBinding((ConstraintLayout) rootView, ivClose, llPenList,
          binding_llPermission, progressBar, recyclerView, tvTips, tvTitle);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
