/*
 * Binds the ConstraintLayout root of the activity_class_task_revision layout to three children: a
 * TitleBar, a RevisionEditorPanel and a TextView. inflate builds the tree and calls bind. bind
 * fetches the children by id and either returns the populated binding or throws, naming the first
 * id it could not find.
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
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorPanel;

public final class ActivityClassTaskRevisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  /**
   * Typed as RevisionEditorPanel, so bind fails with ClassCastException if the view with
   * revision_editor_panel is of another class.
   */
  @NonNull
  public final RevisionEditorPanel revisionEditorPanel;

  @NonNull
  public final TextView tvSubmitTop;

  private ActivityClassTaskRevisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull RevisionEditorPanel revisionEditorPanel,
      @NonNull TextView tvSubmitTop) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.revisionEditorPanel = revisionEditorPanel;
    this.tvSubmitTop = tvSubmitTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassTaskRevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassTaskRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_class_task_revision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassTaskRevisionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With three lookups in this order, a missing include_top is reported before the others and
    // tv_submit_top is checked last.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.revision_editor_panel;
      RevisionEditorPanel revisionEditorPanel = ViewBindings.findChildViewById(rootView, id);
      if (revisionEditorPanel == null) {
        break missingId;
      }

      id = R.id.tv_submit_top;
      TextView tvSubmitTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTop == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a wrong root type shows up
      // as ClassCastException only in layouts that are otherwise complete.
      return new ActivityClassTaskRevisionBinding((ConstraintLayout) rootView, includeTop,
          revisionEditorPanel, tvSubmitTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example ending in
    // id/tv_submit_top when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
