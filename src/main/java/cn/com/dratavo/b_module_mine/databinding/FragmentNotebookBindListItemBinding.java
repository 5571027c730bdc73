/*
 * Holds the views of the fragment_notebook_bind_list_item layout: three required TextViews and a
 * divider View become typed fields of the binding. Either inflate overload reads the layout and
 * passes the root to bind. Bind finds each child by id, in field order, and builds the binding
 * only when all four exist; otherwise it throws naming the first missing id. The root must be a
 * RelativeLayout, which getRoot returns.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_mine.R;

public final class FragmentNotebookBindListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHomeworkName;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuNumber;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only path to a binding is through bind and its null checks.
   */
  private FragmentNotebookBindListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHomeworkName, @NonNull TextView tvStuName,
      @NonNull TextView tvStuNumber, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvHomeworkName = tvHomeworkName;
    this.tvStuName = tvStuName;
    this.tvStuNumber = tvStuNumber;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotebookBindListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotebookBindListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
    // while leaving any attachment to the addView below, so the returned view is always the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_notebook_bind_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an inflated item tree; throws NullPointerException naming the first
   * child id that has no view.
   */
  @NonNull
  public static FragmentNotebookBindListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Checked in this order, so with both tv_homework_name and view_divider absent the message
      // names tv_homework_name.
      id = R.id.tv_homework_name;
      TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.tv_stu_number;
      TextView tvStuNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStuNumber == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails here with ClassCastException after
      // the child checks passed.
      return new FragmentNotebookBindListItemBinding((RelativeLayout) rootView, tvHomeworkName,
          tvStuName, tvStuNumber, viewDivider);
    }
    // Only a break leads here; id is the failed lookup, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
