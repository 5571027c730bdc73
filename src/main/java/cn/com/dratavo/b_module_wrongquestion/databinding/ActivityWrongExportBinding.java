/*
 * Binds the views of the activity_wrong_export layout, including custom views and one nested
 * layout, to final non-null fields. Either inflate overload inflates the layout and calls bind,
 * which finds each required child by id, stops at the first one that is absent, and otherwise
 * passes all of them to the private constructor. The child marked more is not kept as a plain
 * view: bind hands it to ActivityWrongExportMoreBinding.bind and keeps the resulting binding, so
 * that part of the screen is reached through a second binding object. References never change
 * after construction, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.export.ExportNumView;

public final class ActivityWrongExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's own ExportNumView, so the view declared under this id must be that class
   * or bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final ExportNumView exportNumView;

  @NonNull
  public final TextView exportNumView2;

  /**
   * Held as a TitleBar; the layout's view under include_top must be of that type for bind to
   * succeed.
   */
  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final ConstraintLayout llCause;

  @NonNull
  public final ConstraintLayout llConfirm;

  @NonNull
  public final ConstraintLayout llKnowledgePoints;

  @NonNull
  public final ConstraintLayout llOrderExport;

  @NonNull
  public final ConstraintLayout llSelectExport;

  @NonNull
  public final ConstraintLayout llSource;

  @NonNull
  public final ConstraintLayout llStatus;

  /**
   * Holds the nested binding built from the view with id more, not the view itself, so callers
   * reach that part of the layout through this object's fields.
   */
  @NonNull
  public final ActivityWrongExportMoreBinding more;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvCauseLabel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvKnowledgePoints;

  @NonNull
  public final TextView tvKnowledgePointsLabel;

  @NonNull
  public final TextView tvNumberTips;

  @NonNull
  public final TextView tvNumberTips2;

  @NonNull
  public final TextView tvQuestionQuantity;

  @NonNull
  public final TextView tvQuestionQuantity2;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSourceLabel;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind calls it only after every lookup, including the nested binding, has produced a
   * value, so none of these fields is ever null.
   */
  private ActivityWrongExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExportNumView exportNumView, @NonNull TextView exportNumView2,
      @NonNull TitleBar includeTop, @NonNull ImageView ivVipLabel, @NonNull FrameLayout llBottom,
      @NonNull ConstraintLayout llCause, @NonNull ConstraintLayout llConfirm,
      @NonNull ConstraintLayout llKnowledgePoints, @NonNull ConstraintLayout llOrderExport,
      @NonNull ConstraintLayout llSelectExport, @NonNull ConstraintLayout llSource,
      @NonNull ConstraintLayout llStatus, @NonNull ActivityWrongExportMoreBinding more,
      @NonNull ScrollView scrollView, @NonNull TextView tvCause, @NonNull TextView tvCauseLabel,
      @NonNull TextView tvConfirm, @NonNull TextView tvKnowledgePoints,
      @NonNull TextView tvKnowledgePointsLabel, @NonNull TextView tvNumberTips,
      @NonNull TextView tvNumberTips2, @NonNull TextView tvQuestionQuantity,
      @NonNull TextView tvQuestionQuantity2, @NonNull TextView tvSource,
      @NonNull TextView tvSourceLabel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.exportNumView = exportNumView;
    this.exportNumView2 = exportNumView2;
    this.includeTop = includeTop;
    this.ivVipLabel = ivVipLabel;
    this.llBottom = llBottom;
    this.llCause = llCause;
    this.llConfirm = llConfirm;
    this.llKnowledgePoints = llKnowledgePoints;
    this.llOrderExport = llOrderExport;
    this.llSelectExport = llSelectExport;
    this.llSource = llSource;
    this.llStatus = llStatus;
    this.more = more;
    this.scrollView = scrollView;
    this.tvCause = tvCause;
    this.tvCauseLabel = tvCauseLabel;
    this.tvConfirm = tvConfirm;
    this.tvKnowledgePoints = tvKnowledgePoints;
    this.tvKnowledgePointsLabel = tvKnowledgePointsLabel;
    this.tvNumberTips = tvNumberTips;
    this.tvNumberTips2 = tvNumberTips2;
    this.tvQuestionQuantity = tvQuestionQuantity;
    this.tvQuestionQuantity2 = tvQuestionQuantity2;
    this.tvSource = tvSource;
    this.tvSourceLabel = tvSourceLabel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied at inflation time.
   */
  @NonNull
  public static ActivityWrongExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself is returned for bind; when
    // attachToParent is true, the root is attached to the parent just below, which then must not
    // be null.
    View root = inflater.inflate(R.layout.activity_wrong_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 26 required children in a fixed order and reports only the first one that is
   * missing, so a layout with several absent ids shows them one at a time across runs.
   */
  @NonNull
  public static ActivityWrongExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is recorded before its lookup so that the error path after the block names the
      // view that was not found.
      id = R.id.exportNumView;
      ExportNumView exportNumView = ViewBindings.findChildViewById(rootView, id);
      if (exportNumView == null) {
        break missingId;
      }

      id = R.id.exportNumView2;
      TextView exportNumView2 = ViewBindings.findChildViewById(rootView, id);
      if (exportNumView2 == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_cause;
      ConstraintLayout llCause = ViewBindings.findChildViewById(rootView, id);
      if (llCause == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      ConstraintLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_knowledgePoints;
      ConstraintLayout llKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.ll_order_export;
      ConstraintLayout llOrderExport = ViewBindings.findChildViewById(rootView, id);
      if (llOrderExport == null) {
        break missingId;
      }

      id = R.id.ll_select_export;
      ConstraintLayout llSelectExport = ViewBindings.findChildViewById(rootView, id);
      if (llSelectExport == null) {
        break missingId;
      }

      id = R.id.ll_source;
      ConstraintLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.ll_status;
      ConstraintLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // The container of the nested layout is found here like any other child; only after it is
      // found is it bound with its own binding class.
      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure in the nested bind surfaces before any of
      // the later ids in this method are checked.
      ActivityWrongExportMoreBinding binding_more = ActivityWrongExportMoreBinding.bind(more);

      // Lookups continue with id reassigned, so a later failure reports the outer layout's id, not
      // one from the nested layout.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = ViewBindings.findChildViewById(rootView, id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_cause_label;
      TextView tvCauseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_knowledgePoints;
      TextView tvKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.tv_knowledgePoints_label;
      TextView tvKnowledgePointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgePointsLabel == null) {
        break missingId;
      }

      id = R.id.tv_number_tips;
      TextView tvNumberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTips == null) {
        break missingId;
      }

      id = R.id.tv_number_tips2;
      TextView tvNumberTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTips2 == null) {
        break missingId;
      }

      id = R.id.tv_questionQuantity;
      TextView tvQuestionQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionQuantity == null) {
        break missingId;
      }

      id = R.id.tv_questionQuantity2;
      TextView tvQuestionQuantity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionQuantity2 == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_source_label;
      TextView tvSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All lookups succeeded here; the root view must be a ConstraintLayout, or this cast throws
      // instead of the missing-view error.
      return new ActivityWrongExportBinding((ConstraintLayout) rootView, exportNumView,
          exportNumView2, includeTop, ivVipLabel, llBottom, llCause, llConfirm, llKnowledgePoints,
          llOrderExport, llSelectExport, llSource, llStatus, binding_more, scrollView, tvCause,
          tvCauseLabel, tvConfirm, tvKnowledgePoints, tvKnowledgePointsLabel, tvNumberTips,
          tvNumberTips2, tvQuestionQuantity, tvQuestionQuantity2, tvSource, tvSourceLabel,
          tvStatus);
    }
    // Resolves the last id stored before the break into its package:type/entry name; for example,
    // a missing tv_status yields a message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
