/*
 * Holds typed references to the three named children of the view_filter_tag layout: a
 * TagFlowLayout from com.zhy.view.flowlayout and two TextViews, under a ConstraintLayout root.
 * Callers create it through inflate, which always ends in bind, or call bind on a view inflated
 * elsewhere. Either way each child is found by id before the object exists, so its fields are
 * never null.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public final class ViewFilterTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvMustSelect;

  @NonNull
  public final TextView tvTitleFilter;

  private ViewFilterTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvMustSelect,
      @NonNull TextView tvTitleFilter) {
    this.rootView = rootView;
    this.tagFlowLayout = tagFlowLayout;
    this.tvMustSelect = tvMustSelect;
    this.tvTitleFilter = tvTitleFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_tag, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because the view is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterTagBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_must_select;
      TextView tvMustSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMustSelect == null) {
        break missingId;
      }

      id = R.id.tv_title_filter;
      TextView tvTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFilter == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here even after every child was found.
      return new ViewFilterTagBinding((ConstraintLayout) rootView, tagFlowLayout, tvMustSelect,
          tvTitleFilter);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id,
    // such as one ending in id/tv_must_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
