/*
 * Binds the bank_fragment_work_detail_card_item_good layout, a LinearLayout root holding the child
 * ll_good and the text view tv_check_good. The root is exposed twice, through getRoot and through
 * the public field llGoodRoot, because bind assigns the same view to both. bind throws a
 * NullPointerException naming the first child it cannot find.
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

public final class BankFragmentWorkDetailCardItemGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llGoodRoot;

  @NonNull
  public final TextView tvCheckGood;

  private BankFragmentWorkDetailCardItemGoodBinding(@NonNull LinearLayout rootView,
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
  public static BankFragmentWorkDetailCardItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens in the branch below, so when
    // attachToParent is true a null parent makes addView fail.
    View root = inflater.inflate(R.layout.bank_fragment_work_detail_card_item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemGoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ll_good is looked up first and tv_check_good second. id is set before each lookup, so a
    // break always reports the child that was missing.
    missingId: {
      id = R.id.ll_good;
      LinearLayout llGood = ViewBindings.findChildViewById(rootView, id);
      if (llGood == null) {
        break missingId;
      }

      // This field takes the root itself instead of a looked-up child, so id is left unchanged and
      // no null check is needed. llGoodRoot and rootView are the same object, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llGoodRoot = (LinearLayout) rootView;

      id = R.id.tv_check_good;
      TextView tvCheckGood = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckGood == null) {
        break missingId;
      }

      return new BankFragmentWorkDetailCardItemGoodBinding((LinearLayout) rootView, llGood,
          llGoodRoot, tvCheckGood);
    }
    // For a missing tv_check_good, getResourceName yields a name ending in id/tv_check_good, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
