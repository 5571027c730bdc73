/*
 * Gives typed access to the view_class_task_question_header layout: four text views under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind finds the
 * text views in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. Every text view, tvOptionalTag included, is required by
 * bind.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewClassTaskQuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOptionalTag;

  @NonNull
  public final TextView tvQuestionDetail;

  @NonNull
  public final TextView tvQuestionStatus;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Stores references that bind has already checked for null.
   */
  private ViewClassTaskQuestionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOptionalTag, @NonNull TextView tvQuestionDetail,
      @NonNull TextView tvQuestionStatus, @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.tvOptionalTag = tvOptionalTag;
    this.tvQuestionDetail = tvQuestionDetail;
    this.tvQuestionStatus = tvQuestionStatus;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and returning the parent; attaching is done
    // below when requested.
    View root = inflater.inflate(R.layout.view_class_task_question_header, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskQuestionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup reassigns id first, so a break carries the failing id to the error path below.
      id = R.id.tv_optional_tag;
      TextView tvOptionalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTag == null) {
        break missingId;
      }

      id = R.id.tv_question_detail;
      TextView tvQuestionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDetail == null) {
        break missingId;
      }

      id = R.id.tv_question_status;
      TextView tvQuestionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionStatus == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewClassTaskQuestionHeaderBinding((ConstraintLayout) rootView, tvOptionalTag,
          tvQuestionDetail, tvQuestionStatus, tvQuestionTitle);
    }
    // Example: if only tv_question_title is missing, the first three lookups succeed, id equals
    // R.id.tv_question_title, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
