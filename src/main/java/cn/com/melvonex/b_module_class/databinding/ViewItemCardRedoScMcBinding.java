/*
 * Binds the view_item_card_redo_sc_mc layout, exposing a divider View and six TextViews under a
 * ConstraintLayout root. bind resolves all seven ids one after another and throws as soon as one
 * is missing, naming it; only a full match reaches the constructor. Both inflate overloads build
 * the tree from the layout resource and hand it to bind, so every binding passes the same check.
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

public final class ViewItemCardRedoScMcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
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

  private ViewItemCardRedoScMcBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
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
  public static ViewItemCardRedoScMcBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCardRedoScMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only through addView below. attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_item_card_redo_sc_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCardRedoScMcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break leaves the labeled block with id set to the view just looked up; the return
    // inside is the only way out that skips the throw.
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

      // The cast assumes the layout's root element is a ConstraintLayout; a different root throws
      // ClassCastException.
      return new ViewItemCardRedoScMcBinding((ConstraintLayout) rootView, divider, tvAnswerStatus,
          tvAnswerTitle, tvMyAnswer, tvMyAnswerLabel, tvRightAnswer, tvRightAnswerLabel);
    }
    // If only tv_right_answer_label is absent, the six earlier lookups succeed and id holds
    // R.id.tv_right_answer_label, so the message ends in id/tv_right_answer_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
