/*
 * Binds the view_homework_composition_ai_report layout to five required children: three custom
 * views from the common module (AiReportTab, AiReportView, DotSingleQuestionView), a
 * SwipeRefreshLayout and a FrameLayout. inflate builds the tree and always finishes in bind, which
 * resolves each child by ID in a fixed order and returns a holder of final fields. No state is
 * shared beyond those view references, and a missing child stops bind with an exception naming its
 * resource.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.ui.answer.DotSingleQuestionView;
import cn.com.dratavo.a_common.ui.base.AiReportTab;
import cn.com.dratavo.a_common.ui.base.AiReportView;
import cn.com.dratavo.b_module_home.R;

public final class ViewHomeworkCompositionAiReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiReportTab aiReportTab;

  @NonNull
  public final AiReportView aiReportView;

  @NonNull
  public final DotSingleQuestionView dotAnswerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout webContainer;

  private ViewHomeworkCompositionAiReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiReportTab aiReportTab, @NonNull AiReportView aiReportView,
      @NonNull DotSingleQuestionView dotAnswerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.aiReportTab = aiReportTab;
    this.aiReportView = aiReportView;
    this.dotAnswerView = dotAnswerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkCompositionAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkCompositionAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true it must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.view_homework_composition_ai_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkCompositionAiReportBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.ai_report_tab;
      // The generic result of findChildViewById is checked against the declared type at this
      // assignment. A view with this ID but of another class therefore fails with
      // ClassCastException here, not with the missing-view exception.
      AiReportTab aiReportTab = ViewBindings.findChildViewById(rootView, id);
      if (aiReportTab == null) {
        break missingId;
      }

      id = R.id.ai_report_view;
      AiReportView aiReportView = ViewBindings.findChildViewById(rootView, id);
      if (aiReportView == null) {
        break missingId;
      }

      id = R.id.dot_answer_view;
      DotSingleQuestionView dotAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (dotAnswerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // This is reached only after all five lookups return non-null, and the root cast assumes a
      // ConstraintLayout root.
      return new ViewHomeworkCompositionAiReportBinding((ConstraintLayout) rootView, aiReportTab,
          aiReportView, dotAnswerView, swipeRefreshLayout, webContainer);
    }
    // For example, with swipe_refresh_layout absent, the first three lookups pass, id holds
    // R.id.swipe_refresh_layout, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
