/*
 * Holds typed references to six children of the activity_study_log layout's ConstraintLayout root:
 * a plain View, an ImageView, a nested ConstraintLayout, a RecyclerView, a SwipeRefreshLayout and
 * a TextView. The inflate methods build the tree and pass its root to bind. bind looks up each
 * child by id in a fixed order, stops at the first one absent, and throws a NullPointerException
 * that names it. Otherwise bind returns an instance whose final fields all point into that single
 * tree.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyLogBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed ConstraintLayout because bind casts the incoming root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvLesson;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ActivityStudyLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivReturn, @NonNull ConstraintLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvLesson) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturn = ivReturn;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvLesson = tvLesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The inflater is told not to attach so that it
    // returns the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_study_log, parent, false);
    // A true flag with a null parent fails here, since addView is invoked on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyLogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookup order fixes which id is reported. If both ll_title and tv_lesson were absent, the
    // block exits at ll_title and tv_lesson is never checked.
    missingId: {
      id = R.id.fake_status_bar;
      // fake_status_bar is bound as a plain View, so any view type carrying that id passes this
      // lookup.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      // Reached only when all six lookups succeeded. The root cast is applied last, after every
      // child check.
      return new ActivityStudyLogBinding((ConstraintLayout) rootView, fakeStatusBar, ivReturn,
          llTitle, recyclerView, swipeRefresh, tvLesson);
    }
    // Resolves the stored id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
