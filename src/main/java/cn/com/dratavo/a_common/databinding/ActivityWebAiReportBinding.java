/*
 * Binds the web AI report layout: a title bar, an action row with previous and next labels, a
 * SwipeRefreshLayout and a MyWebView, all under a LinearLayout root. inflate produces the tree and
 * forwards its root to bind. bind checks the six IDs in a fixed order and either builds the
 * binding or throws with the resource name of the first one that is missing.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

public final class ActivityWebAiReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final MyWebView webView;

  /**
   * Private, so instances exist only after bind has confirmed all six views.
   */
  private ActivityWebAiReportBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar includeTop, @NonNull LinearLayout llAction,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNext,
      @NonNull TextView tvPre, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.llAction = llAction;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives this layout's root, then attaches
    // explicitly when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_web_ai_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAiReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed check jumps out of this labeled block to the throw, with id naming the view that
    // was absent.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The order matters for error reporting: if both swipeRefreshLayout and webView are missing,
      // only swipeRefreshLayout is named.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.webView;
      // Declared as MyWebView, so a view with this ID but a different class fails with a
      // ClassCastException.
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast fails with a ClassCastException when the root of the layout has
      // another type.
      return new ActivityWebAiReportBinding((LinearLayout) rootView, includeTop, llAction,
          swipeRefreshLayout, tvNext, tvPre, webView);
    }
    // The message carries the full resource name of the missing ID, and a caller never receives a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
