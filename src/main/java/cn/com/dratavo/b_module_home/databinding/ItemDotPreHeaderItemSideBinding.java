/*
 * Binds the item_dot_pre_header_item_side layout, which has a ConstraintLayout root and six
 * required child views held as final typed fields. inflate turns the layout into a view tree and
 * passes its root to bind, and bind can also be called directly on an existing root. A missing
 * child stops bind with a NullPointerException whose message is the resource name of the id that
 * failed.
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

public final class ItemDotPreHeaderItemSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Typed as View rather than ImageView, so bind accepts any view class under iv_warn_assist.
   */
  @NonNull
  public final View ivWarnAssist;

  @NonNull
  public final ConstraintLayout llValue;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvValue;

  private ItemDotPreHeaderItemSideBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDotPreHeaderItemSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDotPreHeaderItemSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is a separate addView call, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_dot_pre_header_item_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDotPreHeaderItemSideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that, on a break, it holds the id of the view that
    // was just found missing.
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

      return new ItemDotPreHeaderItemSideBinding((ConstraintLayout) rootView, ivValue, ivWarn,
          ivWarnAssist, llValue, tvSeq, tvValue);
    }
    // The concat builds the message from the resource name, such as one ending in id/tv_value when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
