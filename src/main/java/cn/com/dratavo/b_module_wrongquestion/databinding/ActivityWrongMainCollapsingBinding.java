/*
 * Holds typed references to the root ConstraintLayout of activity_wrong_main_collapsing and to
 * eight of its child views: one image view and seven text views. Both inflate methods end in bind,
 * and callers can also call bind directly on a tree that was inflated elsewhere. bind looks up
 * each id in a fixed order and builds the object only when every lookup succeeds, so no public
 * field is ever null.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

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

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongMainCollapsingBinding implements ViewBinding {
  /**
   * The layout's top-level view, reached through getRoot rather than through a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTimeTitle;

  @NonNull
  public final TextView tvNumberWeekAdd;

  @NonNull
  public final TextView tvNumberWeekAddLabel1;

  @NonNull
  public final TextView tvNumberWeekAddLabel2;

  @NonNull
  public final TextView tvNumberWeekFix;

  @NonNull
  public final TextView tvNumberWeekFixLabel1;

  @NonNull
  public final TextView tvNumberWeekFixLabel2;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it.
   */
  private ActivityWrongMainCollapsingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTimeTitle, @NonNull TextView tvNumberWeekAdd,
      @NonNull TextView tvNumberWeekAddLabel1, @NonNull TextView tvNumberWeekAddLabel2,
      @NonNull TextView tvNumberWeekFix, @NonNull TextView tvNumberWeekFixLabel1,
      @NonNull TextView tvNumberWeekFixLabel2, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.ivTimeTitle = ivTimeTitle;
    this.tvNumberWeekAdd = tvNumberWeekAdd;
    this.tvNumberWeekAddLabel1 = tvNumberWeekAddLabel1;
    this.tvNumberWeekAddLabel2 = tvNumberWeekAddLabel2;
    this.tvNumberWeekFix = tvNumberWeekFix;
    this.tvNumberWeekFixLabel1 = tvNumberWeekFixLabel1;
    this.tvNumberWeekFixLabel2 = tvNumberWeekFixLabel2;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityWrongMainCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root itself when attachToParent is true. In that case
   * parent must be non-null, or addView throws a NullPointerException. When attachToParent is
   * false, the inflater uses parent only to build suitable layout params.
   */
  @NonNull
  public static ActivityWrongMainCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_main_collapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches the children of rootView and their descendants, not
   * rootView itself. The result is cast to the local variable's type, so a widget of another type
   * under one of these ids fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ActivityWrongMainCollapsingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order below decides which id is reported when several are absent: the earliest
      // one wins and nothing after it is searched.
      id = R.id.iv_time_title;
      ImageView ivTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_week_add;
      TextView tvNumberWeekAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekAdd == null) {
        break missingId;
      }

      id = R.id.tv_number_week_add_label1;
      TextView tvNumberWeekAddLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekAddLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_number_week_add_label2;
      TextView tvNumberWeekAddLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekAddLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_number_week_fix;
      TextView tvNumberWeekFix = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekFix == null) {
        break missingId;
      }

      id = R.id.tv_number_week_fix_label1;
      TextView tvNumberWeekFixLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekFixLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_number_week_fix_label2;
      TextView tvNumberWeekFixLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWeekFixLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The layout's root must be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityWrongMainCollapsingBinding((ConstraintLayout) rootView, ivTimeTitle,
          tvNumberWeekAdd, tvNumberWeekAddLabel1, tvNumberWeekAddLabel2, tvNumberWeekFix,
          tvNumberWeekFixLabel1, tvNumberWeekFixLabel2, tvTimeTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the first four views are found and tv_number_week_fix is not, id is that view's id.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
