/*
 * Holds typed references to the eleven views of the dialog_wrong_export_type layout under a
 * LinearLayout root. There is a close icon plus two parallel groups, order export and select
 * export. Each group has a ConstraintLayout container, an export icon, an arrow, a title and a
 * description. inflate creates the tree and delegates to bind, which resolves each id in a fixed
 * order and fails on the first absent one. The fields are public and final, so a binding stays
 * tied to the views found at bind time.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class DialogWrongExportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOrderArrow;

  @NonNull
  public final ImageView ivOrderExport;

  @NonNull
  public final ImageView ivSelectArrow;

  @NonNull
  public final ImageView ivSelectExport;

  @NonNull
  public final ConstraintLayout llOrderExport;

  @NonNull
  public final ConstraintLayout llSelectExport;

  @NonNull
  public final TextView tvOrderExportDesc;

  @NonNull
  public final TextView tvOrderExportTitle;

  @NonNull
  public final TextView tvSelectExportDesc;

  @NonNull
  public final TextView tvSelectExportTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogWrongExportTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOrderArrow, @NonNull ImageView ivOrderExport,
      @NonNull ImageView ivSelectArrow, @NonNull ImageView ivSelectExport,
      @NonNull ConstraintLayout llOrderExport, @NonNull ConstraintLayout llSelectExport,
      @NonNull TextView tvOrderExportDesc, @NonNull TextView tvOrderExportTitle,
      @NonNull TextView tvSelectExportDesc, @NonNull TextView tvSelectExportTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOrderArrow = ivOrderArrow;
    this.ivOrderExport = ivOrderExport;
    this.ivSelectArrow = ivSelectArrow;
    this.ivSelectExport = ivSelectExport;
    this.llOrderExport = llOrderExport;
    this.llSelectExport = llSelectExport;
    this.tvOrderExportDesc = tvOrderExportDesc;
    this.tvOrderExportTitle = tvOrderExportTitle;
    this.tvSelectExportDesc = tvSelectExportDesc;
    this.tvSelectExportTitle = tvSelectExportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongExportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view; adding is left to the branch below.
    View root = inflater.inflate(R.layout.dialog_wrong_export_type, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongExportTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups follow, and each updates id before searching. A break carries the last
    // assigned id out, so the error names exactly the first view not found. For example, if
    // iv_close and iv_order_arrow resolve but iv_order_export does not, id holds
    // R.id.iv_order_export when the block ends.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_order_arrow;
      ImageView ivOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_export;
      ImageView ivOrderExport = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderExport == null) {
        break missingId;
      }

      id = R.id.iv_select_arrow;
      ImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.iv_select_export;
      ImageView ivSelectExport = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectExport == null) {
        break missingId;
      }

      id = R.id.ll_order_export;
      ConstraintLayout llOrderExport = ViewBindings.findChildViewById(rootView, id);
      if (llOrderExport == null) {
        break missingId;
      }

      id = R.id.ll_select_export;
      ConstraintLayout llSelectExport = ViewBindings.findChildViewById(rootView, id);
      if (llSelectExport == null) {
        break missingId;
      }

      id = R.id.tv_order_export_desc;
      TextView tvOrderExportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExportDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_export_title;
      TextView tvOrderExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExportTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_export_desc;
      TextView tvSelectExportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectExportDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_export_title;
      TextView tvSelectExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectExportTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root to be a
      // LinearLayout, matching getRoot's return type.
      return new DialogWrongExportTypeBinding((LinearLayout) rootView, ivClose, ivOrderArrow,
          ivOrderExport, ivSelectArrow, ivSelectExport, llOrderExport, llSelectExport,
          tvOrderExportDesc, tvOrderExportTitle, tvSelectExportDesc, tvSelectExportTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
