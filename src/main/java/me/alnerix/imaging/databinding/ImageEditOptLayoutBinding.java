/*
 * Holds typed, final references to the controls of the image_edit_opt_layout layout under a
 * LinearLayout root. Both inflate overloads load the layout and delegate to bind, which can also
 * wrap a root that is already inflated. bind resolves every control by id in a fixed order and
 * constructs the binding only when all of them are present, so a complete instance never holds a
 * null view.
 */
package me.alnerix.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.alnerix.imaging.R;
import me.alnerix.imaging.view.IMGColorGroup;
import me.alnerix.imaging.view.IMGColorRadio;

public final class ImageEditOptLayoutBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which returns it typed as a
   * LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  /**
   * Bound as an ImageView rather than an ImageButton, so only ImageView members are available on
   * it without a cast.
   */
  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RadioButton rbArrow;

  @NonNull
  public final RadioButton rbBox;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioGroup rgModes;

  /**
   * Bound as an ImageView here, while the same tv_cancel id is bound as a TextView in
   * ImageTextDialogBinding. Each binding searches only its own root, so the two types never clash.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private ImageEditOptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClip,
      @NonNull ImageButton btnText, @NonNull ImageView btnUndo, @NonNull IMGColorGroup cgColors,
      @NonNull IMGColorRadio crRed, @NonNull LinearLayout layoutOpSub, @NonNull LinearLayout llSwitch,
      @NonNull RadioButton rbArrow, @NonNull RadioButton rbBox, @NonNull RadioButton rbDoodle,
      @NonNull RadioButton rbMosaic, @NonNull RadioButton rbRound, @NonNull RadioGroup rgModes,
      @NonNull ImageView tvCancel, @NonNull TextView tvDone, @NonNull TextView tvNext,
      @NonNull TextView tvPage, @NonNull TextView tvPre, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.layoutOpSub = layoutOpSub;
    this.llSwitch = llSwitch;
    this.rbArrow = rbArrow;
    this.rbBox = rbBox;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rbRound = rbRound;
    this.rgModes = rgModes;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvNext = tvNext;
    this.tvPage = tvPage;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is returned detached.
   */
  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params, and the root
    // is added by hand only when requested. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditOptLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    // Lookups run in this fixed order, and the first null breaks out at once. For example, if both
    // btn_text and tv_title are absent, only btn_text is reported.
    missingId: {
      id = R.id.btn_clip;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when rootView is not a ViewGroup, which makes the first lookup break.
      ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // cg_colors and cr_red are also looked up by ImageTextDialogBinding. The ids are shared, but
      // each lookup is confined to the root passed in here.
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

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rb_arrow;
      RadioButton rbArrow = ViewBindings.findChildViewById(rootView, id);
      if (rbArrow == null) {
        break missingId;
      }

      id = R.id.rb_box;
      RadioButton rbBox = ViewBindings.findChildViewById(rootView, id);
      if (rbBox == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rb_round;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them share a type, so
      // swapping rbBox and rbDoodle would still compile yet bind each field to the wrong view. The
      // cast also requires a LinearLayout root.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, layoutOpSub, llSwitch, rbArrow, rbBox, rbDoodle, rbMosaic, rbRound,
          rgModes, tvCancel, tvDone, tvNext, tvPage, tvPre, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
