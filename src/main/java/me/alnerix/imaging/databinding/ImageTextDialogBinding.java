/*
 * Binds the image_text_dialog layout: an EditText, an IMGColorGroup with its cr_red radio, and two
 * TextViews under a LinearLayout root. Both inflate overloads load the layout and delegate to
 * bind, which resolves the five views in a fixed order. It throws on the first view that is
 * absent, so a returned binding always holds all of them.
 */
package me.alnerix.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.alnerix.imaging.R;
import me.alnerix.imaging.view.IMGColorGroup;
import me.alnerix.imaging.view.IMGColorRadio;

public final class ImageTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTxtDone;

  /**
   * Only bind calls this, once all five lookups have succeeded.
   */
  private ImageTextDialogBinding(@NonNull LinearLayout rootView, @NonNull IMGColorGroup cgColors,
      @NonNull IMGColorRadio crRed, @NonNull EditText etText, @NonNull TextView tvCancel,
      @NonNull TextView tvTxtDone) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.etText = etText;
    this.tvCancel = tvCancel;
    this.tvTxtDone = tvTxtDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the root the parent's layout
    // params; it is added by hand only when requested, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.image_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so when, say, et_text is missing, the break leaves et_text as
    // the name in the exception.
    missingId: {
      id = R.id.cg_colors;
      IMGColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // The same tv_cancel id is an ImageView in ImageEditOptLayoutBinding but a TextView here.
      // Each lookup is confined to this root, so the types do not conflict.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_txt_done;
      TextView tvTxtDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtDone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ImageTextDialogBinding((LinearLayout) rootView, cgColors, crRed, etText, tvCancel,
          tvTxtDone);
    }
    // Only reached through a break; the numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
