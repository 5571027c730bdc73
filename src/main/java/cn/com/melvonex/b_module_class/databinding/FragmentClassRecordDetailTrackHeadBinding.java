/*
 * Gives typed access to the fragment_class_record_detail_track_head layout: two TextViews under a
 * ConstraintLayout root. inflate creates the views and passes the root to bind. bind looks up
 * tv_class_time and then tv_title, and throws for the first one absent.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class FragmentClassRecordDetailTrackHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so both TextViews are non-null in every instance.
   */
  private FragmentClassRecordDetailTrackHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClassTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvClassTime = tvClassTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordDetailTrackHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordDetailTrackHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is this layout's own top view. Attaching to parent, if
    // asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_record_detail_track_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordDetailTrackHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_class_time;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires ConstraintLayout to be the layout's root element; otherwise
      // ClassCastException is thrown.
      return new FragmentClassRecordDetailTrackHeadBinding((ConstraintLayout) rootView, tvClassTime,
          tvTitle);
    }
    // If tv_class_time is missing, tv_title is never searched and the message names tv_class_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
