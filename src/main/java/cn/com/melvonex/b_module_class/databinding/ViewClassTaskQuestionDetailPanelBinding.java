/*
 * Gives typed access to the view_class_task_question_detail_panel layout. Its ConstraintLayout
 * root holds a nested ConstraintLayout, a HomeworkQuestionDetailContentPanel from the home module
 * and a ClassAnswerBottomViewVote. bind looks each child up in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first missing id. The custom
 * widget fields are declared with their own classes, so both classes must be available to this
 * module.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.answer.ClassAnswerBottomViewVote;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkQuestionDetailContentPanel;

public final class ViewClassTaskQuestionDetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFullAiReport;

  @NonNull
  public final HomeworkQuestionDetailContentPanel questionDetailContentPanel;

  @NonNull
  public final ClassAnswerBottomViewVote voteQuestionDetailView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ViewClassTaskQuestionDetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFullAiReport,
      @NonNull HomeworkQuestionDetailContentPanel questionDetailContentPanel,
      @NonNull ClassAnswerBottomViewVote voteQuestionDetailView) {
    this.rootView = rootView;
    this.clFullAiReport = clFullAiReport;
    this.questionDetailContentPanel = questionDetailContentPanel;
    this.voteQuestionDetailView = voteQuestionDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskQuestionDetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskQuestionDetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment follows by hand, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_class_task_question_detail_panel, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskQuestionDetailPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cl_full_ai_report;
      ConstraintLayout clFullAiReport = ViewBindings.findChildViewById(rootView, id);
      if (clFullAiReport == null) {
        break missingId;
      }

      id = R.id.question_detail_content_panel;
      // The found view is cast to the custom panel type at this assignment; a different view class
      // under this id throws ClassCastException, not the missing-id error.
      HomeworkQuestionDetailContentPanel questionDetailContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailContentPanel == null) {
        break missingId;
      }

      id = R.id.vote_question_detail_view;
      ClassAnswerBottomViewVote voteQuestionDetailView = ViewBindings.findChildViewById(rootView, id);
      if (voteQuestionDetailView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast needs a ConstraintLayout.
      return new ViewClassTaskQuestionDetailPanelBinding((ConstraintLayout) rootView,
          clFullAiReport, questionDetailContentPanel, voteQuestionDetailView);
    }
    // Example: if cl_full_ai_report and the content panel exist but vote_question_detail_view does
    // not, id holds R.id.vote_question_detail_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
