/*
 * Binds the homework detail report layout to typed fields. inflate creates the layout and hands it
 * to bind, which walks the ids in field order and fails fast on the first required view that is
 * absent. Otherwise bind passes every view to the private constructor. Twenty-one child views are
 * required, and five are looked up without a check. Those five fields are null when a layout
 * variant lacks them, so callers must test them before use.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_home.R;
import cn.com.dratavo.b_module_home.ui.widget.DotFooterView;
import cn.com.dratavo.b_module_home.ui.widget.DotScrollView;
import cn.com.dratavo.b_module_home.ui.widget.DotTipsView;
import cn.com.dratavo.b_module_home.ui.widget.HomeworkReportStatsView;
import cn.com.dratavo.b_module_home.ui.widget.HomeworkReportTabsView;
import cn.com.dratavo.b_module_home.ui.widget.question.detail.HomeworkQuestionDetailContentPanel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHomeworkDetailReportBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the root it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotScrollView dotScrollView;

  @NonNull
  public final DotFooterView footView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final TextView ivPageSwitch;

  @NonNull
  public final ImageView ivReportReturn;

  /**
   * bind stores whatever the lookup returns, so this is null in layouts without that id.
   */
  @Nullable
  public final ImageView ivReportTeacherComment;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llContentWall;

  @NonNull
  public final LinearLayout llPageSwitch;

  @NonNull
  public final ConstraintLayout llTab;

  @NonNull
  public final DotTipsView llTips;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final HomeworkQuestionDetailContentPanel questionDetailPanel;

  @NonNull
  public final FrameLayout reportHeaderContainer;

  @NonNull
  public final ConstraintLayout reportPanel;

  /**
   * Null in layouts without this guideline. The same holds for reportPanelStartLine and
   * reportSplitGuideline below.
   */
  @Nullable
  public final Guideline reportPanelSplitGuideline;

  @Nullable
  public final View reportPanelStartLine;

  @Nullable
  public final Guideline reportSplitGuideline;

  @NonNull
  public final HomeworkReportStatsView reportStatsView;

  @NonNull
  public final HomeworkReportTabsView reportTabsView;

  @NonNull
  public final NestedScrollView reportTeacherContainer;

  /**
   * Also optional, and null when the layout has no such guideline.
   */
  @Nullable
  public final Guideline reportToolbarGuideline;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvQuestionDetailEmpty;

  @NonNull
  public final TextView tvReportTeacherContent;

  @NonNull
  public final TextView tvSwitch;

  private ActivityHomeworkDetailReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotScrollView dotScrollView, @NonNull DotFooterView footView,
      @NonNull TitleBar includeTop, @NonNull TextView ivPageSwitch,
      @NonNull ImageView ivReportReturn, @Nullable ImageView ivReportTeacherComment,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llContentWall,
      @NonNull LinearLayout llPageSwitch, @NonNull ConstraintLayout llTab,
      @NonNull DotTipsView llTips, @NonNull MagicIndicator magicIndicator,
      @NonNull HomeworkQuestionDetailContentPanel questionDetailPanel,
      @NonNull FrameLayout reportHeaderContainer, @NonNull ConstraintLayout reportPanel,
      @Nullable Guideline reportPanelSplitGuideline, @Nullable View reportPanelStartLine,
      @Nullable Guideline reportSplitGuideline, @NonNull HomeworkReportStatsView reportStatsView,
      @NonNull HomeworkReportTabsView reportTabsView,
      @NonNull NestedScrollView reportTeacherContainer,
      @Nullable Guideline reportToolbarGuideline, @NonNull TextView tvInputNum,
      @NonNull TextView tvQuestionDetailEmpty, @NonNull TextView tvReportTeacherContent,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.dotScrollView = dotScrollView;
    this.footView = footView;
    this.includeTop = includeTop;
    this.ivPageSwitch = ivPageSwitch;
    this.ivReportReturn = ivReportReturn;
    this.ivReportTeacherComment = ivReportTeacherComment;
    this.llContent = llContent;
    this.llContentWall = llContentWall;
    this.llPageSwitch = llPageSwitch;
    this.llTab = llTab;
    this.llTips = llTips;
    this.magicIndicator = magicIndicator;
    this.questionDetailPanel = questionDetailPanel;
    this.reportHeaderContainer = reportHeaderContainer;
    this.reportPanel = reportPanel;
    this.reportPanelSplitGuideline = reportPanelSplitGuideline;
    this.reportPanelStartLine = reportPanelStartLine;
    this.reportSplitGuideline = reportSplitGuideline;
    this.reportStatsView = reportStatsView;
    this.reportTabsView = reportTabsView;
    this.reportTeacherContainer = reportTeacherContainer;
    this.reportToolbarGuideline = reportToolbarGuideline;
    this.tvInputNum = tvInputNum;
    this.tvQuestionDetailEmpty = tvQuestionDetailEmpty;
    this.tvReportTeacherContent = tvReportTeacherContent;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkDetailReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkDetailReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_homework_detail_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if a required child id is missing, so a layout edit that
    // drops one fails here rather than at first use of the field.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkDetailReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current required lookup, and any null breaks out of the block to the throw,
    // which reports that id. Checks run in field order, so if both ll_tab and tv_switch are
    // missing, ll_tab is the one named.
    missingId: {
      id = R.id.dotScrollView;
      DotScrollView dotScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dotScrollView == null) {
        break missingId;
      }

      id = R.id.foot_view;
      DotFooterView footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_page_switch;
      TextView ivPageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPageSwitch == null) {
        break missingId;
      }

      id = R.id.iv_report_return;
      ImageView ivReportReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReportReturn == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      ImageView ivReportTeacherComment = ViewBindings.findChildViewById(rootView, R.id.iv_report_teacher_comment);

      // The optional lookup just above skips both the id variable and the null check. A missing
      // optional view therefore neither stops bind nor appears in the error, and id is set again
      // here for the next required view.
      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_wall;
      LinearLayout llContentWall = ViewBindings.findChildViewById(rootView, id);
      if (llContentWall == null) {
        break missingId;
      }

      id = R.id.ll_page_switch;
      LinearLayout llPageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPageSwitch == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      ConstraintLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      DotTipsView llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.question_detail_panel;
      HomeworkQuestionDetailContentPanel questionDetailPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailPanel == null) {
        break missingId;
      }

      id = R.id.report_header_container;
      FrameLayout reportHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportHeaderContainer == null) {
        break missingId;
      }

      id = R.id.report_panel;
      ConstraintLayout reportPanel = ViewBindings.findChildViewById(rootView, id);
      if (reportPanel == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline reportPanelSplitGuideline = ViewBindings.findChildViewById(rootView, R.id.report_panel_split_guideline);

      // Also optional, and no null check follows. This view and reportSplitGuideline may both be
      // null.
      View reportPanelStartLine = ViewBindings.findChildViewById(rootView, R.id.report_panel_start_line);

      Guideline reportSplitGuideline = ViewBindings.findChildViewById(rootView, R.id.report_split_guideline);

      // The optional lookups above left id alone, so it is reassigned before each required check.
      id = R.id.report_stats_view;
      HomeworkReportStatsView reportStatsView = ViewBindings.findChildViewById(rootView, id);
      if (reportStatsView == null) {
        break missingId;
      }

      id = R.id.report_tabs_view;
      HomeworkReportTabsView reportTabsView = ViewBindings.findChildViewById(rootView, id);
      if (reportTabsView == null) {
        break missingId;
      }

      // Required, unlike the guideline lookups around it, so a missing report_teacher_container
      // throws.
      id = R.id.report_teacher_container;
      NestedScrollView reportTeacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportTeacherContainer == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline reportToolbarGuideline = ViewBindings.findChildViewById(rootView, R.id.report_toolbar_guideline);

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_question_detail_empty;
      TextView tvQuestionDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDetailEmpty == null) {
        break missingId;
      }

      id = R.id.tv_report_teacher_content;
      TextView tvReportTeacherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTeacherContent == null) {
        break missingId;
      }

      // Last required check. The binding is built only when it passes.
      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Every required local is non-null at this point. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityHomeworkDetailReportBinding((ConstraintLayout) rootView, dotScrollView,
          footView, includeTop, ivPageSwitch, ivReportReturn, ivReportTeacherComment, llContent,
          llContentWall, llPageSwitch, llTab, llTips, magicIndicator, questionDetailPanel,
          reportHeaderContainer, reportPanel, reportPanelSplitGuideline, reportPanelStartLine,
          reportSplitGuideline, reportStatsView, reportTabsView, reportTeacherContainer,
          reportToolbarGuideline, tvInputNum, tvQuestionDetailEmpty, tvReportTeacherContent,
          tvSwitch);
    }
    // The numeric id is turned into its full resource name for the message. NullPointerException
    // is thrown rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
