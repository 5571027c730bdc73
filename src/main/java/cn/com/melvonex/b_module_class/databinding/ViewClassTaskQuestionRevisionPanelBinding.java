/*
 * Gives typed access to the view_class_task_question_revision_panel layout: a FlexboxLayout, a
 * ShowMediaView from the common module and three text views under a ConstraintLayout root. Either
 * inflate overload passes the new tree to bind. bind finds the five children in a fixed order and
 * builds the binding only if each is present; otherwise it throws, naming the first missing id.
 * The binding keeps only final references and adds no state beyond the views themselves.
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
import cn.com.dratavo.a_common.app.widget.media.ShowMediaView;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewClassTaskQuestionRevisionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexRevisionTags;

  @NonNull
  public final ShowMediaView showRevisionMedia;

  @NonNull
  public final TextView tvRevisionAction;

  @NonNull
  public final TextView tvRevisionDescription;

  @NonNull
  public final TextView tvRevisionLabel;

  /**
   * Private, so bind is the only way to create a binding; each argument was checked for null
   * there.
   */
  private ViewClassTaskQuestionRevisionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexRevisionTags, @NonNull ShowMediaView showRevisionMedia,
      @NonNull TextView tvRevisionAction, @NonNull TextView tvRevisionDescription,
      @NonNull TextView tvRevisionLabel) {
    this.rootView = rootView;
    this.flexRevisionTags = flexRevisionTags;
    this.showRevisionMedia = showRevisionMedia;
    this.tvRevisionAction = tvRevisionAction;
    this.tvRevisionDescription = tvRevisionDescription;
    this.tvRevisionLabel = tvRevisionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskQuestionRevisionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskQuestionRevisionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachToRoot stays false, so the returned
    // view is the panel root.
    View root = inflater.inflate(R.layout.view_class_task_question_revision_panel, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskQuestionRevisionPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flex_revision_tags;
      // FlexboxLayout and ShowMediaView are checked by type at assignment; a view of another class
      // under the id throws ClassCastException rather than reaching the missing-id path.
      FlexboxLayout flexRevisionTags = ViewBindings.findChildViewById(rootView, id);
      if (flexRevisionTags == null) {
        break missingId;
      }

      id = R.id.show_revision_media;
      ShowMediaView showRevisionMedia = ViewBindings.findChildViewById(rootView, id);
      if (showRevisionMedia == null) {
        break missingId;
      }

      id = R.id.tv_revision_action;
      TextView tvRevisionAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisionAction == null) {
        break missingId;
      }

      id = R.id.tv_revision_description;
      TextView tvRevisionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisionDescription == null) {
        break missingId;
      }

      id = R.id.tv_revision_label;
      TextView tvRevisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisionLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ViewClassTaskQuestionRevisionPanelBinding((ConstraintLayout) rootView,
          flexRevisionTags, showRevisionMedia, tvRevisionAction, tvRevisionDescription,
          tvRevisionLabel);
    }
    // Example: if flex_revision_tags is found but show_revision_media is not, id was last set to
    // R.id.show_revision_media, and getResourceName turns it into the name shown in the message.
    // The later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
