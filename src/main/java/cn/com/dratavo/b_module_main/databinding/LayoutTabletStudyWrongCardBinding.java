/*
 * Binds a layout rooted in a ConstraintLayout and exposes twenty typed, final, non-null views.
 * These are seven ConstraintLayouts, three Guidelines, one ProgressBar and nine TextViews. Going
 * by their names, the TextViews form value-and-label pairs for today, week, month and revise
 * progress, plus one more TextView. The inflate overloads inflate the layout and pass the view to
 * bind. bind resolves nineteen child ids in a fixed order, fails on the first absent one and
 * otherwise hands all views to the private constructor. The root is stored both as rootView and as
 * cardWrong.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

public final class LayoutTabletStudyWrongCardBinding implements ViewBinding {
  /**
   * Same instance as cardWrong; exposed through getRoot only.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root in bind, not by a lookup, so it never appears in a missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout cardWrong;

  @NonNull
  public final ConstraintLayout clReviseProgress;

  @NonNull
  public final ConstraintLayout clWrongHeader;

  @NonNull
  public final ConstraintLayout clWrongMonth;

  @NonNull
  public final ConstraintLayout clWrongSummary;

  @NonNull
  public final ConstraintLayout clWrongToday;

  @NonNull
  public final ConstraintLayout clWrongWeek;

  /**
   * Guidelines are views in the hierarchy like any other, so each of the three is bound and
   * checked; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineWrong1;

  @NonNull
  public final Guideline guidelineWrong2;

  @NonNull
  public final Guideline guidelineWrong3;

  /**
   * Bound as a plain ProgressBar; this class sets neither its range nor its value, so the layout's
   * values hold until callers change them.
   */
  @NonNull
  public final ProgressBar pbReviseProgress;

  @NonNull
  public final TextView tvAllWrong;

  @NonNull
  public final TextView tvReviseProgress;

  @NonNull
  public final TextView tvReviseProgressLabel;

  @NonNull
  public final TextView tvWrongMonth;

  @NonNull
  public final TextView tvWrongMonthLabel;

  @NonNull
  public final TextView tvWrongToday;

  @NonNull
  public final TextView tvWrongTodayLabel;

  @NonNull
  public final TextView tvWrongWeek;

  @NonNull
  public final TextView tvWrongWeekLabel;

  /**
   * Parameters follow field order; with many neighbouring parameters of the same type, swapped
   * arguments in bind's call would still compile, so that call must keep this order.
   */
  private LayoutTabletStudyWrongCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardWrong, @NonNull ConstraintLayout clReviseProgress,
      @NonNull ConstraintLayout clWrongHeader, @NonNull ConstraintLayout clWrongMonth,
      @NonNull ConstraintLayout clWrongSummary, @NonNull ConstraintLayout clWrongToday,
      @NonNull ConstraintLayout clWrongWeek, @NonNull Guideline guidelineWrong1,
      @NonNull Guideline guidelineWrong2, @NonNull Guideline guidelineWrong3,
      @NonNull ProgressBar pbReviseProgress, @NonNull TextView tvAllWrong,
      @NonNull TextView tvReviseProgress, @NonNull TextView tvReviseProgressLabel,
      @NonNull TextView tvWrongMonth, @NonNull TextView tvWrongMonthLabel,
      @NonNull TextView tvWrongToday, @NonNull TextView tvWrongTodayLabel,
      @NonNull TextView tvWrongWeek, @NonNull TextView tvWrongWeekLabel) {
    this.rootView = rootView;
    this.cardWrong = cardWrong;
    this.clReviseProgress = clReviseProgress;
    this.clWrongHeader = clWrongHeader;
    this.clWrongMonth = clWrongMonth;
    this.clWrongSummary = clWrongSummary;
    this.clWrongToday = clWrongToday;
    this.clWrongWeek = clWrongWeek;
    this.guidelineWrong1 = guidelineWrong1;
    this.guidelineWrong2 = guidelineWrong2;
    this.guidelineWrong3 = guidelineWrong3;
    this.pbReviseProgress = pbReviseProgress;
    this.tvAllWrong = tvAllWrong;
    this.tvReviseProgress = tvReviseProgress;
    this.tvReviseProgressLabel = tvReviseProgressLabel;
    this.tvWrongMonth = tvWrongMonth;
    this.tvWrongMonthLabel = tvWrongMonthLabel;
    this.tvWrongToday = tvWrongToday;
    this.tvWrongTodayLabel = tvWrongTodayLabel;
    this.tvWrongWeek = tvWrongWeek;
    this.tvWrongWeekLabel = tvWrongWeekLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the layout's root are not
   * applied.
   */
  @NonNull
  public static LayoutTabletStudyWrongCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it unchecked.
   */
  @NonNull
  public static LayoutTabletStudyWrongCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout parameters, and
    // addView attaches the view explicitly.
    View root = inflater.inflate(R.layout.layout_tablet_study_wrong_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabletStudyWrongCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the first view that
    // was not found.
    int id;
    missingId: {
      // Cast happens before all lookups, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout cardWrong = (ConstraintLayout) rootView;

      id = R.id.cl_revise_progress;
      ConstraintLayout clReviseProgress = ViewBindings.findChildViewById(rootView, id);
      if (clReviseProgress == null) {
        break missingId;
      }

      id = R.id.cl_wrong_header;
      ConstraintLayout clWrongHeader = ViewBindings.findChildViewById(rootView, id);
      if (clWrongHeader == null) {
        break missingId;
      }

      id = R.id.cl_wrong_month;
      ConstraintLayout clWrongMonth = ViewBindings.findChildViewById(rootView, id);
      if (clWrongMonth == null) {
        break missingId;
      }

      id = R.id.cl_wrong_summary;
      ConstraintLayout clWrongSummary = ViewBindings.findChildViewById(rootView, id);
      if (clWrongSummary == null) {
        break missingId;
      }

      id = R.id.cl_wrong_today;
      ConstraintLayout clWrongToday = ViewBindings.findChildViewById(rootView, id);
      if (clWrongToday == null) {
        break missingId;
      }

      id = R.id.cl_wrong_week;
      ConstraintLayout clWrongWeek = ViewBindings.findChildViewById(rootView, id);
      if (clWrongWeek == null) {
        break missingId;
      }

      // The three guideline lookups sit in the same chain, so a missing guideline is reported
      // exactly like a missing text or layout view.
      id = R.id.guideline_wrong_1;
      Guideline guidelineWrong1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWrong1 == null) {
        break missingId;
      }

      id = R.id.guideline_wrong_2;
      Guideline guidelineWrong2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWrong2 == null) {
        break missingId;
      }

      id = R.id.guideline_wrong_3;
      Guideline guidelineWrong3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWrong3 == null) {
        break missingId;
      }

      id = R.id.pb_revise_progress;
      ProgressBar pbReviseProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbReviseProgress == null) {
        break missingId;
      }

      id = R.id.tv_all_wrong;
      TextView tvAllWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWrong == null) {
        break missingId;
      }

      id = R.id.tv_revise_progress;
      TextView tvReviseProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReviseProgress == null) {
        break missingId;
      }

      id = R.id.tv_revise_progress_label;
      TextView tvReviseProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviseProgressLabel == null) {
        break missingId;
      }

      id = R.id.tv_wrong_month;
      TextView tvWrongMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongMonth == null) {
        break missingId;
      }

      id = R.id.tv_wrong_month_label;
      TextView tvWrongMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongMonthLabel == null) {
        break missingId;
      }

      id = R.id.tv_wrong_today;
      TextView tvWrongToday = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongToday == null) {
        break missingId;
      }

      id = R.id.tv_wrong_today_label;
      TextView tvWrongTodayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTodayLabel == null) {
        break missingId;
      }

      id = R.id.tv_wrong_week;
      TextView tvWrongWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongWeek == null) {
        break missingId;
      }

      id = R.id.tv_wrong_week_label;
      TextView tvWrongWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongWeekLabel == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, so no field of the new binding
      // is null.
      return new LayoutTabletStudyWrongCardBinding((ConstraintLayout) rootView, cardWrong,
          clReviseProgress, clWrongHeader, clWrongMonth, clWrongSummary, clWrongToday, clWrongWeek,
          guidelineWrong1, guidelineWrong2, guidelineWrong3, pbReviseProgress, tvAllWrong,
          tvReviseProgress, tvReviseProgressLabel, tvWrongMonth, tvWrongMonthLabel, tvWrongToday,
          tvWrongTodayLabel, tvWrongWeek, tvWrongWeekLabel);
    }
    // Example: with cl_wrong_summary missing, the first three lookups succeed and the fourth
    // breaks with id set to R.id.cl_wrong_summary. The fifteen lookups after it never run, so any
    // other missing views go unreported. The message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
