/*
 * Binds the fragment_message layout, giving typed access to a TitleBar, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * which looks up include_top, rv_student and swipeRefresh in that order and throws on the first
 * one missing. The fields are final and set only in the private constructor, so a binding always
 * refers to one tree.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar includeTop,
      @NonNull RecyclerView rvStudent, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.rvStudent = rvStudent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; the root is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // For example, if include_top and rv_student are found but swipeRefresh is not, id ends as
    // R.id.swipeRefresh, and the exception message names that id.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.rv_student;
      RecyclerView rvStudent = ViewBindings.findChildViewById(rootView, id);
      if (rvStudent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, includeTop, rvStudent,
          swipeRefresh);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
