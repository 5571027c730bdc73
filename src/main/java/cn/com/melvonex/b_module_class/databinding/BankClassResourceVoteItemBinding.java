/*
 * Binds the bank_class_resource_vote_item layout, which has a ConstraintLayout root, to four typed
 * fields: a progress bar, a plain view and two text views. inflate builds the view tree and hands
 * it to bind. bind finds each child by id, throws if one is absent and otherwise calls the private
 * constructor, so every field of a returned binding is non-null.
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

public final class BankClassResourceVoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbCount;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOption;

  private BankClassResourceVoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbCount, @NonNull View space, @NonNull TextView tvCount,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.pbCount = pbCount;
    this.space = space;
    this.tvCount = tvCount;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankClassResourceVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankClassResourceVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached on the next lines, which
    // call addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bank_class_resource_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankClassResourceVoteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order pb_count, space, tv_count, tv_option. The first null ends the block
    // and skips the return, so the views after it are never searched.
    missingId: {
      id = R.id.pb_count;
      ProgressBar pbCount = ViewBindings.findChildViewById(rootView, id);
      if (pbCount == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      return new BankClassResourceVoteItemBinding((ConstraintLayout) rootView, pbCount, space,
          tvCount, tvOption);
    }
    // This point is reached only through a break, with id still holding the view that was not
    // found. For example, if pb_count and space exist but tv_count does not, the message names
    // tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
