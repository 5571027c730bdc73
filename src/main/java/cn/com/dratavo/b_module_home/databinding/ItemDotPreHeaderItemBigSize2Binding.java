/*
 * Exposes the views of the item_dot_pre_header_item_big_size2 layout as typed final fields on one
 * object. Both inflate overloads end in bind, which looks up six child views by id in a fixed
 * order, all of them required. The first one missing ends the lookup and raises a
 * NullPointerException carrying that id's resource name. The binding keeps the root it was built
 * from and returns it from getRoot.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ItemDotPreHeaderItemBigSize2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Declared as a plain View, so callers get no ImageView methods on it without a cast.
   */
  @NonNull
  public final View ivWarnAssist;

  @NonNull
  public final ConstraintLayout llValue;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvValue;

  private ItemDotPreHeaderItemBigSize2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivValue, @NonNull ImageView ivWarn, @NonNull View ivWarnAssist,
      @NonNull ConstraintLayout llValue, @NonNull TextView tvSeq, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivValue = ivValue;
    this.ivWarn = ivWarn;
    this.ivWarnAssist = ivWarnAssist;
    this.llValue = llValue;
    this.tvSeq = tvSeq;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDotPreHeaderItemBigSize2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent, so the root's layout_ attributes have no
    // container to apply to until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDotPreHeaderItemBigSize2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dot_pre_header_item_big_size2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDotPreHeaderItemBigSize2Binding bind(@NonNull View rootView) {
    int id;
    // No view here is optional, so every lookup is followed by a null check that breaks to the
    // throw with id set to the failing view.
    missingId: {
      id = R.id.iv_value;
      ImageView ivValue = ViewBindings.findChildViewById(rootView, id);
      if (ivValue == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.iv_warn_assist;
      View ivWarnAssist = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnAssist == null) {
        break missingId;
      }

      id = R.id.ll_value;
      ConstraintLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemDotPreHeaderItemBigSize2Binding((ConstraintLayout) rootView, ivValue, ivWarn,
          ivWarnAssist, llValue, tvSeq, tvValue);
    }
    // Only reachable through a break. getResourceName raises Resources.NotFoundException instead
    // if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
