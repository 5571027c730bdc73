/*
 * Binds activity_weak_topic_list_top, a ConstraintLayout-rooted section with two LinearLayouts and
 * five TextViews. It can be inflated on its own, and ActivityWeakTopicListBinding.bind also calls
 * bind here on the view it finds under weakTopicListTop, so this layout's ids must exist inside
 * that subtree. bind looks the seven children up in field order and either returns a complete
 * holder or throws on the first missing one.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWeakTopicListTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTopicTips;

  /**
   * Each of tvMastery1 to tvMastery4 has its own required id, tv_mastery_1 to tv_mastery_4, and a
   * missing one stops bind at that view.
   */
  @NonNull
  public final TextView tvMastery1;

  @NonNull
  public final TextView tvMastery2;

  @NonNull
  public final TextView tvMastery3;

  @NonNull
  public final TextView tvMastery4;

  @NonNull
  public final TextView tvTopicNum;

  private ActivityWeakTopicListTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTopicTips, @NonNull TextView tvMastery1,
      @NonNull TextView tvMastery2, @NonNull TextView tvMastery3, @NonNull TextView tvMastery4,
      @NonNull TextView tvTopicNum) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.llTopicTips = llTopicTips;
    this.tvMastery1 = tvMastery1;
    this.tvMastery2 = tvMastery2;
    this.tvMastery3 = tvMastery3;
    this.tvMastery4 = tvMastery4;
    this.tvTopicNum = tvTopicNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeakTopicListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeakTopicListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weak_topic_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeakTopicListTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants, so ids are resolved only within this
      // section even when it is nested in the larger list layout.
      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_topic_tips;
      LinearLayout llTopicTips = ViewBindings.findChildViewById(rootView, id);
      if (llTopicTips == null) {
        break missingId;
      }

      id = R.id.tv_mastery_1;
      TextView tvMastery1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMastery1 == null) {
        break missingId;
      }

      id = R.id.tv_mastery_2;
      TextView tvMastery2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMastery2 == null) {
        break missingId;
      }

      id = R.id.tv_mastery_3;
      TextView tvMastery3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMastery3 == null) {
        break missingId;
      }

      id = R.id.tv_mastery_4;
      TextView tvMastery4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMastery4 == null) {
        break missingId;
      }

      id = R.id.tv_topic_num;
      TextView tvTopicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNum == null) {
        break missingId;
      }

      // When reached through the parent binding, rootView is the weakTopicListTop child rather
      // than an inflated layout root, and this cast requires it to be a ConstraintLayout.
      return new ActivityWeakTopicListTopBinding((ConstraintLayout) rootView, llTab, llTopicTips,
          tvMastery1, tvMastery2, tvMastery3, tvMastery4, tvTopicNum);
    }
    // A failure here propagates through the parent binding's bind, which does not catch it, so the
    // message names the inner id, such as package:id/tv_topic_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
