/*
 * Gives typed access to the bank_view_item_card_history_answer layout: a WorkImageResultView and
 * four TextViews under a ConstraintLayout root. inflate builds the tree from the layout and always
 * passes its root to bind, and bind can also be called directly on a view inflated elsewhere.
 * Lookups run in a fixed order and stop at the first missing ID, so one call reports at most one
 * absent view.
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

public final class BankViewItemCardHistoryAnswerBinding implements ViewBinding {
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

  /**
   * Private, so only bind creates instances and every field is non-null once one exists.
   */
  private BankViewItemCardHistoryAnswerBinding(@NonNull ConstraintLayout rootView,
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
  public static BankViewItemCardHistoryAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankViewItemCardHistoryAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_view_item_card_history_answer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankViewItemCardHistoryAnswerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      return new BankViewItemCardHistoryAnswerBinding((ConstraintLayout) rootView, gvResult,
          tvAnswerStatus, tvAnswerTitle, tvGoodAnswer, tvRemark);
    }
    // If tv_good_answer is missing, id is left at tv_good_answer and tv_remark is never looked up,
    // so the message names tv_good_answer even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
