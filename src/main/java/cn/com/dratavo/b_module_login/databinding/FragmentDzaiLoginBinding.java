/*
 * Inflates the fragment_dzai_login layout and binds its two required children, a MiniEmptyView and
 * a RecyclerView, under a ConstraintLayout root. inflate creates the view tree and passes it to
 * bind, which finds emptyView first and recyclerView second. bind returns an instance only when
 * both are present, and otherwise throws naming whichever was missing first.
 */
package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.b_module_login.R;

public final class FragmentDzaiLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiniEmptyView emptyView;

  /**
   * Only the widget reference is held. Setting an adapter, and choosing when to show emptyView
   * instead of the list, is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDzaiLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniEmptyView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDzaiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDzaiLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attaching stays explicit, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dzai_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDzaiLoginBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, the break happens after the first lookup with id equal to
    // R.id.emptyView, so recyclerView is never searched and only emptyView is reported.
    missingId: {
      id = R.id.emptyView;
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDzaiLoginBinding((ConstraintLayout) rootView, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
