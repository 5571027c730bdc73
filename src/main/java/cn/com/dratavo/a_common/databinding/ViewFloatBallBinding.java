/*
 * Binds the view_float_ball layout, a RelativeLayout root holding a PenUploadView, to typed
 * fields. Only penUploadView is searched for by id; rootFloatBall is the root itself, so getRoot
 * and rootFloatBall return the same RelativeLayout. If the lookup fails, bind throws
 * NullPointerException naming the id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.easyfloat.floatingview.PenUploadView;

public final class ViewFloatBallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PenUploadView penUploadView;

  @NonNull
  public final RelativeLayout rootFloatBall;

  private ViewFloatBallBinding(@NonNull RelativeLayout rootView,
      @NonNull PenUploadView penUploadView, @NonNull RelativeLayout rootFloatBall) {
    this.rootView = rootView;
    this.penUploadView = penUploadView;
    this.rootFloatBall = rootFloatBall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float_ball, parent, false);
    // The view is added to the parent only after inflation with attach refused, so bind still gets
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatBallBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be named.
    int id;
    missingId: {
      // This is the sole lookup, so it is the only id that can appear in the missing-view message.
      id = R.id.penUploadView;
      PenUploadView penUploadView = ViewBindings.findChildViewById(rootView, id);
      if (penUploadView == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused under a second name, and a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootFloatBall = (RelativeLayout) rootView;

      return new ViewFloatBallBinding((RelativeLayout) rootView, penUploadView, rootFloatBall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
