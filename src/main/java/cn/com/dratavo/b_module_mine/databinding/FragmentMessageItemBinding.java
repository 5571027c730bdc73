/*
 * Binds the fragment_message_item layout, a RelativeLayout root with six child views: an
 * ImageView, a CircleImageView, a ConstraintLayout and three TextViews. inflate builds the tree
 * and passes the root to bind. bind looks up each id in field order and returns a binding only
 * when all six exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMessageItemBinding implements ViewBinding {
  /**
   * The RelativeLayout that all six bound views sit under, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final CircleImageView ivUnread;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull CircleImageView ivUnread, @NonNull ConstraintLayout llTop,
      @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.ivUnread = ivUnread;
    this.llTop = llTop;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent in the next step only when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run from iv_type to tv_title. If ll_top is missing, for instance, the iv_type and
    // iv_unread already found are discarded, tv_message, tv_time and tv_title are never searched,
    // and the error names ll_top.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      // The view with id iv_unread must be a CircleImageView, since the lookup result is cast to
      // that type on assignment.
      CircleImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new FragmentMessageItemBinding((RelativeLayout) rootView, ivType, ivUnread, llTop,
          tvMessage, tvTime, tvTitle);
    }
    // Resolves the id left by the break into its resource name, so the message identifies the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
