/*
 * Binds the view_item_card_history_answer layout: a ConstraintLayout root holding a
 * WorkImageResultView and four TextViews for status, title, good answer and remark. bind checks
 * the five children in declaration order and stops at the first absent one. The inflate overloads
 * create the tree from the layout resource and then reuse bind, so inflated and hand-supplied
 * roots pass the same check. Fields are final and set once by the private constructor.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.WorkImageResultView;

public final class ViewItemCardHistoryAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WorkImageResultView gvResult;

  @NonNull
  public final TextView tvAnswerStatus;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvGoodAnswer;

  @NonNull
  public final TextView tvRemark;

  private ViewItemCardHistoryAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkImageResultView gvResult, @NonNull TextView tvAnswerStatus,
      @NonNull TextView tvAnswerTitle, @NonNull TextView tvGoodAnswer, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.gvResult = gvResult;
    this.tvAnswerStatus = tvAnswerStatus;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvGoodAnswer = tvGoodAnswer;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCardHistoryAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCardHistoryAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only lends layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_card_history_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCardHistoryAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each one so the failure path knows which
      // one missed.
      id = R.id.gv_result;
      WorkImageResultView gvResult = ViewBindings.findChildViewById(rootView, id);
      if (gvResult == null) {
        break missingId;
      }

      id = R.id.tv_answer_status;
      TextView tvAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerStatus == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_good_answer;
      TextView tvGoodAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAnswer == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new ViewItemCardHistoryAnswerBinding((ConstraintLayout) rootView, gvResult,
          tvAnswerStatus, tvAnswerTitle, tvGoodAnswer, tvRemark);
    }
    // With gv_result and tv_answer_status found but tv_answer_title absent, id still holds
    // R.id.tv_answer_title here, and getResourceName turns it into the package:id/tv_answer_title
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
