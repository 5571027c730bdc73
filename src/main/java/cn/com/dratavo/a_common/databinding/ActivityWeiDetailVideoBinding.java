/*
 * Holds typed references to the views of the activity_wei_detail_video layout, a RelativeLayout
 * root containing ImageViews, TextViews, a SeekBar, LinearLayout and RelativeLayout groups and a
 * ZoomLayout. inflate builds the layout and passes it to bind, which looks up nineteen children by
 * id in a fixed order and only then calls the private constructor. The root is exposed twice,
 * privately as root for getRoot and publicly as rootView, and both refer to the same object. If
 * any lookup fails, bind throws a NullPointerException naming the first missing id, so no partly
 * filled binding is returned.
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
import cn.com.dratavo.a_common.app.widget.ZoomLayout;

public final class ActivityWeiDetailVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final TextView current;

  @NonNull
  public final ZoomLayout dotZoomLayout;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Arguments are positional and many share a type, so bind must match this order exactly;
   * swapping back and backTiny, or title and total, would still compile but bind the wrong views.
   */
  private ActivityWeiDetailVideoBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull TextView current, @NonNull ZoomLayout dotZoomLayout,
      @NonNull ImageView download, @NonNull TextView errorTips, @NonNull ImageView fullscreen,
      @NonNull ImageView ivStart, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ImageView lockScreen, @NonNull SeekBar progress,
      @NonNull RelativeLayout rootView, @NonNull ImageView smallClose, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbIv, @NonNull TextView title, @NonNull TextView total) {
    this.root = root;
    this.back = back;
    this.backTiny = backTiny;
    this.current = current;
    this.dotZoomLayout = dotZoomLayout;
    this.download = download;
    this.errorTips = errorTips;
    this.fullscreen = fullscreen;
    this.ivStart = ivStart;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.rootView = rootView;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbIv = thumbIv;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWeiDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout root itself, which bind needs;
    // when attachToParent is true the root is then added by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_wei_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves the id of the first missing
    // child; e.g. with back through progress present and small_close absent, the exception names
    // small_close and no later lookups run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.dotZoomLayout;
      ZoomLayout dotZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotZoomLayout == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast sits between the progress and small_close lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException only after the first twelve children were
      // found; an earlier missing child gives the NullPointerException instead.
      RelativeLayout rootView_ = (RelativeLayout) rootView;
      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbIv;
      ImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so root and rootView_ hold the same object.
      return new ActivityWeiDetailVideoBinding((RelativeLayout) rootView, back, backTiny, current,
          dotZoomLayout, download, errorTips, fullscreen, ivStart, layoutBottom, layoutTop,
          lockScreen, progress, rootView_, smallClose, start, surfaceContainer, thumb, thumbIv,
          title, total);
    }
    // getResourceName converts the numeric id held at the break into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
