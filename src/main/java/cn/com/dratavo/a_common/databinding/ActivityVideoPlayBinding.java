/*
 * Binds the video play layout: a return icon and a VideoViewPager, with the root ConstraintLayout
 * also exposed as rootAvatarDetail. inflate builds the tree and passes the root to bind. bind
 * looks up the two child IDs in order and throws with the first missing one's resource name.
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
import cn.com.dratavo.a_common.ui.video.VideoViewPager;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout rootAvatarDetail;

  @NonNull
  public final VideoViewPager viewPager;

  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReturn, @NonNull ConstraintLayout rootAvatarDetail,
      @NonNull VideoViewPager viewPager) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    // Refers to the same view as rootView, since bind takes both from the root.
    this.rootAvatarDetail = rootAvatarDetail;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView does it, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so this entry cannot fail and id keeps the
      // iv_return value.
      ConstraintLayout rootAvatarDetail = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      // A view with this ID that is not a VideoViewPager triggers a ClassCastException here
      // instead of the missing-ID error.
      VideoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, ivReturn, rootAvatarDetail,
          viewPager);
    }
    // Only reached by a break, so id names whichever of iv_return or viewPager was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
