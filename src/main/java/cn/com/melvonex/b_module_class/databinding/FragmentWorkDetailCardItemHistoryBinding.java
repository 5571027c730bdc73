/*
 * Builds a typed holder for the fragment_work_detail_card_item_history layout. inflate creates the
 * views and passes the root to bind, which looks up ll_history and then tv_check_detail and passes
 * them, with the root, to the private constructor. getRoot and llHistoryRoot return the same
 * LinearLayout. If a lookup finds nothing, bind stops there and throws a NullPointerException that
 * names the missing ID.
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

public final class FragmentWorkDetailCardItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout located by ID below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llHistory;

  /**
   * Filled by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llHistoryRoot;

  @NonNull
  public final TextView tvCheckDetail;

  private FragmentWorkDetailCardItemHistoryBinding(@NonNull LinearLayout rootView,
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
  public static FragmentWorkDetailCardItemHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailCardItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root rather than the parent.
    // addView then attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_detail_card_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailCardItemHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is cast in place; a root of another view
      // type throws ClassCastException instead of the missing-view error.
      LinearLayout llHistoryRoot = (LinearLayout) rootView;

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      return new FragmentWorkDetailCardItemHistoryBinding((LinearLayout) rootView, llHistory,
          llHistoryRoot, tvCheckDetail);
    }
    // If ll_history is missing, tv_check_detail is never looked up, and the message names
    // ll_history only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
