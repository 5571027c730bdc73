/*
 * Holds typed references to the ConstraintLayout root and the six child views of
 * item_dot_pre_header_item. Callers either inflate the layout through one of the inflate methods
 * or bind a root they already have. bind checks each view in field order and stops with a
 * NullPointerException naming the first absent id. The field set and lookup order match the
 * big_size2 and side bindings exactly; only the layout resource differs.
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

/**
 * Every field is final and set once from bind's results, so the references stay tied to the root
 * they were found under.
 */
public final class ItemDotPreHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final View ivWarnAssist;

  @NonNull
  public final ConstraintLayout llValue;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final TextView tvValue;

  private ItemDotPreHeaderItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDotPreHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDotPreHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent is honoured by the addView call instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dot_pre_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDotPreHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message names the specific missing
    // view. For example, if ll_value is absent, the three views before it were found and tv_seq
    // and tv_value are never searched.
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

      // Reached only when all six lookups succeed, and the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemDotPreHeaderItemBinding((ConstraintLayout) rootView, ivValue, ivWarn,
          ivWarnAssist, llValue, tvSeq, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
