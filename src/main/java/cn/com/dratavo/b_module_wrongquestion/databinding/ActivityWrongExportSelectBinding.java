/*
 * Binds the activity_wrong_export_select layout, whose root is a ConstraintLayout, to seven typed
 * child fields: a TitleBar, a bottom container, a confirm row, a RecyclerView, a
 * SwipeRefreshLayout and two text views. inflate builds the tree and delegates to bind. bind
 * verifies every child before any instance exists, so a constructed binding always has all of its
 * fields set.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongExportSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectedCount;

  private ActivityWrongExportSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ConstraintLayout llBottom,
      @NonNull LinearLayout llConfirm, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.llBottom = llBottom;
    this.llConfirm = llConfirm;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongExportSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongExportSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred: the parent only supplies layout params during inflation, and the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wrong_export_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongExportSelectBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which after a break is the one that was not found.
    int id;
    missingId: {
      // The result is assigned to a TitleBar, so the view carrying include_top must be a TitleBar
      // or a subclass; otherwise the implicit cast on assignment throws.
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both swipe_refresh and tv_select_all are missing,
      // only swipe_refresh is reported.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, matching the type returned
      // by getRoot().
      return new ActivityWrongExportSelectBinding((ConstraintLayout) rootView, includeTop, llBottom,
          llConfirm, recyclerView, swipeRefresh, tvSelectAll, tvSelectedCount);
    }
    // Converts the failed id into its full resource name, for example one ending in
    // :id/ll_confirm, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
