/*
 * Holds typed references to the views of the homework list header layout. Inflation runs through
 * the three-argument inflate into bind, which resolves children by id. bind builds the holder only
 * when all seven required views are found, and otherwise throws naming the first one missing. The
 * other six views are optional, so their fields may be null, and each caller must check them
 * before use.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

/**
 * All fields are final and fixed at construction, so the holder reflects exactly the tree passed
 * to bind.
 */
public final class FragmentHomeworkListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three guidelines, both overview images and viewReportDivider are Nullable: bind stores
   * whatever lookup returns, including null, without failing.
   */
  @Nullable
  public final Guideline guideStat1;

  @Nullable
  public final Guideline guideStat2;

  @Nullable
  public final Guideline guideStat3;

  @Nullable
  public final ImageView ivOverviewBottomRight;

  @Nullable
  public final ImageView ivOverviewTopLeft;

  @NonNull
  public final TextView labelFixNum;

  @NonNull
  public final TextView labelReviewNum;

  @NonNull
  public final TextView labelSubmitNum;

  /**
   * Held as a plain View, so only View methods are available without a cast; bind accepts any view
   * type under this id.
   */
  @NonNull
  public final View tvMoreReport;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvSubmitNum;

  @NonNull
  public final TextView tvTimeNum;

  @Nullable
  public final View viewReportDivider;

  /**
   * Private, so every instance passes through bind's checks before any NonNull field is set.
   */
  private FragmentHomeworkListHeaderBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideStat1, @Nullable Guideline guideStat2, @Nullable Guideline guideStat3,
      @Nullable ImageView ivOverviewBottomRight, @Nullable ImageView ivOverviewTopLeft,
      @NonNull TextView labelFixNum, @NonNull TextView labelReviewNum,
      @NonNull TextView labelSubmitNum, @NonNull View tvMoreReport, @NonNull TextView tvReviewNum,
      @NonNull TextView tvSubmitNum, @NonNull TextView tvTimeNum, @Nullable View viewReportDivider) {
    this.rootView = rootView;
    this.guideStat1 = guideStat1;
    this.guideStat2 = guideStat2;
    this.guideStat3 = guideStat3;
    this.ivOverviewBottomRight = ivOverviewBottomRight;
    this.ivOverviewTopLeft = ivOverviewTopLeft;
    this.labelFixNum = labelFixNum;
    this.labelReviewNum = labelReviewNum;
    this.labelSubmitNum = labelSubmitNum;
    this.tvMoreReport = tvMoreReport;
    this.tvReviewNum = tvReviewNum;
    this.tvSubmitNum = tvSubmitNum;
    this.tvTimeNum = tvTimeNum;
    this.viewReportDivider = viewReportDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the header's own root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_homework_list_header, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkListHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Optional lookups never break out and so leave id unassigned; id first takes a value at the
      // label_fix_num check.
      Guideline guideStat1 = ViewBindings.findChildViewById(rootView, R.id.guide_stat_1);

      Guideline guideStat2 = ViewBindings.findChildViewById(rootView, R.id.guide_stat_2);

      Guideline guideStat3 = ViewBindings.findChildViewById(rootView, R.id.guide_stat_3);

      ImageView ivOverviewBottomRight = ViewBindings.findChildViewById(rootView,
          R.id.iv_overview_bottom_right);

      ImageView ivOverviewTopLeft = ViewBindings.findChildViewById(rootView,
          R.id.iv_overview_top_left);

      // Required checks run in declaration order, so with both label_fix_num and tv_time_num
      // absent the error names label_fix_num.
      id = R.id.label_fix_num;
      TextView labelFixNum = ViewBindings.findChildViewById(rootView, id);
      if (labelFixNum == null) {
        break missingId;
      }

      id = R.id.label_review_num;
      TextView labelReviewNum = ViewBindings.findChildViewById(rootView, id);
      if (labelReviewNum == null) {
        break missingId;
      }

      id = R.id.label_submit_num;
      TextView labelSubmitNum = ViewBindings.findChildViewById(rootView, id);
      if (labelSubmitNum == null) {
        break missingId;
      }

      id = R.id.tv_more_report;
      View tvMoreReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreReport == null) {
        break missingId;
      }

      id = R.id.tv_review_num;
      TextView tvReviewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNum == null) {
        break missingId;
      }

      id = R.id.tv_submit_num;
      TextView tvSubmitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitNum == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      TextView tvTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNum == null) {
        break missingId;
      }

      View viewReportDivider = ViewBindings.findChildViewById(rootView, R.id.view_report_divider);

      // The root must be a ConstraintLayout or this cast throws ClassCastException after the
      // lookups succeed.
      return new FragmentHomeworkListHeaderBinding((ConstraintLayout) rootView, guideStat1,
          guideStat2, guideStat3, ivOverviewBottomRight, ivOverviewTopLeft, labelFixNum,
          labelReviewNum, labelSubmitNum, tvMoreReport, tvReviewNum, tvSubmitNum, tvTimeNum,
          viewReportDivider);
    }
    // id still holds the lookup that failed; getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
