/*
 * Wraps the fragment_test_list_item layout, which has a ConstraintLayout root, with one typed
 * field per view. Instances come from inflate, which inflates the layout and passes the root to
 * bind, or from bind on a root that already exists. bind requires five child views and treats the
 * arrow image as optional, throwing a NullPointerException that names the first required id that
 * is absent.
 */
package cn.com.dratavo.b_module_home.databinding;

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

import cn.com.dratavo.b_module_home.R;

public final class FragmentTestListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSubject;

  /**
   * May be null, since bind stores the lookup result without checking it, so callers must test it
   * before use.
   */
  @Nullable
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTestName;

  private FragmentTestListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSubject, @Nullable ImageView ivArrow, @NonNull TextView tvDate,
      @NonNull TextView tvStatus, @NonNull TextView tvSubject, @NonNull TextView tvTestName) {
    this.rootView = rootView;
    this.imgSubject = imgSubject;
    this.ivArrow = ivArrow;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below, so a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_test_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id before searching, so a break leaves id pointing at the view
    // that was absent. For example, a missing tv_date breaks with id equal to R.id.tv_date.
    missingId: {
      id = R.id.img_subject;
      ImageView imgSubject = ViewBindings.findChildViewById(rootView, id);
      if (imgSubject == null) {
        break missingId;
      }

      // Optional in some layout variants
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root of another type throws ClassCastException
      // only once all the views were found.
      return new FragmentTestListItemBinding((ConstraintLayout) rootView, imgSubject, ivArrow,
          tvDate, tvStatus, tvSubject, tvTestName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
