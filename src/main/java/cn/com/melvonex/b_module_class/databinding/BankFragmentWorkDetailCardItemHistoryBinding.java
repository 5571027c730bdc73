/*
 * Binds the bank_fragment_work_detail_card_item_history layout, a LinearLayout root with the child
 * ll_history and the text view tv_check_detail. bind looks up the two children, throws if either
 * is absent, and stores the root both as rootView and as the public field llHistoryRoot. The same
 * view is therefore reachable through getRoot and through that field.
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

public final class BankFragmentWorkDetailCardItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHistoryRoot;

  @NonNull
  public final TextView tvCheckDetail;

  private BankFragmentWorkDetailCardItemHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llHistoryRoot,
      @NonNull TextView tvCheckDetail) {
    this.rootView = rootView;
    this.llHistory = llHistory;
    this.llHistoryRoot = llHistoryRoot;
    this.tvCheckDetail = tvCheckDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attaching is left to the branch
    // below, which calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bank_fragment_work_detail_card_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break skips both the constructor call and the return, so control reaches the throw only
    // when a lookup gave null.
    missingId: {
      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      // The root stands in for this view without a lookup, leaving id at ll_history's value until
      // the next step overwrites it. A non-LinearLayout root throws ClassCastException here.
      LinearLayout llHistoryRoot = (LinearLayout) rootView;

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      return new BankFragmentWorkDetailCardItemHistoryBinding((LinearLayout) rootView, llHistory,
          llHistoryRoot, tvCheckDetail);
    }
    // id holds the last id tried, which is the one that failed. A missing tv_check_detail gives a
    // message ending in id/tv_check_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
