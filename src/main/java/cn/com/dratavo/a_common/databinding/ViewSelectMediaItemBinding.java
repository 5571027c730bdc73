/*
 * Binds layout view_select_media_item, whose root is a SquareConstraintLayout holding an
 * ImageView, a RoundImageView and two TextViews. inflate creates the tree and forwards it to bind.
 * bind finds the four children by id and throws for the first one missing, so an instance is
 * either complete or not created at all.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.SquareConstraintLayout;
import cn.com.dratavo.a_common.app.widget.imageview.RoundImageView;

public final class ViewSelectMediaItemBinding implements ViewBinding {
  /**
   * The root is typed SquareConstraintLayout, and getRoot returns it as that type, so callers need
   * no cast.
   */
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RoundImageView ivPhoto;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEdit;

  private ViewSelectMediaItemBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull ImageView ivDel, @NonNull RoundImageView ivPhoto, @NonNull TextView tvDuration,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
    this.tvDuration = tvDuration;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, addView below does the
    // attaching and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_select_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectMediaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The four lookups run in field order. For example, if iv_photo is absent, id holds
    // R.id.iv_photo at the break and the message names it.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The SquareConstraintLayout cast throws ClassCastException if the supplied root is any
      // other class.
      return new ViewSelectMediaItemBinding((SquareConstraintLayout) rootView, ivDel, ivPhoto,
          tvDuration, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
