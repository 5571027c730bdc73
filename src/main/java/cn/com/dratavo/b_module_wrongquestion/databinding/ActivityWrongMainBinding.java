/*
 * Binds the activity_wrong_main layout: an AppBarLayout, title and bottom ConstraintLayouts, a
 * return ImageView, several TextViews, a RecyclerView, a SwipeRefreshLayout and two included
 * sub-layouts. inflate creates the tree unattached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up fifteen ids in order. For the two includes it hands the found view
 * to that layout's own binding class, so wrongMainCollapsing and wrongMainTab hold bindings rather
 * than views. The binding is created only when every lookup succeeds; otherwise the first missing
 * id is reported in a NullPointerException.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWrongMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a plain View; bind checks only that a view with this id exists.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LinearLayout llWrongStar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvWrongAnalysis;

  @NonNull
  public final TextView tvWrongExport;

  @NonNull
  public final TextView tvWrongExportLog;

  @NonNull
  public final TextView tvWrongStar;

  /**
   * Holds a binding for the included layout rather than a view, so its views are reached through
   * that binding.
   */
  @NonNull
  public final ActivityWrongMainCollapsingBinding wrongMainCollapsing;

  @NonNull
  public final ActivityWrongMainTabBinding wrongMainTab;

  private ActivityWrongMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View fakeStatusBar, @NonNull ImageView ivReturn,
      @NonNull ConstraintLayout llBottom, @NonNull ConstraintLayout llTitle,
      @NonNull LinearLayout llWrongStar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvLesson,
      @NonNull TextView tvWrongAnalysis, @NonNull TextView tvWrongExport,
      @NonNull TextView tvWrongExportLog, @NonNull TextView tvWrongStar,
      @NonNull ActivityWrongMainCollapsingBinding wrongMainCollapsing,
      @NonNull ActivityWrongMainTabBinding wrongMainTab) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturn = ivReturn;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.llWrongStar = llWrongStar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvLesson = tvLesson;
    this.tvWrongAnalysis = tvWrongAnalysis;
    this.tvWrongExport = tvWrongExport;
    this.tvWrongExportLog = tvWrongExportLog;
    this.tvWrongStar = tvWrongStar;
    this.wrongMainCollapsing = wrongMainCollapsing;
    this.wrongMainTab = wrongMainTab;
  }

  /**
   * Returns the layout root, the view to pass to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout root bind expects. With attachToParent true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_wrong_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With both ll_title and tv_lesson missing, id holds R.id.ll_title at the break, so only
    // ll_title is named in the error.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_wrong_star;
      LinearLayout llWrongStar = ViewBindings.findChildViewById(rootView, id);
      if (llWrongStar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_wrong_analysis;
      TextView tvWrongAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_wrong_export;
      TextView tvWrongExport = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongExport == null) {
        break missingId;
      }

      id = R.id.tv_wrong_export_log;
      TextView tvWrongExportLog = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongExportLog == null) {
        break missingId;
      }

      id = R.id.tv_wrong_star;
      TextView tvWrongStar = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongStar == null) {
        break missingId;
      }

      id = R.id.wrongMainCollapsing;
      // Looked up as a plain View because the include's root is handed to the sub-binding's bind
      // below rather than stored here.
      View wrongMainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (wrongMainCollapsing == null) {
        break missingId;
      }
      // The sub-binding is built right after its view is found and before the wrongMainTab lookup.
      // Its bind therefore runs even when a later lookup fails and this binding is never returned.
      ActivityWrongMainCollapsingBinding binding_wrongMainCollapsing = ActivityWrongMainCollapsingBinding.bind(wrongMainCollapsing);

      id = R.id.wrongMainTab;
      View wrongMainTab = ViewBindings.findChildViewById(rootView, id);
      if (wrongMainTab == null) {
        break missingId;
      }
      // Same pattern for the tab include: the resulting binding, not the View, goes into the
      // wrongMainTab field.
      ActivityWrongMainTabBinding binding_wrongMainTab = ActivityWrongMainTabBinding.bind(wrongMainTab);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ActivityWrongMainBinding((ConstraintLayout) rootView, appBarLayout, fakeStatusBar,
          ivReturn, llBottom, llTitle, llWrongStar, recyclerView, swipeRefresh, tvLesson,
          tvWrongAnalysis, tvWrongExport, tvWrongExportLog, tvWrongStar, binding_wrongMainCollapsing,
          binding_wrongMainTab);
    }
    // The message names the resource for id, which at this point is the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
