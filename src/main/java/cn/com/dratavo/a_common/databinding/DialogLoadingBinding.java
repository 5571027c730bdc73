/*
 * Binds the loading dialog layout R.layout.dialog_loading: a Lottie animation view and a tips
 * TextView under a LinearLayout root. inflate builds the tree, and bind looks both views up by id.
 * If either is missing, bind throws NullPointerException naming the first one not found.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final TextView loadingTips;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingLottie, @NonNull TextView loadingTips) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
    this.loadingTips = loadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters. Attaching is done by addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // loading_lottie is checked before loading_tips, so if both are absent the message names
    // loading_lottie.
    missingId: {
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.loading_tips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException otherwise.
      return new DialogLoadingBinding((LinearLayout) rootView, loadingLottie, loadingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
