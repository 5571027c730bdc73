/*
 * Holds the two views of the view_ai_report layout, which sit under a ConstraintLayout root: a
 * MiniEmptyView and a MagicIndicator. inflate creates the tree and passes it to bind. bind looks
 * up emptyView and then magic_indicator, and builds the holder only if both are found; otherwise
 * it throws with the name of the first missing id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewAiReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiniEmptyView emptyView;

  @NonNull
  public final MagicIndicator magicIndicator;

  private ViewAiReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniEmptyView emptyView, @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and then calling addView explicitly keeps the returned binding tied to
   * the layout root rather than the parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This id is camelCase while the next one is snake_case; each must match the layout's
      // android:id exactly, or the lookup returns null and bind fails.
      id = R.id.emptyView;
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, even when both children were
      // found.
      return new ViewAiReportBinding((ConstraintLayout) rootView, emptyView, magicIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
