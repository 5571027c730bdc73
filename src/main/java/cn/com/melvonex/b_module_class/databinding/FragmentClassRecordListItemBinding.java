/*
 * Inflates or binds the record list item layout and exposes a LinearLayout, an ImageView, four
 * text views and the root itself. bind resolves six children by id in order and builds the binding
 * only when each one is present. Otherwise it throws a NullPointerException naming the first
 * absent id. The root is reachable both through getRoot and through the root field, and both
 * return the same object.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class FragmentClassRecordListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llName;

  /**
   * This is the same instance as rootView, so no separate child is looked up for it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as an ImageView, so code that sets this field must treat it as an image, not text.
   */
  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFinishClass;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvSubject;

  private FragmentClassRecordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llName, @NonNull ConstraintLayout root, @NonNull ImageView tvArrow,
      @NonNull TextView tvDate, @NonNull TextView tvFinishClass,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.llName = llName;
    this.root = root;
    this.tvArrow = tvArrow;
    this.tvDate = tvDate;
    this.tvFinishClass = tvFinishClass;
    this.tvName = tvName;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still using parent for layout params.
    // The explicit addView handles attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_class_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // This cast comes after the ll_name lookup but before the others. A root that is not a
      // ConstraintLayout throws ClassCastException here even when tv_arrow or later ids are
      // absent, while an absent ll_name is still reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_arrow;
      ImageView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_finish_class;
      TextView tvFinishClass = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishClass == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // A view under tv_name that is not an AppCompatTextView throws ClassCastException at this
      // assignment.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      return new FragmentClassRecordListItemBinding((ConstraintLayout) rootView, llName, root,
          tvArrow, tvDate, tvFinishClass, tvName, tvSubject);
    }
    // id holds whichever lookup broke out. For example, if only tv_subject is absent, all earlier
    // lookups succeed and tv_subject is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
