/*
 * Binds the wall group layout: a user LinearLayout, a spacer view, and two text views for the
 * group's number and value, all under a ConstraintLayout root. bind resolves the four children in
 * declaration order. It either returns a fully populated, immutable binding or throws naming the
 * first id it could not find.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class FragmentHomeworkDetailWallGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llUser;

  /**
   * Held as a plain View, so a view of any class with the space id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvGroupValue;

  /**
   * tvGroupNumber and tvGroupValue share a type, so swapping them in this call would compile and
   * put each text in the other view.
   */
  private FragmentHomeworkDetailWallGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llUser, @NonNull View space, @NonNull TextView tvGroupNumber,
      @NonNull TextView tvGroupValue) {
    this.rootView = rootView;
    this.llUser = llUser;
    this.space = space;
    this.tvGroupNumber = tvGroupNumber;
    this.tvGroupValue = tvGroupValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkDetailWallGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is unattached and its
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkDetailWallGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homework_detail_wall_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkDetailWallGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.space;
      // R.id.space is the same constant the wall header binding uses, but the lookup is scoped to
      // this rootView, so only this layout's space view is found.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      TextView tvGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_group_value;
      TextView tvGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupValue == null) {
        break missingId;
      }

      return new FragmentHomeworkDetailWallGroupBinding((ConstraintLayout) rootView, llUser, space,
          tvGroupNumber, tvGroupValue);
    }
    // With ll_user found but space absent, id holds R.id.space here and the message ends in
    // :id/space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
