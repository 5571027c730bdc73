/*
 * Gives typed access to an inflated R.layout.view_ai_report_tab2 tree: its ScrollView root plus
 * six views found beneath it by id. inflate builds the tree and hands it to bind, the only caller
 * of the private constructor. bind looks up the ids in the same order as the fields and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ViewAiReportTab2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivReviewTitle;

  /**
   * Filled with the root itself rather than by a lookup, so llReview and getRoot() return the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView llReview;

  @NonNull
  public final ConstraintLayout llReviewComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvReviewComment;

  @NonNull
  public final TextView tvReviewCommentEn;

  @NonNull
  public final TextView tvReviewTitle;

  private ViewAiReportTab2Binding(@NonNull ScrollView rootView, @NonNull ImageView ivReviewTitle,
      @NonNull ScrollView llReview, @NonNull ConstraintLayout llReviewComment,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvReviewComment,
      @NonNull TextView tvReviewCommentEn, @NonNull TextView tvReviewTitle) {
    this.rootView = rootView;
    this.ivReviewTitle = ivReviewTitle;
    this.llReview = llReview;
    this.llReviewComment = llReviewComment;
    this.recyclerView = recyclerView;
    this.tvReviewComment = tvReviewComment;
    this.tvReviewCommentEn = tvReviewCommentEn;
    this.tvReviewTitle = tvReviewTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiReportTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. When attachToParent
   * is true, parent must be non-null, because parent.addView is called before bind.
   */
  @NonNull
  public static ViewAiReportTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_report_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiReportTab2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_review_title;
      ImageView ivReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView; only iv_review_title
      // is checked before it.
      ScrollView llReview = (ScrollView) rootView;

      id = R.id.ll_review_comment;
      ConstraintLayout llReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (llReviewComment == null) {
        break missingId;
      }

      // Example: if the recyclerView id is absent, id holds R.id.recyclerView when the block
      // breaks, and the three text ids after it are never looked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_review_comment;
      TextView tvReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewComment == null) {
        break missingId;
      }

      id = R.id.tv_review_comment_en;
      TextView tvReviewCommentEn = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCommentEn == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and llReview receive the same object.
      return new ViewAiReportTab2Binding((ScrollView) rootView, ivReviewTitle, llReview,
          llReviewComment, recyclerView, tvReviewComment, tvReviewCommentEn, tvReviewTitle);
    }
    // Reached only through a break out of the labeled block; the message carries the resource name
    // of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
