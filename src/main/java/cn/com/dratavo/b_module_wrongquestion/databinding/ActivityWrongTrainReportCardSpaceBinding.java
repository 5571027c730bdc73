/*
 * Wraps the single root view of activity_wrong_train_report_card_space, which has no child fields,
 * so bind only stores the view it is given.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongTrainReportCardSpaceBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind and getRoot accept a root of any widget type.
   */
  @NonNull
  private final View rootView;

  private ActivityWrongTrainReportCardSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongTrainReportCardSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflating.
   */
  @NonNull
  public static ActivityWrongTrainReportCardSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_train_report_card_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongTrainReportCardSpaceBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no children to look up. A null argument fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWrongTrainReportCardSpaceBinding(rootView);
  }
}
