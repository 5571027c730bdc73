/*
 * Wraps the dialog_weak_tips_item layout: a ConstraintLayout root holding a CircleImageView
 * ivIcon, a View named line and a TextView tvTitle. bind resolves these once and exposes them as
 * final fields. Both inflate overloads end in bind, so a binding from either path comes with the
 * same guarantees.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogWeakTipsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  private DialogWeakTipsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivIcon, @NonNull View line, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeakTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a standalone item view; it is the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeakTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the view is added
    // just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_weak_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeakTipsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_icon, line, tv_title. The first one that returns null ends the
    // sequence, and its id names the missing view in the NullPointerException thrown after the
    // block.
    missingId: {
      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogWeakTipsItemBinding((ConstraintLayout) rootView, ivIcon, line, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
