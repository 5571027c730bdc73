/*
 * Binds one wall item layout: a background ConstraintLayout, a RoundImageView, and title and value
 * text views, all under a ConstraintLayout root. Both inflate overloads feed bind. bind returns a
 * binding only once all four children are found and throws with the first missing id otherwise.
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

import cn.com.dratavo.a_common.app.widget.imageview.RoundImageView;
import cn.com.dratavo.b_module_home.R;

public final class FragmentHomeworkDetailWallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by bg_item under the root and typed ConstraintLayout like the root; bind's cast throws
   * ClassCastException if that element is another class.
   */
  @NonNull
  public final ConstraintLayout bgItem;

  @NonNull
  public final RoundImageView ivAnswer;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemValue;

  private FragmentHomeworkDetailWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgItem, @NonNull RoundImageView ivAnswer,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemValue) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.ivAnswer = ivAnswer;
    this.tvItemTitle = tvItemTitle;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkDetailWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout_ attributes are not applied. Callers
    // that need them should pass the container to the three-argument overload with attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkDetailWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homework_detail_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkDetailWallItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_item;
      ConstraintLayout bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      // The element with id iv_answer must be a RoundImageView or a subclass, or this assignment
      // throws ClassCastException.
      RoundImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      return new FragmentHomeworkDetailWallItemBinding((ConstraintLayout) rootView, bgItem, ivAnswer,
          tvItemTitle, tvItemValue);
    }
    // For example, if only tv_item_value is missing, the three earlier lookups succeed, id ends as
    // R.id.tv_item_value, and the message ends in :id/tv_item_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
