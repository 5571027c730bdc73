/*
 * Binds the fragment_study_main_middle layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and calls bind. bind checks each required child by ID in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. The root fills two slots:
 * the private rootView and the public llContentWrong, which refer to the same object.
 * FragmentStudyMainBinding obtains this binding by calling bind on the view it finds under
 * R.id.studyMainMiddle.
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

/**
 * Holds only references and reads or changes no view state; callers set text, progress and
 * visibility on the fields directly.
 */
public final class FragmentStudyMainMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout llContentWrong;

  @NonNull
  public final LinearLayout llDay1;

  @NonNull
  public final LinearLayout llDay30;

  @NonNull
  public final LinearLayout llDay7;

  /**
   * Typed as ConstraintLayout; the view under R.id.ll_fix_progress must be of that type, or its
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llFixProgress;

  @NonNull
  public final LinearLayout llWrongNumber;

  @NonNull
  public final LinearLayout llWrongTips;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFixProgressLabel;

  @NonNull
  public final TextView tvFixProgressValue;

  @NonNull
  public final TextView tvFixTips;

  @NonNull
  public final TextView tvMoreWrong;

  @NonNull
  public final TextView tvNumberMonth;

  @NonNull
  public final TextView tvNumberToday;

  @NonNull
  public final TextView tvNumberWeek;

  /**
   * Receives the root twice, as rootView and as llContentWrong, matching the call at the end of
   * bind.
   */
  private FragmentStudyMainMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentWrong, @NonNull LinearLayout llDay1,
      @NonNull LinearLayout llDay30, @NonNull LinearLayout llDay7,
      @NonNull ConstraintLayout llFixProgress, @NonNull LinearLayout llWrongNumber,
      @NonNull LinearLayout llWrongTips, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFixProgressLabel, @NonNull TextView tvFixProgressValue,
      @NonNull TextView tvFixTips, @NonNull TextView tvMoreWrong, @NonNull TextView tvNumberMonth,
      @NonNull TextView tvNumberToday, @NonNull TextView tvNumberWeek) {
    this.rootView = rootView;
    this.llContentWrong = llContentWrong;
    this.llDay1 = llDay1;
    this.llDay30 = llDay30;
    this.llDay7 = llDay7;
    this.llFixProgress = llFixProgress;
    this.llWrongNumber = llWrongNumber;
    this.llWrongTips = llWrongTips;
    this.progressBar = progressBar;
    this.tvFixProgressLabel = tvFixProgressLabel;
    this.tvFixProgressValue = tvFixProgressValue;
    this.tvFixTips = tvFixTips;
    this.tvMoreWrong = tvMoreWrong;
    this.tvNumberMonth = tvNumberMonth;
    this.tvNumberToday = tvNumberToday;
    this.tvNumberWeek = tvNumberWeek;
  }

  /**
   * Returns the same LinearLayout that llContentWrong holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyMainMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; callers add the returned root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyMainMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that it returns this layout's root and not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_study_main_middle, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. The cast at the top of the block runs before any
   * lookup, so a root of the wrong type fails with a ClassCastException rather than with the
   * missing-ID error.
   */
  @NonNull
  public static FragmentStudyMainMiddleBinding bind(@NonNull View rootView) {
    // Only read after a break, and each break path assigns it first.
    int id;
    missingId: {
      // The root is used as it is, with no lookup, so it needs no null check.
      LinearLayout llContentWrong = (LinearLayout) rootView;

      // Each lookup that returns null records its ID and breaks out. For example, if ll_day_7 were
      // absent, ll_day_1 and ll_day_30 would be found first, and the error would name only
      // ll_day_7.
      LinearLayout llDay1 = ViewBindings.findChildViewById(rootView, R.id.ll_day_1);
      if (llDay1 == null) {
        id = R.id.ll_day_1;
        break missingId;
      }

      LinearLayout llDay30 = ViewBindings.findChildViewById(rootView, R.id.ll_day_30);
      if (llDay30 == null) {
        id = R.id.ll_day_30;
        break missingId;
      }

      LinearLayout llDay7 = ViewBindings.findChildViewById(rootView, R.id.ll_day_7);
      if (llDay7 == null) {
        id = R.id.ll_day_7;
        break missingId;
      }

      ConstraintLayout llFixProgress = ViewBindings.findChildViewById(rootView, R.id.ll_fix_progress);
      if (llFixProgress == null) {
        id = R.id.ll_fix_progress;
        break missingId;
      }

      LinearLayout llWrongNumber = ViewBindings.findChildViewById(rootView, R.id.ll_wrong_number);
      if (llWrongNumber == null) {
        id = R.id.ll_wrong_number;
        break missingId;
      }

      LinearLayout llWrongTips = ViewBindings.findChildViewById(rootView, R.id.ll_wrong_tips);
      if (llWrongTips == null) {
        id = R.id.ll_wrong_tips;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TextView tvFixProgressLabel = ViewBindings.findChildViewById(rootView, R.id.tv_fix_progress_label);
      if (tvFixProgressLabel == null) {
        id = R.id.tv_fix_progress_label;
        break missingId;
      }

      TextView tvFixProgressValue = ViewBindings.findChildViewById(rootView, R.id.tv_fix_progress_value);
      if (tvFixProgressValue == null) {
        id = R.id.tv_fix_progress_value;
        break missingId;
      }

      TextView tvFixTips = ViewBindings.findChildViewById(rootView, R.id.tv_fix_tips);
      if (tvFixTips == null) {
        id = R.id.tv_fix_tips;
        break missingId;
      }

      TextView tvMoreWrong = ViewBindings.findChildViewById(rootView, R.id.tv_more_wrong);
      if (tvMoreWrong == null) {
        id = R.id.tv_more_wrong;
        break missingId;
      }

      TextView tvNumberMonth = ViewBindings.findChildViewById(rootView, R.id.tv_number_month);
      if (tvNumberMonth == null) {
        id = R.id.tv_number_month;
        break missingId;
      }

      TextView tvNumberToday = ViewBindings.findChildViewById(rootView, R.id.tv_number_today);
      if (tvNumberToday == null) {
        id = R.id.tv_number_today;
        break missingId;
      }

      TextView tvNumberWeek = ViewBindings.findChildViewById(rootView, R.id.tv_number_week);
      if (tvNumberWeek == null) {
        id = R.id.tv_number_week;
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the root is cast again here for the
      // rootView slot.
      return new FragmentStudyMainMiddleBinding((LinearLayout) rootView, llContentWrong, llDay1,
          llDay30, llDay7, llFixProgress, llWrongNumber, llWrongTips, progressBar,
          tvFixProgressLabel, tvFixProgressValue, tvFixTips, tvMoreWrong, tvNumberMonth,
          tvNumberToday, tvNumberWeek);
    }
    // Resolves the ID to its resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so callers never need to null-check
    // these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
