/*
 * Binds the activity_wrong_filter_more layout to twelve typed children under a ConstraintLayout
 * root: a StarRatingBar, five FilterView instances, a TitleBar, a bottom LinearLayout, a
 * ScrollView and three text views. inflate creates the tree from that layout and passes the root
 * to bind. bind resolves the children one id at a time and constructs the binding only after all
 * of them are found. The fields are final, so a binding reflects exactly the tree it was bound to,
 * and binding another tree needs a new call to bind.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.FilterView;
import cn.com.dratavo.a_common.app.widget.StarRatingBar;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongFilterMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as StarRatingBar, so the view with id filterRationBar must be that class or a subclass,
   * or the implicit cast in bind throws.
   */
  @NonNull
  public final StarRatingBar filterRationBar;

  /**
   * The five FilterView fields share one type and differ only by id, so exchanging two of these
   * ids in the layout would bind each view to the other's field without any error.
   */
  @NonNull
  public final FilterView filterView4GraspStatus;

  @NonNull
  public final FilterView filterView4WrongCause;

  @NonNull
  public final FilterView filterView4WrongSource;

  @NonNull
  public final FilterView filterView4WrongStatus;

  @NonNull
  public final FilterView filterView4WrongTime;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction only happens after bind has confirmed all twelve children are
   * non-null.
   */
  private ActivityWrongFilterMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull StarRatingBar filterRationBar, @NonNull FilterView filterView4GraspStatus,
      @NonNull FilterView filterView4WrongCause, @NonNull FilterView filterView4WrongSource,
      @NonNull FilterView filterView4WrongStatus, @NonNull FilterView filterView4WrongTime,
      @NonNull TitleBar includeTop, @NonNull LinearLayout llBottom, @NonNull ScrollView scrollView,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.filterRationBar = filterRationBar;
    this.filterView4GraspStatus = filterView4GraspStatus;
    this.filterView4WrongCause = filterView4WrongCause;
    this.filterView4WrongSource = filterView4WrongSource;
    this.filterView4WrongStatus = filterView4WrongStatus;
    this.filterView4WrongTime = filterView4WrongTime;
    this.includeTop = includeTop;
    this.llBottom = llBottom;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongFilterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent supplies only layout params; when attachToParent is true
    // the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wrong_filter_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongFilterMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check share one error path: a break skips the return and
    // lands on the resource-name lookup, with id still set to the failed lookup.
    missingId: {
      // Ids here mix camelCase (filterRationBar, scrollView) and snake_case (include_top,
      // tv_confirm); each R.id constant matches the id exactly as written in the layout.
      id = R.id.filterRationBar;
      StarRatingBar filterRationBar = ViewBindings.findChildViewById(rootView, id);
      if (filterRationBar == null) {
        break missingId;
      }

      id = R.id.filterView4GraspStatus;
      FilterView filterView4GraspStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterView4GraspStatus == null) {
        break missingId;
      }

      id = R.id.filterView4WrongCause;
      FilterView filterView4WrongCause = ViewBindings.findChildViewById(rootView, id);
      if (filterView4WrongCause == null) {
        break missingId;
      }

      id = R.id.filterView4WrongSource;
      FilterView filterView4WrongSource = ViewBindings.findChildViewById(rootView, id);
      if (filterView4WrongSource == null) {
        break missingId;
      }

      id = R.id.filterView4WrongStatus;
      FilterView filterView4WrongStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterView4WrongStatus == null) {
        break missingId;
      }

      id = R.id.filterView4WrongTime;
      FilterView filterView4WrongTime = ViewBindings.findChildViewById(rootView, id);
      if (filterView4WrongTime == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      // ll_bottom is bound as LinearLayout here, while the export-select binding reads the same
      // R.id.ll_bottom as a ConstraintLayout; the id value is shared, so the required type depends
      // only on the layout being bound.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Lookups stop at the first null; with both scrollView and tv_title absent, only scrollView
      // appears in the message.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching getRoot(); it runs
      // only once all twelve lookups have passed.
      return new ActivityWrongFilterMoreBinding((ConstraintLayout) rootView, filterRationBar,
          filterView4GraspStatus, filterView4WrongCause, filterView4WrongSource,
          filterView4WrongStatus, filterView4WrongTime, includeTop, llBottom, scrollView, tvConfirm,
          tvReset, tvTitle);
    }
    // Maps the failed id back to its package:type/entry name so the exception names the missing
    // view, for example one ending in :id/tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
