/*
 * Binds the view_pop_seq_bottom_subjective_web layout: a ConstraintLayout root with one
 * FrameLayout found by id. inflate creates the tree and calls bind, which returns the binding or
 * throws when the container is absent.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class ViewPopSeqBottomSubjectiveWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a plain FrameLayout, so views can be added to it and removed from it at run time.
   */
  @NonNull
  public final FrameLayout webContainer;

  private ViewPopSeqBottomSubjectiveWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopSeqBottomSubjectiveWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching so bind receives the layout root. The parent only supplies
   * layout params, and must be non-null if attachToParent is true.
   */
  @NonNull
  public static ViewPopSeqBottomSubjectiveWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pop_seq_bottom_subjective_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id that can appear in the error is webContainer. The search
   * covers descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ViewPopSeqBottomSubjectiveWebBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ViewPopSeqBottomSubjectiveWebBinding((ConstraintLayout) rootView, webContainer);
    }
    // Resolves id to a package:type/entry name, ending in id/webContainer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
