/*
 * Binds the objective question detail layout, rooted in a ConstraintLayout, to four TextViews:
 * tvAnswer, tvRightAnswer and a label view for each. Either inflate method ends in bind, which
 * finds all four children before the private constructor runs, so a built instance never holds a
 * null field.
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

public final class ViewHomeworkQuestionDetailObjectiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerLabel;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvRightAnswerLabel;

  private ViewHomeworkQuestionDetailObjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerLabel, @NonNull TextView tvRightAnswer,
      @NonNull TextView tvRightAnswerLabel) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
    this.tvAnswerLabel = tvAnswerLabel;
    this.tvRightAnswer = tvRightAnswer;
    this.tvRightAnswerLabel = tvRightAnswerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkQuestionDetailObjectiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailObjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is added by the explicit addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_homework_question_detail_objective, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailObjectiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups go tv_answer, tv_answer_label, tv_right_answer, tv_right_answer_label; the first
    // null stops the search and leaves id on that view.
    missingId: {
      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_label;
      TextView tvAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_right_answer_label;
      TextView tvRightAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswerLabel == null) {
        break missingId;
      }

      return new ViewHomeworkQuestionDetailObjectiveBinding((ConstraintLayout) rootView,
          tvAnswer, tvAnswerLabel, tvRightAnswer, tvRightAnswerLabel);
    }
    // getResourceName turns the int id into its package:id/name form, for example ending in
    // id/tv_right_answer when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
