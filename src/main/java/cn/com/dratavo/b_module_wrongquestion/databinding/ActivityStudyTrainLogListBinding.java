/*
 * Binds the practice-log layout's nine child views to typed fields and checks that each one
 * exists. inflate builds the view tree from activity_study_train_log_list and passes its root to
 * bind. bind looks up each required id in turn, then either builds the binding or throws with the
 * first id not found. Once built, every field holds a non-null view and getRoot returns the
 * ConstraintLayout root.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the practice log list: the overview bar, the topic tips bar and the log list.
 */
public final class ActivityStudyTrainLogListBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivTopicCircle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopicTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicScore;

  @NonNull
  public final TextView tvTrainNum;

  @NonNull
  public final TextView tvTrainQuestionNum;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityStudyTrainLogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivTopicCircle, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llTopicTips, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvTopicName,
      @NonNull TextView tvTopicScore, @NonNull TextView tvTrainNum,
      @NonNull TextView tvTrainQuestionNum) {
    this.rootView = rootView;
    this.ivTopicCircle = ivTopicCircle;
    this.llTop = llTop;
    this.llTopicTips = llTopicTips;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvTopicName = tvTopicName;
    this.tvTopicScore = tvTopicScore;
    this.tvTrainNum = tvTrainNum;
    this.tvTrainQuestionNum = tvTrainQuestionNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTrainLogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTrainLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params, and
    // the explicit addView then attaches it. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_study_train_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so inflating a layout that lacks a required id fails
    // here.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTrainLogListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so the error names the first missing one. If both
      // ll_top and tv_topic_name are absent, the message names ll_top.
      id = R.id.iv_topic_circle;
      CircleImageView ivTopicCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicCircle == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_topic_tips;
      LinearLayout llTopicTips = ViewBindings.findChildViewById(rootView, id);
      if (llTopicTips == null) {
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

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_score;
      TextView tvTopicScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicScore == null) {
        break missingId;
      }

      id = R.id.tv_train_num;
      TextView tvTrainNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNum == null) {
        break missingId;
      }

      id = R.id.tv_train_question_num;
      TextView tvTrainQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainQuestionNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root view of that type.
      return new ActivityStudyTrainLogListBinding((ConstraintLayout) rootView, ivTopicCircle,
          llTop, llTopicTips, recyclerView, swipeRefresh, tvTopicName, tvTopicScore, tvTrainNum,
          tvTrainQuestionNum);
    }
    // getResourceName gives the id in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
