/*
 * Holds typed references to the children of the landscape video header layout so callers can use
 * them without repeated lookups. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from bind on a view that is already inflated. bind looks up each
 * child by id in a fixed order. It either builds the instance or throws an exception that names
 * the first id it could not find. Every field is set once in the private constructor and never
 * reassigned.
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

public final class FragmentClassRecordDetailHeadVideoViewLandBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * bind fills with this same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom1;

  @NonNull
  public final LinearLayout layoutTop1;

  @NonNull
  public final SeekBar progress;

  /**
   * bind passes the cast root for both this field and rootView_, so the two point to the very same
   * RelativeLayout and state set through either is seen through the other.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  private FragmentClassRecordDetailHeadVideoViewLandBinding(
      @NonNull RelativeLayout rootView_, @NonNull ImageView back, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull ImageView ivStart,
      @NonNull LinearLayout layoutBottom1, @NonNull LinearLayout layoutTop1,
      @NonNull SeekBar progress, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total) {
    this.rootView_ = rootView_;
    this.back = back;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivStart = ivStart;
    this.layoutBottom1 = layoutBottom1;
    this.layoutTop1 = layoutTop1;
    this.progress = progress;
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentClassRecordDetailHeadVideoViewLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated standalone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordDetailHeadVideoViewLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent only
    // supplies layout params and adding the root is left to the next step. When attachToParent is
    // true, parent must be non-null for that addView.
    View root = inflater.inflate(R.layout.fragment_class_record_detail_head_video_view_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new root straight to bind, so a layout lacking any bound id fails here with the
    // exception from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordDetailHeadVideoViewLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so on a break the variable names exactly the view
    // that was absent. For example, if back and current are found but fullscreen is not, id holds
    // R.id.fullscreen when the block exits and the later ids are never tried.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches, which triggers the break.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.layout_top_1;
      LinearLayout layoutTop1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop1 == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast happens here, before the remaining lookups, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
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

      // The root goes in twice: once for getRoot's private field and once for the public rootView
      // field.
      return new FragmentClassRecordDetailHeadVideoViewLandBinding((RelativeLayout) rootView,
          back, current, fullscreen, ivStart, layoutBottom1, layoutTop1, progress, rootView_,
          surfaceContainer, title, total);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the view, and NullPointerException signals that a required view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
