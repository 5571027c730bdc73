/*
 * Wraps the view_ask_reply_item_weike layout, whose root LinearLayout holds one required TextView.
 * inflate builds the layout and passes the root to bind. bind throws a NullPointerException naming
 * tv_about_weike if that view is not found, and otherwise returns the binding.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ViewAskReplyItemWeikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutWeike;

  private ViewAskReplyItemWeikeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAboutWeike) {
    this.rootView = rootView;
    this.tvAboutWeike = tvAboutWeike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskReplyItemWeikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskReplyItemWeikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether the view is added; with
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_ask_reply_item_weike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskReplyItemWeikeBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labelled block, and the missing-ID check is done inline.
    int id = R.id.tv_about_weike;
    TextView tvAboutWeike = ViewBindings.findChildViewById(rootView, id);
    if (tvAboutWeike == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewAskReplyItemWeikeBinding((LinearLayout) rootView, tvAboutWeike);
  }
}
