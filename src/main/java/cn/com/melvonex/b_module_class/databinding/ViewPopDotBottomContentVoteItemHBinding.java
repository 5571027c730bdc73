/*
 * Binds the view_pop_dot_bottom_content_vote_item_h layout, which has the same three child ids as
 * the LinearLayout-rooted vote item binding but a ConstraintLayout root. bind checks progressBar,
 * tv_count and tv_option in that order and throws naming the first that is absent. inflate creates
 * the tree and ends in bind.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewPopDotBottomContentVoteItemHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOption;

  private ViewPopDotBottomContentVoteItemHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCount, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCount = tvCount;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopDotBottomContentVoteItemHBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopDotBottomContentVoteItemHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation never attaches. When attachToParent is true, addView
    // below attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pop_dot_bottom_content_vote_item_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopDotBottomContentVoteItemHBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup; after a break it names the view that was not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The cast means this binding only fits a layout whose root is a ConstraintLayout; any other
      // root throws ClassCastException.
      return new ViewPopDotBottomContentVoteItemHBinding((ConstraintLayout) rootView, progressBar,
          tvCount, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
