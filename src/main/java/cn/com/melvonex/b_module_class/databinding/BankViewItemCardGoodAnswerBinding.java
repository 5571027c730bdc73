/*
 * Connects the bank_view_item_card_good_answer layout to typed references to its root and two
 * required children, a WorkGoodAnswerImageResultView and a TextView. Both inflate overloads build
 * the tree from that layout and hand its root to bind, which does all the lookups. As a result,
 * inflating fresh views and binding an existing view fail the same way when an ID is absent.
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
import cn.com.melvonex.b_module_class.view.WorkGoodAnswerImageResultView;

public final class BankViewItemCardGoodAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WorkGoodAnswerImageResultView gvResult;

  @NonNull
  public final TextView tvAnswerTitle;

  private BankViewItemCardGoodAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkGoodAnswerImageResultView gvResult, @NonNull TextView tvAnswerTitle) {
    this.rootView = rootView;
    this.gvResult = gvResult;
    this.tvAnswerTitle = tvAnswerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankViewItemCardGoodAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankViewItemCardGoodAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching
    // happens below instead, so bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bank_view_item_card_good_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankViewItemCardGoodAnswerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gv_result;
      WorkGoodAnswerImageResultView gvResult = ViewBindings.findChildViewById(rootView, id);
      if (gvResult == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      return new BankViewItemCardGoodAnswerBinding((ConstraintLayout) rootView, gvResult,
          tvAnswerTitle);
    }
    // id still holds the lookup that failed: with gv_result present but tv_answer_title absent,
    // the message ends with tv_answer_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
