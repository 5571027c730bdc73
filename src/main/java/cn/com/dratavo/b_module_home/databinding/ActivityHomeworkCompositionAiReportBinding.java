/*
 * Binds the composition AI report layout to typed fields: a root ConstraintLayout, a report panel
 * and a title bar. inflate creates the layout and passes it to bind. bind looks up each view by id
 * and only then calls the private constructor, so every field of a returned binding is non-null.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_home.R;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkCompositionAiReportPanel;

public final class ActivityHomeworkCompositionAiReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeworkCompositionAiReportPanel aiReportPanel;

  @NonNull
  public final TitleBar includeTop;

  private ActivityHomeworkCompositionAiReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeworkCompositionAiReportPanel aiReportPanel, @NonNull TitleBar includeTop) {
    this.rootView = rootView;
    this.aiReportPanel = aiReportPanel;
    this.includeTop = includeTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkCompositionAiReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkCompositionAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand when asked. parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_homework_composition_ai_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkCompositionAiReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id tried. A failed lookup breaks out of the labelled block, so the
    // exception below names that view; for example, a missing include_top reports its resource
    // name.
    missingId: {
      id = R.id.ai_report_panel;
      HomeworkCompositionAiReportPanel aiReportPanel = ViewBindings.findChildViewById(rootView, id);
      if (aiReportPanel == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityHomeworkCompositionAiReportBinding((ConstraintLayout) rootView,
          aiReportPanel, includeTop);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
