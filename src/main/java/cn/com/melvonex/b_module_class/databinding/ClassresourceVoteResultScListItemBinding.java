/*
 * Gives typed access to the classresource_vote_result_sc_list_item layout: a ProgressBar and two
 * TextViews under a RelativeLayout root. Both inflate overloads inflate that layout and delegate
 * to bind. bind finds pb_count, tv_count and tv_option in that order and throws on the first one
 * absent, so a returned instance always has all three.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ClassresourceVoteResultScListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOption;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ClassresourceVoteResultScListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbCount, @NonNull TextView tvCount, @NonNull TextView tvOption) {
    this.rootView = rootView;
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
  public static ClassresourceVoteResultScListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassresourceVoteResultScListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout itself because attachToRoot is false; it is attached by hand
    // below when requested.
    View root = inflater.inflate(R.layout.classresource_vote_result_sc_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassresourceVoteResultScListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      return new ClassresourceVoteResultScListItemBinding((RelativeLayout) rootView, pbCount,
          tvCount, tvOption);
    }
    // For a root lacking tv_count, id equals R.id.tv_count here, and the message reads "Missing
    // required view with ID: " followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
