/*
 * Binds the fragment_current_year_item layout, a RelativeLayout root with an ImageView, a TextView
 * and a plain divider View, to typed fields. Callers either inflate a new tree or pass an existing
 * one to bind. bind must find all three child IDs or throw a NullPointerException naming the first
 * missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class FragmentCurrentYearItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvHomeworkName;

  @NonNull
  public final View viewDivider;

  private FragmentCurrentYearItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvHomeworkName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvHomeworkName = tvHomeworkName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentYearItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the overload taking a parent lets the
    // root pick up that container's layout params while still leaving it unattached when
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentYearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_current_year_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentYearItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_check;
      // findChildViewById searches below rootView, not rootView itself, so an ID set only on the
      // root counts as missing.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Checks run in the order iv_check, tv_homework_name, view_divider, and the exception
      // reports the earliest of these that is absent; the root must be a RelativeLayout or the
      // cast throws.
      return new FragmentCurrentYearItemBinding((RelativeLayout) rootView, ivCheck, tvHomeworkName,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
