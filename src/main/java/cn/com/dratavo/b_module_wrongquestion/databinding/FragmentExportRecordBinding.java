/*
 * Binds the fragment_export_record layout: a LinearLayout root with a TitleBar called includeTop,
 * the rvRecord RecyclerView and a SwipeRefreshLayout. bind finds the three views once and keeps
 * them as final fields for the code that inflates the layout. A missing id makes bind throw a
 * NullPointerException that names the id, so every field of a built binding refers to a real view.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentExportRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentExportRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar includeTop, @NonNull RecyclerView rvRecord,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.rvRecord = rvRecord;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is requested. Adding the view is done
    // separately below, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_export_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include_top;
      // The view found under include_top is assigned to a TitleBar, so the layout must use
      // TitleBar or a subclass for that id. Any other type fails with ClassCastException here.
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the others. It must match the layout's id exactly, because
      // the R.id field is named from it.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new FragmentExportRecordBinding((LinearLayout) rootView, includeTop, rvRecord,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
