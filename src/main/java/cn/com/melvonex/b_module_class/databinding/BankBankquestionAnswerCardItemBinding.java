/*
 * Binds the bank_bankquestion_answer_card_item layout, whose root is a LinearLayout, to two
 * required children. Inflation and external binding both end in bind, which throws naming the
 * first missing id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class BankBankquestionAnswerCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerCardItemBg;

  @NonNull
  public final TextView answerCardItemNum;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private BankBankquestionAnswerCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerCardItemBg, @NonNull TextView answerCardItemNum) {
    this.rootView = rootView;
    this.answerCardItemBg = answerCardItemBg;
    this.answerCardItemNum = answerCardItemNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankBankquestionAnswerCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankBankquestionAnswerCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the returned view is
    // this layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bank_bankquestion_answer_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankBankquestionAnswerCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // answer_card_item_bg is checked before answer_card_item_num. If both are missing, the message
    // names answer_card_item_bg, because the block exits at the first failure.
    missingId: {
      id = R.id.answer_card_item_bg;
      LinearLayout answerCardItemBg = ViewBindings.findChildViewById(rootView, id);
      if (answerCardItemBg == null) {
        break missingId;
      }

      id = R.id.answer_card_item_num;
      TextView answerCardItemNum = ViewBindings.findChildViewById(rootView, id);
      if (answerCardItemNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, after
      // both children were found.
      return new BankBankquestionAnswerCardItemBinding((LinearLayout) rootView, answerCardItemBg,
          answerCardItemNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
