/*
 * Binds the activity_wrong_list_star layout. It holds a title bar, a StarRatingBar with its label,
 * export and count TextViews, a divider view, a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the tree without attaching, optionally adds it to a parent, and delegates to bind. bind
 * finds the twelve child views by id one after another and constructs the binding only when all
 * twelve are found. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first id not found.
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

import cn.com.dratavo.a_common.app.widget.StarRatingBar;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongListStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StarRatingBar filterRationBar;

  @NonNull
  public final TitleBar includeTop;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final ConstraintLayout llSelect;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerView and swipeRefresh are kept as separate fields; how they nest is set by the layout,
   * not by this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNumberWrong;

  @NonNull
  public final TextView tvStarLabel;

  @NonNull
  public final TextView tvWrongExport;

  @NonNull
  public final TextView tvWrongMainFilterMore;

  private ActivityWrongListStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull StarRatingBar filterRationBar, @NonNull TitleBar includeTop, @NonNull View line,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llExport,
      @NonNull ConstraintLayout llSelect, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNumberWrong,
      @NonNull TextView tvStarLabel, @NonNull TextView tvWrongExport,
      @NonNull TextView tvWrongMainFilterMore) {
    this.rootView = rootView;
    this.filterRationBar = filterRationBar;
    this.includeTop = includeTop;
    this.line = line;
    this.llContent = llContent;
    this.llExport = llExport;
    this.llSelect = llSelect;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvNumberWrong = tvNumberWrong;
    this.tvStarLabel = tvStarLabel;
    this.tvWrongExport = tvWrongExport;
    this.tvWrongMainFilterMore = tvWrongMainFilterMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongListStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongListStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root. Setting attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wrong_list_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongListStarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for reporting: if filterRationBar and recyclerView are both absent, id is
    // R.id.filterRationBar when the break happens, so that name appears in the error.
    missingId: {
      id = R.id.filterRationBar;
      StarRatingBar filterRationBar = ViewBindings.findChildViewById(rootView, id);
      if (filterRationBar == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.line;
      // Found as a plain View, so a view of any class with this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R.id.ll_select;
      ConstraintLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_number_wrong;
      TextView tvNumberWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWrong == null) {
        break missingId;
      }

      id = R.id.tv_star_label;
      TextView tvStarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStarLabel == null) {
        break missingId;
      }

      id = R.id.tv_wrong_export;
      TextView tvWrongExport = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongExport == null) {
        break missingId;
      }

      id = R.id.tv_wrong_main_filter_more;
      TextView tvWrongMainFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongMainFilterMore == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root class throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityWrongListStarBinding((ConstraintLayout) rootView, filterRationBar,
          includeTop, line, llContent, llExport, llSelect, recyclerView, swipeRefresh,
          tvNumberWrong, tvStarLabel, tvWrongExport, tvWrongMainFilterMore);
    }
    // getResourceName turns the integer id into its package:type/entry name so the error
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
