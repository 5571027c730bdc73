/*
 * Binds the view_class_task_report_stats layout to typed fields: its ConstraintLayout root, two
 * plain divider views and three TextViews. Both inflate overloads create the layout and pass the
 * root to bind. bind looks up the five children by id in a fixed order, stops at the first one it
 * cannot find, and throws a NullPointerException that names that id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewClassTaskReportStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * bind is the only caller, and it calls this constructor only after all five lookups succeed, so
   * no field is left null.
   */
  private ViewClassTaskReportStatsBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewClassTaskReportStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's own layout_ attributes are not turned into LayoutParams,
    // and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskReportStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below. Passing
    // attachToParent true with a null parent makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_class_task_report_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskReportStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the view that failed.
    // For example, if tv_level is absent, both dividers were found and the message names tv_level.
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewClassTaskReportStatsBinding((ConstraintLayout) rootView, dividerLevelScore,
          dividerScoreTime, tvLevel, tvScore, tvTime);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
