/*
 * Binds the view_homework_answer_evaluation layout, a ConstraintLayout root holding a label
 * TextView and a value TextView. Both inflate overloads end in bind, which resolves the two
 * children in order and returns a holder of final fields, or throws for the first child it cannot
 * find.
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

public final class ViewHomeworkAnswerEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelAnswerEvaluation;

  @NonNull
  public final TextView tvAnswerEvaluation;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked to be non-null.
   */
  private ViewHomeworkAnswerEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelAnswerEvaluation, @NonNull TextView tvAnswerEvaluation) {
    this.rootView = rootView;
    this.labelAnswerEvaluation = labelAnswerEvaluation;
    this.tvAnswerEvaluation = tvAnswerEvaluation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkAnswerEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkAnswerEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.view_homework_answer_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkAnswerEvaluationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is checked first, so if both views are missing, only label_answer_evaluation is
      // named in the exception.
      id = R.id.label_answer_evaluation;
      TextView labelAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (labelAnswerEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_answer_evaluation;
      TextView tvAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerEvaluation == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ViewHomeworkAnswerEvaluationBinding((ConstraintLayout) rootView,
          labelAnswerEvaluation, tvAnswerEvaluation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
