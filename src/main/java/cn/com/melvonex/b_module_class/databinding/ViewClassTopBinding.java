/*
 * Binds the view_class_top layout to eighteen typed child fields under a ConstraintLayout root.
 * The fields include a nested ConstraintLayout, a CircleImageView from the circleimageview
 * library, an ImageView, a LinearLayout, several plain Views and many TextViews. inflate produces
 * the tree and passes its root to bind. bind finds each child by id in alphabetical field order
 * and returns a binding only when all of them exist. The first absent id stops the process with a
 * NullPointerException carrying its resource name.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewClassTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerRoomName;

  /**
   * Typed as CircleImageView, so the layout element at img_avatar must be that class for the
   * assignment in bind to hold.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView ivClassContent;

  /**
   * A ConstraintLayout nested inside the root. It is a separate object from rootView, and getRoot
   * does not return it.
   */
  @NonNull
  public final ConstraintLayout llClass;

  /**
   * Held as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View llClassContent;

  /**
   * Typed as a TextView despite the ll prefix, so it has text methods rather than child views.
   */
  @NonNull
  public final TextView llClassEmpty;

  /**
   * Also held only as View, like the field above.
   */
  @NonNull
  public final View llTop;

  @NonNull
  public final LinearLayout llTopStatus;

  @NonNull
  public final TextView tvClassLabel;

  @NonNull
  public final TextView tvClassLesson;

  @NonNull
  public final TextView tvClassOpen;

  @NonNull
  public final TextView tvClassStatus;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSwitchRoom;

  @NonNull
  public final TextView tvSwitchWifi;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvWifiName;

  /**
   * The private constructor takes the root plus all eighteen children, and bind calls it only
   * after every lookup has succeeded.
   */
  private ViewClassTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerRoomName, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView ivClassContent, @NonNull ConstraintLayout llClass,
      @NonNull View llClassContent, @NonNull TextView llClassEmpty, @NonNull View llTop,
      @NonNull LinearLayout llTopStatus, @NonNull TextView tvClassLabel,
      @NonNull TextView tvClassLesson, @NonNull TextView tvClassOpen,
      @NonNull TextView tvClassStatus, @NonNull TextView tvRoomName, @NonNull TextView tvSwitchRoom,
      @NonNull TextView tvSwitchWifi, @NonNull TextView tvTimeDay, @NonNull TextView tvTimeHour,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.dividerRoomName = dividerRoomName;
    this.imgAvatar = imgAvatar;
    this.ivClassContent = ivClassContent;
    this.llClass = llClass;
    this.llClassContent = llClassContent;
    this.llClassEmpty = llClassEmpty;
    this.llTop = llTop;
    this.llTopStatus = llTopStatus;
    this.tvClassLabel = tvClassLabel;
    this.tvClassLesson = tvClassLesson;
    this.tvClassOpen = tvClassOpen;
    this.tvClassStatus = tvClassStatus;
    this.tvRoomName = tvRoomName;
    this.tvSwitchRoom = tvSwitchRoom;
    this.tvSwitchWifi = tvSwitchWifi;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeHour = tvTimeHour;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTopBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so its root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the addView below does that when asked. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_class_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so the exit after the block knows which one failed.
    // For example, if only tv_wifi_name is missing, seventeen lookups succeed and the eighteenth
    // breaks with id set to tv_wifi_name.
    missingId: {
      id = R.id.divider_room_name;
      View dividerRoomName = ViewBindings.findChildViewById(rootView, id);
      if (dividerRoomName == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_class_content;
      ImageView ivClassContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClassContent == null) {
        break missingId;
      }

      // The id lookup searches below rootView, so this nested ConstraintLayout is found even
      // though it shares its type with the root.
      id = R.id.ll_class;
      ConstraintLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_class_content;
      View llClassContent = ViewBindings.findChildViewById(rootView, id);
      if (llClassContent == null) {
        break missingId;
      }

      id = R.id.ll_class_empty;
      TextView llClassEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llClassEmpty == null) {
        break missingId;
      }

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_status;
      LinearLayout llTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTopStatus == null) {
        break missingId;
      }

      id = R.id.tv_class_label;
      TextView tvClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_lesson;
      TextView tvClassLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLesson == null) {
        break missingId;
      }

      id = R.id.tv_class_open;
      TextView tvClassOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvClassOpen == null) {
        break missingId;
      }

      id = R.id.tv_class_status;
      TextView tvClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_switch_room;
      TextView tvSwitchRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchRoom == null) {
        break missingId;
      }

      id = R.id.tv_switch_wifi;
      TextView tvSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchWifi == null) {
        break missingId;
      }

      id = R.id.tv_time_day;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tv_time_hour;
      TextView tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the top element of view_class_top is not a
      // ConstraintLayout.
      return new ViewClassTopBinding((ConstraintLayout) rootView, dividerRoomName, imgAvatar,
          ivClassContent, llClass, llClassContent, llClassEmpty, llTop, llTopStatus, tvClassLabel,
          tvClassLesson, tvClassOpen, tvClassStatus, tvRoomName, tvSwitchRoom, tvSwitchWifi,
          tvTimeDay, tvTimeHour, tvWifiName);
    }
    // getResourceName converts the remaining id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
