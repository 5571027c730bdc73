/*
 * Binds an item layout with a ConstraintLayout root to two typed fields, a media selection view
 * and a web view. inflate and bind follow the same path as this module's other bindings. bind
 * checks selectMediaView and then webView, and throws naming the first one absent.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyTrainFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectMediaView selectMediaView;

  /**
   * A MyWebView from the common widget package; if the view with id webView has another type, bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MyWebView webView;

  private ActivityStudyTrainFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectMediaView selectMediaView, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.selectMediaView = selectMediaView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTrainFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTrainFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root, not parent.
    View root = inflater.inflate(R.layout.activity_study_train_fragment_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTrainFragmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.selectMediaView;
      SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaView == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a ConstraintLayout.
      return new ActivityStudyTrainFragmentItemBinding((ConstraintLayout) rootView, selectMediaView,
          webView);
    }
    // id holds whichever of the two ids came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
