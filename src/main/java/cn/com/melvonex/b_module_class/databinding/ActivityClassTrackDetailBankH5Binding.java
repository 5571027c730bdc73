/*
 * Binds the activity_class_track_detail_bank_h5 layout, whose ConstraintLayout root holds a
 * TitleBar, a SwipeRefreshLayout, two TextViews and a MyWebView. inflate builds the tree and calls
 * bind. bind resolves the five children by id and returns the binding only if each is found;
 * otherwise it throws, naming the first absent id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

public final class ActivityClassTrackDetailBankH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so the view with this id must be that class. Where
   * other views sit in the tree relative to it is not checked here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDotMatrix;

  @NonNull
  public final TextView tvIndex;

  /**
   * Typed as MyWebView, so a different view class under this id fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final MyWebView webView;

  private ActivityClassTrackDetailBankH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvDotMatrix, @NonNull TextView tvIndex, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDotMatrix = tvDotMatrix;
    this.tvIndex = tvIndex;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassTrackDetailBankH5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params;
    // a caller that adds the view later must supply params or accept the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassTrackDetailBankH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_track_detail_bank_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassTrackDetailBankH5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run include_top, swipeRefreshLayout, tv_dot_matrix, tv_index, webView; the first one
    // that returns null ends the block with id still set to it.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_dot_matrix;
      TextView tvDotMatrix = ViewBindings.findChildViewById(rootView, id);
      if (tvDotMatrix == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityClassTrackDetailBankH5Binding((ConstraintLayout) rootView, includeTop,
          swipeRefreshLayout, tvDotMatrix, tvIndex, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the package:type/entry name, for example ending in
    // id/tv_index when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
