/*
 * Binds one fragment_knowledge_point_item row, a ConstraintLayout with an ivCheck icon and two
 * text views, tvNum and tvPoint. inflate builds the row and bind resolves the three children once
 * into final fields. Callers then set those views directly for each item, without further lookups.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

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

import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentKnowledgePointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPoint;

  private FragmentKnowledgePointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvNum, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvNum = tvNum;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgePointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the row starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgePointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is a separate step that
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_knowledge_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnowledgePointItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go iv_check, tv_num, tv_point, and id is updated before each one. On the first null,
    // the break leaves that id for the exception message below.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentKnowledgePointItemBinding((ConstraintLayout) rootView, ivCheck, tvNum,
          tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
