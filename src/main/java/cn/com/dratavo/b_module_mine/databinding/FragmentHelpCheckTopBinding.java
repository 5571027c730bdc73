/*
 * Binds the fragment_help_check_top layout to typed fields. The layout is a ConstraintLayout root
 * holding five groups of three views; each group is an ImageView, a RelativeLayout and a TextView
 * sharing one suffix: bluetooth, bluetooth_permission, local, local_permission or pen_connect. The
 * layout can be inflated on its own or, as FragmentHelpCheckBinding does with its ll_top view,
 * bound to an existing view. bind looks up all fifteen IDs in order and throws a
 * NullPointerException naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class FragmentHelpCheckTopBinding implements ViewBinding {
  /**
   * When bound from FragmentHelpCheckBinding, this is the ll_top view found there, so getRoot()
   * returns the same object that the outer binding found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBluetoothPermission;

  @NonNull
  public final ImageView ivLocal;

  @NonNull
  public final ImageView ivLocalPermission;

  @NonNull
  public final ImageView ivPenConnect;

  /**
   * The RelativeLayout fields are separate views from the ImageView and TextView fields; which
   * views sit inside which does not matter to bind, since each lookup searches the whole tree
   * below the root.
   */
  @NonNull
  public final RelativeLayout rlBluetooth;

  @NonNull
  public final RelativeLayout rlBluetoothPermission;

  @NonNull
  public final RelativeLayout rlLocal;

  @NonNull
  public final RelativeLayout rlLocalPermission;

  @NonNull
  public final RelativeLayout rlPenConnect;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothPermission;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalPermission;

  @NonNull
  public final TextView tvPenConnect;

  private FragmentHelpCheckTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivBluetoothPermission,
      @NonNull ImageView ivLocal, @NonNull ImageView ivLocalPermission,
      @NonNull ImageView ivPenConnect, @NonNull RelativeLayout rlBluetooth,
      @NonNull RelativeLayout rlBluetoothPermission, @NonNull RelativeLayout rlLocal,
      @NonNull RelativeLayout rlLocalPermission, @NonNull RelativeLayout rlPenConnect,
      @NonNull TextView tvBluetooth, @NonNull TextView tvBluetoothPermission,
      @NonNull TextView tvLocal, @NonNull TextView tvLocalPermission,
      @NonNull TextView tvPenConnect) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivBluetoothPermission = ivBluetoothPermission;
    this.ivLocal = ivLocal;
    this.ivLocalPermission = ivLocalPermission;
    this.ivPenConnect = ivPenConnect;
    this.rlBluetooth = rlBluetooth;
    this.rlBluetoothPermission = rlBluetoothPermission;
    this.rlLocal = rlLocal;
    this.rlLocalPermission = rlLocalPermission;
    this.rlPenConnect = rlPenConnect;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothPermission = tvBluetoothPermission;
    this.tvLocal = tvLocal;
    this.tvLocalPermission = tvLocalPermission;
    this.tvPenConnect = tvPenConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCheckTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCheckTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps root as the inflated
    // layout, whereas an inflater told to attach returns the parent, which bind could not use as
    // this layout's root.
    View root = inflater.inflate(R.layout.fragment_help_check_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCheckTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go iv_*, then rl_*, then tv_*, each group in the order bluetooth,
    // bluetooth_permission, local, local_permission, pen_connect; e.g. if rl_local and
    // tv_bluetooth are both missing, rl_local is checked first and is the one named.
    missingId: {
      id = R.id.iv_bluetooth;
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

      id = R.id.iv_pen_connect;
      ImageView ivPenConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivPenConnect == null) {
        break missingId;
      }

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

      id = R.id.rl_pen_connect;
      RelativeLayout rlPenConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlPenConnect == null) {
        break missingId;
      }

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

      id = R.id.tv_pen_connect;
      TextView tvPenConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPenConnect == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the root cast then requires a
      // ConstraintLayout.
      return new FragmentHelpCheckTopBinding((ConstraintLayout) rootView, ivBluetooth,
          ivBluetoothPermission, ivLocal, ivLocalPermission, ivPenConnect, rlBluetooth,
          rlBluetoothPermission, rlLocal, rlLocalPermission, rlPenConnect, tvBluetooth,
          tvBluetoothPermission, tvLocal, tvLocalPermission, tvPenConnect);
    }
    // getResourceName expands the integer ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
