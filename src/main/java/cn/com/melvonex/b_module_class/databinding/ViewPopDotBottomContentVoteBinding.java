/*
 * Binds the view_pop_dot_bottom_content_vote layout, holding a MiniEmptyView, a close ImageView,
 * two TextViews and a ClassAnswerVoteChartView under a ConstraintLayout root. Both inflate
 * overloads create the tree and call bind. bind resolves the five ids in order and builds the
 * binding only when every view is present; the first missing id ends the search with a
 * NullPointerException naming it. Fields are final, so a binding keeps the views it was built
 * with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.answer.ClassAnswerVoteChartView;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;

public final class ViewPopDotBottomContentVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiniEmptyView emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMyVote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ClassAnswerVoteChartView voteChartView;

  private ViewPopDotBottomContentVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniEmptyView emptyView, @NonNull ImageView ivClose, @NonNull TextView tvMyVote,
      @NonNull TextView tvTitle, @NonNull ClassAnswerVoteChartView voteChartView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.tvMyVote = tvMyVote;
    this.tvTitle = tvTitle;
    this.voteChartView = voteChartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopDotBottomContentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopDotBottomContentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does it when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_pop_dot_bottom_content_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopDotBottomContentVoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The search order follows field order; it only matters for which id is reported when
      // several are missing.
      id = R.id.emptyView;
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_my_vote;
      TextView tvMyVote = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voteChartView;
      ClassAnswerVoteChartView voteChartView = ViewBindings.findChildViewById(rootView, id);
      if (voteChartView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
      return new ViewPopDotBottomContentVoteBinding((ConstraintLayout) rootView, emptyView, ivClose,
          tvMyVote, tvTitle, voteChartView);
    }
    // When both iv_close and voteChartView are absent, the break happens at iv_close, so only
    // id/iv_close appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
