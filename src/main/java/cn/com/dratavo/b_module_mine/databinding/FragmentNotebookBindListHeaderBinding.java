/*
 * Holds the fragment_notebook_bind_list_header layout, which has no bound child views, so the
 * binding only keeps its RelativeLayout root and returns it from getRoot. Inflate reads the
 * layout, optionally adds it to a parent, and passes the root to bind, which checks it and wraps
 * it.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.b_module_mine.R;

public final class FragmentNotebookBindListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentNotebookBindListHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotebookBindListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotebookBindListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root; a true attachToParent with a
    // null parent fails on the addView call below.
    View root = inflater.inflate(R.layout.fragment_notebook_bind_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotebookBindListHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups in this layout, this check is the only validation; without it, a null
    // root would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    return new FragmentNotebookBindListHeaderBinding((RelativeLayout) rootView);
  }
}
