/*
 * Wraps the activity_test_detail layout so callers reach its title bar and fragment container as
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each required child by id and fails fast on the first one that is absent.
 * Otherwise it stores the views in an immutable instance whose getRoot returns the root
 * ConstraintLayout.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_home.R;

public final class ActivityTestDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final FragmentContainerView testDetailContainer;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ActivityTestDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull FragmentContainerView testDetailContainer) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.testDetailContainer = testDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_ attributes
    // on the root element are not applied until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get correct layout params and never lets the inflater
    // attach; parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.test_detail_container;
      FragmentContainerView testDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (testDetailContainer == null) {
        break missingId;
      }

      return new ActivityTestDetailBinding((ConstraintLayout) rootView, includeTop,
          testDetailContainer);
    }
    // If include_top is absent, id still holds R.id.include_top, and the message reads "Missing
    // required view with ID: <package>:id/include_top", the form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
