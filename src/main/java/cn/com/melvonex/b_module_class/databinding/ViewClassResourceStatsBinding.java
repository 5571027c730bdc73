/*
 * Wraps the view_class_resource_stats layout so callers get typed, non-null references to its
 * card, guidelines, icon and text views instead of repeated id lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind resolves every required child in a fixed order.
 * It then either builds the binding through the private constructor or throws, naming the first id
 * it could not find. A binding holds nothing but these final references, so it can be kept as long
 * as the inflated view is in use.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

/**
 * Instances come only from bind, since the constructor is private; every public field is set once
 * and is non-null afterward.
 */
public final class ViewClassResourceStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatsCard;

  @NonNull
  public final Guideline guidelineStats25;

  @NonNull
  public final Guideline guidelineStats50;

  @NonNull
  public final Guideline guidelineStats75;

  @NonNull
  public final ImageView ivStatsIcon;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvInteractionLabel;

  @NonNull
  public final TextView tvInteractionValue;

  @NonNull
  public final TextView tvPraiseLabel;

  @NonNull
  public final TextView tvPraiseValue;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvStatsTitle;

  @NonNull
  public final TextView tvSubmitLabel;

  @NonNull
  public final TextView tvSubmitValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; it just
   * stores the references.
   */
  private ViewClassResourceStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatsCard, @NonNull Guideline guidelineStats25,
      @NonNull Guideline guidelineStats50, @NonNull Guideline guidelineStats75,
      @NonNull ImageView ivStatsIcon, @NonNull TextView tvClassTime,
      @NonNull TextView tvInteractionLabel, @NonNull TextView tvInteractionValue,
      @NonNull TextView tvPraiseLabel, @NonNull TextView tvPraiseValue,
      @NonNull TextView tvScoreLabel, @NonNull TextView tvScoreValue, @NonNull TextView tvStatsTitle,
      @NonNull TextView tvSubmitLabel, @NonNull TextView tvSubmitValue) {
    this.rootView = rootView;
    this.clStatsCard = clStatsCard;
    this.guidelineStats25 = guidelineStats25;
    this.guidelineStats50 = guidelineStats50;
    this.guidelineStats75 = guidelineStats75;
    this.ivStatsIcon = ivStatsIcon;
    this.tvClassTime = tvClassTime;
    this.tvInteractionLabel = tvInteractionLabel;
    this.tvInteractionValue = tvInteractionValue;
    this.tvPraiseLabel = tvPraiseLabel;
    this.tvPraiseValue = tvPraiseValue;
    this.tvScoreLabel = tvScoreLabel;
    this.tvScoreValue = tvScoreValue;
    this.tvStatsTitle = tvStatsTitle;
    this.tvSubmitLabel = tvSubmitLabel;
    this.tvSubmitValue = tvSubmitValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer layout that was passed to bind, which is the view a caller adds to a
    // hierarchy or sets as content.
    return rootView;
  }

  @NonNull
  public static ViewClassResourceStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassResourceStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, which keeps the inflater from returning the parent instead of the new
    // root.
    View root = inflater.inflate(R.layout.view_class_resource_stats, parent, false);
    // A true flag with a null parent fails on addView, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassResourceStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.cl_stats_card;
      // findChildViewById returns null when no descendant carries the id. The result is cast to
      // the declared type at this assignment, so a view of another class under this id throws
      // ClassCastException instead.
      ConstraintLayout clStatsCard = ViewBindings.findChildViewById(rootView, id);
      if (clStatsCard == null) {
        break missingId;
      }

      // The guidelines are required like every other view; if one is absent from the layout, bind
      // throws here.
      id = R.id.guideline_stats_25;
      Guideline guidelineStats25 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStats25 == null) {
        break missingId;
      }

      id = R.id.guideline_stats_50;
      Guideline guidelineStats50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStats50 == null) {
        break missingId;
      }

      id = R.id.guideline_stats_75;
      Guideline guidelineStats75 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStats75 == null) {
        break missingId;
      }

      id = R.id.iv_stats_icon;
      ImageView ivStatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatsIcon == null) {
        break missingId;
      }

      id = R.id.tv_class_time;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tv_interaction_label;
      TextView tvInteractionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionLabel == null) {
        break missingId;
      }

      id = R.id.tv_interaction_value;
      TextView tvInteractionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionValue == null) {
        break missingId;
      }

      id = R.id.tv_praise_label;
      TextView tvPraiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseLabel == null) {
        break missingId;
      }

      id = R.id.tv_praise_value;
      TextView tvPraiseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseValue == null) {
        break missingId;
      }

      id = R.id.tv_score_label;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_score_value;
      TextView tvScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_stats_title;
      TextView tvStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit_label;
      TextView tvSubmitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit_value;
      TextView tvSubmitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ViewClassResourceStatsBinding((ConstraintLayout) rootView, clStatsCard,
          guidelineStats25, guidelineStats50, guidelineStats75, ivStatsIcon, tvClassTime,
          tvInteractionLabel, tvInteractionValue, tvPraiseLabel, tvPraiseValue, tvScoreLabel,
          tvScoreValue, tvStatsTitle, tvSubmitLabel, tvSubmitValue);
    }
    // Example: if every view up to tv_praise_label is found but tv_praise_value is missing, id
    // still equals R.id.tv_praise_value. The message then ends with its full resource name, of the
    // form package:id/tv_praise_value. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
