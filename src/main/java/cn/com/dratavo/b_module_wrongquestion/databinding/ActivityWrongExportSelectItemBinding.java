/*
 * Binds the activity_wrong_export_select_item layout to thirteen typed children under a
 * ConstraintLayout root: one inner ConstraintLayout, an ImageView, four plain View instances, two
 * LinearLayouts and five text views. inflate produces the tree, optionally attaching it to a given
 * parent, and passes the root to bind. bind checks each id in turn, constructs the binding only
 * when every lookup succeeds, and throws on the first one that fails.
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

public final class ActivityWrongExportSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View lineFixStatus;

  @NonNull
  public final View lineGroupName;

  @NonNull
  public final View lineQuestionNum;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvFixStatus;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvHomeworkName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQuestionNum;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the fourteen references, the root included, unchanged; it is reachable only from bind.
   */
  private ActivityWrongExportSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivSelect,
      @NonNull View lineFixStatus, @NonNull View lineGroupName, @NonNull View lineQuestionNum,
      @NonNull LinearLayout llQuestion, @NonNull LinearLayout llTop, @NonNull TextView tvFixStatus,
      @NonNull TextView tvGroupName, @NonNull TextView tvHomeworkName, @NonNull TextView tvNum,
      @NonNull TextView tvQuestionNum, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivSelect = ivSelect;
    this.lineFixStatus = lineFixStatus;
    this.lineGroupName = lineGroupName;
    this.lineQuestionNum = lineQuestionNum;
    this.llQuestion = llQuestion;
    this.llTop = llTop;
    this.tvFixStatus = tvFixStatus;
    this.tvGroupName = tvGroupName;
    this.tvHomeworkName = tvHomeworkName;
    this.tvNum = tvNum;
    this.tvQuestionNum = tvQuestionNum;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongExportSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongExportSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent's type without adding it; a true attachToParent adds the root afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wrong_export_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was just attached, so a missing id throws with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWrongExportSelectItemBinding bind(@NonNull View rootView) {
    // After a break, this still names the view whose lookup returned null.
    int id;
    // Checks run in the order written and stop at the first null; with ll_top and tv_num both
    // absent, the message names ll_top.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line_fix_status;
      // Assigning to View involves no narrowing cast, so this lookup fails only when no descendant
      // carries line_fix_status.
      View lineFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineFixStatus == null) {
        break missingId;
      }

      id = R.id.line_group_name;
      View lineGroupName = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupName == null) {
        break missingId;
      }

      id = R.id.line_question_num;
      View lineQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (lineQuestionNum == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_fix_status;
      TextView tvFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFixStatus == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_question_num;
      TextView tvQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNum == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; it runs only after all
      // thirteen lookups succeed.
      return new ActivityWrongExportSelectItemBinding((ConstraintLayout) rootView, contentLayout,
          ivSelect, lineFixStatus, lineGroupName, lineQuestionNum, llQuestion, llTop, tvFixStatus,
          tvGroupName, tvHomeworkName, tvNum, tvQuestionNum, viewDivider);
    }
    // getResourceName yields the package:type/entry form, so a missing view_divider is reported
    // with a name ending in :id/view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
