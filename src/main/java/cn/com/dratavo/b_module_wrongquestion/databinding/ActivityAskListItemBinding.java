/*
 * Binds the activity_ask_list_item layout, a LinearLayout root wrapping one AskItemView, so code
 * holding the binding reaches that view without a lookup. Instances come only from bind, which
 * either finds askItemView or throws a NullPointerException naming its id.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.AskItemView;

public final class ActivityAskListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AskItemView askItemView;

  private ActivityAskListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AskItemView askItemView) {
    this.rootView = rootView;
    this.askItemView = askItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the item's own LinearLayout, not the parent, because attachment is
    // left to the following step.
    View root = inflater.inflate(R.layout.activity_ask_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.askItemView;
      // The generic lookup returns the view with this id typed as AskItemView. A view of a
      // different type carrying the same id would fail here with a ClassCastException instead of
      // reaching the missing-id path.
      AskItemView askItemView = ViewBindings.findChildViewById(rootView, id);
      if (askItemView == null) {
        break missingId;
      }

      return new ActivityAskListItemBinding((LinearLayout) rootView, askItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name ending in id/askItemView, rather than the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
