/*
 * Wraps the fragment_work_detail_card_item_good layout, a LinearLayout root with two required
 * children, in a typed holder. inflate builds the tree and hands it to bind, which finds ll_good
 * and tv_check_good and constructs the binding. If the first of these that is checked is missing,
 * bind throws a NullPointerException naming its ID. The root is kept twice, in rootView and in
 * llGoodRoot, as one object.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class FragmentWorkDetailCardItemGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by ID, separate from the root held in llGoodRoot.
   */
  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llGoodRoot;

  @NonNull
  public final TextView tvCheckGood;

  private FragmentWorkDetailCardItemGoodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGood, @NonNull LinearLayout llGoodRoot,
      @NonNull TextView tvCheckGood) {
    this.rootView = rootView;
    this.llGood = llGood;
    this.llGoodRoot = llGoodRoot;
    this.tvCheckGood = tvCheckGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailCardItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailCardItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, so the returned
    // view is this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_detail_card_item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailCardItemGoodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.ll_good;
      LinearLayout llGood = ViewBindings.findChildViewById(rootView, id);
      if (llGood == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById only searches beneath rootView; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llGoodRoot = (LinearLayout) rootView;

      id = R.id.tv_check_good;
      TextView tvCheckGood = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckGood == null) {
        break missingId;
      }

      return new FragmentWorkDetailCardItemGoodBinding((LinearLayout) rootView, llGood, llGoodRoot,
          tvCheckGood);
    }
    // id still holds the lookup that returned null. For a missing tv_check_good, the message ends
    // in id/tv_check_good.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
