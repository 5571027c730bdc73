/*
 * Binds the homework report stats layout, rooted in a ConstraintLayout, to three TextViews for
 * level, score and time plus two plain Views named as dividers. Both inflate methods pass their
 * root to bind. bind resolves all five children by id, in field order, before the private
 * constructor runs. A missing child stops binding with a NullPointerException that names it.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewHomeworkReportStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a widget of any class with id divider_level_score satisfies the
   * lookup without a cast error.
   */
  @NonNull
  public final View dividerLevelScore;

  @NonNull
  public final View dividerScoreTime;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  private ViewHomeworkReportStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLevelScore, @NonNull View dividerScoreTime, @NonNull TextView tvLevel,
      @NonNull TextView tvScore, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dividerLevelScore = dividerLevelScore;
    this.dividerScoreTime = dividerScoreTime;
    this.tvLevel = tvLevel;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkReportStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkReportStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the root take layout params from parent, while attachment
    // happens only in addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_homework_report_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkReportStatsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Dividers are checked before the TextViews; if divider_score_time and tv_time are both
    // absent, the error names divider_score_time.
    missingId: {
      id = R.id.divider_level_score;
      View dividerLevelScore = ViewBindings.findChildViewById(rootView, id);
      if (dividerLevelScore == null) {
        break missingId;
      }

      id = R.id.divider_score_time;
      View dividerScoreTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerScoreTime == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewHomeworkReportStatsBinding((ConstraintLayout) rootView, dividerLevelScore,
          dividerScoreTime, tvLevel, tvScore, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
