/*
 * Wraps the dialog_select_head_photo layout, rooted in a LinearLayout, in typed references to four
 * TextView rows and three plain divider Views. The inflate overloads create the view tree and
 * delegate to bind, which resolves each child by ID and builds the instance through the private
 * constructor. If any child is missing, bind throws and no binding is returned.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class DialogSelectHeadPhotoBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, so callers such as a dialog can set it as
   * content without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSavePhoto;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  private DialogSelectHeadPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlbum,
      @NonNull TextView tvCancel, @NonNull TextView tvSavePhoto, @NonNull TextView tvTakePhoto,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvSavePhoto = tvSavePhoto;
    this.tvTakePhoto = tvTakePhoto;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectHeadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectHeadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind is handed the layout root rather than the parent;
    // attaching then happens explicitly when requested.
    View root = inflater.inflate(R.layout.dialog_select_head_photo, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectHeadPhotoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // Each miss jumps past the return with id still set to the ID that failed. For example, if
    // tv_save_photo is absent, the error names tv_save_photo and tv_take_photo is never looked up.
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save_photo;
      TextView tvSavePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      // The dividers are typed as plain View, so any view class with these IDs satisfies the
      // lookup.
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new DialogSelectHeadPhotoBinding((LinearLayout) rootView, tvAlbum, tvCancel,
          tvSavePhoto, tvTakePhoto, viewDivider1, viewDivider2, viewDivider3);
    }
    // Only reached through a break, so id holds exactly one missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
