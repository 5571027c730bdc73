/*
 * Binds one layout's views to typed final fields: a LinearLayout root that holds day rows, a
 * progress area and several counters. Both inflate methods end in bind, and a caller that already
 * has the view can call bind directly. bind looks up twelve required children in a fixed order and
 * stops at the first absent one, throwing with that view's resource name. The instance is built
 * only when every lookup succeeds, so no public field is ever null afterwards.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyLogCardWrongBinding implements ViewBinding {
  /**
   * The same object as llOverviewWrong, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDay1;

  @NonNull
  public final LinearLayout llDay30;

  @NonNull
  public final LinearLayout llDay7;

  /**
   * Unlike the other containers this is a ConstraintLayout; if the view with this id has another
   * type, bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout llFixProgress;

  @NonNull
  public final LinearLayout llModuleWrong;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout llOverviewWrong;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFixProgressLabel;

  @NonNull
  public final TextView tvFixProgressValue;

  @NonNull
  public final TextView tvMoreWrong;

  @NonNull
  public final TextView tvNumberWeekAdd;

  @NonNull
  public final TextView tvNumberWeekFix;

  @NonNull
  public final TextView tvNumberWrong;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityStudyLogCardWrongBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDay1, @NonNull LinearLayout llDay30, @NonNull LinearLayout llDay7,
      @NonNull ConstraintLayout llFixProgress, @NonNull LinearLayout llModuleWrong,
      @NonNull LinearLayout llOverviewWrong, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFixProgressLabel, @NonNull TextView tvFixProgressValue,
      @NonNull TextView tvMoreWrong, @NonNull TextView tvNumberWeekAdd,
      @NonNull TextView tvNumberWeekFix, @NonNull TextView tvNumberWrong) {
    this.rootView = rootView;
    this.llDay1 = llDay1;
    this.llDay30 = llDay30;
    this.llDay7 = llDay7;
    this.llFixProgress = llFixProgress;
    this.llModuleWrong = llModuleWrong;
    this.llOverviewWrong = llOverviewWrong;
    this.progressBar = progressBar;
    this.tvFixProgressLabel = tvFixProgressLabel;
    this.tvFixProgressValue = tvFixProgressValue;
    this.tvMoreWrong = tvMoreWrong;
    this.tvNumberWeekAdd = tvNumberWeekAdd;
    this.tvNumberWeekFix = tvNumberWeekFix;
    this.tvNumberWrong = tvNumberWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyLogCardWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyLogCardWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build the root's layout
    // params and returns the layout's own root; attaching it explicitly below keeps bind working
    // on that root instead of on parent.
    View root = inflater.inflate(R.layout.activity_study_log_card_wrong, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is used here without a
      // check.
      parent.addView(root);
    }
    // A layout that lacks a required id throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyLogCardWrongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order; if both ll_day_7 and tv_more_wrong were absent, only ll_day_7
      // would be named, because the first break skips every later lookup.
      id = R.id.ll_day_1;
      LinearLayout llDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.ll_day_30;
      LinearLayout llDay30 = ViewBindings.findChildViewById(rootView, id);
      if (llDay30 == null) {
        break missingId;
      }

      id = R.id.ll_day_7;
      LinearLayout llDay7 = ViewBindings.findChildViewById(rootView, id);
      if (llDay7 == null) {
        break missingId;
      }

      id = R.id.ll_fix_progress;
      ConstraintLayout llFixProgress = ViewBindings.findChildViewById(rootView, id);
      if (llFixProgress == null) {
        break missingId;
      }

      id = R.id.ll_module_wrong;
      LinearLayout llModuleWrong = ViewBindings.findChildViewById(rootView, id);
      if (llModuleWrong == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast throws ClassCastException if rootView is not a
      // LinearLayout, before any later lookup runs.
      LinearLayout llOverviewWrong = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_fix_progress_label;
      TextView tvFixProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixProgressLabel == null) {
        break missingId;
      }

      id = R.id.tv_fix_progress_value;
      TextView tvFixProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFixProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_more_wrong;
      TextView tvMoreWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWrong == null) {
        break missingId;
      }

      id = R.id.tv_number_week_add;
      TextView tvNumberWeekAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekAdd == null) {
        break missingId;
      }

      id = R.id.tv_number_week_fix;
      TextView tvNumberWeekFix = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekFix == null) {
        break missingId;
      }

      id = R.id.tv_number_wrong;
      TextView tvNumberWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWrong == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ActivityStudyLogCardWrongBinding((LinearLayout) rootView, llDay1, llDay30, llDay7,
          llFixProgress, llModuleWrong, llOverviewWrong, progressBar, tvFixProgressLabel,
          tvFixProgressValue, tvMoreWrong, tvNumberWeekAdd, tvNumberWeekFix, tvNumberWrong);
    }
    // id still holds the id that came back null, and getResourceName turns it into its full
    // resource name; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the error type for a layout that lacks a required view, not for a
    // null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
