/*
 * Binds the work_card_common_select_item layout: a FrameLayout root whose one required child,
 * found by id itemView, is a WorkChooseItemView. bind runs for both inflate paths and for a root
 * that is already inflated. When the child is absent it throws a NullPointerException naming the
 * missing id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.WorkChooseItemView;

public final class WorkCardCommonSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WorkChooseItemView itemView;

  private WorkCardCommonSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull WorkChooseItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCardCommonSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCardCommonSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below decides attachment. parent only supplies
    // layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.work_card_common_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCardCommonSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the break leaves it holding the missing id. A root that is
    // not a FrameLayout throws ClassCastException at the cast.
    missingId: {
      id = R.id.itemView;
      WorkChooseItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      return new WorkCardCommonSelectItemBinding((FrameLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
