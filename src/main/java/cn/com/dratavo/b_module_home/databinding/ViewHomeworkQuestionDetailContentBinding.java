/*
 * Binds the view_homework_question_detail_content layout to fourteen required children: custom
 * detail views for objective, subjective, native and composition content, two
 * HomeworkAnswerEvaluationView instances, a NestedScrollView, a Barrier, an ImageView, a
 * ConstraintLayout and four TextViews. Both inflate overloads end in bind, which resolves the
 * children one at a time in a fixed order and passes them, with the root, to a private constructor
 * that stores them in final fields. Nothing changes after construction, and the first missing
 * child stops binding with an exception that names its resource.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;
import cn.com.dratavo.b_module_home.ui.widget.BottomContentView02CompositionAi;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkAnswerEvaluationView;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkQuestionDetailNativeView;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkQuestionDetailObjectiveView;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkQuestionDetailSubjectiveView;

public final class ViewHomeworkQuestionDetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This has the same class as answerEvaluationView but is bound from a different ID, so the two
   * are separate views.
   */
  @NonNull
  public final HomeworkAnswerEvaluationView aiAnswerEvaluationView;

  @NonNull
  public final BottomContentView02CompositionAi answerCompositionAi;

  @NonNull
  public final HomeworkAnswerEvaluationView answerEvaluationView;

  @NonNull
  public final NestedScrollView detailScrollView;

  @NonNull
  public final ImageView ivAiReview;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final HomeworkQuestionDetailObjectiveView objectiveAnswerView;

  @NonNull
  public final HomeworkQuestionDetailNativeView questionNativeView;

  @NonNull
  public final HomeworkQuestionDetailSubjectiveView subjectiveReviewView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, yet it is bound like any
   * child and must exist in the layout.
   */
  @NonNull
  public final Barrier topActionStartBarrier;

  @NonNull
  public final TextView tvMicroLesson;

  @NonNull
  public final TextView tvOptionalTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrain;

  /**
   * The constructor is private, so an instance exists only after bind has found all fourteen
   * children non-null.
   */
  private ViewHomeworkQuestionDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeworkAnswerEvaluationView aiAnswerEvaluationView,
      @NonNull BottomContentView02CompositionAi answerCompositionAi,
      @NonNull HomeworkAnswerEvaluationView answerEvaluationView,
      @NonNull NestedScrollView detailScrollView, @NonNull ImageView ivAiReview,
      @NonNull ConstraintLayout llTop,
      @NonNull HomeworkQuestionDetailObjectiveView objectiveAnswerView,
      @NonNull HomeworkQuestionDetailNativeView questionNativeView,
      @NonNull HomeworkQuestionDetailSubjectiveView subjectiveReviewView,
      @NonNull Barrier topActionStartBarrier, @NonNull TextView tvMicroLesson,
      @NonNull TextView tvOptionalTag, @NonNull TextView tvTitle, @NonNull TextView tvTrain) {
    this.rootView = rootView;
    this.aiAnswerEvaluationView = aiAnswerEvaluationView;
    this.answerCompositionAi = answerCompositionAi;
    this.answerEvaluationView = answerEvaluationView;
    this.detailScrollView = detailScrollView;
    this.ivAiReview = ivAiReview;
    this.llTop = llTop;
    this.objectiveAnswerView = objectiveAnswerView;
    this.questionNativeView = questionNativeView;
    this.subjectiveReviewView = subjectiveReviewView;
    this.topActionStartBarrier = topActionStartBarrier;
    this.tvMicroLesson = tvMicroLesson;
    this.tvOptionalTag = tvOptionalTag;
    this.tvTitle = tvTitle;
    this.tvTrain = tvTrain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkQuestionDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_homework_question_detail_content, parent, false);
    // With attachToParent true, parent must be non-null. addView runs before bind, so if bind then
    // throws, the inflated view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailContentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that the error path below can name the view that failed.
    int id;
    missingId: {
      id = R.id.ai_answer_evaluation_view;
      // The generic result is checked against HomeworkAnswerEvaluationView at this assignment, so
      // a view with this ID but of another class throws ClassCastException rather than the
      // missing-view exception.
      HomeworkAnswerEvaluationView aiAnswerEvaluationView = ViewBindings.findChildViewById(rootView, id);
      if (aiAnswerEvaluationView == null) {
        break missingId;
      }

      id = R.id.answer_composition_ai;
      BottomContentView02CompositionAi answerCompositionAi = ViewBindings.findChildViewById(rootView, id);
      if (answerCompositionAi == null) {
        break missingId;
      }

      id = R.id.answer_evaluation_view;
      // This is looked up separately from ai_answer_evaluation_view, so a layout holding only one
      // of the two fails either here or at the earlier check.
      HomeworkAnswerEvaluationView answerEvaluationView = ViewBindings.findChildViewById(rootView, id);
      if (answerEvaluationView == null) {
        break missingId;
      }

      id = R.id.detail_scroll_view;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.iv_ai_review;
      ImageView ivAiReview = ViewBindings.findChildViewById(rootView, id);
      if (ivAiReview == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.objective_answer_view;
      HomeworkQuestionDetailObjectiveView objectiveAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (objectiveAnswerView == null) {
        break missingId;
      }

      id = R.id.question_native_view;
      HomeworkQuestionDetailNativeView questionNativeView = ViewBindings.findChildViewById(rootView, id);
      if (questionNativeView == null) {
        break missingId;
      }

      id = R.id.subjective_review_view;
      HomeworkQuestionDetailSubjectiveView subjectiveReviewView = ViewBindings.findChildViewById(rootView, id);
      if (subjectiveReviewView == null) {
        break missingId;
      }

      id = R.id.top_action_start_barrier;
      // Barrier is a View subclass, so findChildViewById returns it the same way it returns the
      // visible children.
      Barrier topActionStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topActionStartBarrier == null) {
        break missingId;
      }

      id = R.id.tv_micro_lesson;
      TextView tvMicroLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroLesson == null) {
        break missingId;
      }

      id = R.id.tv_optional_tag;
      TextView tvOptionalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_train;
      TextView tvTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrain == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups pass, and the root must be a
      // ConstraintLayout for this cast to succeed.
      return new ViewHomeworkQuestionDetailContentBinding((ConstraintLayout) rootView,
          aiAnswerEvaluationView, answerCompositionAi, answerEvaluationView, detailScrollView,
          ivAiReview, llTop, objectiveAnswerView, questionNativeView, subjectiveReviewView,
          topActionStartBarrier, tvMicroLesson, tvOptionalTag, tvTitle, tvTrain);
    }
    // For example, if only tv_train is missing, the thirteen earlier lookups pass, id holds
    // R.id.tv_train, and the message reads "Missing required view with ID: " followed by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
