/*
 * Wraps the publish homework preview item layout: a LinearLayout root with one required child
 * LinearLayout, ll_image. Instances come from inflate, which inflates the layout and forwards to
 * bind, or from bind on an existing view. bind throws, naming ll_image, if that child is absent.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ItemPublishHomeworkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImage;

  private ItemPublishHomeworkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImage) {
    this.rootView = rootView;
    this.llImage = llImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the root gets the parent's layout params but stays detached until
    // addView runs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_publish_homework_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishHomeworkPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single required child there is only one possible missing id, so any failure message
      // names ll_image.
      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after ll_image has been found.
      return new ItemPublishHomeworkPreviewBinding((LinearLayout) rootView, llImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
