/*
 * Binds the view_mine_item layout to typed references for its views. inflate turns the layout into
 * views and passes the root to bind. bind finds the seven required descendants by id, reuses the
 * root itself for rootContentItem, and builds the binding only if every lookup succeeds. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class ViewMineItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same object that bind also stores in
   * rootContentItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout rootContentItem;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final View viewDivider;

  private ViewMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout rootContentItem,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvRed,
      @NonNull TextView tvUnread, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.rootContentItem = rootContentItem;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvRed = tvRed;
    this.tvUnread = tvUnread;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent is given and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand below keeps the parent's layout
    // parameters while ensuring the root is added no more than once.
    View root = inflater.inflate(R.layout.view_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so after a break, id names the first view in this order
    // that was not found.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root itself serves as rootContentItem, so it is taken by a cast instead of a child
      // lookup. id is not changed here, so this step cannot trigger the missing-view error.
      ConstraintLayout rootContentItem = (ConstraintLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView fills both the root and rootContentItem arguments, so the two refer to one view.
      return new ViewMineItemBinding((ConstraintLayout) rootView, imgArrow, imgIcon, rootContentItem,
          tvDes, tvName, tvRed, tvUnread, viewDivider);
    }
    // Builds the exception message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
