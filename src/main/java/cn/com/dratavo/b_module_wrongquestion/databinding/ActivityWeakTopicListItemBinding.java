/*
 * Holds typed references to the thirteen child views of activity_weak_topic_list_item, whose root
 * is a ConstraintLayout. The inflate overloads create the tree and call bind. bind resolves each
 * child by id in field order, stops at the first one that is missing and reports it, and builds
 * the holder only when none is missing. The class sets no content itself; it only exposes the
 * views, fixed to the tree they were found in.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityWeakTopicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as CircleImageView from the de.hdodenhof circleimageview library, so the layout must use
   * that class under iv_title_circle or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivTitleCircle;

  @NonNull
  public final ImageView ivTitleLog;

  @NonNull
  public final ImageView ivTrainLastTime;

  /**
   * Typed as a TextView; the view with id iv_wei_play must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView ivWeiPlay;

  /**
   * Held as a plain View, so any view class under line_question_num is accepted.
   */
  @NonNull
  public final View lineQuestionNum;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrainLastTime;

  @NonNull
  public final TextView tvTrainNum;

  @NonNull
  public final TextView tvTrainTime;

  private ActivityWeakTopicListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull CircleImageView ivTitleCircle,
      @NonNull ImageView ivTitleLog, @NonNull ImageView ivTrainLastTime, @NonNull TextView ivWeiPlay,
      @NonNull View lineQuestionNum, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop,
      @NonNull TextView tvScore, @NonNull TextView tvTitle, @NonNull TextView tvTrainLastTime,
      @NonNull TextView tvTrainNum, @NonNull TextView tvTrainTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTitleCircle = ivTitleCircle;
    this.ivTitleLog = ivTitleLog;
    this.ivTrainLastTime = ivTrainLastTime;
    this.ivWeiPlay = ivWeiPlay;
    this.lineQuestionNum = lineQuestionNum;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvTrainLastTime = tvTrainLastTime;
    this.tvTrainNum = tvTrainNum;
    this.tvTrainTime = tvTrainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeakTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeakTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up layout params from it, while the inflater still returns
    // the layout root rather than the parent; the addView step then attaches when requested.
    View root = inflater.inflate(R.layout.activity_weak_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeakTopicListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Checks run in field order, so for a layout missing both iv_arrow and tv_score, only iv_arrow
    // is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_circle;
      CircleImageView ivTitleCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCircle == null) {
        break missingId;
      }

      id = R.id.iv_title_log;
      ImageView ivTitleLog = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLog == null) {
        break missingId;
      }

      id = R.id.iv_train_last_time;
      ImageView ivTrainLastTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainLastTime == null) {
        break missingId;
      }

      id = R.id.iv_wei_play;
      TextView ivWeiPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiPlay == null) {
        break missingId;
      }

      id = R.id.line_question_num;
      View lineQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (lineQuestionNum == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_train_last_time;
      TextView tvTrainLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainLastTime == null) {
        break missingId;
      }

      id = R.id.tv_train_num;
      TextView tvTrainNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNum == null) {
        break missingId;
      }

      id = R.id.tv_train_time;
      TextView tvTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityWeakTopicListItemBinding((ConstraintLayout) rootView, ivArrow,
          ivTitleCircle, ivTitleLog, ivTrainLastTime, ivWeiPlay, lineQuestionNum, llBottom, llTop,
          tvScore, tvTitle, tvTrainLastTime, tvTrainNum, tvTrainTime);
    }
    // getResourceName turns the numeric id into its resource name, e.g. package:id/tv_train_num
    // when only tv_train_num is absent, so the message identifies the layout entry rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
