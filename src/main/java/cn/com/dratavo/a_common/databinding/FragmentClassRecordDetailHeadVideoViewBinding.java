/*
 * Binds the fragment_class_record_detail_head_video_view layout: a RelativeLayout root with
 * current and total TextViews, fullscreen and start ImageViews, a bottom LinearLayout, a SeekBar
 * and a RelativeLayout surface container. inflate creates the tree, and bind looks up each of the
 * seven children by id in field order, throwing at the first one that is absent. The root appears
 * twice: as the private rootView_ that getRoot returns, and as the public rootView field.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class FragmentClassRecordDetailHeadVideoViewBinding implements ViewBinding {
  /**
   * Private root behind getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom1;

  @NonNull
  public final SeekBar progress;

  /**
   * Not a child found by id: bind fills it with the root cast to RelativeLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final TextView total;

  private FragmentClassRecordDetailHeadVideoViewBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView ivStart,
      @NonNull LinearLayout layoutBottom1, @NonNull SeekBar progress,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout surfaceContainer,
      @NonNull TextView total) {
    this.rootView_ = rootView_;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivStart = ivStart;
    this.layoutBottom1 = layoutBottom1;
    this.progress = progress;
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentClassRecordDetailHeadVideoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordDetailHeadVideoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the branch below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_class_record_detail_head_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordDetailHeadVideoViewBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    // Lookup order is current, fullscreen, start, bottom bar, progress, surface container, total;
    // if both start and total are missing, for example, the error names iv_start.
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.layout_bottom_1;
      LinearLayout layoutBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom1 == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Named rootView1 because the parameter already uses rootView; this cast, like the one in
      // the constructor call, throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new FragmentClassRecordDetailHeadVideoViewBinding((RelativeLayout) rootView, current,
          fullscreen, ivStart, layoutBottom1, progress, rootView1, surfaceContainer, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
