/*
 * Wraps the view_ai_report_tab layout, whose root is a ConstraintLayout holding one plain View and
 * four TextViews, in an object with a final field per widget. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up all five children by id in a fixed order and
 * calls the private constructor only when every lookup succeeds. A missing id therefore fails at
 * bind time with an exception naming it, instead of leaving a null field for later code to trip
 * on.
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

public final class ViewAiReportTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab0Show;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab1Show;

  private ViewAiReportTabBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView tvTab0, @NonNull TextView tvTab0Show, @NonNull TextView tvTab1,
      @NonNull TextView tvTab1Show) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.tvTab0 = tvTab0;
    this.tvTab0Show = tvTab0Show;
    this.tvTab1 = tvTab1;
    this.tvTab1Show = tvTab1Show;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiReportTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiReportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, even when the caller asks for it. A non-null parent only
    // supplies layout parameters, and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_ai_report_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiReportTabBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be named.
    int id;
    // A failed lookup breaks out with id still set to that lookup, so only the first missing view
    // is named and later ones are not checked.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tv_tab0;
      TextView tvTab0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab0 == null) {
        break missingId;
      }

      id = R.id.tv_tab0_show;
      TextView tvTab0Show = ViewBindings.findChildViewById(rootView, id);
      if (tvTab0Show == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab1_show;
      TextView tvTab1Show = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1Show == null) {
        break missingId;
      }

      return new ViewAiReportTabBinding((ConstraintLayout) rootView, bgView, tvTab0, tvTab0Show,
          tvTab1, tvTab1Show);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
