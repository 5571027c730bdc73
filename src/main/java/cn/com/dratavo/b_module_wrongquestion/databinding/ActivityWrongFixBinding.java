/*
 * Binds the activity_wrong_fix layout to its three required children, a TitleBar, a
 * RevisionEditorPanel and a text view, under a ConstraintLayout root. inflate creates the tree,
 * and bind checks the three ids in order. It returns a binding only if all three are present;
 * otherwise it throws with the resource name of the first missing id.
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

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.revision.RevisionEditorPanel;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongFixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final RevisionEditorPanel revisionEditorPanel;

  @NonNull
  public final TextView tvSubmitTop;

  private ActivityWrongFixBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWrongFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent supplies only layout params; when attachToParent is true
    // the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wrong_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongFixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      // If include_top is present but this id is absent, the error names revision_editor_panel; a
      // view with this id must also be a RevisionEditorPanel for the implicit cast to succeed.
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

      // Requires the layout's root to be a ConstraintLayout; the cast comes only after the three
      // lookups succeed.
      return new ActivityWrongFixBinding((ConstraintLayout) rootView, includeTop,
          revisionEditorPanel, tvSubmitTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
