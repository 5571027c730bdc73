/*
 * Wraps the activity_class_room_list_item layout, whose root is a single TextView exposed both as
 * the root and as btnSelectClass. bind does no id lookups; it only checks for null and casts.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.melvonex.b_module_class.R;

public final class ActivityClassRoomListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnSelectClass;

  private ActivityClassRoomListItemBinding(@NonNull TextView rootView,
      @NonNull TextView btnSelectClass) {
    this.rootView = rootView;
    this.btnSelectClass = btnSelectClass;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassRoomListItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null argument is rejected here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is this view, so a root that is not a TextView throws ClassCastException; no
    // missing-id error can occur.
    TextView btnSelectClass = (TextView) rootView;

    // Both fields end up pointing at the same TextView object.
    return new ActivityClassRoomListItemBinding((TextView) rootView, btnSelectClass);
  }
}
