/*
 * Binds the view_pop_seq_bottom_composition_ai layout, whose root is a ConstraintLayout, to
 * twenty-one typed child fields. inflate creates the tree and defers to bind. bind resolves each
 * id in turn and either builds the binding through the private constructor or throws, naming the
 * first id it could not find. The label and value TextViews appear as separate fields, and bind
 * does not link them, so any pairing between them is up to the caller. After construction the
 * fields are final and always refer to the views found at bind time.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.b_module_home.R;

/**
 * Each instance holds the views of one inflated tree; a second bind call on another root returns a
 * new, independent instance.
 */
public final class ViewPopSeqBottomCompositionAiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind produces it only by casting, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed with a class from another module's package, so the layout must use that exact class
   * under this id, or the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final MiniEmptyView emptyView;

  @NonNull
  public final ImageView ivReviewResult;

  @NonNull
  public final ImageView ivVipLabel;

  /**
   * The label fields and the matching tv fields are independent views. Changing text on one never
   * affects the other unless caller code does so.
   */
  @NonNull
  public final TextView labelCompositionAiComment;

  @NonNull
  public final TextView labelCompositionAiSuggestions;

  @NonNull
  public final TextView labelCompositionEn01;

  @NonNull
  public final TextView labelCompositionEn02;

  @NonNull
  public final TextView labelCompositionEn03;

  /**
   * The two LinearLayouts are bound as plain containers. Their children are not reachable through
   * this binding unless listed as their own fields.
   */
  @NonNull
  public final LinearLayout llCommentCn;

  @NonNull
  public final LinearLayout llCommentEn;

  /**
   * Held as a ScrollView despite its prefix. A ScrollView takes a single direct child, and because
   * the lookup searches all descendants, views nested inside it are still found by bind.
   */
  @NonNull
  public final ScrollView llContent;

  /**
   * A ConstraintLayout nested under the root. Its own children such as the review-result views are
   * bound as separate fields, not reached through it.
   */
  @NonNull
  public final ConstraintLayout llReview;

  @NonNull
  public final TextView tvAnswerCompositionLabel;

  @NonNull
  public final TextView tvCompositionAiComment;

  @NonNull
  public final TextView tvCompositionAiSuggestions;

  @NonNull
  public final TextView tvCompositionEn01;

  @NonNull
  public final TextView tvCompositionEn02;

  @NonNull
  public final TextView tvCompositionEn03;

  @NonNull
  public final TextView tvReviewResult;

  @NonNull
  public final TextView tvReviewResultLabel;

  @NonNull
  public final TextView tvReviewResultTips;

  /**
   * Private, so bind is the only caller; it stores each argument unchanged, relying on bind's null
   * checks made before the call.
   */
  private ViewPopSeqBottomCompositionAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniEmptyView emptyView, @NonNull ImageView ivReviewResult,
      @NonNull ImageView ivVipLabel, @NonNull TextView labelCompositionAiComment,
      @NonNull TextView labelCompositionAiSuggestions, @NonNull TextView labelCompositionEn01,
      @NonNull TextView labelCompositionEn02, @NonNull TextView labelCompositionEn03,
      @NonNull LinearLayout llCommentCn, @NonNull LinearLayout llCommentEn,
      @NonNull ScrollView llContent, @NonNull ConstraintLayout llReview,
      @NonNull TextView tvAnswerCompositionLabel, @NonNull TextView tvCompositionAiComment,
      @NonNull TextView tvCompositionAiSuggestions, @NonNull TextView tvCompositionEn01,
      @NonNull TextView tvCompositionEn02, @NonNull TextView tvCompositionEn03,
      @NonNull TextView tvReviewResult, @NonNull TextView tvReviewResultLabel,
      @NonNull TextView tvReviewResultTips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivReviewResult = ivReviewResult;
    this.ivVipLabel = ivVipLabel;
    this.labelCompositionAiComment = labelCompositionAiComment;
    this.labelCompositionAiSuggestions = labelCompositionAiSuggestions;
    this.labelCompositionEn01 = labelCompositionEn01;
    this.labelCompositionEn02 = labelCompositionEn02;
    this.labelCompositionEn03 = labelCompositionEn03;
    this.llCommentCn = llCommentCn;
    this.llCommentEn = llCommentEn;
    this.llContent = llContent;
    this.llReview = llReview;
    this.tvAnswerCompositionLabel = tvAnswerCompositionLabel;
    this.tvCompositionAiComment = tvCompositionAiComment;
    this.tvCompositionAiSuggestions = tvCompositionAiSuggestions;
    this.tvCompositionEn01 = tvCompositionEn01;
    this.tvCompositionEn02 = tvCompositionEn02;
    this.tvCompositionEn03 = tvCompositionEn03;
    this.tvReviewResult = tvReviewResult;
    this.tvReviewResultLabel = tvReviewResultLabel;
    this.tvReviewResultTips = tvReviewResultTips;
  }

  /**
   * Returns the same root object that bind was given, not a parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is created without container layout params and stays unattached until
   * the caller adds it.
   */
  @NonNull
  public static ViewPopSeqBottomCompositionAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so the returned view is the layout root that bind
   * expects. The parent still supplies layout params, and attaching happens afterwards through
   * addView. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ViewPopSeqBottomCompositionAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pop_seq_bottom_composition_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order; the first absent one ends the search. So if both
   * ll_review and tv_review_result_tips are missing, only ll_review is reported. The root itself
   * is never matched against these ids.
   */
  @NonNull
  public static ViewPopSeqBottomCompositionAiBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every path through this block either breaks or returns, so the code after it runs only when
    // some lookup returned null.
    missingId: {
      id = R.id.emptyView;
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_review_result;
      ImageView ivReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewResult == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.label_composition_ai_comment;
      TextView labelCompositionAiComment = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionAiComment == null) {
        break missingId;
      }

      id = R.id.label_composition_ai_suggestions;
      TextView labelCompositionAiSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionAiSuggestions == null) {
        break missingId;
      }

      id = R.id.label_composition_en_01;
      TextView labelCompositionEn01 = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionEn01 == null) {
        break missingId;
      }

      id = R.id.label_composition_en_02;
      TextView labelCompositionEn02 = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionEn02 == null) {
        break missingId;
      }

      id = R.id.label_composition_en_03;
      TextView labelCompositionEn03 = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionEn03 == null) {
        break missingId;
      }

      id = R.id.ll_comment_cn;
      LinearLayout llCommentCn = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCn == null) {
        break missingId;
      }

      id = R.id.ll_comment_en;
      LinearLayout llCommentEn = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_review;
      ConstraintLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.tv_answer_composition_label;
      TextView tvAnswerCompositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCompositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_composition_ai_comment;
      TextView tvCompositionAiComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionAiComment == null) {
        break missingId;
      }

      id = R.id.tv_composition_ai_suggestions;
      TextView tvCompositionAiSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionAiSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_01;
      TextView tvCompositionEn01 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn01 == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_02;
      TextView tvCompositionEn02 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn02 == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_03;
      TextView tvCompositionEn03 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn03 == null) {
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

      // The root cast happens only after all twenty-one lookups succeed, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewPopSeqBottomCompositionAiBinding((ConstraintLayout) rootView, emptyView,
          ivReviewResult, ivVipLabel, labelCompositionAiComment, labelCompositionAiSuggestions,
          labelCompositionEn01, labelCompositionEn02, labelCompositionEn03, llCommentCn, llCommentEn,
          llContent, llReview, tvAnswerCompositionLabel, tvCompositionAiComment,
          tvCompositionAiSuggestions, tvCompositionEn01, tvCompositionEn02, tvCompositionEn03,
          tvReviewResult, tvReviewResultLabel, tvReviewResultTips);
    }
    // id holds the value of the failed lookup, and getResourceName converts it to a
    // package:type/entry string, e.g. ending in id/ll_content when the ScrollView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception carries the resolved name so a broken layout is identified without a
    // debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
