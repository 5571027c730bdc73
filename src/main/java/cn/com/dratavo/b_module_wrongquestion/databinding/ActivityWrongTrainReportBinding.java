/*
 * Binds the activity_wrong_train_report layout: its root ConstraintLayout, seventeen child views
 * of several widget types, and one nested ActivityWrongTrainReportCardBinding for the included
 * card. Both inflate paths end in bind. bind resolves the ids in field order and hands the card
 * subtree to the card binding's own bind before going on. The object is built only after every
 * lookup, including the nested one, has succeeded, so no public field is null.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongTrainReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget under bg_top satisfies bind; fakeStatusBar below works the
   * same way.
   */
  @NonNull
  public final View bgTop;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout llActionWeak;

  @NonNull
  public final ConstraintLayout llActionWrong;

  /**
   * Typed as ScrollView. The assignment in bind casts to that type, so a different widget under
   * ll_content fails with a ClassCastException.
   */
  @NonNull
  public final ScrollView llContent;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * A binding object rather than a view. Its getRoot gives the card's root, and its fields give
   * the card's children.
   */
  @NonNull
  public final ActivityWrongTrainReportCardBinding trainReportCard;

  @NonNull
  public final TextView tvAboutWrongQuestion;

  @NonNull
  public final TextView tvTrainAgain;

  @NonNull
  public final TextView tvTrainAgainTopic;

  @NonNull
  public final TextView tvTrainNextTopic;

  @NonNull
  public final TextView tvTrainResult;

  @NonNull
  public final TextView tvTrainResultTips;

  @NonNull
  public final TextView tvTrainResultTipsBackup;

  /**
   * Typed as LinearLayout, and bind casts the found view to that type.
   */
  @NonNull
  public final LinearLayout tvTrainTopicList;

  /**
   * Private; only bind calls it, after all eighteen arguments have been resolved.
   */
  private ActivityWrongTrainReportBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTop,
      @NonNull View fakeStatusBar, @NonNull ImageView ivReturn, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout llActionWeak, @NonNull ConstraintLayout llActionWrong,
      @NonNull ScrollView llContent, @NonNull LinearLayout llResult,
      @NonNull ConstraintLayout llTitle,
      @NonNull ActivityWrongTrainReportCardBinding trainReportCard,
      @NonNull TextView tvAboutWrongQuestion, @NonNull TextView tvTrainAgain,
      @NonNull TextView tvTrainAgainTopic, @NonNull TextView tvTrainNextTopic,
      @NonNull TextView tvTrainResult, @NonNull TextView tvTrainResultTips,
      @NonNull TextView tvTrainResultTipsBackup, @NonNull LinearLayout tvTrainTopicList) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturn = ivReturn;
    this.ivTop = ivTop;
    this.llActionWeak = llActionWeak;
    this.llActionWrong = llActionWrong;
    this.llContent = llContent;
    this.llResult = llResult;
    this.llTitle = llTitle;
    this.trainReportCard = trainReportCard;
    this.tvAboutWrongQuestion = tvAboutWrongQuestion;
    this.tvTrainAgain = tvTrainAgain;
    this.tvTrainAgainTopic = tvTrainAgainTopic;
    this.tvTrainNextTopic = tvTrainNextTopic;
    this.tvTrainResult = tvTrainResult;
    this.tvTrainResultTips = tvTrainResultTips;
    this.tvTrainResultTipsBackup = tvTrainResultTipsBackup;
    this.tvTrainTopicList = tvTrainTopicList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongTrainReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after an unattached inflate.
   */
  @NonNull
  public static ActivityWrongTrainReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_train_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong widget type under any id shows up as a ClassCastException from the
   * assignment, not as the missing-view exception below.
   */
  @NonNull
  public static ActivityWrongTrainReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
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

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_action_weak;
      ConstraintLayout llActionWeak = ViewBindings.findChildViewById(rootView, id);
      if (llActionWeak == null) {
        break missingId;
      }

      id = R.id.ll_action_wrong;
      ConstraintLayout llActionWrong = ViewBindings.findChildViewById(rootView, id);
      if (llActionWrong == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The card is first looked up like any other child, so if it is absent, the label reports
      // trainReportCard's id.
      id = R.id.trainReportCard;
      View trainReportCard = ViewBindings.findChildViewById(rootView, id);
      if (trainReportCard == null) {
        break missingId;
      }
      // The nested bind searches only inside the card view. A child missing there makes it throw
      // its own missing-view exception, which skips this method's label and message. The nested
      // bind also requires the card's root to be a ConstraintLayout.
      ActivityWrongTrainReportCardBinding binding_trainReportCard = ActivityWrongTrainReportCardBinding.bind(trainReportCard);

      id = R.id.tv_about_wrong_question;
      TextView tvAboutWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutWrongQuestion == null) {
        break missingId;
      }

      id = R.id.tv_train_again;
      TextView tvTrainAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainAgain == null) {
        break missingId;
      }

      id = R.id.tv_train_again_topic;
      TextView tvTrainAgainTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainAgainTopic == null) {
        break missingId;
      }

      id = R.id.tv_train_next_topic;
      TextView tvTrainNextTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNextTopic == null) {
        break missingId;
      }

      id = R.id.tv_train_result;
      TextView tvTrainResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainResult == null) {
        break missingId;
      }

      id = R.id.tv_train_result_tips;
      TextView tvTrainResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainResultTips == null) {
        break missingId;
      }

      id = R.id.tv_train_result_tips_backup;
      TextView tvTrainResultTipsBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainResultTipsBackup == null) {
        break missingId;
      }

      id = R.id.tv_train_topic_list;
      LinearLayout tvTrainTopicList = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTopicList == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast here checks that the report's
      // own root is a ConstraintLayout.
      return new ActivityWrongTrainReportBinding((ConstraintLayout) rootView, bgTop, fakeStatusBar,
          ivReturn, ivTop, llActionWeak, llActionWrong, llContent, llResult, llTitle,
          binding_trainReportCard, tvAboutWrongQuestion, tvTrainAgain, tvTrainAgainTopic,
          tvTrainNextTopic, tvTrainResult, tvTrainResultTips, tvTrainResultTipsBackup,
          tvTrainTopicList);
    }
    // id holds the first failing lookup. For example, if bg_top through ll_content exist but
    // ll_result does not, the message names ll_result and no later id is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
