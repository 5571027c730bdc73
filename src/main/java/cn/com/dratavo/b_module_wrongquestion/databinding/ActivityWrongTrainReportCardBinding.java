/*
 * Binds the root ConstraintLayout of activity_wrong_train_report_card and nine child views of
 * image, layout, plain view and text types. The report binding reaches this class by calling bind
 * on its included card view, while inflate serves callers that build the card on its own. Both
 * paths end in bind, which checks each id in order before constructing the object, so every public
 * field is non-null.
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

public final class ActivityWrongTrainReportCardBinding implements ViewBinding {
  /**
   * The card's top-level view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardStatus;

  @NonNull
  public final LinearLayout llCardAnalysis;

  @NonNull
  public final ConstraintLayout llCardNumber;

  @NonNull
  public final LinearLayout llQuestion;

  /**
   * Declared as plain View, so any widget under ll_space passes bind.
   */
  @NonNull
  public final View llSpace;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrainNumber;

  /**
   * Private; bind is the only caller, and it passes views that have already been found.
   */
  private ActivityWrongTrainReportCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardStatus, @NonNull LinearLayout llCardAnalysis,
      @NonNull ConstraintLayout llCardNumber, @NonNull LinearLayout llQuestion,
      @NonNull View llSpace, @NonNull TextView tvDifficulty, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvTrainNumber) {
    this.rootView = rootView;
    this.ivCardStatus = ivCardStatus;
    this.llCardAnalysis = llCardAnalysis;
    this.llCardNumber = llCardNumber;
    this.llQuestion = llQuestion;
    this.llSpace = llSpace;
    this.tvDifficulty = tvDifficulty;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTrainNumber = tvTrainNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongTrainReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflating unattached.
   */
  @NonNull
  public static ActivityWrongTrainReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_train_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When the report binding calls this, rootView is the included card. The lookups search only
   * beneath it, so a matching id elsewhere in the report does not satisfy them. A widget of the
   * wrong type under an id fails the assignment with a ClassCastException.
   */
  @NonNull
  public static ActivityWrongTrainReportCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the search.
      id = R.id.iv_card_status;
      ImageView ivCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCardStatus == null) {
        break missingId;
      }

      id = R.id.ll_card_analysis;
      LinearLayout llCardAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llCardAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_card_number;
      ConstraintLayout llCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_space;
      View llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_train_number;
      TextView tvTrainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNumber == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The card's root must be a ConstraintLayout,
      // or this cast throws.
      return new ActivityWrongTrainReportCardBinding((ConstraintLayout) rootView, ivCardStatus,
          llCardAnalysis, llCardNumber, llQuestion, llSpace, tvDifficulty, tvScore, tvTime,
          tvTrainNumber);
    }
    // For example, with the first five views present and tv_difficulty absent, id still holds
    // tv_difficulty's id, so the message names it even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
