/*
 * Wraps activity_study_train_log_list_item, a layout whose root is a ConstraintLayout and which
 * exposes no child views, so the holder keeps only that root. The inflate overloads build the tree
 * and pass it to bind, which just checks and casts it.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyTrainLogListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityStudyTrainLogListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTrainLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTrainLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_train_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTrainLogListItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation here; the cast below throws
    // ClassCastException if the view isn't a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStudyTrainLogListItemBinding((ConstraintLayout) rootView);
  }
}
