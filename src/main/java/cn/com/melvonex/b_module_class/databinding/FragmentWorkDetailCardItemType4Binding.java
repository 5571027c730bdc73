/*
 * Turns the fragment_work_detail_card_item_type_4 layout, whose root is a LinearLayout, into one
 * object holding typed references to its title, answer, last-answer and remark views. Both inflate
 * overloads build the view tree and pass its root to bind, which searches six child ids in a fixed
 * order before calling the private constructor; bind also accepts a root inflated elsewhere. All
 * fields are final and set once, so a binding stays tied to the single view tree it was made from.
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
import cn.com.melvonex.b_module_class.view.WorkImageResultView;

public final class FragmentWorkDetailCardItemType4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkImageResultView gvLastAnswer;

  @NonNull
  public final LinearLayout llLastAnswer;

  /**
   * Never searched by id: bind fills it with the cast root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView quesGoodanswer;

  @NonNull
  public final TextView quesRightanswer;

  @NonNull
  public final TextView quesTitle;

  @NonNull
  public final TextView tvLastRemark;

  private FragmentWorkDetailCardItemType4Binding(@NonNull LinearLayout rootView,
      @NonNull WorkImageResultView gvLastAnswer, @NonNull LinearLayout llLastAnswer,
      @NonNull LinearLayout llRoot, @NonNull TextView quesGoodanswer,
      @NonNull TextView quesRightanswer, @NonNull TextView quesTitle,
      @NonNull TextView tvLastRemark) {
    this.rootView = rootView;
    this.gvLastAnswer = gvLastAnswer;
    this.llLastAnswer = llLastAnswer;
    this.llRoot = llRoot;
    this.quesGoodanswer = quesGoodanswer;
    this.quesRightanswer = quesRightanswer;
    this.quesTitle = quesTitle;
    this.tvLastRemark = tvLastRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailCardItemType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailCardItemType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build the root's layout params; attaching happens below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_work_detail_card_item_type_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailCardItemType4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores id before searching, so a null result breaks out with id naming exactly
    // that view; if gv_last_answer is found but ll_last_answer is not, the four later ids are
    // never searched.
    missingId: {
      id = R.id.gv_last_answer;
      WorkImageResultView gvLastAnswer = ViewBindings.findChildViewById(rootView, id);
      if (gvLastAnswer == null) {
        break missingId;
      }

      id = R.id.ll_last_answer;
      LinearLayout llLastAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llLastAnswer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first two
      // lookups succeed and before the rest run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ques_goodanswer;
      TextView quesGoodanswer = ViewBindings.findChildViewById(rootView, id);
      if (quesGoodanswer == null) {
        break missingId;
      }

      id = R.id.ques_rightanswer;
      TextView quesRightanswer = ViewBindings.findChildViewById(rootView, id);
      if (quesRightanswer == null) {
        break missingId;
      }

      id = R.id.ques_title;
      TextView quesTitle = ViewBindings.findChildViewById(rootView, id);
      if (quesTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_remark;
      TextView tvLastRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRemark == null) {
        break missingId;
      }

      return new FragmentWorkDetailCardItemType4Binding((LinearLayout) rootView, gvLastAnswer,
          llLastAnswer, llRoot, quesGoodanswer, quesRightanswer, quesTitle, tvLastRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
