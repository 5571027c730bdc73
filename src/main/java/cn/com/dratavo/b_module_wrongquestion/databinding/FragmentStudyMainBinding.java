/*
 * Binds the views of the fragment_study_main layout to typed, final fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by ID, wraps the three included sections in
 * their own binding objects, and hands everything to the private constructor. If any child cannot
 * be found, the lookup stops and a NullPointerException naming that ID is thrown, so a binding
 * that is returned has every field set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

/**
 * The constructor is private, so inflate and bind are the only ways to get an instance, and its
 * fields never change after that.
 */
public final class FragmentStudyMainBinding implements ViewBinding {
  /**
   * Root of the layout; it is exposed only through getRoot and must be a ConstraintLayout, or the
   * cast at the end of bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturnEgg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout loadMoreLoadEndView;

  /**
   * Binding for the section found under R.id.studyMainMiddle; that section's views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final FragmentStudyMainMiddleBinding studyMainMiddle;

  @NonNull
  public final FragmentStudyMainTopBinding studyMainTop;

  @NonNull
  public final FragmentStudyMainWeakBinding studyMainWeak;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null
   * when it is stored.
   */
  private FragmentStudyMainBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeStatusBar,
      @NonNull ImageView ivReturnEgg, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout loadMoreLoadEndView,
      @NonNull FragmentStudyMainMiddleBinding studyMainMiddle,
      @NonNull FragmentStudyMainTopBinding studyMainTop,
      @NonNull FragmentStudyMainWeakBinding studyMainWeak, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvLesson, @NonNull TextView tvNoMore, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturnEgg = ivReturnEgg;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.studyMainMiddle = studyMainMiddle;
    this.studyMainTop = studyMainTop;
    this.studyMainWeak = studyMainWeak;
    this.swipeRefresh = swipeRefresh;
    this.tvLesson = tvLesson;
    this.tvNoMore = tvNoMore;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentStudyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is still passed so the root's layout attributes become LayoutParams
    // for that container.
    View root = inflater.inflate(R.layout.fragment_study_main, parent, false);
    // Attaching is done here instead; when attachToParent is true, parent must be non-null because
    // it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that already exists and either returns a complete binding or throws; it
   * never returns one with a null field.
   */
  @NonNull
  public static FragmentStudyMainBinding bind(@NonNull View rootView) {
    // Set just before each break out of the labeled block, so it always holds an ID when the code
    // after the block reads it.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so only that ID is
      // reported even when several are absent. A child of the wrong type fails with a
      // ClassCastException on assignment instead.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, R.id.fake_status_bar);
      if (fakeStatusBar == null) {
        id = R.id.fake_status_bar;
        break missingId;
      }

      ImageView ivReturnEgg = ViewBindings.findChildViewById(rootView, R.id.iv_return_egg);
      if (ivReturnEgg == null) {
        id = R.id.iv_return_egg;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        id = R.id.ll_content;
        break missingId;
      }

      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        id = R.id.ll_title;
        break missingId;
      }

      LinearLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, R.id.load_more_load_end_view);
      if (loadMoreLoadEndView == null) {
        id = R.id.load_more_load_end_view;
        break missingId;
      }

      View studyMainMiddle = ViewBindings.findChildViewById(rootView, R.id.studyMainMiddle);
      if (studyMainMiddle == null) {
        id = R.id.studyMainMiddle;
        break missingId;
      }
      // The included root is bound at once, so if one of its own children is missing, the nested
      // bind throws with that nested ID before any later lookup here runs.
      FragmentStudyMainMiddleBinding binding_studyMainMiddle = FragmentStudyMainMiddleBinding.bind(studyMainMiddle);

      View studyMainTop = ViewBindings.findChildViewById(rootView, R.id.studyMainTop);
      if (studyMainTop == null) {
        id = R.id.studyMainTop;
        break missingId;
      }
      FragmentStudyMainTopBinding binding_studyMainTop = FragmentStudyMainTopBinding.bind(studyMainTop);

      View studyMainWeak = ViewBindings.findChildViewById(rootView, R.id.studyMainWeak);
      if (studyMainWeak == null) {
        id = R.id.studyMainWeak;
        break missingId;
      }
      FragmentStudyMainWeakBinding binding_studyMainWeak = FragmentStudyMainWeakBinding.bind(studyMainWeak);

      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        id = R.id.swipeRefresh;
        break missingId;
      }

      TextView tvLesson = ViewBindings.findChildViewById(rootView, R.id.tv_lesson);
      if (tvLesson == null) {
        id = R.id.tv_lesson;
        break missingId;
      }

      TextView tvNoMore = ViewBindings.findChildViewById(rootView, R.id.tv_no_more);
      if (tvNoMore == null) {
        id = R.id.tv_no_more;
        break missingId;
      }

      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, R.id.tv_update_time);
      if (tvUpdateTime == null) {
        id = R.id.tv_update_time;
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout only here,
      // after the child checks.
      return new FragmentStudyMainBinding((ConstraintLayout) rootView, fakeStatusBar, ivReturnEgg,
          llContent, llTitle, loadMoreLoadEndView, binding_studyMainMiddle, binding_studyMainTop,
          binding_studyMainWeak, swipeRefresh, tvLesson, tvNoMore, tvUpdateTime);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
