/*
 * Inflates the fragment_wrong_list_v2 layout, whose root is a SwipeRefreshLayout, and holds typed
 * references to its divider line, content area, export row, list and export label. bind looks the
 * children up by id and takes the refresh container from the root itself. It throws a
 * NullPointerException naming the first id it cannot find. Both inflate overloads end in bind, so
 * every holder has all fields set.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentWrongListV2Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of finding it by
   * id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvExport;

  private FragmentWrongListV2Binding(@NonNull SwipeRefreshLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llExport,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvExport) {
    this.rootView = rootView;
    this.line = line;
    this.llContent = llContent;
    this.llExport = llExport;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this step; attachment, if requested, follows
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wrong_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongListV2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is used, so no null check is needed. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here instead of reaching the error path.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      return new FragmentWrongListV2Binding((SwipeRefreshLayout) rootView, line, llContent,
          llExport, recyclerView, swipeRefresh, tvExport);
    }
    // Reached only through a break, so id names the lookup that failed; for example, an absent
    // tv_export gives a message ending in id/tv_export.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
