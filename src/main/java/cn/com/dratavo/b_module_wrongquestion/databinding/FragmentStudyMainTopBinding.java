/*
 * Binds the fragment_study_main_top layout, a LinearLayout root, to twelve typed child fields. The
 * fields come in three sets, log, question and share, and each set has an ImageView, a
 * ConstraintLayout, a label TextView and an unread TextView. inflate builds the tree and passes
 * its root to bind. bind either returns a complete binding or throws a NullPointerException naming
 * the first missing ID. FragmentStudyMainBinding reaches this class by calling bind on the view
 * under R.id.studyMainTop.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

/**
 * Fields are final and set once by the private constructor; an instance cannot be pointed at
 * another view tree.
 */
public final class FragmentStudyMainTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivShare;

  /**
   * The three ll fields here are ConstraintLayouts; bind needs each of their IDs to resolve to
   * that type.
   */
  @NonNull
  public final ConstraintLayout llLog;

  @NonNull
  public final ConstraintLayout llQuestion;

  @NonNull
  public final ConstraintLayout llShare;

  @NonNull
  public final TextView tvLogLabel;

  @NonNull
  public final TextView tvQuestionLabel;

  @NonNull
  public final TextView tvShareLabel;

  /**
   * The tvUnread fields are plain TextViews; their text and visibility are left to callers.
   */
  @NonNull
  public final TextView tvUnreadLog;

  @NonNull
  public final TextView tvUnreadQuestion;

  @NonNull
  public final TextView tvUnreadShare;

  /**
   * Called only from bind, with every reference already checked as non-null.
   */
  private FragmentStudyMainTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLog,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivShare, @NonNull ConstraintLayout llLog,
      @NonNull ConstraintLayout llQuestion, @NonNull ConstraintLayout llShare,
      @NonNull TextView tvLogLabel, @NonNull TextView tvQuestionLabel,
      @NonNull TextView tvShareLabel, @NonNull TextView tvUnreadLog,
      @NonNull TextView tvUnreadQuestion, @NonNull TextView tvUnreadShare) {
    this.rootView = rootView;
    this.ivLog = ivLog;
    this.ivQuestion = ivQuestion;
    this.ivShare = ivShare;
    this.llLog = llLog;
    this.llQuestion = llQuestion;
    this.llShare = llShare;
    this.tvLogLabel = tvLogLabel;
    this.tvQuestionLabel = tvQuestionLabel;
    this.tvShareLabel = tvShareLabel;
    this.tvUnreadLog = tvUnreadLog;
    this.tvUnreadQuestion = tvUnreadQuestion;
    this.tvUnreadShare = tvUnreadShare;
  }

  /**
   * Returns the view passed to bind, cast to LinearLayout, not a child found by lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes get no container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is this layout's root, which bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_study_main_top, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root fills no child field; it is cast to LinearLayout only at the end, after all
   * twelve lookups.
   */
  @NonNull
  public static FragmentStudyMainTopBinding bind(@NonNull View rootView) {
    // Holds the ID of the first failed lookup; it is assigned on every break path before it is
    // read.
    int id;
    missingId: {
      // Lookups go images first, then containers, then labels, then unread texts. This order
      // decides which ID is reported when more than one view is missing.
      ImageView ivLog = ViewBindings.findChildViewById(rootView, R.id.iv_log);
      if (ivLog == null) {
        id = R.id.iv_log;
        break missingId;
      }

      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, R.id.iv_question);
      if (ivQuestion == null) {
        id = R.id.iv_question;
        break missingId;
      }

      ImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.iv_share);
      if (ivShare == null) {
        id = R.id.iv_share;
        break missingId;
      }

      ConstraintLayout llLog = ViewBindings.findChildViewById(rootView, R.id.ll_log);
      if (llLog == null) {
        id = R.id.ll_log;
        break missingId;
      }

      ConstraintLayout llQuestion = ViewBindings.findChildViewById(rootView, R.id.ll_question);
      if (llQuestion == null) {
        id = R.id.ll_question;
        break missingId;
      }

      ConstraintLayout llShare = ViewBindings.findChildViewById(rootView, R.id.ll_share);
      if (llShare == null) {
        id = R.id.ll_share;
        break missingId;
      }

      TextView tvLogLabel = ViewBindings.findChildViewById(rootView, R.id.tv_log_label);
      if (tvLogLabel == null) {
        id = R.id.tv_log_label;
        break missingId;
      }

      TextView tvQuestionLabel = ViewBindings.findChildViewById(rootView, R.id.tv_question_label);
      if (tvQuestionLabel == null) {
        id = R.id.tv_question_label;
        break missingId;
      }

      TextView tvShareLabel = ViewBindings.findChildViewById(rootView, R.id.tv_share_label);
      if (tvShareLabel == null) {
        id = R.id.tv_share_label;
        break missingId;
      }

      TextView tvUnreadLog = ViewBindings.findChildViewById(rootView, R.id.tv_unread_log);
      if (tvUnreadLog == null) {
        id = R.id.tv_unread_log;
        break missingId;
      }

      TextView tvUnreadQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_unread_question);
      if (tvUnreadQuestion == null) {
        id = R.id.tv_unread_question;
        break missingId;
      }

      TextView tvUnreadShare = ViewBindings.findChildViewById(rootView, R.id.tv_unread_share);
      if (tvUnreadShare == null) {
        id = R.id.tv_unread_share;
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new FragmentStudyMainTopBinding((LinearLayout) rootView, ivLog, ivQuestion, ivShare,
          llLog, llQuestion, llShare, tvLogLabel, tvQuestionLabel, tvShareLabel, tvUnreadLog,
          tvUnreadQuestion, tvUnreadShare);
    }
    // Converts the failing ID to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
