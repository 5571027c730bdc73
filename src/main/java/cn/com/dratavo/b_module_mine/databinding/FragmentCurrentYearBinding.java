/*
 * Binds the fragment_current_year layout, a RelativeLayout root holding a TitleBar and a
 * RecyclerView, to typed fields. inflate builds the tree and passes it to bind. bind checks both
 * child IDs and throws a NullPointerException naming the first one missing.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

public final class FragmentCurrentYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final RecyclerView rvHomework;

  private FragmentCurrentYearBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar includeTop, @NonNull RecyclerView rvHomework) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.rvHomework = rvHomework;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is a fresh tree; only attachToParent adds
    // it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_current_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentYearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // include_top is looked up first, so if both views are missing the exception names
    // include_top.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.rv_homework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type throws ClassCastException here
      // after both lookups succeed.
      return new FragmentCurrentYearBinding((RelativeLayout) rootView, includeTop, rvHomework);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
