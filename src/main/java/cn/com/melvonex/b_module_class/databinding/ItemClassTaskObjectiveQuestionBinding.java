/*
 * Binds the item_class_task_objective_question layout, rooted in a ConstraintLayout, exposing a
 * question header, a revision panel, an options RecyclerView, the correct-answer text and a
 * divider as typed fields. inflate builds the tree and passes its root to bind, which finds all
 * five children in a fixed order before building the binding and reports the first missing one by
 * name. A binding never changes after construction.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.task.question.ClassTaskQuestionHeaderView;
import cn.com.melvonex.b_module_class.view.task.question.ClassTaskQuestionRevisionPanel;

public final class ItemClassTaskObjectiveQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassTaskQuestionHeaderView questionHeader;

  @NonNull
  public final ClassTaskQuestionRevisionPanel questionRevisionPanel;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerOptions;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final View viewDivider;

  private ItemClassTaskObjectiveQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassTaskQuestionHeaderView questionHeader,
      @NonNull ClassTaskQuestionRevisionPanel questionRevisionPanel,
      @NonNull RecyclerView recyclerOptions, @NonNull TextView tvCorrectAnswer,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.questionHeader = questionHeader;
    this.questionRevisionPanel = questionRevisionPanel;
    this.recyclerOptions = recyclerOptions;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTaskObjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTaskObjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for the root's layout params; attachment, when requested, is the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_class_task_objective_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTaskObjectiveQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If question_header and question_revision_panel are found but recycler_options is not, id
    // stays at R.id.recycler_options and tv_correct_answer and view_divider are never searched.
    missingId: {
      id = R.id.question_header;
      // The lookup is generic, so this assignment acts as a cast: a view with this id of another
      // class throws ClassCastException instead of the missing-view error.
      ClassTaskQuestionHeaderView questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }

      id = R.id.question_revision_panel;
      ClassTaskQuestionRevisionPanel questionRevisionPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionRevisionPanel == null) {
        break missingId;
      }

      id = R.id.recycler_options;
      RecyclerView recyclerOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptions == null) {
        break missingId;
      }

      id = R.id.tv_correct_answer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all five lookups, so missing children are reported
      // before a wrong root type.
      return new ItemClassTaskObjectiveQuestionBinding((ConstraintLayout) rootView, questionHeader,
          questionRevisionPanel, recyclerOptions, tvCorrectAnswer, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
