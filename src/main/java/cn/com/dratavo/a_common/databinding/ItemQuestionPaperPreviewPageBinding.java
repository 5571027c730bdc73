/*
 * Binds one preview page item: a ConstraintLayout root holding the ImageView iv_paper_page and a
 * QuestionPaperPreviewRegionView. inflate inflates the item layout and passes the root to bind.
 * bind looks up both children in that order and returns a binding only when both exist. If either
 * is absent, the exception names the first missing id, so a layout lacking both reports
 * iv_paper_page.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewRegionView;

public final class ItemQuestionPaperPreviewPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPaperPage;

  @NonNull
  public final QuestionPaperPreviewRegionView questionRegionView;

  private ItemQuestionPaperPreviewPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPaperPage,
      @NonNull QuestionPaperPreviewRegionView questionRegionView) {
    this.rootView = rootView;
    this.ivPaperPage = ivPaperPage;
    this.questionRegionView = questionRegionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionPaperPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionPaperPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root that parent's layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_paper_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionPaperPreviewPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_paper_page;
      ImageView ivPaperPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPaperPage == null) {
        break missingId;
      }

      id = R.id.question_region_view;
      // The assignment casts the result, so a view with this id but of another class throws
      // ClassCastException instead of the missing-view exception.
      QuestionPaperPreviewRegionView questionRegionView = ViewBindings.findChildViewById(rootView, id);
      if (questionRegionView == null) {
        break missingId;
      }

      return new ItemQuestionPaperPreviewPageBinding((ConstraintLayout) rootView, ivPaperPage,
          questionRegionView);
    }
    // id still holds the id from the failed step, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
