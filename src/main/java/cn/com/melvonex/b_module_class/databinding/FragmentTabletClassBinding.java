/*
 * Turns the fragment_tablet_class layout into a typed holder whose root is a SwipeRefreshLayout.
 * inflate builds the view tree without attaching it, adds it to a parent if asked, and then calls
 * bind. bind fetches twenty-nine required children by ID in a fixed order, takes the root itself
 * as swipeRefresh, and feeds all of them to the private constructor. The first lookup that finds
 * nothing ends the chain, and bind throws a NullPointerException naming that ID.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class FragmentTabletClassBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each cl* view must really be a ConstraintLayout. A view of another type under one of these IDs
   * makes the typed assignment in bind throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clClassEnvironment;

  @NonNull
  public final ConstraintLayout clClassStatus;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCurrentClass;

  @NonNull
  public final ConstraintLayout clEnterCurrentClass;

  @NonNull
  public final ConstraintLayout clRoomAction;

  @NonNull
  public final ConstraintLayout clWifiAction;

  /**
   * The dividers are typed as plain View, so any widget kind under these IDs is accepted.
   */
  @NonNull
  public final View dividerCurrentSubject;

  @NonNull
  public final View dividerCurrentTime;

  @NonNull
  public final View dividerEnvironment;

  /**
   * A ConstraintLayout Group is a helper, not a parent, so setting its visibility applies that
   * visibility to each view it references.
   */
  @NonNull
  public final Group groupCurrentClass;

  @NonNull
  public final ImageView ivClassStatus;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final ImageView ivWifi;

  /**
   * bind attaches no adapter or data to this list; only the view reference is kept.
   */
  @NonNull
  public final RecyclerView rvFinishedClasses;

  /**
   * Same object as rootView, because the layout's root is the SwipeRefreshLayout that this field
   * names.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvClassStatus;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvCurrentEmpty;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvCurrentSubject;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvFinishedCount;

  @NonNull
  public final TextView tvFinishedEmpty;

  @NonNull
  public final TextView tvFinishedTitle;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSwitchRoom;

  @NonNull
  public final TextView tvSwitchWifi;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only stores references. Many parameters share a type, so the argument order in bind must match
   * this parameter order exactly; swapping two TextViews would compile and bind the wrong views.
   */
  private FragmentTabletClassBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clClassEnvironment, @NonNull ConstraintLayout clClassStatus,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCurrentClass,
      @NonNull ConstraintLayout clEnterCurrentClass, @NonNull ConstraintLayout clRoomAction,
      @NonNull ConstraintLayout clWifiAction, @NonNull View dividerCurrentSubject,
      @NonNull View dividerCurrentTime, @NonNull View dividerEnvironment,
      @NonNull Group groupCurrentClass, @NonNull ImageView ivClassStatus, @NonNull ImageView ivRoom,
      @NonNull ImageView ivWifi, @NonNull RecyclerView rvFinishedClasses,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvClassStatus,
      @NonNull TextView tvCurrentDate, @NonNull TextView tvCurrentEmpty,
      @NonNull TextView tvCurrentState, @NonNull TextView tvCurrentSubject,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvFinishedCount,
      @NonNull TextView tvFinishedEmpty, @NonNull TextView tvFinishedTitle,
      @NonNull TextView tvLessonName, @NonNull TextView tvRoomName, @NonNull TextView tvSwitchRoom,
      @NonNull TextView tvSwitchWifi, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.clClassEnvironment = clClassEnvironment;
    this.clClassStatus = clClassStatus;
    this.clContent = clContent;
    this.clCurrentClass = clCurrentClass;
    this.clEnterCurrentClass = clEnterCurrentClass;
    this.clRoomAction = clRoomAction;
    this.clWifiAction = clWifiAction;
    this.dividerCurrentSubject = dividerCurrentSubject;
    this.dividerCurrentTime = dividerCurrentTime;
    this.dividerEnvironment = dividerEnvironment;
    this.groupCurrentClass = groupCurrentClass;
    this.ivClassStatus = ivClassStatus;
    this.ivRoom = ivRoom;
    this.ivWifi = ivWifi;
    this.rvFinishedClasses = rvFinishedClasses;
    this.swipeRefresh = swipeRefresh;
    this.tvClassStatus = tvClassStatus;
    this.tvCurrentDate = tvCurrentDate;
    this.tvCurrentEmpty = tvCurrentEmpty;
    this.tvCurrentState = tvCurrentState;
    this.tvCurrentSubject = tvCurrentSubject;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFinishedCount = tvFinishedCount;
    this.tvFinishedEmpty = tvFinishedEmpty;
    this.tvFinishedTitle = tvFinishedTitle;
    this.tvLessonName = tvLessonName;
    this.tvRoomName = tvRoomName;
    this.tvSwitchRoom = tvSwitchRoom;
    this.tvSwitchWifi = tvSwitchWifi;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot build layout params for the root, so the root's
   * layout_width and layout_height from XML are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentTabletClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabletClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because inflating with attach set
    // to true would return the parent, not the new root, and bind needs the root. addView below
    // does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tablet_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabletClassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Lookups run in field order, and id is set before each one, so at any break it names the view
    // that was not found. Example: if cl_content is missing, the two earlier lookups succeed, id
    // becomes R.id.cl_content, the lookup returns null, and the message reports cl_content. Later
    // IDs are never checked, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_class_environment;
      ConstraintLayout clClassEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (clClassEnvironment == null) {
        break missingId;
      }

      id = R.id.cl_class_status;
      ConstraintLayout clClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (clClassStatus == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_current_class;
      ConstraintLayout clCurrentClass = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentClass == null) {
        break missingId;
      }

      id = R.id.cl_enter_current_class;
      ConstraintLayout clEnterCurrentClass = ViewBindings.findChildViewById(rootView, id);
      if (clEnterCurrentClass == null) {
        break missingId;
      }

      id = R.id.cl_room_action;
      ConstraintLayout clRoomAction = ViewBindings.findChildViewById(rootView, id);
      if (clRoomAction == null) {
        break missingId;
      }

      id = R.id.cl_wifi_action;
      ConstraintLayout clWifiAction = ViewBindings.findChildViewById(rootView, id);
      if (clWifiAction == null) {
        break missingId;
      }

      id = R.id.divider_current_subject;
      View dividerCurrentSubject = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentSubject == null) {
        break missingId;
      }

      id = R.id.divider_current_time;
      View dividerCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentTime == null) {
        break missingId;
      }

      id = R.id.divider_environment;
      View dividerEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnvironment == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below the root, so a Group nested inside any
      // of the containers is still found.
      id = R.id.group_current_class;
      Group groupCurrentClass = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrentClass == null) {
        break missingId;
      }

      id = R.id.iv_class_status;
      ImageView ivClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivClassStatus == null) {
        break missingId;
      }

      id = R.id.iv_room;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.rv_finished_classes;
      RecyclerView rvFinishedClasses = ViewBindings.findChildViewById(rootView, id);
      if (rvFinishedClasses == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because the root cannot be found among its own
      // children. id is not reassigned here, but no break occurs before the next assignment, so
      // the error message stays correct.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_class_status;
      TextView tvClassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStatus == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_current_empty;
      TextView tvCurrentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEmpty == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_current_subject;
      TextView tvCurrentSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSubject == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_count;
      TextView tvFinishedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedCount == null) {
        break missingId;
      }

      id = R.id.tv_finished_empty;
      TextView tvFinishedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedEmpty == null) {
        break missingId;
      }

      id = R.id.tv_finished_title;
      TextView tvFinishedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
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

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // rootView is cast again for the root slot; it and swipeRefresh end up as the same object.
      return new FragmentTabletClassBinding((SwipeRefreshLayout) rootView, clClassEnvironment,
          clClassStatus, clContent, clCurrentClass, clEnterCurrentClass, clRoomAction, clWifiAction,
          dividerCurrentSubject, dividerCurrentTime, dividerEnvironment, groupCurrentClass,
          ivClassStatus, ivRoom, ivWifi, rvFinishedClasses, swipeRefresh, tvClassStatus,
          tvCurrentDate, tvCurrentEmpty, tvCurrentState, tvCurrentSubject, tvCurrentTime,
          tvFinishedCount, tvFinishedEmpty, tvFinishedTitle, tvLessonName, tvRoomName, tvSwitchRoom,
          tvSwitchWifi, tvWifiName);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name, so a failed last lookup yields a message ending in id/tv_wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
