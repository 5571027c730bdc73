/*
 * Keeps direct references to the eighteen named child views of the dot-pen board layout, so
 * callers need no repeated ID lookups. An instance comes either from inflate, which builds the
 * layout and passes its root to bind, or from bind called on a root that is already inflated. bind
 * resolves every required ID in a fixed order. It then either builds the binding or throws an
 * exception naming the first ID it could not find.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenCanvasView;
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenZoomLayout;
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewPanel;

public final class ActivityDotPenBoardBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final ConstraintLayout clPageBar;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final DotPenCanvasView dotPenCanvas;

  @NonNull
  public final DotPenZoomLayout dotPenZoom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final LinearLayout llPages;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final QuestionPaperPreviewPanel questionPaperPanel;

  @NonNull
  public final TextView tvClearPage;

  @NonNull
  public final TextView tvConnectPen;

  @NonNull
  public final TextView tvConnectPenAction;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPage1;

  @NonNull
  public final TextView tvPage2;

  @NonNull
  public final TextView tvPage3;

  /**
   * Private, so bind is the only place instances are created, and that happens only after every
   * lookup has returned a non-null view.
   */
  private ActivityDotPenBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyState, @NonNull ConstraintLayout clPageBar,
      @NonNull ConstraintLayout clToolbar, @NonNull DotPenCanvasView dotPenCanvas,
      @NonNull DotPenZoomLayout dotPenZoom, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmptyState, @NonNull LinearLayout llPages,
      @NonNull ProgressBar progressLoading, @NonNull QuestionPaperPreviewPanel questionPaperPanel,
      @NonNull TextView tvClearPage, @NonNull TextView tvConnectPen,
      @NonNull TextView tvConnectPenAction, @NonNull TextView tvEmptyDescription,
      @NonNull TextView tvFinish, @NonNull TextView tvPage1, @NonNull TextView tvPage2,
      @NonNull TextView tvPage3) {
    this.rootView = rootView;
    this.clEmptyState = clEmptyState;
    this.clPageBar = clPageBar;
    this.clToolbar = clToolbar;
    this.dotPenCanvas = dotPenCanvas;
    this.dotPenZoom = dotPenZoom;
    this.ivBack = ivBack;
    this.ivEmptyState = ivEmptyState;
    this.llPages = llPages;
    this.progressLoading = progressLoading;
    this.questionPaperPanel = questionPaperPanel;
    this.tvClearPage = tvClearPage;
    this.tvConnectPen = tvConnectPen;
    this.tvConnectPenAction = tvConnectPenAction;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvFinish = tvFinish;
    this.tvPage1 = tvPage1;
    this.tvPage2 = tvPage2;
    this.tvPage3 = tvPage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDotPenBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller gets a detached root and must add it to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDotPenBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root explicitly, so bind receives
    // this layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dot_pen_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDotPenBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID that failed. Reaching the return inside means all eighteen views were found.
    missingId: {
      // id is set before each lookup so the error can name the exact view. Lookup order decides
      // which view is reported: if both cl_page_bar and tv_finish are absent, only cl_page_bar is
      // named.
      id = R.id.cl_empty_state;
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.cl_page_bar;
      ConstraintLayout clPageBar = ViewBindings.findChildViewById(rootView, id);
      if (clPageBar == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.dot_pen_canvas;
      // The generic return type comes from this variable. A view that has this ID but a different
      // class fails here with a ClassCastException, not through the missing-ID path.
      DotPenCanvasView dotPenCanvas = ViewBindings.findChildViewById(rootView, id);
      if (dotPenCanvas == null) {
        break missingId;
      }

      id = R.id.dot_pen_zoom;
      DotPenZoomLayout dotPenZoom = ViewBindings.findChildViewById(rootView, id);
      if (dotPenZoom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_pages;
      LinearLayout llPages = ViewBindings.findChildViewById(rootView, id);
      if (llPages == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.question_paper_panel;
      QuestionPaperPreviewPanel questionPaperPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionPaperPanel == null) {
        break missingId;
      }

      id = R.id.tv_clear_page;
      TextView tvClearPage = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPage == null) {
        break missingId;
      }

      id = R.id.tv_connect_pen;
      TextView tvConnectPen = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPen == null) {
        break missingId;
      }

      id = R.id.tv_connect_pen_action;
      TextView tvConnectPenAction = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPenAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_description;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_page_1;
      TextView tvPage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPage1 == null) {
        break missingId;
      }

      id = R.id.tv_page_2;
      TextView tvPage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPage2 == null) {
        break missingId;
      }

      id = R.id.tv_page_3;
      TextView tvPage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPage3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws a
      // ClassCastException even when every child view exists.
      return new ActivityDotPenBoardBinding((ConstraintLayout) rootView, clEmptyState, clPageBar,
          clToolbar, dotPenCanvas, dotPenZoom, ivBack, ivEmptyState, llPages, progressLoading,
          questionPaperPanel, tvClearPage, tvConnectPen, tvConnectPenAction, tvEmptyDescription,
          tvFinish, tvPage1, tvPage2, tvPage3);
    }
    // Converts the numeric ID that failed into its full resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller holds either a fully populated binding or
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
