/*
 * Binds the question result layout, a FrameLayout root holding one RecyclerView, to typed fields.
 * Both inflate methods go through bind, which finds recycler_question by id and fails with its
 * resource name if the layout lacks it.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewHomeworkReportQuestionResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerQuestion;

  /**
   * Private, so instances come only from bind, after recyclerQuestion was found non-null.
   */
  private ViewHomeworkReportQuestionResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerQuestion) {
    this.rootView = rootView;
    this.recyclerQuestion = recyclerQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkReportQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkReportQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the view is added at most once, through addView below.
    View root = inflater.inflate(R.layout.view_homework_report_question_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkReportQuestionResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recycler_question;
      RecyclerView recyclerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestion == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new ViewHomeworkReportQuestionResultBinding((FrameLayout) rootView, recyclerQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
