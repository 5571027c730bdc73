/*
 * Holds typed references to the views of the homework list screen layout, so callers look each
 * view up once instead of searching by id repeatedly. Both inflate overloads build the tree from
 * R.layout.fragment_homework_list and pass its root to bind. bind resolves every child by id and
 * stops with a NullPointerException naming the first required view it cannot find. Only after
 * every required view is found does it build the holder. Fields marked Nullable are looked up
 * without a check, so they hold null whenever the inflated layout has no view with that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.BatteryView;
import cn.com.dratavo.b_module_home.R;

/**
 * Every field is final and set once by the private constructor, so a holder always refers to the
 * one tree it was bound to; binding another tree needs a new instance.
 */
public final class FragmentHomeworkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView2;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final View fakeStatusBar;

  /**
   * One of four Nullable fields here, with ivTabletSearch, tvHomeworkLabel and tvHomeworkTotal;
   * callers must null-check these before use, unlike the NonNull fields, which bind guarantees.
   */
  @Nullable
  public final FrameLayout homeworkOverviewContainer;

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
  public final TextView tvHomeworkLabel;

  @Nullable
  public final TextView tvHomeworkTotal;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final View viewDivider;

  /**
   * Private so instances come only from bind, which has already checked every NonNull argument.
   */
  private FragmentHomeworkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView batteryView, @NonNull View bgView, @NonNull View bgView2,
      @NonNull ConstraintLayout clSearch, @NonNull View fakeStatusBar,
      @Nullable FrameLayout homeworkOverviewContainer, @NonNull ImageView ivReturnEgg,
      @NonNull ImageView ivSearch, @Nullable ImageView ivTabletSearch,
      @NonNull ConstraintLayout llTop, @NonNull RecyclerView rvHomework,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable TextView tvHomeworkLabel,
      @Nullable TextView tvHomeworkTotal, @NonNull TextView tvLessonName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.bgView = bgView;
    this.bgView2 = bgView2;
    this.clSearch = clSearch;
    this.fakeStatusBar = fakeStatusBar;
    this.homeworkOverviewContainer = homeworkOverviewContainer;
    this.ivReturnEgg = ivReturnEgg;
    this.ivSearch = ivSearch;
    this.ivTabletSearch = ivTabletSearch;
    this.llTop = llTop;
    this.rvHomework = rvHomework;
    this.swipeRefresh = swipeRefresh;
    this.tvHomeworkLabel = tvHomeworkLabel;
    this.tvHomeworkTotal = tvHomeworkTotal;
    this.tvLessonName = tvLessonName;
    this.viewDivider = viewDivider;
  }

  /**
   * The ConstraintLayout handed to bind, at the top of the tree that contains every view held in
   * the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, which is the view bind needs; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_homework_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Required views are checked in declaration order, so if several are absent the error names
      // the first, for example batteryView rather than ivSearch.
      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView2;
      View bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // No null check and no id assignment here, so a missing container leaves the field null
      // instead of failing bind.
      FrameLayout homeworkOverviewContainer = ViewBindings.findChildViewById(rootView,
          R.id.homework_overview_container);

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

      TextView tvHomeworkLabel = ViewBindings.findChildViewById(rootView, R.id.tv_homework_label);

      TextView tvHomeworkTotal = ViewBindings.findChildViewById(rootView, R.id.tv_homework_total);

      id = R.id.tv_lesson_name;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException, and only after every required lookup has passed.
      return new FragmentHomeworkListBinding((ConstraintLayout) rootView, batteryView, bgView,
          bgView2, clSearch, fakeStatusBar, homeworkOverviewContainer, ivReturnEgg, ivSearch,
          ivTabletSearch, llTop, rvHomework, swipeRefresh, tvHomeworkLabel, tvHomeworkTotal,
          tvLessonName, viewDivider);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName expands it
    // to the package:type/entry form so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
