/*
 * Holds typed references to the views of the fragment_test_list layout so callers avoid repeated
 * id lookups. Callers get an instance from one of the inflate methods, which inflate the layout
 * and hand its root to bind, or they call bind directly on a root that is already inflated. bind
 * resolves each child by id and lets six views be null. For the others it stops with a
 * NullPointerException naming the first required id it cannot find. Once built, the references are
 * final and tied to the one root passed in.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.BatteryView;
import cn.com.dratavo.b_module_home.R;

/**
 * Instances are immutable because every field is assigned once in the private constructor, so each
 * inflated root needs its own binding.
 */
public final class FragmentTestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ConstraintLayout clSearch;

  @Nullable
  public final ConstraintLayout clTestDetailPanel;

  @NonNull
  public final View fakeStatusBar;

  @Nullable
  public final Guideline guideTestSplit;

  @NonNull
  public final ImageView ivReturnEgg;

  @NonNull
  public final ImageView ivSearch;

  @Nullable
  public final ImageView ivTabletSearch;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Nullable
  public final FrameLayout testDetailContainer;

  @NonNull
  public final TextView tvLessonName;

  @Nullable
  public final TextView tvTestLabel;

  @Nullable
  public final TextView tvTestTotal;

  @NonNull
  public final View viewDivider;

  private FragmentTestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView batteryView, @NonNull ConstraintLayout clSearch,
      @Nullable ConstraintLayout clTestDetailPanel, @NonNull View fakeStatusBar,
      @Nullable Guideline guideTestSplit, @NonNull ImageView ivReturnEgg,
      @NonNull ImageView ivSearch, @Nullable ImageView ivTabletSearch,
      @NonNull ConstraintLayout llTop, @NonNull RecyclerView rvHomework,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable FrameLayout testDetailContainer,
      @NonNull TextView tvLessonName, @Nullable TextView tvTestLabel, @Nullable TextView tvTestTotal,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.clSearch = clSearch;
    this.clTestDetailPanel = clTestDetailPanel;
    this.fakeStatusBar = fakeStatusBar;
    this.guideTestSplit = guideTestSplit;
    this.ivReturnEgg = ivReturnEgg;
    this.ivSearch = ivSearch;
    this.ivTabletSearch = ivTabletSearch;
    this.llTop = llTop;
    this.rvHomework = rvHomework;
    this.swipeRefresh = swipeRefresh;
    this.testDetailContainer = testDetailContainer;
    this.tvLessonName = tvLessonName;
    this.tvTestLabel = tvTestLabel;
    this.tvTestTotal = tvTestTotal;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to until
   * the root is added to one.
   */
  @NonNull
  public static FragmentTestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards. The parent
    // still supplies layout params, and bind receives the inflated root rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_test_list, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestListBinding bind(@NonNull View rootView) {
    // Views that exist only in some layout variants are looked up without a null check.
    int id;
    // The labeled block lets each failed required lookup jump straight to the throw below, with id
    // still holding the missing resource id. Lookups run in field order, so the first missing view
    // is the one reported.
    missingId: {
      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      ConstraintLayout clTestDetailPanel = ViewBindings.findChildViewById(rootView,
          R.id.cl_test_detail_panel);

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      Guideline guideTestSplit = ViewBindings.findChildViewById(rootView, R.id.guide_test_split);

      id = R.id.iv_return_egg;
      ImageView ivReturnEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnEgg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      ImageView ivTabletSearch = ViewBindings.findChildViewById(rootView, R.id.iv_tablet_search);

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_homework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      FrameLayout testDetailContainer = ViewBindings.findChildViewById(rootView,
          R.id.test_detail_container);

      id = R.id.tv_lesson_name;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      TextView tvTestLabel = ViewBindings.findChildViewById(rootView, R.id.tv_test_label);

      TextView tvTestTotal = ViewBindings.findChildViewById(rootView, R.id.tv_test_total);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after every required lookup passes, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      return new FragmentTestListBinding((ConstraintLayout) rootView, batteryView, clSearch,
          clTestDetailPanel, fakeStatusBar, guideTestSplit, ivReturnEgg, ivSearch, ivTabletSearch,
          llTop, rvHomework, swipeRefresh, testDetailContainer, tvLessonName, tvTestLabel,
          tvTestTotal, viewDivider);
    }
    // Reached only by a break. getResourceName turns the integer id into its package:type/name
    // form for the message, so a missing view_divider gives a name ending in id/view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
