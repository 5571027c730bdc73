/*
 * Binds layout view_select_media, a ConstraintLayout holding a LinearLayout, two recycler views (a
 * RecyclerView and a CustomRecyclerView) and seven ImageView fields. Callers get an instance from
 * inflate, which inflates the layout and forwards it to bind, or by calling bind on an existing
 * tree. bind checks each id in turn and throws on the first absent one, so every public field of a
 * returned instance is non-null. The instance only keeps references and sets no listeners or
 * adapters.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.recyclerview.CustomRecyclerView;

public final class ViewSelectMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAction;

  /**
   * Declared as a plain RecyclerView while otherRecyclerView is a CustomRecyclerView. Each lookup
   * below casts to the matching declared type.
   */
  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final CustomRecyclerView otherRecyclerView;

  /**
   * This field and the six after it are ImageView. bind casts each lookup to that type, so a
   * layout entry of another view class fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvActionAudio;

  @NonNull
  public final ImageView tvActionBoard;

  @NonNull
  public final ImageView tvActionDotPenBoard;

  @NonNull
  public final ImageView tvActionGallery;

  @NonNull
  public final ImageView tvActionPhoto;

  @NonNull
  public final ImageView tvActionText;

  @NonNull
  public final ImageView tvActionVideo;

  private ViewSelectMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAction, @NonNull RecyclerView mediaRecyclerView,
      @NonNull CustomRecyclerView otherRecyclerView, @NonNull ImageView tvActionAudio,
      @NonNull ImageView tvActionBoard, @NonNull ImageView tvActionDotPenBoard,
      @NonNull ImageView tvActionGallery, @NonNull ImageView tvActionPhoto,
      @NonNull ImageView tvActionText, @NonNull ImageView tvActionVideo) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.mediaRecyclerView = mediaRecyclerView;
    this.otherRecyclerView = otherRecyclerView;
    this.tvActionAudio = tvActionAudio;
    this.tvActionBoard = tvActionBoard;
    this.tvActionDotPenBoard = tvActionDotPenBoard;
    this.tvActionGallery = tvActionGallery;
    this.tvActionPhoto = tvActionPhoto;
    this.tvActionText = tvActionText;
    this.tvActionVideo = tvActionVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and happens through addView below, after inflation completes. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Ten lookups run in declaration order. Any null jumps past the constructor to the throw, with
    // id set to the entry that failed.
    missingId: {
      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.otherRecyclerView;
      CustomRecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_action_audio;
      ImageView tvActionAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAudio == null) {
        break missingId;
      }

      id = R.id.tv_action_board;
      ImageView tvActionBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBoard == null) {
        break missingId;
      }

      id = R.id.tv_action_dot_pen_board;
      ImageView tvActionDotPenBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDotPenBoard == null) {
        break missingId;
      }

      id = R.id.tv_action_gallery;
      ImageView tvActionGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvActionGallery == null) {
        break missingId;
      }

      id = R.id.tv_action_photo;
      ImageView tvActionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPhoto == null) {
        break missingId;
      }

      id = R.id.tv_action_text;
      ImageView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tv_action_video;
      ImageView tvActionVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionVideo == null) {
        break missingId;
      }

      // Reached only once all ten views exist. The ConstraintLayout cast requires the passed root
      // to be that type.
      return new ViewSelectMediaBinding((ConstraintLayout) rootView, llAction, mediaRecyclerView,
          otherRecyclerView, tvActionAudio, tvActionBoard, tvActionDotPenBoard, tvActionGallery,
          tvActionPhoto, tvActionText, tvActionVideo);
    }
    // For example, if tv_action_board is the first missing view, the message is "Missing required
    // view with ID: " followed by a resource name ending in id/tv_action_board.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
