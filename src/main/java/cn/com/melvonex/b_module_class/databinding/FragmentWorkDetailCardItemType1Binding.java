/*
 * Binds the fragment_work_detail_card_item_type_1 layout to typed fields. inflate creates the
 * views and calls bind, which takes the LinearLayout root as llRoot, then looks up the choice
 * view, two question text views and tv_unknown in that order, and passes them to the private
 * constructor. The first child not found ends bind with a NullPointerException naming its ID.
 * llRoot and the value from getRoot are one object.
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

public final class FragmentWorkDetailCardItemType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as the module's WorkChooseView. A view of another class under this ID makes bind fail
   * with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final WorkChooseView quesChooseGridview;

  @NonNull
  public final TextView quesRightanswer;

  @NonNull
  public final TextView quesTitle;

  @NonNull
  public final TextView tvUnknown;

  private FragmentWorkDetailCardItemType1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull WorkChooseView quesChooseGridview,
      @NonNull TextView quesRightanswer, @NonNull TextView quesTitle, @NonNull TextView tvUnknown) {
    this.rootView = rootView;
    this.llRoot = llRoot;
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
  public static FragmentWorkDetailCardItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailCardItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_detail_card_item_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailCardItemType1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The root is cast before id is assigned. The compiler accepts this because each break below
      // follows an assignment to id, so id is set whenever the error message is built. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      // This is the last lookup. If only tv_unknown is absent, the three earlier views are found
      // and then discarded, and the error names tv_unknown.
      id = R.id.tv_unknown;
      TextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      return new FragmentWorkDetailCardItemType1Binding((LinearLayout) rootView, llRoot,
          quesChooseGridview, quesRightanswer, quesTitle, tvUnknown);
    }
    // Converts the failing int ID to its full resource name. Example: a missing ques_title gives a
    // message ending in id/ques_title, because id was set to R.id.ques_title just before that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
