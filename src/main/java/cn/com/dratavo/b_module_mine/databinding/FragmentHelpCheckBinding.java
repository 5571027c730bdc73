/*
 * Binds the fragment_help_check layout to typed fields, including a nested binding for the ll_top
 * section. bind resolves twelve child IDs in a fixed order. For ll_top it hands the found view to
 * FragmentHelpCheckTopBinding.bind, so that section's own fifteen lookups run in the middle of
 * this one. The first lookup that fails, here or in the nested bind, ends in a
 * NullPointerException naming the missing ID; otherwise a holder with a ConstraintLayout root is
 * returned.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

public final class FragmentHelpCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiniEmptyView emptyView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llBottom;

  /**
   * Holds a nested binding rather than a view; its getRoot() is the ll_top view found in bind.
   */
  @NonNull
  public final FragmentHelpCheckTopBinding llTop;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleCheck;

  @NonNull
  public final TextView tvTitleHelp;

  private FragmentHelpCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniEmptyView emptyView, @NonNull TitleBar includeTop, @NonNull View line,
      @NonNull ConstraintLayout llBottom, @NonNull FragmentHelpCheckTopBinding llTop,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvFeedback, @NonNull TextView tvKefu,
      @NonNull TextView tvTel, @NonNull TextView tvTips, @NonNull TextView tvTitleCheck,
      @NonNull TextView tvTitleHelp) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includeTop = includeTop;
    this.line = line;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.recyclerview = recyclerview;
    this.tvFeedback = tvFeedback;
    this.tvKefu = tvKefu;
    this.tvTel = tvTel;
    this.tvTips = tvTips;
    this.tvTitleCheck = tvTitleCheck;
    this.tvTitleHelp = tvTitleHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emptyView;
      // findChildViewById's result is cast to the declared type at assignment, so a view with the
      // right ID but another class throws ClassCastException instead of reaching the
      // NullPointerException below.
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // Looked up as a plain View because it only serves as the root for the nested bind below.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // If a view inside this section is missing, the nested bind throws with its own ID rather
      // than ll_top, and the lookups after this line never run; the nested root must also be a
      // ConstraintLayout.
      FragmentHelpCheckTopBinding binding_llTop = FragmentHelpCheckTopBinding.bind(llTop);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_check;
      TextView tvTitleCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCheck == null) {
        break missingId;
      }

      id = R.id.tv_title_help;
      TextView tvTitleHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHelp == null) {
        break missingId;
      }

      // Reached only when all twelve lookups and the nested bind succeed.
      return new FragmentHelpCheckBinding((ConstraintLayout) rootView, emptyView, includeTop, line,
          llBottom, binding_llTop, recyclerview, tvFeedback, tvKefu, tvTel, tvTips, tvTitleCheck,
          tvTitleHelp);
    }
    // With tv_tel absent, the eight lookups before it and the nested bind succeeded, id holds
    // R.id.tv_tel, and the message names tv_tel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
