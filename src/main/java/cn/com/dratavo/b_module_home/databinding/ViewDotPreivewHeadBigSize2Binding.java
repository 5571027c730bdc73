/*
 * Binds the view_dot_preivew_head_big_size2 layout. inflate builds the view tree, and bind
 * resolves twenty required child views by id and wraps them in an instance whose root is the
 * layout's ConstraintLayout. The lookups run in a fixed order inside a labelled block. The first
 * lookup that finds nothing breaks out, and an exception naming that id is thrown, so no instance
 * ever exists with a view missing. Every field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

/**
 * Holds typed references to the views of the view_dot_preivew_head_big_size2 layout, looked up once in
 * bind() so callers never search the tree again.
 */
public final class ViewDotPreivewHeadBigSize2Binding implements ViewBinding {
  /**
   * The inflated layout's own root, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCard;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFixPassed;

  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final ConstraintLayout llComment;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final ConstraintLayout llResult;

  @NonNull
  public final LinearLayout llRightRate;

  /**
   * Like every field here, the view found under this id must have the declared type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvResultLabel;

  @NonNull
  public final TextView tvRightRate;

  @NonNull
  public final TextView tvRightRate2;

  @NonNull
  public final TextView tvRightRateLabel;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTime2;

  @NonNull
  public final TextView tvTotalTimeLabel;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private ViewDotPreivewHeadBigSize2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icCard, @NonNull ImageView ivComment, @NonNull ImageView ivFixPassed, @NonNull ConstraintLayout llCard, @NonNull ConstraintLayout llComment, @NonNull LinearLayout llLevel, @NonNull ConstraintLayout llResult, @NonNull LinearLayout llRightRate, @NonNull RecyclerView recyclerView, @NonNull TextView tvCommentContent, @NonNull TextView tvCommentLabel, @NonNull TextView tvLevel, @NonNull TextView tvLevelLabel, @NonNull TextView tvResultLabel, @NonNull TextView tvRightRate, @NonNull TextView tvRightRate2, @NonNull TextView tvRightRateLabel, @NonNull TextView tvTotalTime, @NonNull TextView tvTotalTime2, @NonNull TextView tvTotalTimeLabel) {
    this.rootView = rootView;
    this.icCard = icCard;
    this.ivComment = ivComment;
    this.ivFixPassed = ivFixPassed;
    this.llCard = llCard;
    this.llComment = llComment;
    this.llLevel = llLevel;
    this.llResult = llResult;
    this.llRightRate = llRightRate;
    this.recyclerView = recyclerView;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentLabel = tvCommentLabel;
    this.tvLevel = tvLevel;
    this.tvLevelLabel = tvLevelLabel;
    this.tvResultLabel = tvResultLabel;
    this.tvRightRate = tvRightRate;
    this.tvRightRate2 = tvRightRate2;
    this.tvRightRateLabel = tvRightRateLabel;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTime2 = tvTotalTime2;
    this.tvTotalTimeLabel = tvTotalTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotPreivewHeadBigSize2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotPreivewHeadBigSize2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so inflate returns the
    // layout root itself rather than the parent. The parent still supplies the layout params for
    // that root.
    View root = inflater.inflate(R.layout.view_dot_preivew_head_big_size2, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, and the new root is then bound like any other.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotPreivewHeadBigSize2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was missing.
    int id;
    // Labelled block: break missingId skips the return below and falls through to the error path.
    missingId: {
      id = R.id.ic_card;
      // findChildViewById searches the descendants of rootView for the id.
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_fix_passed;
      ImageView ivFixPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivFixPassed == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ConstraintLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      ConstraintLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_result;
      ConstraintLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_right_rate;
      LinearLayout llRightRate = ViewBindings.findChildViewById(rootView, id);
      if (llRightRate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_label;
      TextView tvCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLabel == null) {
        break missingId;
      }

      // Lookup order only affects the message. If tv_level and tv_total_time are both absent, the
      // error names tv_level because it is checked first.
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      TextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_result_label;
      TextView tvResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_rate;
      TextView tvRightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRate == null) {
        break missingId;
      }

      id = R.id.tv_right_rate2;
      TextView tvRightRate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRate2 == null) {
        break missingId;
      }

      id = R.id.tv_right_rate_label;
      TextView tvRightRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time2;
      TextView tvTotalTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime2 == null) {
        break missingId;
      }

      id = R.id.tv_total_time_label;
      TextView tvTotalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new ViewDotPreivewHeadBigSize2Binding((ConstraintLayout) rootView, icCard, ivComment, ivFixPassed, llCard, llComment, llLevel, llResult, llRightRate, recyclerView, tvCommentContent, tvCommentLabel, tvLevel, tvLevelLabel, tvResultLabel, tvRightRate, tvRightRate2, tvRightRateLabel, tvTotalTime, tvTotalTime2, tvTotalTimeLabel);
    }
    // getResourceName returns package:type/entry, so the text ends in id/tv_level when tv_level
    // was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name from the line above rather than the raw numeric
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
