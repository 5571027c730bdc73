/*
 * Binds the activity_tablet_class_task layout to typed references for fourteen of its child views
 * and its ConstraintLayout root. Several of these views use the module's own classes from the
 * view.task package, and one uses MiniEmptyView from the common package. Either inflate overload
 * builds the tree and passes its root to bind. bind checks every id in turn and builds the
 * instance only when all are present, otherwise it throws naming the first absent id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.task.ClassTaskReportStatsView;
import cn.com.melvonex.b_module_class.view.task.ClassTaskReportTabsView;
import cn.com.melvonex.b_module_class.view.task.ClassTaskTimerView;
import cn.com.melvonex.b_module_class.view.task.ClassTaskTipView;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;

public final class ActivityTabletClassTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it after casting the tree's top view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTaskWaiting;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * The view found under class_task_timer_view is cast to ClassTaskTimerView in bind, so an
   * element of another class there throws ClassCastException rather than the missing-view
   * exception. The same holds for each custom-typed field below.
   */
  @NonNull
  public final ClassTaskTimerView classTaskTimerView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivTaskWaiting;

  @NonNull
  public final MiniEmptyView progressLoading;

  @NonNull
  public final ClassTaskReportStatsView reportStatsView;

  @NonNull
  public final ClassTaskReportTabsView reportTabsView;

  /**
   * Typed as FragmentContainerView; the binding only holds the container and does not add or
   * manage any fragment in it.
   */
  @NonNull
  public final FragmentContainerView taskContent;

  @NonNull
  public final ClassTaskTipView taskTipView;

  /**
   * A Guideline is a view in ConstraintLayout, so findChildViewById returns it like any other
   * child, and it must be present for bind to succeed.
   */
  @NonNull
  public final Guideline toolbarSplitGuideline;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTaskWaiting;

  /**
   * Private, so instances come only from bind; each argument is stored unchanged and none is
   * checked here.
   */
  private ActivityTabletClassTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskWaiting, @NonNull ConstraintLayout clToolbar,
      @NonNull ClassTaskTimerView classTaskTimerView, @NonNull ImageView ivReturn,
      @NonNull ImageView ivTaskWaiting, @NonNull MiniEmptyView progressLoading,
      @NonNull ClassTaskReportStatsView reportStatsView,
      @NonNull ClassTaskReportTabsView reportTabsView,
      @NonNull FragmentContainerView taskContent, @NonNull ClassTaskTipView taskTipView,
      @NonNull Guideline toolbarSplitGuideline, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSubmit, @NonNull TextView tvTaskWaiting) {
    this.rootView = rootView;
    this.clTaskWaiting = clTaskWaiting;
    this.clToolbar = clToolbar;
    this.classTaskTimerView = classTaskTimerView;
    this.ivReturn = ivReturn;
    this.ivTaskWaiting = ivTaskWaiting;
    this.progressLoading = progressLoading;
    this.reportStatsView = reportStatsView;
    this.reportTabsView = reportTabsView;
    this.taskContent = taskContent;
    this.taskTipView = taskTipView;
    this.toolbarSplitGuideline = toolbarSplitGuideline;
    this.tvPageTitle = tvPageTitle;
    this.tvSubmit = tvSubmit;
    this.tvTaskWaiting = tvTaskWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabletClassTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root has no parent-derived layout params until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabletClassTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root. Passing true would
    // return parent, and bind would look up ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_tablet_class_task, parent, false);
    // addView runs only on request and needs a non-null parent; with a null parent and true, this
    // line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabletClassTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Fourteen lookups run in a fixed order and share the single id variable. For example, if
    // cl_task_waiting, cl_toolbar and class_task_timer_view are found but iv_return is not, the
    // break leaves id equal to R.id.iv_return, and no later id is checked.
    missingId: {
      id = R.id.cl_task_waiting;
      ConstraintLayout clTaskWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clTaskWaiting == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.class_task_timer_view;
      ClassTaskTimerView classTaskTimerView = ViewBindings.findChildViewById(rootView, id);
      if (classTaskTimerView == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_task_waiting;
      ImageView ivTaskWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskWaiting == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      MiniEmptyView progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.report_stats_view;
      ClassTaskReportStatsView reportStatsView = ViewBindings.findChildViewById(rootView, id);
      if (reportStatsView == null) {
        break missingId;
      }

      id = R.id.report_tabs_view;
      ClassTaskReportTabsView reportTabsView = ViewBindings.findChildViewById(rootView, id);
      if (reportTabsView == null) {
        break missingId;
      }

      id = R.id.task_content;
      FragmentContainerView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_tip_view;
      ClassTaskTipView taskTipView = ViewBindings.findChildViewById(rootView, id);
      if (taskTipView == null) {
        break missingId;
      }

      id = R.id.toolbar_split_guideline;
      Guideline toolbarSplitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSplitGuideline == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_task_waiting;
      TextView tvTaskWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskWaiting == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityTabletClassTaskBinding((ConstraintLayout) rootView, clTaskWaiting, clToolbar,
          classTaskTimerView, ivReturn, ivTaskWaiting, progressLoading, reportStatsView,
          reportTabsView, taskContent, taskTipView, toolbarSplitGuideline, tvPageTitle, tvSubmit,
          tvTaskWaiting);
    }
    // Resolves the id left by the break to its package:type/entry name for the message. The thrown
    // NullPointerException means bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
