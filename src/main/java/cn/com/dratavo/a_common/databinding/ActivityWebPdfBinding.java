/*
 * Binds the activity_web_pdf layout: inflate creates the view tree, and bind fills final fields
 * for a TitleBar, an ImageView and a MyWebView found by id under a ConstraintLayout root. The root
 * is not searched for but cast directly, and it is kept as both rootView and containerHelp. bind
 * returns a binding only when every child is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

public final class ActivityWebPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerHelp;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final MyWebView webView;

  /**
   * Arguments are positional, and rootView and containerHelp share a type; bind passes the same
   * root object for both.
   */
  private ActivityWebPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerHelp, @NonNull TitleBar includeTop,
      @NonNull ImageView ivMore, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.containerHelp = containerHelp;
    this.includeTop = includeTop;
    this.ivMore = ivMore;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; it is added to
    // parent by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      ConstraintLayout containerHelp = (ConstraintLayout) rootView;

      // Lookups run in the order include_top, iv_more, webView, and the first absent one ends the
      // block; e.g. with iv_more missing, webView is never searched and the message names iv_more.
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebPdfBinding((ConstraintLayout) rootView, containerHelp, includeTop,
          ivMore, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
