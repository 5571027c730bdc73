/*
 * Holds typed references to the thirteen child views of the activity_class_resource_item layout
 * and to its ConstraintLayout root. The inflate overloads build the view tree from the layout and
 * pass its root to bind. bind looks up every child by id in a fixed order and either returns a
 * fully populated instance or throws. All fields are final and set once in the private
 * constructor, so an instance stays tied to the views of one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.recyclerview.VerticalDashedLineView;

public final class ActivityClassResourceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivType;

  /**
   * Typed as a plain View, so only View-level calls are available on it without a cast.
   */
  @NonNull
  public final View ivUnread;

  @NonNull
  public final VerticalDashedLineView lineTimeBottom;

  @NonNull
  public final VerticalDashedLineView lineTimeTop;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleStatus;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final View viewTimelineDot;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityClassResourceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContent, @NonNull ImageView ivArrow, @NonNull ImageView ivType,
      @NonNull View ivUnread, @NonNull VerticalDashedLineView lineTimeBottom,
      @NonNull VerticalDashedLineView lineTimeTop, @NonNull ConstraintLayout llTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleStatus, @NonNull TextView tvTitleTips, @NonNull View viewTimelineDot) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivArrow = ivArrow;
    this.ivType = ivType;
    this.ivUnread = ivUnread;
    this.lineTimeBottom = lineTimeBottom;
    this.lineTimeTop = lineTimeTop;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleStatus = tvTitleStatus;
    this.tvTitleTips = tvTitleTips;
    this.viewTimelineDot = viewTimelineDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params that
    // match the parent's type without adding the view, so attaching stays an explicit step below.
    View root = inflater.inflate(R.layout.activity_class_resource_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassResourceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a null result leaves id naming exactly that view.
    // The lookups run in alphabetical id order from card_content to view_timeline_dot, so if both
    // tv_time and tv_title are absent, tv_time is the one reported.
    missingId: {
      id = R.id.card_content;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      View ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.line_time_bottom;
      VerticalDashedLineView lineTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineTimeBottom == null) {
        break missingId;
      }

      id = R.id.line_time_top;
      VerticalDashedLineView lineTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTimeTop == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_status;
      TextView tvTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot;
      View viewTimelineDot = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDot == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityClassResourceItemBinding((ConstraintLayout) rootView, cardContent, ivArrow,
          ivType, ivUnread, lineTimeBottom, lineTimeTop, llTitle, tvContent, tvTime, tvTitle,
          tvTitleStatus, tvTitleTips, viewTimelineDot);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/tv_time rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception gives callers no compile-time signal, so removing or renaming any of
    // these ids in the layout fails only at runtime, when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
