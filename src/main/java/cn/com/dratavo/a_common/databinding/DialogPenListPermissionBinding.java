/*
 * Binds dialog_pen_list_permission, whose LinearLayout root holds fifteen required views. Twelve
 * of them form three groups of four: RelativeLayouts, ImageViews and TextViews, each group using
 * the suffixes bluetooth, bluetooth_permission, local and local_permission. The other three are
 * the ImageView ll_logo and the TextViews tv_start_scan and tv_tip_pen_1. The layout can be
 * inflated on its own, or an already inflated section can be wrapped through bind, as
 * DialogPenListBinding does for its ll_permission view. bind checks the ids grouped by view type:
 * ImageViews first, then RelativeLayouts, then TextViews. It stops at the first id that is absent.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class DialogPenListPermissionBinding implements ViewBinding {
  /**
   * Private root of type LinearLayout, reached through getRoot(). bind casts to it, so the layout
   * root, or the view passed in by an enclosing binding, must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBluetoothPermission;

  @NonNull
  public final ImageView ivLocal;

  @NonNull
  public final ImageView ivLocalPermission;

  /**
   * Declared as an ImageView, and the typed lookup in bind enforces this at runtime.
   */
  @NonNull
  public final ImageView llLogo;

  @NonNull
  public final RelativeLayout rlBluetooth;

  @NonNull
  public final RelativeLayout rlBluetoothPermission;

  @NonNull
  public final RelativeLayout rlLocal;

  @NonNull
  public final RelativeLayout rlLocalPermission;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothPermission;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalPermission;

  @NonNull
  public final TextView tvStartScan;

  @NonNull
  public final TextView tvTipPen1;

  /**
   * The private constructor takes the root plus fifteen views in declaration order. Several
   * parameters share a type, so swapping two of them would still compile but would point fields at
   * the wrong views.
   */
  private DialogPenListPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivBluetoothPermission,
      @NonNull ImageView ivLocal, @NonNull ImageView ivLocalPermission, @NonNull ImageView llLogo,
      @NonNull RelativeLayout rlBluetooth, @NonNull RelativeLayout rlBluetoothPermission,
      @NonNull RelativeLayout rlLocal, @NonNull RelativeLayout rlLocalPermission,
      @NonNull TextView tvBluetooth, @NonNull TextView tvBluetoothPermission,
      @NonNull TextView tvLocal, @NonNull TextView tvLocalPermission,
      @NonNull TextView tvStartScan, @NonNull TextView tvTipPen1) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivBluetoothPermission = ivBluetoothPermission;
    this.ivLocal = ivLocal;
    this.ivLocalPermission = ivLocalPermission;
    this.llLogo = llLogo;
    this.rlBluetooth = rlBluetooth;
    this.rlBluetoothPermission = rlBluetoothPermission;
    this.rlLocal = rlLocal;
    this.rlLocalPermission = rlLocalPermission;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothPermission = tvBluetoothPermission;
    this.tvLocal = tvLocal;
    this.tvLocalPermission = tvLocalPermission;
    this.tvStartScan = tvStartScan;
    this.tvTipPen1 = tvTipPen1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPenListPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPenListPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent only afterwards, when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pen_list_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPenListPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup across all fifteen checks. If both iv_local and tv_local are
    // missing, iv_local is reported, because ImageViews are checked before TextViews.
    missingId: {
      id = R.id.iv_bluetooth;
      // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches
      // each child subtree in order and returns the first match.
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_permission;
      ImageView ivBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.iv_local;
      ImageView ivLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLocal == null) {
        break missingId;
      }

      id = R.id.iv_local_permission;
      ImageView ivLocalPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalPermission == null) {
        break missingId;
      }

      // ll_logo is looked up as an ImageView. If the layout declares another view type under that
      // id, the generic result fails its cast with a ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.ll_logo;
      ImageView llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      // The four RelativeLayout containers are checked after all five ImageViews. A missing
      // container is therefore reported only when the images were all found.
      id = R.id.rl_bluetooth;
      RelativeLayout rlBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rlBluetooth == null) {
        break missingId;
      }

      id = R.id.rl_bluetooth_permission;
      RelativeLayout rlBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.rl_local;
      RelativeLayout rlLocal = ViewBindings.findChildViewById(rootView, id);
      if (rlLocal == null) {
        break missingId;
      }

      id = R.id.rl_local_permission;
      RelativeLayout rlLocalPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlLocalPermission == null) {
        break missingId;
      }

      // The six TextViews come last. tv_tip_pen_1 is the final id checked before the binding is
      // built.
      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_permission;
      TextView tvBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_local_permission;
      TextView tvLocalPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPermission == null) {
        break missingId;
      }

      id = R.id.tv_start_scan;
      TextView tvStartScan = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScan == null) {
        break missingId;
      }

      id = R.id.tv_tip_pen_1;
      TextView tvTipPen1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPen1 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The LinearLayout cast is the one remaining
      // check that can fail.
      return new DialogPenListPermissionBinding((LinearLayout) rootView, ivBluetooth,
          ivBluetoothPermission, ivLocal, ivLocalPermission, llLogo, rlBluetooth,
          rlBluetoothPermission, rlLocal, rlLocalPermission, tvBluetooth, tvBluetoothPermission,
          tvLocal, tvLocalPermission, tvStartScan, tvTipPen1);
    }
    // Maps the failed id back to its resource name, so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
