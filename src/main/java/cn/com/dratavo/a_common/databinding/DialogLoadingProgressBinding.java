/*
 * Binds the progress loading dialog layout R.layout.dialog_loading_progress, pairing a ProgressBar
 * with a tips TextView under a LinearLayout root. It follows the same inflate-then-bind path as
 * the other bindings. inflate creates the tree, and bind resolves each child by id, throwing
 * NullPointerException that names the first missing id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTips;

  private DialogLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTips) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingTips = loadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView after inflation, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    // loading_progress is looked up before loading_tips. The first null leaves the block with id
    // set to that view's id.
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_tips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      return new DialogLoadingProgressBinding((LinearLayout) rootView, loadingProgress, loadingTips);
    }
    // getResourceName gives the full name of the missing id, such as one ending in
    // id/loading_tips, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
