/*
 * Binds the view_item_screen_shot_answer layout, whose root is a LinearLayout, to fields for a
 * WorkImageResultView, a status ImageView, and title and remark TextViews. inflate creates the
 * tree and passes it to bind. bind finds the four children in order and throws with the first
 * absent id, so a returned binding has every field set.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.WorkImageResultView;

public final class ViewItemScreenShotAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkImageResultView gvResult;

  @NonNull
  public final ImageView ivAnswerStatus;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvRemark;

  private ViewItemScreenShotAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull WorkImageResultView gvResult, @NonNull ImageView ivAnswerStatus,
      @NonNull TextView tvAnswerTitle, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.gvResult = gvResult;
    this.ivAnswerStatus = ivAnswerStatus;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemScreenShotAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemScreenShotAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when present, only supplies layout params here; attaching is left to addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_screen_shot_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemScreenShotAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gv_result;
      WorkImageResultView gvResult = ViewBindings.findChildViewById(rootView, id);
      if (gvResult == null) {
        break missingId;
      }

      id = R.id.iv_answer_status;
      ImageView ivAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerStatus == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ViewItemScreenShotAnswerBinding((LinearLayout) rootView, gvResult, ivAnswerStatus,
          tvAnswerTitle, tvRemark);
    }
    // id keeps the last lookup tried: if iv_answer_status is absent, the message ends in
    // id/iv_answer_status, and tv_answer_title and tv_remark are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
