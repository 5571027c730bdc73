/*
 * A view binding for the view_dot_preview_item layout, which has a warning icon, a header text, a
 * review text and an inner ConstraintLayout. The inflate overloads build the view tree and pass
 * its root to bind(). bind() looks up each child by id, one after another. If every lookup
 * succeeds it builds the binding; if any fails it throws, naming the first id it could not find.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

/**
 * Holds typed references to the views of the view_dot_preview_item layout, looked up once in
 * bind() so callers never search the tree again.
 */
public final class ViewDotPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ConstraintLayout llDotItemReview;

  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView tvDotItemHeader;

  @NonNull
  public final TextView tvDotItemReview;

  /**
   * Private so that instances come only from bind(), after every view has been found to be
   * non-null.
   */
  private ViewDotPreviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWarn, @NonNull ConstraintLayout llDotItemReview, @NonNull ConstraintLayout rootItem, @NonNull TextView tvDotItemHeader, @NonNull TextView tvDotItemReview) {
    this.rootView = rootView;
    this.ivWarn = ivWarn;
    this.llDotItemReview = llDotItemReview;
    this.rootItem = rootItem;
    this.tvDotItemHeader = tvDotItemHeader;
    this.tvDotItemReview = tvDotItemReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the parent only supplies layout
    // params. Passing attachToParent=true with a null parent reaches parent.addView and throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_dot_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotPreviewItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the throw; only a
    // full run of lookups reaches the return.
    missingId: {
      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_dot_item_review;
      ConstraintLayout llDotItemReview = ViewBindings.findChildViewById(rootView, id);
      if (llDotItemReview == null) {
        break missingId;
      }

      // rootItem is the root view itself, cast rather than looked up, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.tv_dot_item_header;
      TextView tvDotItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDotItemHeader == null) {
        break missingId;
      }

      id = R.id.tv_dot_item_review;
      TextView tvDotItemReview = ViewBindings.findChildViewById(rootView, id);
      if (tvDotItemReview == null) {
        break missingId;
      }

      return new ViewDotPreviewItemBinding((ConstraintLayout) rootView, ivWarn, llDotItemReview, rootItem, tvDotItemHeader, tvDotItemReview);
    }
    // Turns the numeric id back into its resource name, for example package:id/tv_dot_item_header,
    // to make the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
