/*
 * Gives typed access to the five TextViews in the view_export_number layout: three label views
 * plus tvNumMax and tvNumMin. inflate creates the layout and passes its root to bind. bind looks
 * up each TextView in order, stops at the first one that is absent and throws a
 * NullPointerException naming it, and otherwise builds the binding. The fields are final, so a
 * binding keeps pointing at the views of the tree it was built from.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ViewExportNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumLabel01;

  @NonNull
  public final TextView tvNumLabel02;

  @NonNull
  public final TextView tvNumLabel03;

  @NonNull
  public final TextView tvNumMax;

  @NonNull
  public final TextView tvNumMin;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ViewExportNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumLabel01,
      @NonNull TextView tvNumLabel02, @NonNull TextView tvNumLabel03, @NonNull TextView tvNumMax,
      @NonNull TextView tvNumMin) {
    this.rootView = rootView;
    this.tvNumLabel01 = tvNumLabel01;
    this.tvNumLabel02 = tvNumLabel02;
    this.tvNumLabel03 = tvNumLabel03;
    this.tvNumMax = tvNumMax;
    this.tvNumMin = tvNumMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExportNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by the explicit addView below rather than by the inflater; passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.view_export_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found. For example,
    // if tv_num_label03 is missing, labels 01 and 02 were found, and tv_num_max and tv_num_min are
    // never looked up.
    missingId: {
      id = R.id.tv_num_label01;
      TextView tvNumLabel01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLabel01 == null) {
        break missingId;
      }

      id = R.id.tv_num_label02;
      TextView tvNumLabel02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLabel02 == null) {
        break missingId;
      }

      id = R.id.tv_num_label03;
      TextView tvNumLabel03 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLabel03 == null) {
        break missingId;
      }

      id = R.id.tv_num_max;
      TextView tvNumMax = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMax == null) {
        break missingId;
      }

      id = R.id.tv_num_min;
      TextView tvNumMin = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMin == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new ViewExportNumberBinding((LinearLayout) rootView, tvNumLabel01, tvNumLabel02,
          tvNumLabel03, tvNumMax, tvNumMin);
    }
    // Turns the numeric ID into its resource name for the message, for example one ending in
    // id/tv_num_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
