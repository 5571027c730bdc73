/*
 * Holds typed references to the views of the landscape video-detail layout, so callers can reach
 * them without their own lookups. An instance comes only from inflate or bind. inflate builds the
 * tree from R.layout.activity_wei_detail_video_land and hands its root to bind. bind looks up each
 * required child by id and throws a single exception naming the first id it cannot find. Every
 * field is final, so the object never changes once it is built.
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

public final class ActivityWeiDetailVideoLandBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as the public rootView
   * field, because bind passes the root in for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final TextView current;

  @NonNull
  public final ZoomLayout dotZoomLayout;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom1;

  @NonNull
  public final LinearLayout layoutTop1;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final SeekBar progress;

  /**
   * Same object as rootLayout: bind casts the root it was given rather than looking up a child, so
   * no id check covers this field.
   */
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
   * Private, so instances come only through bind, which passes every argument only after each
   * lookup has returned a non-null view.
   */
  private ActivityWeiDetailVideoLandBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull TextView current, @NonNull ZoomLayout dotZoomLayout,
      @NonNull TextView errorTips, @NonNull ImageView fullscreen, @NonNull ImageView ivStart,
      @NonNull LinearLayout layoutBottom1, @NonNull LinearLayout layoutTop1,
      @NonNull ImageView lockScreen, @NonNull SeekBar progress, @NonNull RelativeLayout rootView,
      @NonNull ImageView smallClose, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbIv, @NonNull TextView title, @NonNull TextView total) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.backTiny = backTiny;
    this.current = current;
    this.dotZoomLayout = dotZoomLayout;
    this.errorTips = errorTips;
    this.fullscreen = fullscreen;
    this.ivStart = ivStart;
    this.layoutBottom1 = layoutBottom1;
    this.layoutTop1 = layoutTop1;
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
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityWeiDetailVideoLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiDetailVideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so the root gets layout
    // parameters matching the parent's type, and addView below does any attaching. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wei_detail_video_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiDetailVideoLandBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so that leaving the block early still
    // tells which view was missing.
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, and the block
    // returns a binding only if every view is found. Reaching the code after the block therefore
    // means a lookup failed. Because lookups run in the order written, only the first missing id
    // is reported. For example, if back exists but back_tiny does not, the exception names
    // back_tiny and the later views are never looked up.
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

      id = R.id.layout_bottom_1;
      LinearLayout layoutBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom1 == null) {
        break missingId;
      }

      id = R.id.layout_top_1;
      LinearLayout layoutTop1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop1 == null) {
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

      // The root itself fills the rootView slot. The cast assumes the layout's top element is a
      // RelativeLayout; any other root type throws ClassCastException here, but only after every
      // earlier lookup has succeeded.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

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

      return new ActivityWeiDetailVideoLandBinding((RelativeLayout) rootView, back, backTiny,
          current, dotZoomLayout, errorTips, fullscreen, ivStart, layoutBottom1, layoutTop1,
          lockScreen, progress, rootView1, smallClose, start, surfaceContainer, thumb, thumbIv, title,
          total);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
