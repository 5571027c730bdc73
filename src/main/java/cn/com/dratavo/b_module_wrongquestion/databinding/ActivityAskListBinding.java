/*
 * Holds typed references to the views of the activity_ask_list layout, so callers can reach them
 * without repeated id lookups. The inflate methods build the view tree and pass its root to bind.
 * A caller that already has the root can call bind directly. bind looks up fifteen child views by
 * id, in a fixed order, and builds an instance only when every one is found; otherwise it throws,
 * naming the first missing id. Every field is final and set once in the private constructor, so an
 * instance always refers to one view tree.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityAskListBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts whatever root it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final LinearLayout llSearchEntry;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvTrainLog;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling here.
   */
  private ActivityAskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch, @NonNull View fakeStatusBar,
      @NonNull ImageView ivAsk, @NonNull ImageView ivClear, @NonNull ImageView ivReturn,
      @NonNull ConstraintLayout llSearch, @NonNull LinearLayout llSearchEntry,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCancel,
      @NonNull TextView tvLesson, @NonNull TextView tvReview, @NonNull TextView tvTrainLog) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.fakeStatusBar = fakeStatusBar;
    this.ivAsk = ivAsk;
    this.ivClear = ivClear;
    this.ivReturn = ivReturn;
    this.llSearch = llSearch;
    this.llSearchEntry = llSearchEntry;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvCancel = tvCancel;
    this.tvLesson = tvLesson;
    this.tvReview = tvReview;
    this.tvTrainLog = tvTrainLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it. Passing false keeps
    // the inflater from attaching, because with attachment the inflater would return the parent
    // rather than the layout root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_ask_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups stop at the first absent view. For example, if et_search and tv_cancel were both
    // missing, the break happens at et_search and only that name reaches the exception.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_ask;
      ImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_entry;
      LinearLayout llSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEntry == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_train_log;
      TextView tvTrainLog = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainLog == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityAskListBinding((ConstraintLayout) rootView, clSearch, etSearch,
          fakeStatusBar, ivAsk, ivClear, ivReturn, llSearch, llSearchEntry, llTitle, recyclerView,
          swipeRefresh, tvCancel, tvLesson, tvReview, tvTrainLog);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
