/*
 * Binds the report tab strip, rooted in a LinearLayout, to three tabs named report, teacher and
 * wall. Each tab is made of a FrameLayout, a TextView and a plain View named as an indicator. Both
 * inflate methods end in bind, which finds all nine children by id, grouped by kind rather than by
 * tab, and only then constructs the binding. No tab state is held here; callers read and change
 * the views through the public final fields.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewHomeworkReportTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three indicators are plain Views, so the lookup accepts a view of any class for these ids.
   */
  @NonNull
  public final View indicatorReport;

  @NonNull
  public final View indicatorTeacher;

  @NonNull
  public final View indicatorWall;

  @NonNull
  public final FrameLayout tabReport;

  @NonNull
  public final FrameLayout tabTeacher;

  @NonNull
  public final FrameLayout tabWall;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvWall;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ViewHomeworkReportTabsBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorReport, @NonNull View indicatorTeacher, @NonNull View indicatorWall,
      @NonNull FrameLayout tabReport, @NonNull FrameLayout tabTeacher, @NonNull FrameLayout tabWall,
      @NonNull TextView tvReport, @NonNull TextView tvTeacher, @NonNull TextView tvWall) {
    this.rootView = rootView;
    this.indicatorReport = indicatorReport;
    this.indicatorTeacher = indicatorTeacher;
    this.indicatorWall = indicatorWall;
    this.tabReport = tabReport;
    this.tabTeacher = tabTeacher;
    this.tabWall = tabWall;
    this.tvReport = tvReport;
    this.tvTeacher = tvTeacher;
    this.tvWall = tvWall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkReportTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkReportTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand makes inflate return the inflated
    // root itself, which bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_homework_report_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkReportTabsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run indicators, then tabs, then texts. With tab_teacher and tv_report both absent,
    // id stops at tab_teacher and that name is reported.
    missingId: {
      id = R.id.indicator_report;
      View indicatorReport = ViewBindings.findChildViewById(rootView, id);
      if (indicatorReport == null) {
        break missingId;
      }

      id = R.id.indicator_teacher;
      View indicatorTeacher = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTeacher == null) {
        break missingId;
      }

      id = R.id.indicator_wall;
      View indicatorWall = ViewBindings.findChildViewById(rootView, id);
      if (indicatorWall == null) {
        break missingId;
      }

      id = R.id.tab_report;
      FrameLayout tabReport = ViewBindings.findChildViewById(rootView, id);
      if (tabReport == null) {
        break missingId;
      }

      id = R.id.tab_teacher;
      FrameLayout tabTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tabTeacher == null) {
        break missingId;
      }

      id = R.id.tab_wall;
      FrameLayout tabWall = ViewBindings.findChildViewById(rootView, id);
      if (tabWall == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_wall;
      TextView tvWall = ViewBindings.findChildViewById(rootView, id);
      if (tvWall == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the bound view is not a LinearLayout.
      return new ViewHomeworkReportTabsBinding((LinearLayout) rootView, indicatorReport,
          indicatorTeacher, indicatorWall, tabReport, tabTeacher, tabWall, tvReport, tvTeacher,
          tvWall);
    }
    // Turns the numeric id into its readable package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
