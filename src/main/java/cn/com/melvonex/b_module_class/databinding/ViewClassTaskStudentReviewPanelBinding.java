/*
 * Binds the view_class_task_student_review_panel layout to fifteen typed fields under a
 * ConstraintLayout root. The fields cover three nested ConstraintLayouts, an EditText, an
 * ImageView, a FlexboxLayout, a HorizontalScrollView, a ProgressBar, a Barrier, TextViews and
 * LinearLayouts. inflate creates the tree and passes the root to bind. bind resolves each child by
 * id in declaration order and builds the binding only if all fifteen are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewClassTaskStudentReviewPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBlankResult;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final EditText etScore;

  @NonNull
  public final TextView hintScore2;

  @NonNull
  public final ImageView ivClear;

  /**
   * This field is typed as the flexbox library's FlexboxLayout, so the layout must declare that
   * class at ll_blank_counts or the lookup's assignment fails.
   */
  @NonNull
  public final FlexboxLayout llBlankCounts;

  @NonNull
  public final LinearLayout llSmallQuestions;

  @NonNull
  public final ProgressBar progressReview;

  /**
   * A ConstraintLayout Barrier is a helper with no drawing of its own, but it is still a required
   * child here. Removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier reviewContentTopBarrier;

  @NonNull
  public final HorizontalScrollView scrollSmallQuestions;

  @NonNull
  public final TextView tvBlankTip;

  /**
   * Typed as a LinearLayout despite its tv prefix, so TextView methods are not available on it.
   */
  @NonNull
  public final LinearLayout tvReviewRight;

  @NonNull
  public final TextView tvReviewTitle;

  /**
   * Also a LinearLayout rather than a TextView, like the matching field above.
   */
  @NonNull
  public final LinearLayout tvReviewWrong;

  /**
   * Reached only from bind after all fifteen lookups succeed, so every field assigned here is
   * non-null.
   */
  private ViewClassTaskStudentReviewPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlankResult, @NonNull ConstraintLayout clResult,
      @NonNull ConstraintLayout clScore, @NonNull EditText etScore, @NonNull TextView hintScore2,
      @NonNull ImageView ivClear, @NonNull FlexboxLayout llBlankCounts,
      @NonNull LinearLayout llSmallQuestions, @NonNull ProgressBar progressReview,
      @NonNull Barrier reviewContentTopBarrier, @NonNull HorizontalScrollView scrollSmallQuestions,
      @NonNull TextView tvBlankTip, @NonNull LinearLayout tvReviewRight,
      @NonNull TextView tvReviewTitle, @NonNull LinearLayout tvReviewWrong) {
    this.rootView = rootView;
    this.clBlankResult = clBlankResult;
    this.clResult = clResult;
    this.clScore = clScore;
    this.etScore = etScore;
    this.hintScore2 = hintScore2;
    this.ivClear = ivClear;
    this.llBlankCounts = llBlankCounts;
    this.llSmallQuestions = llSmallQuestions;
    this.progressReview = progressReview;
    this.reviewContentTopBarrier = reviewContentTopBarrier;
    this.scrollSmallQuestions = scrollSmallQuestions;
    this.tvBlankTip = tvBlankTip;
    this.tvReviewRight = tvReviewRight;
    this.tvReviewTitle = tvReviewTitle;
    this.tvReviewWrong = tvReviewWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskStudentReviewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a standalone tree and adds it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskStudentReviewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, whose attach flag is always false. It is done by
    // the explicit addView below, which throws a NullPointerException when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.view_class_task_student_review_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskStudentReviewPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported. If both et_score and iv_clear are missing,
    // the exception names et_score, because it is checked first.
    missingId: {
      id = R.id.cl_blank_result;
      ConstraintLayout clBlankResult = ViewBindings.findChildViewById(rootView, id);
      if (clBlankResult == null) {
        break missingId;
      }

      id = R.id.cl_result;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.et_score;
      EditText etScore = ViewBindings.findChildViewById(rootView, id);
      if (etScore == null) {
        break missingId;
      }

      id = R.id.hint_score2;
      TextView hintScore2 = ViewBindings.findChildViewById(rootView, id);
      if (hintScore2 == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_blank_counts;
      // The FlexboxLayout is found by id like the framework widgets, so the same missing-id rule
      // applies to it.
      FlexboxLayout llBlankCounts = ViewBindings.findChildViewById(rootView, id);
      if (llBlankCounts == null) {
        break missingId;
      }

      id = R.id.ll_small_questions;
      LinearLayout llSmallQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llSmallQuestions == null) {
        break missingId;
      }

      id = R.id.progress_review;
      ProgressBar progressReview = ViewBindings.findChildViewById(rootView, id);
      if (progressReview == null) {
        break missingId;
      }

      id = R.id.review_content_top_barrier;
      Barrier reviewContentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentTopBarrier == null) {
        break missingId;
      }

      id = R.id.scroll_small_questions;
      HorizontalScrollView scrollSmallQuestions = ViewBindings.findChildViewById(rootView, id);
      if (scrollSmallQuestions == null) {
        break missingId;
      }

      id = R.id.tv_blank_tip;
      TextView tvBlankTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankTip == null) {
        break missingId;
      }

      id = R.id.tv_review_right;
      LinearLayout tvReviewRight = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewRight == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_review_wrong;
      LinearLayout tvReviewWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWrong == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout's root
      // element is a different type.
      return new ViewClassTaskStudentReviewPanelBinding((ConstraintLayout) rootView, clBlankResult,
          clResult, clScore, etScore, hintScore2, ivClear, llBlankCounts, llSmallQuestions,
          progressReview, reviewContentTopBarrier, scrollSmallQuestions, tvBlankTip, tvReviewRight,
          tvReviewTitle, tvReviewWrong);
    }
    // Only reached through a break. id then holds the failed lookup, and getResourceName expands
    // it to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
