/*
 * Wraps the dialog_update layout, rooted in a RelativeLayout, in typed references to two
 * ImageViews, five TextViews and one background View. Callers either inflate through an inflate
 * overload or bind a root they already have; both paths go through bind. bind checks the eight
 * children one by one in a fixed order and either returns a fully populated instance or throws,
 * naming the first child it could not find.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivUpdate;

  /**
   * The label TextViews and their matching tv TextViews are separate views, so setting text on one
   * leaves the other unchanged.
   */
  @NonNull
  public final TextView labelUpdateContent;

  @NonNull
  public final TextView labelUpdateVersion;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateVersion;

  @NonNull
  public final View viewBg;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivUpdate, @NonNull TextView labelUpdateContent,
      @NonNull TextView labelUpdateVersion, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateVersion, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivUpdate = ivUpdate;
    this.labelUpdateContent = labelUpdateContent;
    this.labelUpdateVersion = labelUpdateVersion;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateVersion = tvUpdateVersion;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. This keeps the returned View equal
    // to the layout root so the cast in bind holds. A parent passed here still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // A break from this block means the lookup for the current id returned null. For example, if
    // label_update_version is missing, the message names it, and tv_update and the lookups after
    // it are skipped.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.label_update_content;
      TextView labelUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdateContent == null) {
        break missingId;
      }

      id = R.id.label_update_version;
      TextView labelUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_bg;
      // viewBg only needs to be some View, so its concrete class in the layout does not matter to
      // this binding.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here after
      // every lookup has succeeded.
      return new DialogUpdateBinding((RelativeLayout) rootView, ivCancel, ivUpdate,
          labelUpdateContent, labelUpdateVersion, tvUpdate, tvUpdateContent, tvUpdateVersion,
          viewBg);
    }
    // Resolves the failing ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
