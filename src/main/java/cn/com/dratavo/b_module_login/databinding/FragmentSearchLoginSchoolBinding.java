/*
 * Binds fragment_search_login_school. inflate builds the layout, and bind resolves the required
 * children by ID in the order search box, clear icon, list, cancel button. It returns a binding
 * whose getRoot is the LinearLayout root, and any absent child stops bind with an exception that
 * names it.
 */
package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_login.R;

/**
 * Binding for fragment_search_login_school, the school search screen: search box with its clear
 * icon, cancel button and result list.
 */
public final class FragmentSearchLoginSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  /**
   * The constructor is private, so instances exist only through bind, after all lookups have
   * succeeded.
   */
  private FragmentSearchLoginSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLoginSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root unparented for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLoginSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_search_login_school, parent, false);
    // Passing the parent to inflate only lets the inflater create matching layout params. The view
    // is actually added here, and a null parent combined with true throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLoginSchoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // This ID uses camelCase, unlike the snake_case IDs around it, and must match the layout
      // exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a LinearLayout. Otherwise bind
      // throws ClassCastException after all the children were found.
      return new FragmentSearchLoginSchoolBinding((LinearLayout) rootView, etSearch, ivClear,
          recyclerView, tvCancel);
    }
    // Reports only the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name. For example, a missing cancel button is reported in
    // the form package:id/tv_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
