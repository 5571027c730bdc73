/*
 * Binds the view_float_pen_upload layout: a RelativeLayout root with a LottieAnimationView and two
 * TextViews. bind finds lottie, tv_upload_fail and tv_upload_ing by id in that order and reuses
 * the root as rootFloatBall, so getRoot and rootFloatBall are one object. The first id that finds
 * nothing ends bind with a NullPointerException naming it. The private constructor runs only when
 * all three were found.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewFloatPenUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout rootFloatBall;

  @NonNull
  public final TextView tvUploadFail;

  @NonNull
  public final TextView tvUploadIng;

  private ViewFloatPenUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull RelativeLayout rootFloatBall,
      @NonNull TextView tvUploadFail, @NonNull TextView tvUploadIng) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.rootFloatBall = rootFloatBall;
    this.tvUploadFail = tvUploadFail;
    this.tvUploadIng = tvUploadIng;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatPenUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatPenUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout parameters here, since attaching is refused and left
    // to the step below.
    View root = inflater.inflate(R.layout.view_float_pen_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatPenUploadBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // Taken from the root itself between two lookups; the cast throws ClassCastException for a
      // non-RelativeLayout root before tv_upload_fail is searched.
      RelativeLayout rootFloatBall = (RelativeLayout) rootView;

      // Example: if lottie is present but tv_upload_fail is absent, id still holds
      // R.id.tv_upload_fail at the break, and tv_upload_ing is never looked up.
      id = R.id.tv_upload_fail;
      TextView tvUploadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFail == null) {
        break missingId;
      }

      id = R.id.tv_upload_ing;
      TextView tvUploadIng = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIng == null) {
        break missingId;
      }

      return new ViewFloatPenUploadBinding((RelativeLayout) rootView, lottie, rootFloatBall,
          tvUploadFail, tvUploadIng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
