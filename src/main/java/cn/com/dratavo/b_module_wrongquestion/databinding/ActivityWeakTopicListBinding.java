/*
 * Binds activity_weak_topic_list, a screen layout with a ConstraintLayout root, and exposes its
 * nine child views. bind resolves the eight plain views by id, then finds the weakTopicListTop
 * container and delegates it to ActivityWeakTopicListTopBinding.bind, so this holder keeps that
 * binding as a field instead of a raw view. Both bindings share the same view tree, and the nested
 * one is built on the subtree rooted at weakTopicListTop.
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

public final class ActivityWeakTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvTrainLog;

  /**
   * Nested binding for the top section; its getRoot() is the descendant found under id
   * weakTopicListTop, so it covers only that subtree.
   */
  @NonNull
  public final ActivityWeakTopicListTopBinding weakTopicListTop;

  private ActivityWeakTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivReturn, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvLesson,
      @NonNull TextView tvTrainLog, @NonNull ActivityWeakTopicListTopBinding weakTopicListTop) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturn = ivReturn;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvLesson = tvLesson;
    this.tvTrainLog = tvTrainLog;
    this.weakTopicListTop = weakTopicListTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeakTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeakTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. When
    // attachToParent is true the root is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_weak_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeakTopicListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_train_log;
      TextView tvTrainLog = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainLog == null) {
        break missingId;
      }

      id = R.id.weakTopicListTop;
      // Looked up as a plain View because it is only used as the root passed to the nested bind
      // below.
      View weakTopicListTop = ViewBindings.findChildViewById(rootView, id);
      if (weakTopicListTop == null) {
        break missingId;
      }
      // This call sits outside the missingId handling. If a view inside the top section is
      // missing, the nested bind throws its own NullPointerException naming that inner id, and it
      // propagates out of this method unchanged.
      ActivityWeakTopicListTopBinding binding_weakTopicListTop = ActivityWeakTopicListTopBinding.bind(weakTopicListTop);

      // Arguments follow constructor order; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityWeakTopicListBinding((ConstraintLayout) rootView, fakeStatusBar, ivReturn,
          llContent, llTitle, recyclerView, swipeRefresh, tvLesson, tvTrainLog,
          binding_weakTopicListTop);
    }
    // For example, if ll_content is missing, the break leaves id at R.id.ll_content and the
    // message ends with a resource name of the form package:id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
