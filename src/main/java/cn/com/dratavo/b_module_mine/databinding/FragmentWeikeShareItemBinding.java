/*
 * Binds the fragment_weike_share_item layout, whose root is a RelativeLayout, to eleven typed
 * references. inflate turns the layout into views and hands the root to bind. bind finds each
 * required descendant by id and builds the binding only when all eleven exist. The first view it
 * fails to find stops the search, and its id is turned into a name for the NullPointerException
 * that is thrown. Every field is final and set once by the private constructor.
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

public final class FragmentWeikeShareItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. A root that is not a RelativeLayout makes the cast in
   * bind throw a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final CircleImageView ivUnread;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerSize;

  @NonNull
  public final View viewDividerTime;

  private FragmentWeikeShareItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivType, @NonNull CircleImageView ivUnread,
      @NonNull ConstraintLayout llBottom, @NonNull ConstraintLayout llTop,
      @NonNull TextView tvCheck, @NonNull TextView tvSize, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewDividerSize,
      @NonNull View viewDividerTime) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.ivUnread = ivUnread;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvCheck = tvCheck;
    this.tvSize = tvSize;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewDividerSize = viewDividerSize;
    this.viewDividerTime = viewDividerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeikeShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeikeShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the inflater never attaches the view itself. The
    // parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_weike_share_item, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent makes this call throw a NullPointerException, so callers
      // that attach must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeikeShareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup. Breaking out therefore leaves the id of the first
    // missing view in it, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      // findChildViewById returns whatever view carries this id. The assignment casts it, so a
      // view of another class here throws a ClassCastException rather than breaking out of the
      // block.
      CircleImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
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

      id = R.id.view_divider_size;
      View viewDividerSize = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSize == null) {
        break missingId;
      }

      id = R.id.view_divider_time;
      View viewDividerTime = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTime == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order. Several are TextViews, so
      // swapping two of them would still compile but would wire the wrong fields.
      return new FragmentWeikeShareItemBinding((RelativeLayout) rootView, ivType, ivUnread, llBottom,
          llTop, tvCheck, tvSize, tvTeacherName, tvTime, tvTitle, viewDividerSize, viewDividerTime);
    }
    // Reached only through a break, when id holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
