/*
 * Binds the activity_student_demonstration_select layout to its ConstraintLayout root and three
 * required children. Both inflate overloads delegate to bind, which fails with a
 * NullPointerException naming the first missing id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ActivityStudentDemonstrationSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraCastLayout;

  @NonNull
  public final LinearLayout desktopCastLayout;

  @NonNull
  public final TextView rejectDemoButton;

  private ActivityStudentDemonstrationSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cameraCastLayout, @NonNull LinearLayout desktopCastLayout,
      @NonNull TextView rejectDemoButton) {
    this.rootView = rootView;
    this.cameraCastLayout = cameraCastLayout;
    this.desktopCastLayout = desktopCastLayout;
    this.rejectDemoButton = rejectDemoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentDemonstrationSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDemonstrationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the inflated root itself, with layout params
    // sized for parent. Attaching is done by addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_student_demonstration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentDemonstrationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order camera_cast_layout, desktop_cast_layout, reject_demo_button. If
    // the first two exist but reject_demo_button does not, id holds R.id.reject_demo_button when
    // the block is left.
    missingId: {
      id = R.id.camera_cast_layout;
      LinearLayout cameraCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraCastLayout == null) {
        break missingId;
      }

      id = R.id.desktop_cast_layout;
      LinearLayout desktopCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (desktopCastLayout == null) {
        break missingId;
      }

      id = R.id.reject_demo_button;
      TextView rejectDemoButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectDemoButton == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root cast throws ClassCastException if the
      // tree's top view is not a ConstraintLayout.
      return new ActivityStudentDemonstrationSelectBinding((ConstraintLayout) rootView,
          cameraCastLayout, desktopCastLayout, rejectDemoButton);
    }
    // Turns the numeric id left by the break into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
