/*
 * Gives typed access to the bank_view_item_card_redo_sc_mc layout, whose ConstraintLayout root
 * holds a divider, a status TextView, a title TextView and two label/value pairs of TextViews for
 * my answer and the right answer. Both inflate overloads inflate that layout and end in bind,
 * which resolves all seven children and builds the instance. A missing child aborts bind with an
 * exception, so a caller never holds a partly bound object.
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

public final class BankViewItemCardRedoScMcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the divider lookup accepts any view class carrying that ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAnswerStatus;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvMyAnswerLabel;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvRightAnswerLabel;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private BankViewItemCardRedoScMcBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvAnswerStatus, @NonNull TextView tvAnswerTitle,
      @NonNull TextView tvMyAnswer, @NonNull TextView tvMyAnswerLabel,
      @NonNull TextView tvRightAnswer, @NonNull TextView tvRightAnswerLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAnswerStatus = tvAnswerStatus;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerLabel = tvMyAnswerLabel;
    this.tvRightAnswer = tvRightAnswer;
    this.tvRightAnswerLabel = tvRightAnswerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankViewItemCardRedoScMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankViewItemCardRedoScMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root; passing true would return the
    // parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.bank_view_item_card_redo_sc_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankViewItemCardRedoScMcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call straight to the
    // error path, with id naming the view that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.tv_my_answer;
      TextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_my_answer_label;
      TextView tvMyAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_right_answer_label;
      TextView tvRightAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswerLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new BankViewItemCardRedoScMcBinding((ConstraintLayout) rootView, divider,
          tvAnswerStatus, tvAnswerTitle, tvMyAnswer, tvMyAnswerLabel, tvRightAnswer,
          tvRightAnswerLabel);
    }
    // Example: if tv_my_answer_label is absent, the four earlier lookups succeed and id is left at
    // tv_my_answer_label. getResourceName then yields that ID's package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
