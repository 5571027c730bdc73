/*
 * Binds the view_dot_tips layout: a LinearLayout root, also exposed as rootTips, holding one
 * required TextView. inflate creates the tree and passes it to bind, which either returns the
 * holder or throws an exception naming the missing view.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewDotTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootTips;

  @NonNull
  public final TextView tvTipsLayer;

  private ViewDotTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootTips,
      @NonNull TextView tvTipsLayer) {
    this.rootView = rootView;
    this.rootTips = rootTips;
    this.tvTipsLayer = tvTipsLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but not attached; attaching happens
    // below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_dot_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast fails with ClassCastException if the root given is not a LinearLayout. rootTips
      // and rootView refer to the same object.
      LinearLayout rootTips = (LinearLayout) rootView;

      id = R.id.tv_tips_layer;
      TextView tvTipsLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLayer == null) {
        break missingId;
      }

      return new ViewDotTipsBinding((LinearLayout) rootView, rootTips, tvTipsLayer);
    }
    // This is reached only when tv_tips_layer, the single ID checked, is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
