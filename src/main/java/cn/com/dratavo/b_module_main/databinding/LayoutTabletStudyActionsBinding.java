/*
 * Wraps an inflated layout whose root is a ConstraintLayout. It exposes two child
 * ConstraintLayouts, four ImageViews and four TextViews as typed, final, non-null fields. Both
 * inflate overloads end in bind. bind looks up ten child ids in a fixed order, stops at the first
 * one it cannot find and throws, so a returned binding has every field set. The root view is held
 * twice, once as rootView and once as clActions.
 */
package cn.com.dratavo.b_module_main.databinding;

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

import cn.com.dratavo.b_module_main.R;

public final class LayoutTabletStudyActionsBinding implements ViewBinding {
  /**
   * The private handle to the root, returned by getRoot; clActions points to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardQuestion;

  @NonNull
  public final ConstraintLayout cardShare;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareBackgroundBottomLeft;

  @NonNull
  public final ImageView ivShareBackgroundRight;

  @NonNull
  public final TextView tvQuestionBadge;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvShareBadge;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded, so no field
   * can be null; the first argument and clActions are the same view.
   */
  private LayoutTabletStudyActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardQuestion, @NonNull ConstraintLayout cardShare,
      @NonNull ConstraintLayout clActions, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareBackgroundBottomLeft,
      @NonNull ImageView ivShareBackgroundRight, @NonNull TextView tvQuestionBadge,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvShareBadge,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.cardQuestion = cardQuestion;
    this.cardShare = cardShare;
    this.clActions = clActions;
    this.ivQuestion = ivQuestion;
    this.ivShare = ivShare;
    this.ivShareBackgroundBottomLeft = ivShareBackgroundBottomLeft;
    this.ivShareBackgroundRight = ivShareBackgroundRight;
    this.tvQuestionBadge = tvQuestionBadge;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvShareBadge = tvShareBadge;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout parameters against, so any
   * layout_* attributes on the layout's root are dropped and the view stays unattached.
   */
  @NonNull
  public static LayoutTabletStudyActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it
   * directly.
   */
  @NonNull
  public static LayoutTabletStudyActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters suited to that parent, while false keeps
    // the inflater from attaching it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_tablet_study_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated view goes through the same checks as an external one, so a layout lacking
    // any required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static LayoutTabletStudyActionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so when the labeled block is left by break this
    // variable names the view that was not found.
    int id;
    missingId: {
      id = R.id.card_question;
      ConstraintLayout cardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardQuestion == null) {
        break missingId;
      }

      id = R.id.card_share;
      ConstraintLayout cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      // This cast runs only after card_question and card_share are found, so a
      // non-ConstraintLayout root that lacks card_question fails with the missing-view exception
      // rather than ClassCastException.
      ConstraintLayout clActions = (ConstraintLayout) rootView;

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_background_bottom_left;
      ImageView ivShareBackgroundBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBackgroundBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_share_background_right;
      ImageView ivShareBackgroundRight = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBackgroundRight == null) {
        break missingId;
      }

      id = R.id.tv_question_badge;
      TextView tvQuestionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionBadge == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_badge;
      TextView tvShareBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBadge == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new LayoutTabletStudyActionsBinding((ConstraintLayout) rootView, cardQuestion,
          cardShare, clActions, ivQuestion, ivShare, ivShareBackgroundBottomLeft,
          ivShareBackgroundRight, tvQuestionBadge, tvQuestionTitle, tvShareBadge, tvShareTitle);
    }
    // Only the first absent id in lookup order is reported. Example: if tv_share_badge and
    // tv_share_title are both missing, id holds R.id.tv_share_badge at the break, and the message
    // ends with a name of the form package:id/tv_share_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
