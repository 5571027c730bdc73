/*
 * Binds the view_pop_seq_bottom_objective layout, whose ConstraintLayout root holds four
 * TextViews. inflate creates the tree and calls bind. bind looks the views up by id and either
 * constructs the binding or throws, naming the first missing one.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewPopSeqBottomObjectiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerLabel;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvRightAnswerLabel;

  /**
   * Private; reached only from bind, after every argument has passed its null check.
   */
  private ViewPopSeqBottomObjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerLabel,
      @NonNull TextView tvRightAnswer, @NonNull TextView tvRightAnswerLabel) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
    this.tvAnswerLabel = tvAnswerLabel;
    this.tvRightAnswer = tvRightAnswer;
    this.tvRightAnswerLabel = tvRightAnswerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewPopSeqBottomObjectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the layout root itself comes back for bind. When
   * attachToParent is true, parent must be non-null for the later addView.
   */
  @NonNull
  public static ViewPopSeqBottomObjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pop_seq_bottom_objective, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. A layout missing both tv_answer_label
   * and tv_right_answer reports tv_answer_label.
   */
  @NonNull
  public static ViewPopSeqBottomObjectiveBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_label;
      TextView tvAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerLabel == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups succeed.
      return new ViewPopSeqBottomObjectiveBinding((ConstraintLayout) rootView, tvAnswer,
          tvAnswerLabel, tvRightAnswer, tvRightAnswerLabel);
    }
    // id still holds the failed lookup's value, which getResourceName resolves to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
