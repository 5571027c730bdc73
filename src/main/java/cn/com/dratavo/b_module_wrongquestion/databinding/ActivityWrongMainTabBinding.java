/*
 * Binds the root ConstraintLayout of activity_wrong_main_tab and its three child text views. The
 * views come either from inflating the layout or from an existing tree passed to bind, which
 * checks every id before building the object.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongMainTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is kept private while the child views are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumberWrong;

  @NonNull
  public final TextView tvWrongMainFilter;

  @NonNull
  public final TextView tvWrongMainFilterMore;

  private ActivityWrongMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNumberWrong, @NonNull TextView tvWrongMainFilter,
      @NonNull TextView tvWrongMainFilterMore) {
    this.rootView = rootView;
    this.tvNumberWrong = tvNumberWrong;
    this.tvWrongMainFilter = tvWrongMainFilter;
    this.tvWrongMainFilterMore = tvWrongMainFilterMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after an unattached inflate.
   */
  @NonNull
  public static ActivityWrongMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order tv_number_wrong, tv_wrong_main_filter, tv_wrong_main_filter_more.
   * If several are absent, the exception names the earliest one.
   */
  @NonNull
  public static ActivityWrongMainTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_number_wrong;
      TextView tvNumberWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWrong == null) {
        break missingId;
      }

      id = R.id.tv_wrong_main_filter;
      TextView tvWrongMainFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongMainFilter == null) {
        break missingId;
      }

      id = R.id.tv_wrong_main_filter_more;
      TextView tvWrongMainFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongMainFilterMore == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new ActivityWrongMainTabBinding((ConstraintLayout) rootView, tvNumberWrong,
          tvWrongMainFilter, tvWrongMainFilterMore);
    }
    // getResourceName gives the full package:type/name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
