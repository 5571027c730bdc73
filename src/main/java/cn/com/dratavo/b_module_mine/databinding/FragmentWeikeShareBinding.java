/*
 * Gives typed access to the views of the fragment_weike_share layout. inflate builds the tree from
 * that layout and hands its root to bind. bind finds seven required descendants by id and passes
 * them, with the root, to the private constructor. If any of them is absent, bind throws a
 * NullPointerException that names the first missing id, so it never returns a partial binding.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

public final class FragmentWeikeShareBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. bind casts the given view to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCancel;

  private FragmentWeikeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull TitleBar includeTop, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvStudent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.includeTop = includeTop;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvStudent = rvStudent;
    this.swipeRefresh = swipeRefresh;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout parameters are not fitted to any
    // container, and the view is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is always false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_weike_share, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeikeShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first required
    // view, in this fixed order, that was not found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FragmentWeikeShareBinding((ConstraintLayout) rootView, etSearch, includeTop,
          ivSearch, llSearch, rvStudent, swipeRefresh, tvCancel);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
