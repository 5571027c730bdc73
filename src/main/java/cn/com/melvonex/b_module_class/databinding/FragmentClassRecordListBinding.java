/*
 * Inflates or binds the class record list layout and exposes its ClassTopView, status-bar view,
 * RecyclerView and SwipeRefreshLayout. Both inflate overloads lead to bind. bind finds the four
 * children by id in declaration order and throws a NullPointerException naming the first id it
 * cannot find. The root must be a ConstraintLayout, and that cast runs only after all four lookups
 * succeed.
 */
package cn.com.melvonex.b_module_class.databinding;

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

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.ClassTopView;

public final class FragmentClassRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassTopView classTopView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentClassRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassTopView classTopView, @NonNull View fakeStatusBar,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.classTopView = classTopView;
    this.fakeStatusBar = fakeStatusBar;
    this.recycleView = recycleView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching the view.
    // Attaching, when requested, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.classTopView;
      // The generic return type casts the found view to ClassTopView, so a view of another class
      // under this id throws ClassCastException here.
      ClassTopView classTopView = ViewBindings.findChildViewById(rootView, id);
      if (classTopView == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root type is checked only here, so a root of another type passes every lookup and then
      // fails with ClassCastException instead of the absent-view exception.
      return new FragmentClassRecordListBinding((ConstraintLayout) rootView, classTopView,
          fakeStatusBar, recycleView, swipeRefresh);
    }
    // getResourceName turns the id of the lookup that broke out into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
