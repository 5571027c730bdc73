/*
 * Binds the activity_wrong_export_more layout to typed fields. inflate builds the view tree from
 * that layout and hands the root to bind. bind looks up each required child by id and constructs
 * the binding only once all fourteen are found: three containers, seven switches and four text
 * views. Callers then read the public final fields and pass getRoot() to whatever displays the
 * layout. Each bind call produces a fresh object over the given tree, and a missing child aborts
 * with an exception rather than yielding a partly filled binding.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

/**
 * Every field is assigned once, in the private constructor, so instances come only from bind,
 * which checks each view before construction.
 */
public final class ActivityWrongExportMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llCause;

  @NonNull
  public final ConstraintLayout llQuestionDifficulty;

  @NonNull
  public final RelativeLayout llVariantExercise;

  @NonNull
  public final Switch switchAiComment;

  @NonNull
  public final Switch switchCover;

  @NonNull
  public final Switch switchDataAnalysis;

  @NonNull
  public final Switch switchReviseSpace;

  @NonNull
  public final Switch switchRightAnswer;

  @NonNull
  public final Switch switchVariantExercise;

  @NonNull
  public final Switch switchWrongAnalysis;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvCauseLabel;

  @NonNull
  public final TextView tvQuestionDifficulty;

  @NonNull
  public final TextView tvQuestionDifficultyLabel;

  /**
   * Private so that every instance passes through the null checks in bind; the arguments are
   * stored without further checks.
   */
  private ActivityWrongExportMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llCause, @NonNull ConstraintLayout llQuestionDifficulty,
      @NonNull RelativeLayout llVariantExercise, @NonNull Switch switchAiComment,
      @NonNull Switch switchCover, @NonNull Switch switchDataAnalysis,
      @NonNull Switch switchReviseSpace, @NonNull Switch switchRightAnswer,
      @NonNull Switch switchVariantExercise, @NonNull Switch switchWrongAnalysis,
      @NonNull TextView tvCause, @NonNull TextView tvCauseLabel, @NonNull TextView tvQuestionDifficulty,
      @NonNull TextView tvQuestionDifficultyLabel) {
    this.rootView = rootView;
    this.llCause = llCause;
    this.llQuestionDifficulty = llQuestionDifficulty;
    this.llVariantExercise = llVariantExercise;
    this.switchAiComment = switchAiComment;
    this.switchCover = switchCover;
    this.switchDataAnalysis = switchDataAnalysis;
    this.switchReviseSpace = switchReviseSpace;
    this.switchRightAnswer = switchRightAnswer;
    this.switchVariantExercise = switchVariantExercise;
    this.switchWrongAnalysis = switchWrongAnalysis;
    this.tvCause = tvCause;
    this.tvCauseLabel = tvCauseLabel;
    this.tvQuestionDifficulty = tvQuestionDifficulty;
    this.tvQuestionDifficultyLabel = tvQuestionDifficultyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongExportMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongExportMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attachToRoot is always false here and attachment is done by addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wrong_export_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required id throws even though the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWrongExportMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in the order written and break out at the first null, so only the earliest
    // missing view is reported; for example, if both switch_cover and tv_cause are absent, the
    // exception names switch_cover.
    missingId: {
      id = R.id.ll_cause;
      // findChildViewById searches beneath rootView, not rootView itself, and the result is cast
      // to the declared type on assignment, so a view carrying this id but of another class fails
      // with a ClassCastException.
      ConstraintLayout llCause = ViewBindings.findChildViewById(rootView, id);
      if (llCause == null) {
        break missingId;
      }

      id = R.id.ll_question_difficulty;
      ConstraintLayout llQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionDifficulty == null) {
        break missingId;
      }

      id = R.id.ll_variant_exercise;
      RelativeLayout llVariantExercise = ViewBindings.findChildViewById(rootView, id);
      if (llVariantExercise == null) {
        break missingId;
      }

      id = R.id.switch_ai_comment;
      Switch switchAiComment = ViewBindings.findChildViewById(rootView, id);
      if (switchAiComment == null) {
        break missingId;
      }

      id = R.id.switch_cover;
      Switch switchCover = ViewBindings.findChildViewById(rootView, id);
      if (switchCover == null) {
        break missingId;
      }

      id = R.id.switch_data_analysis;
      Switch switchDataAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (switchDataAnalysis == null) {
        break missingId;
      }

      id = R.id.switch_revise_space;
      Switch switchReviseSpace = ViewBindings.findChildViewById(rootView, id);
      if (switchReviseSpace == null) {
        break missingId;
      }

      id = R.id.switch_right_answer;
      Switch switchRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (switchRightAnswer == null) {
        break missingId;
      }

      id = R.id.switch_variant_exercise;
      Switch switchVariantExercise = ViewBindings.findChildViewById(rootView, id);
      if (switchVariantExercise == null) {
        break missingId;
      }

      id = R.id.switch_wrong_analysis;
      Switch switchWrongAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (switchWrongAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = ViewBindings.findChildViewById(rootView, id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_cause_label;
      TextView tvCauseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseLabel == null) {
        break missingId;
      }

      id = R.id.tv_question_difficulty;
      TextView tvQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_question_difficulty_label;
      TextView tvQuestionDifficultyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDifficultyLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here, after all fourteen lookups have passed.
      return new ActivityWrongExportMoreBinding((LinearLayout) rootView, llCause,
          llQuestionDifficulty, llVariantExercise, switchAiComment, switchCover, switchDataAnalysis,
          switchReviseSpace, switchRightAnswer, switchVariantExercise, switchWrongAnalysis, tvCause,
          tvCauseLabel, tvQuestionDifficulty, tvQuestionDifficultyLabel);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // ll_cause yields a message ending in :id/ll_cause.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
