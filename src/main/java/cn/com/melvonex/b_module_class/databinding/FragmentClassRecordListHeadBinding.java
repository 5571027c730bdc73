/*
 * Inflates or binds the list-head layout and exposes ten child views: a background view, a nested
 * ConstraintLayout, a LinearLayout, an ImageView, one AppCompatTextView and five TextViews. The
 * inflate overloads build the view tree and pass it to bind. bind checks the ten ids in a fixed
 * order, stops at the first one it cannot find and throws a NullPointerException naming it. Only a
 * complete lookup reaches the private constructor, so a returned binding holds a non-null
 * reference in every field.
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

public final class FragmentClassRecordListHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitleClass;

  @NonNull
  public final ConstraintLayout llClassOpen;

  @NonNull
  public final LinearLayout llName;

  /**
   * Declared as an ImageView, so TextView methods are not available on it, and bind requires an
   * ImageView under tv_arrow.
   */
  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvClassEmpty;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDate;

  /**
   * tvName is the only AppCompatTextView here; the other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitleClass;

  private FragmentClassRecordListHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgTitleClass, @NonNull ConstraintLayout llClassOpen,
      @NonNull LinearLayout llName, @NonNull ImageView tvArrow, @NonNull TextView tvClassEmpty,
      @NonNull TextView tvCommit, @NonNull TextView tvDate, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvSubject, @NonNull TextView tvTitleClass) {
    this.rootView = rootView;
    this.bgTitleClass = bgTitleClass;
    this.llClassOpen = llClassOpen;
    this.llName = llName;
    this.tvArrow = tvArrow;
    this.tvClassEmpty = tvClassEmpty;
    this.tvCommit = tvCommit;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSubject = tvSubject;
    this.tvTitleClass = tvTitleClass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than the parent, which is what bind
    // needs. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_class_record_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordListHeadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_title_class;
      View bgTitleClass = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleClass == null) {
        break missingId;
      }

      id = R.id.ll_class_open;
      // This nested ConstraintLayout is found by id, unlike the root, which is only cast at the
      // end of bind.
      ConstraintLayout llClassOpen = ViewBindings.findChildViewById(rootView, id);
      if (llClassOpen == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      // A view under tv_arrow that is not an ImageView throws ClassCastException at this
      // assignment, not the absent-view exception.
      ImageView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_class_empty;
      TextView tvClassEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvClassEmpty == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_title_class;
      TextView tvTitleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClass == null) {
        break missingId;
      }

      // rootView is cast only here, after all ten lookups, so a root of another type throws
      // ClassCastException.
      return new FragmentClassRecordListHeadBinding((ConstraintLayout) rootView, bgTitleClass,
          llClassOpen, llName, tvArrow, tvClassEmpty, tvCommit, tvDate, tvName, tvSubject,
          tvTitleClass);
    }
    // If tv_commit and tv_date are both absent, the break at tv_commit comes first, so tv_commit
    // is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
