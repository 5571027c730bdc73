/*
 * Binds the bank_fragment_work_detail_card_item_select layout, a LinearLayout root holding a
 * CustomGridView, an inner LinearLayout, a text view and two buttons, each found by id. The root
 * is also exposed as the public field addDataRoot, so it can be read through getRoot or through
 * that field. inflate creates the tree and delegates to bind. bind checks the five looked-up
 * children in order and throws on the first missing one, so a built binding has no null fields.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.CustomGridView;

public final class BankFragmentWorkDetailCardItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView addDataGv;

  @NonNull
  public final LinearLayout addDataLl;

  @NonNull
  public final LinearLayout addDataRoot;

  @NonNull
  public final TextView addDataTv;

  @NonNull
  public final Button addDraw;

  @NonNull
  public final Button addPhoto;

  private BankFragmentWorkDetailCardItemSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView addDataGv, @NonNull LinearLayout addDataLl,
      @NonNull LinearLayout addDataRoot, @NonNull TextView addDataTv, @NonNull Button addDraw,
      @NonNull Button addPhoto) {
    this.rootView = rootView;
    this.addDataGv = addDataGv;
    this.addDataLl = addDataLl;
    this.addDataRoot = addDataRoot;
    this.addDataTv = addDataTv;
    this.addDraw = addDraw;
    this.addPhoto = addPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but the view is not attached here. The branch below attaches
    // it with addView, so a null parent together with attachToParent true fails there.
    View root = inflater.inflate(R.layout.bank_fragment_work_detail_card_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run add_data_gv, add_data_ll, add_data_tv, add_draw, add_photo. If add_draw is
    // missing, add_photo is never searched, and the message names add_draw.
    missingId: {
      id = R.id.add_data_gv;
      CustomGridView addDataGv = ViewBindings.findChildViewById(rootView, id);
      if (addDataGv == null) {
        break missingId;
      }

      id = R.id.add_data_ll;
      LinearLayout addDataLl = ViewBindings.findChildViewById(rootView, id);
      if (addDataLl == null) {
        break missingId;
      }

      // The root is reused as addDataRoot, so id is not reassigned here and still holds
      // add_data_ll's value until add_data_tv replaces it. The cast fails with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout addDataRoot = (LinearLayout) rootView;

      id = R.id.add_data_tv;
      TextView addDataTv = ViewBindings.findChildViewById(rootView, id);
      if (addDataTv == null) {
        break missingId;
      }

      id = R.id.add_draw;
      Button addDraw = ViewBindings.findChildViewById(rootView, id);
      if (addDraw == null) {
        break missingId;
      }

      id = R.id.add_photo;
      Button addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      // The root cast is needed again because the constructor takes it typed for rootView as well
      // as for addDataRoot; both refer to the same view.
      return new BankFragmentWorkDetailCardItemSelectBinding((LinearLayout) rootView, addDataGv,
          addDataLl, addDataRoot, addDataTv, addDraw, addPhoto);
    }
    // Control gets here only by a break, with id set to the id of the absent child, which
    // getResourceName turns into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
