/*
 * Holds the two TextViews of the view_ai_agent_media_action layout, which has a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up tv_gallery and then tv_take_photo,
 * and throws with the name of the first absent id if either is missing.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ViewAiAgentMediaActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvTakePhoto;

  private ViewAiAgentMediaActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGallery, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvGallery = tvGallery;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAgentMediaActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root itself, so the binding wraps the layout root;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ViewAiAgentMediaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_agent_media_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_gallery is missing, the second lookup never runs and id stays at R.id.tv_gallery for the
   * message; the final cast needs a LinearLayout root.
   */
  @NonNull
  public static ViewAiAgentMediaActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new ViewAiAgentMediaActionBinding((LinearLayout) rootView, tvGallery, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
