/*
 * Holds the views of the view_ai_agent_media_item layout, whose root is a FrameLayout: two
 * ImageViews, an inner FrameLayout and a TextView. inflate creates the tree and passes it to bind.
 * bind finds the four children in the order iv_delete, iv_media, media_content, tv_add, and
 * returns the holder only when all of them exist. The first missing child stops the lookups and
 * raises an error naming its id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ViewAiAgentMediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final FrameLayout mediaContent;

  @NonNull
  public final TextView tvAdd;

  /**
   * Stores references only; bind is the one caller and has already checked each of them for null.
   */
  private ViewAiAgentMediaItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMedia, @NonNull FrameLayout mediaContent, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMedia = ivMedia;
    this.mediaContent = mediaContent;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAgentMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then calls addView itself when asked, so the result wraps the
   * item's own FrameLayout root; a null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static ViewAiAgentMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_agent_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAgentMediaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.media_content;
      FrameLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // mediaContent is a FrameLayout separate from the root and is found by its own id; the root
      // cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ViewAiAgentMediaItemBinding((FrameLayout) rootView, ivDelete, ivMedia, mediaContent,
          tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
