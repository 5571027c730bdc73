/*
 * Binds the wall header layout under a ConstraintLayout root. It holds a group tab row with its
 * own MagicIndicator, paired right and wrong containers with a value text and a title text each,
 * and a spacer. bind runs nine lookups in field order, so a returned instance has every field
 * non-null and unchanged for its lifetime. Any missing id aborts the whole bind with an exception
 * naming that id, so no partly filled binding is left behind.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeworkDetailWallHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator groupMagicIndicator;

  /**
   * llGroupTab, llRight and llWrong are all ConstraintLayout, the same class as the root, so their
   * class does not catch a mix-up between them; only their ids keep them distinct.
   */
  @NonNull
  public final ConstraintLayout llGroupTab;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final ConstraintLayout llWrong;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final TextView tvWrongTitle;

  /**
   * Four TextView parameters in a row (tvRight, tvRightTitle, tvWrong, tvWrongTitle) mean a
   * reordered argument list would still compile while swapping the right and wrong texts.
   */
  private FragmentHomeworkDetailWallHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator groupMagicIndicator, @NonNull ConstraintLayout llGroupTab,
      @NonNull ConstraintLayout llRight, @NonNull ConstraintLayout llWrong, @NonNull View space,
      @NonNull TextView tvRight, @NonNull TextView tvRightTitle, @NonNull TextView tvWrong,
      @NonNull TextView tvWrongTitle) {
    this.rootView = rootView;
    this.groupMagicIndicator = groupMagicIndicator;
    this.llGroupTab = llGroupTab;
    this.llRight = llRight;
    this.llWrong = llWrong;
    this.space = space;
    this.tvRight = tvRight;
    this.tvRightTitle = tvRightTitle;
    this.tvWrong = tvWrong;
    this.tvWrongTitle = tvWrongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkDetailWallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkDetailWallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never lets the inflater attach; the addView
    // below runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_homework_detail_wall_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkDetailWallHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If both ll_right and tv_wrong are absent, ll_right, the third
    // lookup, is reported and the remaining six lookups are skipped.
    missingId: {
      id = R.id.group_magic_indicator;
      MagicIndicator groupMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupMagicIndicator == null) {
        break missingId;
      }

      id = R.id.ll_group_tab;
      ConstraintLayout llGroupTab = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTab == null) {
        break missingId;
      }

      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_wrong;
      ConstraintLayout llWrong = ViewBindings.findChildViewById(rootView, id);
      if (llWrong == null) {
        break missingId;
      }

      id = R.id.space;
      // space is a plain View, so a view of any class with this id passes. The id is shared with
      // the wall group layout, but the search stays inside rootView.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.tv_wrong_title;
      TextView tvWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTitle == null) {
        break missingId;
      }

      return new FragmentHomeworkDetailWallHeaderBinding((ConstraintLayout) rootView,
          groupMagicIndicator, llGroupTab, llRight, llWrong, space, tvRight, tvRightTitle, tvWrong,
          tvWrongTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
