/*
 * Gives typed access to the classresource_vote_result_judge_list_item layout: an ImageView, a
 * ProgressBar and two TextViews under a RelativeLayout root. inflate builds the tree from that
 * layout and passes its root to bind. bind checks the four children in order and either returns a
 * filled instance or throws for the first one it cannot find.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

/**
 * Compared with ClassresourceVoteResultScListItemBinding, only ivOption is added; the other three
 * children use the same IDs.
 */
public final class ClassresourceVoteResultJudgeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ProgressBar pbCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOption;

  private ClassresourceVoteResultJudgeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOption, @NonNull ProgressBar pbCount, @NonNull TextView tvCount,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.pbCount = pbCount;
    this.tvCount = tvCount;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassresourceVoteResultJudgeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassresourceVoteResultJudgeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the root's layout attributes be read against it, while attachToRoot stays false
    // so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.classresource_vote_result_judge_list_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassresourceVoteResultJudgeListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.pb_count;
      ProgressBar pbCount = ViewBindings.findChildViewById(rootView, id);
      if (pbCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; a layout with another
      // root element fails here.
      return new ClassresourceVoteResultJudgeListItemBinding((RelativeLayout) rootView, ivOption,
          pbCount, tvCount, tvOption);
    }
    // This point is reached only via break, with id set to the failed lookup; for example, a
    // missing pb_count leaves tv_count and tv_option unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
