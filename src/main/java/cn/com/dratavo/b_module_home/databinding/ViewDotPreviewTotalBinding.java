/*
 * Binds the view_dot_preview_total layout to typed fields. inflate builds the view tree from the
 * layout resource and always hands it to bind, which looks up each required child by ID and builds
 * a holder whose view references are all final. The holder keeps no other state. The first child
 * that cannot be found stops bind with an exception naming that child's resource.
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

public final class ViewDotPreviewTotalBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, and it holds the same object as
   * rootItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRightRate;

  @NonNull
  public final ConstraintLayout llTotalScore;

  /**
   * This refers to the layout's root view, the same instance as rootView, not a separate child
   * found by lookup.
   */
  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvRightRate;

  @NonNull
  public final TextView tvRightRatePrefix;

  @NonNull
  public final TextView tvRightRateSuffix;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreLabel;

  private ViewDotPreviewTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRightRate, @NonNull ConstraintLayout llTotalScore,
      @NonNull ConstraintLayout rootItem, @NonNull TextView tvBottom,
      @NonNull TextView tvRightRate, @NonNull TextView tvRightRatePrefix,
      @NonNull TextView tvRightRateSuffix, @NonNull TextView tvTotalScore,
      @NonNull TextView tvTotalScoreLabel) {
    this.rootView = rootView;
    this.llRightRate = llRightRate;
    this.llTotalScore = llTotalScore;
    this.rootItem = rootItem;
    this.tvBottom = tvBottom;
    this.tvRightRate = tvRightRate;
    this.tvRightRatePrefix = tvRightRatePrefix;
    this.tvRightRateSuffix = tvRightRateSuffix;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreLabel = tvTotalScoreLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotPreviewTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotPreviewTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the step below, which runs only when the caller asks.
    View root = inflater.inflate(R.layout.view_dot_preview_total, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotPreviewTotalBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so after a break out of the block it still holds the ID of
    // the first view that was not found.
    int id;
    // The labeled block gives one exit for every missing view: any break skips the constructor
    // call and falls through to the error path below.
    missingId: {
      id = R.id.ll_right_rate;
      ConstraintLayout llRightRate = ViewBindings.findChildViewById(rootView, id);
      if (llRightRate == null) {
        break missingId;
      }

      id = R.id.ll_total_score;
      ConstraintLayout llTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (llTotalScore == null) {
        break missingId;
      }

      // The root itself serves as rootItem, and findChildViewById searches only below the root, so
      // the root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_right_rate;
      TextView tvRightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRate == null) {
        break missingId;
      }

      id = R.id.tv_right_rate_prefix;
      TextView tvRightRatePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRatePrefix == null) {
        break missingId;
      }

      id = R.id.tv_right_rate_suffix;
      TextView tvRightRateSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRateSuffix == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score_label;
      TextView tvTotalScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScoreLabel == null) {
        break missingId;
      }

      return new ViewDotPreviewTotalBinding((ConstraintLayout) rootView, llRightRate, llTotalScore,
          rootItem, tvBottom, tvRightRate, tvRightRatePrefix, tvRightRateSuffix, tvTotalScore,
          tvTotalScoreLabel);
    }
    // For example, if tv_bottom is absent but both layouts were found, id still holds
    // R.id.tv_bottom, and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
