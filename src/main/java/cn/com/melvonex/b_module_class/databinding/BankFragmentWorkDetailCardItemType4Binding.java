/*
 * Binds the bank_fragment_work_detail_card_item_type_4 layout, whose LinearLayout root holds a
 * WorkImageResultView, an inner LinearLayout, four text views and a WorkGoodAnswerItemView. The
 * root itself is also stored in the public field llRoot. inflate produces the view tree and bind
 * maps it to fields: it runs seven lookups by id in a fixed order, throws on the first one that
 * returns null, and only then calls the private constructor. A returned binding therefore has all
 * nine view references non-null, with getRoot and llRoot giving the same view.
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
import cn.com.melvonex.b_module_class.view.WorkGoodAnswerItemView;
import cn.com.melvonex.b_module_class.view.WorkImageResultView;

public final class BankFragmentWorkDetailCardItemType4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkImageResultView gvLastAnswer;

  @NonNull
  public final LinearLayout llLastAnswer;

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

  @NonNull
  public final WorkGoodAnswerItemView workAnswerView;

  private BankFragmentWorkDetailCardItemType4Binding(@NonNull LinearLayout rootView,
      @NonNull WorkImageResultView gvLastAnswer, @NonNull LinearLayout llLastAnswer,
      @NonNull LinearLayout llRoot, @NonNull TextView quesGoodanswer,
      @NonNull TextView quesRightanswer, @NonNull TextView quesTitle,
      @NonNull TextView tvLastRemark, @NonNull WorkGoodAnswerItemView workAnswerView) {
    this.rootView = rootView;
    this.gvLastAnswer = gvLastAnswer;
    this.llLastAnswer = llLastAnswer;
    this.llRoot = llRoot;
    this.quesGoodanswer = quesGoodanswer;
    this.quesRightanswer = quesRightanswer;
    this.quesTitle = quesTitle;
    this.tvLastRemark = tvLastRemark;
    this.workAnswerView = workAnswerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemType4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemType4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the view the parent's layout params without adding it.
    // The branch below adds it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.bank_fragment_work_detail_card_item_type_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemType4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is gv_last_answer, ll_last_answer, ques_goodanswer, ques_rightanswer,
    // ques_title, tv_last_remark, workAnswerView. A failure at any step skips the rest and reports
    // that step's id.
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

      // No lookup is made for this field: it is the root cast to LinearLayout, so id keeps
      // ll_last_answer's value until ques_goodanswer overwrites it. A root of another type throws
      // ClassCastException.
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

      // This id uses a camel-case resource name, unlike the others, and getResourceName reports it
      // as written, ending in id/workAnswerView.
      id = R.id.workAnswerView;
      WorkGoodAnswerItemView workAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (workAnswerView == null) {
        break missingId;
      }

      // rootView is cast again for the rootView parameter, so the constructor receives the same
      // LinearLayout twice, once as rootView and once as llRoot.
      return new BankFragmentWorkDetailCardItemType4Binding((LinearLayout) rootView, gvLastAnswer,
          llLastAnswer, llRoot, quesGoodanswer, quesRightanswer, quesTitle, tvLastRemark,
          workAnswerView);
    }
    // Reached only by a break, so id is the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
