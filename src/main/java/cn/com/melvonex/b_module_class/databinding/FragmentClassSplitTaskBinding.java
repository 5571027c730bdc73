/*
 * Inflates or binds the split task layout and exposes twelve child views: four custom panels, two
 * FrameLayout containers, a nested ConstraintLayout, a Guideline, a NestedScrollView, two
 * TextViews and a plain View. Both inflate overloads lead to bind. bind looks up each id in
 * declaration order and hands the results to the private constructor only when all twelve are
 * present. The first absent id stops the sequence and is reported by name in a
 * NullPointerException, so a returned binding never has a null field.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.task.ClassQuestionPaperPanel;
import cn.com.melvonex.b_module_class.view.task.ClassTaskAnswerCardPanel;
import cn.com.melvonex.b_module_class.view.task.ClassTaskGraspFeedbackPanel;
import cn.com.melvonex.b_module_class.view.task.question.detail.ClassTaskQuestionDetailPanel;

public final class FragmentClassSplitTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassTaskAnswerCardPanel answerCardPanel;

  @NonNull
  public final ConstraintLayout clTaskContent;

  @NonNull
  public final ClassTaskGraspFeedbackPanel graspFeedbackPanel;

  @NonNull
  public final FrameLayout homeworkWallContainer;

  @NonNull
  public final ClassTaskQuestionDetailPanel questionDetailPanel;

  @NonNull
  public final FrameLayout questionDetailSlideContainer;

  @NonNull
  public final ClassQuestionPaperPanel questionPaperPanel;

  /**
   * Guideline is a View subclass, so it is found by id like the others and must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Guideline taskSplitGuideline;

  @NonNull
  public final NestedScrollView teacherCommentPanel;

  @NonNull
  public final TextView tvTaskEmpty;

  @NonNull
  public final TextView tvTeacherComment;

  @NonNull
  public final View viewQuestionDetailScrim;

  /**
   * Parameter order must match the argument order at the single call in bind. Several parameters
   * share a type (two FrameLayouts, two TextViews), so a swap would still compile but bind the
   * wrong view to a field.
   */
  private FragmentClassSplitTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassTaskAnswerCardPanel answerCardPanel,
      @NonNull ConstraintLayout clTaskContent,
      @NonNull ClassTaskGraspFeedbackPanel graspFeedbackPanel,
      @NonNull FrameLayout homeworkWallContainer,
      @NonNull ClassTaskQuestionDetailPanel questionDetailPanel,
      @NonNull FrameLayout questionDetailSlideContainer,
      @NonNull ClassQuestionPaperPanel questionPaperPanel,
      @NonNull Guideline taskSplitGuideline, @NonNull NestedScrollView teacherCommentPanel,
      @NonNull TextView tvTaskEmpty, @NonNull TextView tvTeacherComment,
      @NonNull View viewQuestionDetailScrim) {
    this.rootView = rootView;
    this.answerCardPanel = answerCardPanel;
    this.clTaskContent = clTaskContent;
    this.graspFeedbackPanel = graspFeedbackPanel;
    this.homeworkWallContainer = homeworkWallContainer;
    this.questionDetailPanel = questionDetailPanel;
    this.questionDetailSlideContainer = questionDetailSlideContainer;
    this.questionPaperPanel = questionPaperPanel;
    this.taskSplitGuideline = taskSplitGuideline;
    this.teacherCommentPanel = teacherCommentPanel;
    this.tvTaskEmpty = tvTaskEmpty;
    this.tvTeacherComment = tvTeacherComment;
    this.viewQuestionDetailScrim = viewQuestionDetailScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassSplitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassSplitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is passed to bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_class_split_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassSplitTaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_card_panel;
      // The generic lookup casts to the custom panel type, so a view under answer_card_panel of
      // another class throws ClassCastException here rather than reaching the absent-view
      // exception.
      ClassTaskAnswerCardPanel answerCardPanel = ViewBindings.findChildViewById(rootView, id);
      if (answerCardPanel == null) {
        break missingId;
      }

      id = R.id.cl_task_content;
      ConstraintLayout clTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (clTaskContent == null) {
        break missingId;
      }

      id = R.id.grasp_feedback_panel;
      ClassTaskGraspFeedbackPanel graspFeedbackPanel = ViewBindings.findChildViewById(rootView, id);
      if (graspFeedbackPanel == null) {
        break missingId;
      }

      id = R.id.homework_wall_container;
      // homework_wall_container and question_detail_slide_container are both FrameLayouts. They
      // are told apart only by id, so the id assigned just above each lookup decides which field
      // receives which view.
      FrameLayout homeworkWallContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWallContainer == null) {
        break missingId;
      }

      id = R.id.question_detail_panel;
      ClassTaskQuestionDetailPanel questionDetailPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailPanel == null) {
        break missingId;
      }

      id = R.id.question_detail_slide_container;
      FrameLayout questionDetailSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailSlideContainer == null) {
        break missingId;
      }

      id = R.id.question_paper_panel;
      ClassQuestionPaperPanel questionPaperPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionPaperPanel == null) {
        break missingId;
      }

      id = R.id.task_split_guideline;
      // A Guideline found under this id passes the null check like any other view. If this id is
      // absent, the exception reports task_split_guideline.
      Guideline taskSplitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (taskSplitGuideline == null) {
        break missingId;
      }

      id = R.id.teacher_comment_panel;
      NestedScrollView teacherCommentPanel = ViewBindings.findChildViewById(rootView, id);
      if (teacherCommentPanel == null) {
        break missingId;
      }

      id = R.id.tv_task_empty;
      TextView tvTaskEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEmpty == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment;
      TextView tvTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherComment == null) {
        break missingId;
      }

      id = R.id.view_question_detail_scrim;
      View viewQuestionDetailScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestionDetailScrim == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the absent-view exception.
      return new FragmentClassSplitTaskBinding((ConstraintLayout) rootView, answerCardPanel,
          clTaskContent, graspFeedbackPanel, homeworkWallContainer, questionDetailPanel,
          questionDetailSlideContainer, questionPaperPanel, taskSplitGuideline, teacherCommentPanel,
          tvTaskEmpty, tvTeacherComment, viewQuestionDetailScrim);
    }
    // Reached only by a break, with id holding the first absent id. For example, if tv_task_empty
    // and view_question_detail_scrim are both absent, tv_task_empty is looked up first and is the
    // one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
