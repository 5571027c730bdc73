/*
 * Binds a layout rooted in a ConstraintLayout and gives typed, non-null access to nine views,
 * among them a NestedScrollView, a LinearLayout, two ImageViews and three TextViews. Instances
 * come only from inflate or bind, and both inflate overloads delegate to bind. bind checks eight
 * child ids in a fixed order and throws on the first one it cannot find. The root is stored twice,
 * as rootView and as clPendingCard.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

public final class LayoutTabletStudyPendingCardBinding implements ViewBinding {
  /**
   * Same instance as clPendingCard; reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root itself rather than from an id lookup, so it can never be the view reported
   * as missing.
   */
  @NonNull
  public final ConstraintLayout clPendingCard;

  @NonNull
  public final ConstraintLayout clPendingEmpty;

  @NonNull
  public final ImageView ivPendingBackgroundTopLeft;

  @NonNull
  public final ImageView ivPendingEmpty;

  @NonNull
  public final LinearLayout llPendingHomework;

  @NonNull
  public final NestedScrollView nsvPendingHomework;

  @NonNull
  public final TextView tvPendingEmpty;

  @NonNull
  public final TextView tvPendingMore;

  @NonNull
  public final TextView tvPendingTitle;

  /**
   * Private, so only bind constructs instances, and it does so only after every lookup succeeded.
   */
  private LayoutTabletStudyPendingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPendingCard, @NonNull ConstraintLayout clPendingEmpty,
      @NonNull ImageView ivPendingBackgroundTopLeft, @NonNull ImageView ivPendingEmpty,
      @NonNull LinearLayout llPendingHomework, @NonNull NestedScrollView nsvPendingHomework,
      @NonNull TextView tvPendingEmpty, @NonNull TextView tvPendingMore,
      @NonNull TextView tvPendingTitle) {
    this.rootView = rootView;
    this.clPendingCard = clPendingCard;
    this.clPendingEmpty = clPendingEmpty;
    this.ivPendingBackgroundTopLeft = ivPendingBackgroundTopLeft;
    this.ivPendingEmpty = ivPendingEmpty;
    this.llPendingHomework = llPendingHomework;
    this.nsvPendingHomework = nsvPendingHomework;
    this.tvPendingEmpty = tvPendingEmpty;
    this.tvPendingMore = tvPendingMore;
    this.tvPendingTitle = tvPendingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so layout parameters declared on the layout's root are
   * not applied.
   */
  @NonNull
  public static LayoutTabletStudyPendingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it without a
   * check.
   */
  @NonNull
  public static LayoutTabletStudyPendingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment; parent is passed only so the root's layout
    // parameters match it, and attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.layout_tablet_study_pending_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabletStudyPendingCardBinding bind(@NonNull View rootView) {
    // Every lookup writes its id here before searching, so after a break this variable holds the
    // id of the first absent view.
    int id;
    missingId: {
      // The cast comes before any lookup here, so a root of another type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clPendingCard = (ConstraintLayout) rootView;

      id = R.id.cl_pending_empty;
      ConstraintLayout clPendingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clPendingEmpty == null) {
        break missingId;
      }

      id = R.id.iv_pending_background_top_left;
      ImageView ivPendingBackgroundTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingBackgroundTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_pending_empty;
      ImageView ivPendingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingEmpty == null) {
        break missingId;
      }

      id = R.id.ll_pending_homework;
      LinearLayout llPendingHomework = ViewBindings.findChildViewById(rootView, id);
      if (llPendingHomework == null) {
        break missingId;
      }

      id = R.id.nsv_pending_homework;
      NestedScrollView nsvPendingHomework = ViewBindings.findChildViewById(rootView, id);
      if (nsvPendingHomework == null) {
        break missingId;
      }

      id = R.id.tv_pending_empty;
      TextView tvPendingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingEmpty == null) {
        break missingId;
      }

      id = R.id.tv_pending_more;
      TextView tvPendingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingMore == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTitle == null) {
        break missingId;
      }

      // Only reached once all eight lookups found their view.
      return new LayoutTabletStudyPendingCardBinding((ConstraintLayout) rootView, clPendingCard,
          clPendingEmpty, ivPendingBackgroundTopLeft, ivPendingEmpty, llPendingHomework,
          nsvPendingHomework, tvPendingEmpty, tvPendingMore, tvPendingTitle);
    }
    // The numeric id becomes a resource name for the message. Example: if tv_pending_more and
    // tv_pending_title are both absent, id still holds R.id.tv_pending_more at the break, so only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
