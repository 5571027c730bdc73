/*
 * Binds the view_pop_seq_bottom layout to typed fields. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up seventeen child views by id, casts the root to
 * LinearLayout and hands everything to the private constructor, which stores each view once in a
 * final field. Callers then read those fields and getRoot. If any looked-up id is absent, bind
 * throws and no binding is returned, so a caller never receives one with some fields unset.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;
import cn.com.dratavo.b_module_home.ui.widget.BottomContentView01;
import cn.com.dratavo.b_module_home.ui.widget.BottomContentView02CompositionAi;
import cn.com.dratavo.b_module_home.ui.widget.BottomContentView02Web;

/**
 * Each instance refers to exactly one inflated tree; binding another root gives a separate
 * instance with its own references.
 */
public final class ViewPopSeqBottomBinding implements ViewBinding {
  /**
   * Only getRoot exposes this, and it is the same object bind received, cast to LinearLayout, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFoot;

  @NonNull
  public final ImageView ivAiReview;

  /**
   * Held as a TextView whatever its name suggests, so only TextView methods are reachable through
   * it.
   */
  @NonNull
  public final TextView ivWeiPlay;

  @NonNull
  public final TextView labelAnswerEvaluation;

  /**
   * The three fields typed with this module's widget classes are found by id like the others.
   * findChildViewById's result is cast at the assignment in bind, so a view of another class under
   * the same id fails there with ClassCastException.
   */
  @NonNull
  public final BottomContentView02CompositionAi llAnswerCompositionAi;

  @NonNull
  public final ConstraintLayout llAnswerEvaluation;

  @NonNull
  public final BottomContentView01 llAnswerObjective;

  @NonNull
  public final BottomContentView02Web llAnswerSubjectiveWeb;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * A ConstraintLayout Barrier takes its position from the edge of the views it references and
   * draws nothing itself, so it is usually read only to change those references.
   */
  @NonNull
  public final Barrier topActionStartBarrier;

  @NonNull
  public final TextView tvAnswerEvaluation;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOptionalTag;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; it copies arguments without checks
   * because bind has already rejected every null.
   */
  private ViewPopSeqBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFoot, @NonNull ImageView ivAiReview, @NonNull TextView ivWeiPlay,
      @NonNull TextView labelAnswerEvaluation, @NonNull BottomContentView02CompositionAi llAnswerCompositionAi,
      @NonNull ConstraintLayout llAnswerEvaluation, @NonNull BottomContentView01 llAnswerObjective,
      @NonNull BottomContentView02Web llAnswerSubjectiveWeb, @NonNull LinearLayout llSelect,
      @NonNull ConstraintLayout llTop, @NonNull Barrier topActionStartBarrier,
      @NonNull TextView tvAnswerEvaluation, @NonNull TextView tvDetail, @NonNull TextView tvNext,
      @NonNull TextView tvOptionalTag, @NonNull TextView tvPre, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFoot = clFoot;
    this.ivAiReview = ivAiReview;
    this.ivWeiPlay = ivWeiPlay;
    this.labelAnswerEvaluation = labelAnswerEvaluation;
    this.llAnswerCompositionAi = llAnswerCompositionAi;
    this.llAnswerEvaluation = llAnswerEvaluation;
    this.llAnswerObjective = llAnswerObjective;
    this.llAnswerSubjectiveWeb = llAnswerSubjectiveWeb;
    this.llSelect = llSelect;
    this.llTop = llTop;
    this.topActionStartBarrier = topActionStartBarrier;
    this.tvAnswerEvaluation = tvAnswerEvaluation;
    this.tvDetail = tvDetail;
    this.tvNext = tvNext;
    this.tvOptionalTag = tvOptionalTag;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root from bind, not a parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static ViewPopSeqBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, so it returns the layout's own root, which bind
   * needs, rather than the parent. The parent is still passed so the root's layout params come
   * from it. Attaching is then done by hand, so parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static ViewPopSeqBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pop_seq_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view. So a layout lacking both
   * cl_foot and tv_title reports only cl_foot. findChildViewById searches the descendants of
   * rootView but not rootView itself.
   */
  @NonNull
  public static ViewPopSeqBottomBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends only through a break or the return, so control reaches the lines after it
    // only when a lookup has failed.
    missingId: {
      id = R.id.cl_foot;
      ConstraintLayout clFoot = ViewBindings.findChildViewById(rootView, id);
      if (clFoot == null) {
        break missingId;
      }

      id = R.id.iv_ai_review;
      ImageView ivAiReview = ViewBindings.findChildViewById(rootView, id);
      if (ivAiReview == null) {
        break missingId;
      }

      id = R.id.iv_wei_play;
      TextView ivWeiPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiPlay == null) {
        break missingId;
      }

      id = R.id.label_answer_evaluation;
      TextView labelAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (labelAnswerEvaluation == null) {
        break missingId;
      }

      id = R.id.ll_answer_composition_ai;
      BottomContentView02CompositionAi llAnswerCompositionAi = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerCompositionAi == null) {
        break missingId;
      }

      id = R.id.ll_answer_evaluation;
      ConstraintLayout llAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerEvaluation == null) {
        break missingId;
      }

      id = R.id.ll_answer_objective;
      BottomContentView01 llAnswerObjective = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerObjective == null) {
        break missingId;
      }

      id = R.id.ll_answer_subjective_web;
      BottomContentView02Web llAnswerSubjectiveWeb = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerSubjectiveWeb == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.top_action_start_barrier;
      Barrier topActionStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topActionStartBarrier == null) {
        break missingId;
      }

      id = R.id.tv_answer_evaluation;
      TextView tvAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_optional_tag;
      TextView tvOptionalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTag == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even with every child found, this cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ViewPopSeqBottomBinding((LinearLayout) rootView, clFoot, ivAiReview, ivWeiPlay,
          labelAnswerEvaluation, llAnswerCompositionAi, llAnswerEvaluation, llAnswerObjective,
          llAnswerSubjectiveWeb, llSelect, llTop, topActionStartBarrier, tvAnswerEvaluation,
          tvDetail, tvNext, tvOptionalTag, tvPre, tvTitle);
    }
    // id still holds the last value assigned before the failed lookup, and getResourceName turns
    // it into a package:type/entry string. For example, a missing tv_pre yields a name ending in
    // id/tv_pre.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. Nothing is kept from the
    // failed attempt, so a later bind on a corrected tree starts afresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
