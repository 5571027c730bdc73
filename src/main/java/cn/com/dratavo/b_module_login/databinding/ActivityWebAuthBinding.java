/*
 * Inflates the activity_web_auth layout and keeps typed references to its root, a TitleBar and a
 * MyWebView, so callers can use them without further lookups. Both inflate overloads end in bind,
 * which resolves each child by ID and either returns a fully filled instance or throws naming the
 * first ID it could not find. Every field is final and set once by the private constructor.
 */
package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;
import cn.com.dratavo.b_module_login.R;

public final class ActivityWebAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout root itself, cast in bind, so it and rootView always refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout containerHelp;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final MyWebView webView;

  private ActivityWebAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerHelp, @NonNull TitleBar includeTop,
      @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.containerHelp = containerHelp;
    this.includeTop = includeTop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, while
    // attaching is left to the explicit addView below. A true attachToParent with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_web_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first missing view's ID, and the code after the block reports it.
    missingId: {
      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout containerHelp = (ConstraintLayout) rootView;

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebAuthBinding((ConstraintLayout) rootView, containerHelp, includeTop,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
