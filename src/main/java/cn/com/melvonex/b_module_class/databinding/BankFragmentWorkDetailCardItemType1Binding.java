/*
 * Binds the bank_fragment_work_detail_card_item_type_1 layout, whose LinearLayout root holds a
 * WorkChooseView and three text views, to typed public fields. inflate builds the tree and passes
 * it to bind. bind searches the root for each child by id and either returns a binding with every
 * field set or throws. Fields are final and set only in the private constructor.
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
import cn.com.melvonex.b_module_class.view.WorkChooseView;

public final class BankFragmentWorkDetailCardItemType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkChooseView quesChooseGridview;

  @NonNull
  public final TextView quesRightanswer;

  @NonNull
  public final TextView quesTitle;

  @NonNull
  public final TextView tvUnknown;

  private BankFragmentWorkDetailCardItemType1Binding(@NonNull LinearLayout rootView,
      @NonNull WorkChooseView quesChooseGridview, @NonNull TextView quesRightanswer,
      @NonNull TextView quesTitle, @NonNull TextView tvUnknown) {
    this.rootView = rootView;
    this.quesChooseGridview = quesChooseGridview;
    this.quesRightanswer = quesRightanswer;
    this.quesTitle = quesTitle;
    this.tvUnknown = tvUnknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemType1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemType1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attachment is done on the next lines
    // via addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bank_fragment_work_detail_card_item_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankFragmentWorkDetailCardItemType1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order ques_choose_gridview, ques_rightanswer, ques_title,
    // tv_unknown, with id updated before each check. If ques_title is absent, the block breaks
    // with id equal to R.id.ques_title, and tv_unknown is never looked up.
    missingId: {
      id = R.id.ques_choose_gridview;
      WorkChooseView quesChooseGridview = ViewBindings.findChildViewById(rootView, id);
      if (quesChooseGridview == null) {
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

      id = R.id.tv_unknown;
      TextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new BankFragmentWorkDetailCardItemType1Binding((LinearLayout) rootView,
          quesChooseGridview, quesRightanswer, quesTitle, tvUnknown);
    }
    // getResourceName maps the failing int id to a readable name such as one ending in
    // id/ques_title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
