/*
 * Holds typed references to the six required views of the homework report layout, with no optional
 * ones. inflate builds the tree from R.layout.fragment_homework_report and passes it to bind,
 * which builds the holder only when all six are found and otherwise throws naming the first one
 * missing.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * All fields are final, so the holder is bound to one tree for its lifetime.
 */
public final class FragmentHomeworkReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * Typed as MagicIndicator from the net.lucode.hackware library, so the view under this id must
   * be of that class for the field to hold it.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout webContainer;

  private FragmentHomeworkReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivReturn, @NonNull ConstraintLayout llTop,
      @NonNull MagicIndicator magicIndicator, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturn = ivReturn;
    this.llTop = llTop;
    this.magicIndicator = magicIndicator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_homework_report, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkReportBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in declaration order; if both fake_status_bar and webContainer are absent, the
      // error names fake_status_bar.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once every
      // lookup has passed.
      return new FragmentHomeworkReportBinding((ConstraintLayout) rootView, fakeStatusBar, ivReturn,
          llTop, magicIndicator, swipeRefreshLayout, webContainer);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
