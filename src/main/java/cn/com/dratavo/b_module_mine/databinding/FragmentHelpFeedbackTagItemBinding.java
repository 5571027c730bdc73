/*
 * Binds the fragment_help_feedback_tag_item layout, whose root is itself a TextView with no
 * children to look up. bind only checks for null and casts, so getRoot and tvTag return the same
 * object.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.b_module_mine.R;

public final class FragmentHelpFeedbackTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private FragmentHelpFeedbackTagItemBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFeedbackTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_feedback_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackTagItemBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail first, so bind checks for null itself: a null rootView throws
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tvTag; a root of any other view type throws a ClassCastException here.
    TextView tvTag = (TextView) rootView;

    return new FragmentHelpFeedbackTagItemBinding((TextView) rootView, tvTag);
  }
}
