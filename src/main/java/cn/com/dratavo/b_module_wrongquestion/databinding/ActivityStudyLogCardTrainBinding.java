/*
 * Binds the activity_study_log_card_train layout, a LinearLayout root with one LinearLayout
 * section and six TextViews. bind looks up seven children by id and also stores the root a second
 * time as llOverviewTrain. If any lookup fails, bind throws a NullPointerException naming the
 * first missing id. The inflate methods build the tree and pass its root to bind, and the private
 * constructor only stores what bind found.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyLogCardTrainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as llOverviewTrain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llModuleTrain;

  /**
   * Not a child view: bind sets this to the root, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout llOverviewTrain;

  @NonNull
  public final TextView tvMoreWrong;

  @NonNull
  public final TextView tvTrainQuestionNum;

  @NonNull
  public final TextView tvTrainRightRate;

  @NonNull
  public final TextView tvTrainStudyCount;

  @NonNull
  public final TextView tvTrainTimeH;

  @NonNull
  public final TextView tvTrainTimeMin;

  /**
   * Private, so every instance comes through bind with all nine views already resolved.
   */
  private ActivityStudyLogCardTrainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llModuleTrain, @NonNull LinearLayout llOverviewTrain,
      @NonNull TextView tvMoreWrong, @NonNull TextView tvTrainQuestionNum,
      @NonNull TextView tvTrainRightRate, @NonNull TextView tvTrainStudyCount,
      @NonNull TextView tvTrainTimeH, @NonNull TextView tvTrainTimeMin) {
    this.rootView = rootView;
    this.llModuleTrain = llModuleTrain;
    this.llOverviewTrain = llOverviewTrain;
    this.tvMoreWrong = tvMoreWrong;
    this.tvTrainQuestionNum = tvTrainQuestionNum;
    this.tvTrainRightRate = tvTrainRightRate;
    this.tvTrainStudyCount = tvTrainStudyCount;
    this.tvTrainTimeH = tvTrainTimeH;
    this.tvTrainTimeMin = tvTrainTimeMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyLogCardTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyLogCardTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachment off, the inflater returns the card
    // root itself, which bind needs for its lookups and casts.
    View root = inflater.inflate(R.layout.activity_study_log_card_train, parent, false);
    // Requesting attachment with a null parent fails at addView, so attachToParent true needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyLogCardTrainBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Order decides the reported id. If tv_train_rate fields and tv_train_time_min were both
    // absent, the first one reached in this sequence is the only one named.
    missingId: {
      id = R.id.ll_module_train;
      LinearLayout llModuleTrain = ViewBindings.findChildViewById(rootView, id);
      if (llModuleTrain == null) {
        break missingId;
      }

      // Reads the root without a lookup, leaving id at ll_module_train's value. No break follows
      // this step, so that stale id is never what gets reported.
      LinearLayout llOverviewTrain = (LinearLayout) rootView;

      // Uses the same R.id constant as the ask/share card's tvMoreWrong. Each binding searches
      // only the root it was given, so the two never collide.
      id = R.id.tv_more_wrong;
      TextView tvMoreWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWrong == null) {
        break missingId;
      }

      id = R.id.tv_train_question_num;
      TextView tvTrainQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_train_right_rate;
      TextView tvTrainRightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRightRate == null) {
        break missingId;
      }

      id = R.id.tv_train_study_count;
      TextView tvTrainStudyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainStudyCount == null) {
        break missingId;
      }

      id = R.id.tv_train_time_h;
      TextView tvTrainTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTimeH == null) {
        break missingId;
      }

      id = R.id.tv_train_time_min;
      TextView tvTrainTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTimeMin == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast here repeats one that already
      // passed.
      return new ActivityStudyLogCardTrainBinding((LinearLayout) rootView, llModuleTrain,
          llOverviewTrain, tvMoreWrong, tvTrainQuestionNum, tvTrainRightRate, tvTrainStudyCount,
          tvTrainTimeH, tvTrainTimeMin);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
