/*
 * Inflates or binds the record-detail track item layout and exposes its image view, two line
 * views, root and three text views as final fields. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find. Nothing
 * reassigns the fields after construction.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

/**
 * The constructor is private and is called only from bind, after every lookup returned non-null,
 * so no field of a built instance is null.
 */
public final class FragmentClassRecordDetailTrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  /**
   * root is the same object as rootView, because bind casts the layout root itself instead of
   * searching for a child with an id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvEvent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  private FragmentClassRecordDetailTrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCircle, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView tvEvent,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.root = root;
    this.tvEvent = tvEvent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordDetailTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordDetailTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so a non-null parent still supplies layout
    // params and the inflated root (not the parent) is returned for bind. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_class_record_detail_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordDetailTrackItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_circle;
      // findChildViewById is generic, so a view under this id of another type throws
      // ClassCastException at this assignment instead of breaking to the exception below.
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      // This cast runs before tv_event is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later ids are absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_event;
      AppCompatTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FragmentClassRecordDetailTrackItemBinding((ConstraintLayout) rootView, ivCircle,
          lineBottom, lineTop, root, tvEvent, tvName, tvTime);
    }
    // Reached only by a break, with id holding the first absent id in lookup order. For example,
    // with iv_circle and both lines present but tv_event and tv_name absent, tv_event is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
