/*
 * Binds the view_class_task_report_tabs layout to typed fields: three indicator views, three
 * FrameLayout tabs, one LinearLayout container and three TextViews under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind. bind can also wrap a tree that was
 * inflated elsewhere, as long as it has the same ids. bind looks up all ten children in a fixed
 * order, and the first one it cannot find aborts construction with a NullPointerException that
 * carries that id's resource name. The binding only keeps references and sets no view state.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewClassTaskReportTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The indicator fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View indicatorResult;

  @NonNull
  public final View indicatorTeacher;

  @NonNull
  public final View indicatorWall;

  @NonNull
  public final FrameLayout tabResult;

  @NonNull
  public final FrameLayout tabTeacher;

  @NonNull
  public final FrameLayout tabWall;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvWall;

  /**
   * This constructor is reached only from bind, after every lookup has returned non-null.
   */
  private ViewClassTaskReportTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorResult, @NonNull View indicatorTeacher, @NonNull View indicatorWall,
      @NonNull FrameLayout tabResult, @NonNull FrameLayout tabTeacher,
      @NonNull FrameLayout tabWall, @NonNull LinearLayout tabsContainer,
      @NonNull TextView tvResult, @NonNull TextView tvTeacher, @NonNull TextView tvWall) {
    this.rootView = rootView;
    this.indicatorResult = indicatorResult;
    this.indicatorTeacher = indicatorTeacher;
    this.indicatorWall = indicatorWall;
    this.tabResult = tabResult;
    this.tabTeacher = tabTeacher;
    this.tabWall = tabWall;
    this.tabsContainer = tabsContainer;
    this.tvResult = tvResult;
    this.tvTeacher = tvTeacher;
    this.tvWall = tvWall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskReportTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflate(inflater, null, false): the result has no parent and no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskReportTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply LayoutParams without adding
    // the view, and addView below does the attaching. With attachToParent true and parent null,
    // the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_class_task_report_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskReportTabsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left by break on the first missing child. After the break, id still
    // holds that child's id, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.indicator_result;
      View indicatorResult = ViewBindings.findChildViewById(rootView, id);
      if (indicatorResult == null) {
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

      id = R.id.tab_result;
      FrameLayout tabResult = ViewBindings.findChildViewById(rootView, id);
      if (tabResult == null) {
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

      // The container is looked up by its own id like the tabs, not taken as the tabs' parent, so
      // the lookup succeeds wherever the container sits in the tree.
      id = R.id.tabs_container;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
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

      // Casting the root throws ClassCastException if the layout's top element is changed from
      // ConstraintLayout.
      return new ViewClassTaskReportTabsBinding((ConstraintLayout) rootView, indicatorResult,
          indicatorTeacher, indicatorWall, tabResult, tabTeacher, tabWall, tabsContainer, tvResult,
          tvTeacher, tvWall);
    }
    // This line runs only after a break, which turns the failed id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
