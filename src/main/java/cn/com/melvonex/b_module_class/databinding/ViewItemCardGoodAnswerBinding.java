/*
 * Wraps the view_item_card_good_answer layout in typed fields for its ConstraintLayout root, a
 * WorkGoodAnswerImageResultView and a title TextView. Both inflate overloads funnel into bind.
 * bind looks up each required child by id in a fixed order and builds the object only when all are
 * found, so a caller never holds a binding with a null field.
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

public final class ViewItemCardGoodAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WorkGoodAnswerImageResultView gvResult;

  @NonNull
  public final TextView tvAnswerTitle;

  private ViewItemCardGoodAnswerBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemCardGoodAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCardGoodAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that attaching is decided below, while a given parent still
    // supplies layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_item_card_good_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCardGoodAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      return new ViewItemCardGoodAnswerBinding((ConstraintLayout) rootView, gvResult,
          tvAnswerTitle);
    }
    // Reached only through a break, so id names the lookup that failed: with gv_result found and
    // tv_answer_title absent, the message ends in id/tv_answer_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
