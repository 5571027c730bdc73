/*
 * Wraps the views of the image_edit_activity layout so callers reach them as typed fields instead
 * of repeated id lookups. Both inflate overloads load the layout and then hand the root to bind,
 * which can also be called directly on a root that is already inflated. bind looks up each
 * required child once, and the binding is built only if both views are found.
 */
package me.alnerix.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.alnerix.imaging.R;
import me.alnerix.imaging.view.IMGView;

public final class ImageEditActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMGView imageCanvas;

  @NonNull
  public final ViewSwitcher vsOp;

  private ImageEditActivityBinding(@NonNull FrameLayout rootView, @NonNull IMGView imageCanvas,
      @NonNull ViewSwitcher vsOp) {
    this.rootView = rootView;
    this.imageCanvas = imageCanvas;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but with attachToParent false, so the root gets
    // the parent's layout params without being added yet. It is attached below only on request,
    // and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of the block leaves it naming the
    // first missing view for the exception message.
    missingId: {
      id = R.id.image_canvas;
      IMGView imageCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      id = R.id.vs_op;
      ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ImageEditActivityBinding((FrameLayout) rootView, imageCanvas, vsOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
