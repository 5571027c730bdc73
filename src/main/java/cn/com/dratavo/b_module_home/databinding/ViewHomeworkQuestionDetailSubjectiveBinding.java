/*
 * Binds the subjective question review layout, rooted in a ConstraintLayout, to one ImageView and
 * three TextViews for the review result, its label and its tips. Inflating and binding an existing
 * view both end in bind. bind resolves each child by id and builds the instance only after all
 * four are found.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewHomeworkQuestionDetailSubjectiveBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout so getRoot can return the concrete type its override declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReviewResult;

  @NonNull
  public final TextView tvReviewResult;

  @NonNull
  public final TextView tvReviewResultLabel;

  @NonNull
  public final TextView tvReviewResultTips;

  private ViewHomeworkQuestionDetailSubjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReviewResult, @NonNull TextView tvReviewResult,
      @NonNull TextView tvReviewResultLabel, @NonNull TextView tvReviewResultTips) {
    this.rootView = rootView;
    this.ivReviewResult = ivReviewResult;
    this.tvReviewResult = tvReviewResult;
    this.tvReviewResultLabel = tvReviewResultLabel;
    this.tvReviewResultTips = tvReviewResultTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkQuestionDetailSubjectiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates a detached view; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailSubjectiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. With attachToParent true, the root
    // is added once by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.view_homework_question_detail_subjective, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailSubjectiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The ImageView is checked first, so a layout missing both it and a TextView reports
    // iv_review_result.
    missingId: {
      id = R.id.iv_review_result;
      ImageView ivReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewResult == null) {
        break missingId;
      }

      id = R.id.tv_review_result;
      TextView tvReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewResult == null) {
        break missingId;
      }

      id = R.id.tv_review_result_label;
      TextView tvReviewResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewResultLabel == null) {
        break missingId;
      }

      id = R.id.tv_review_result_tips;
      TextView tvReviewResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewResultTips == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root; calling bind on a view with another root
      // type throws ClassCastException.
      return new ViewHomeworkQuestionDetailSubjectiveBinding((ConstraintLayout) rootView,
          ivReviewResult, tvReviewResult, tvReviewResultLabel, tvReviewResultTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
