/*
 * Inflates or binds the second list-head layout and exposes one plain View and two TextViews under
 * a ConstraintLayout root. inflate builds the view tree and hands it to bind. bind resolves the
 * three ids in order and creates the binding only when all three are present, reporting the first
 * absent id in a NullPointerException.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class FragmentClassRecordListHead2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitleClassEmpty;

  @NonNull
  public final TextView tvTitleClassFinished;

  @NonNull
  public final TextView tvTitleClassTips;

  /**
   * This constructor is private and called only from bind, so each field of a built instance
   * refers to a view that bind actually found.
   */
  private FragmentClassRecordListHead2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgTitleClassEmpty, @NonNull TextView tvTitleClassFinished,
      @NonNull TextView tvTitleClassTips) {
    this.rootView = rootView;
    this.bgTitleClassEmpty = bgTitleClassEmpty;
    this.tvTitleClassFinished = tvTitleClassFinished;
    this.tvTitleClassTips = tvTitleClassTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordListHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordListHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the parent only contributes layout params. Attaching is done explicitly below,
    // and only when requested.
    View root = inflater.inflate(R.layout.fragment_class_record_list_head2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordListHead2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_title_class_empty;
      // Lookups run in this order, so if both bg_title_class_empty and tv_title_class_tips are
      // absent, the exception names bg_title_class_empty.
      View bgTitleClassEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleClassEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title_class_finished;
      TextView tvTitleClassFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClassFinished == null) {
        break missingId;
      }

      id = R.id.tv_title_class_tips;
      TextView tvTitleClassTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClassTips == null) {
        break missingId;
      }

      return new FragmentClassRecordListHead2Binding((ConstraintLayout) rootView,
          bgTitleClassEmpty, tvTitleClassFinished, tvTitleClassTips);
    }
    // Only reachable by a break, which happens before any binding is created, so a failed bind
    // returns nothing partly filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
