/*
 * Binds a LinearLayout whose three children are card layouts, and exposes each card as its own
 * nested binding rather than as a plain view. bind finds each card's view by id and at once hands
 * it to that card binding's bind. The head binding therefore exists only when all three cards, and
 * every required view inside them, are present. A failure at any step aborts the whole bind.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyLogHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by that type's own bind from the child view whose id is studyLogCardAskShare.
   */
  @NonNull
  public final ActivityStudyLogCardAskShareBinding studyLogCardAskShare;

  @NonNull
  public final ActivityStudyLogCardTrainBinding studyLogCardTrain;

  /**
   * Its bind casts the card view to LinearLayout and needs all twelve of that card's child ids, so
   * the view with id studyLogCardWrong must hold the full card layout.
   */
  @NonNull
  public final ActivityStudyLogCardWrongBinding studyLogCardWrong;

  private ActivityStudyLogHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityStudyLogCardAskShareBinding studyLogCardAskShare,
      @NonNull ActivityStudyLogCardTrainBinding studyLogCardTrain,
      @NonNull ActivityStudyLogCardWrongBinding studyLogCardWrong) {
    this.rootView = rootView;
    this.studyLogCardAskShare = studyLogCardAskShare;
    this.studyLogCardTrain = studyLogCardTrain;
    this.studyLogCardWrong = studyLogCardWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyLogHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyLogHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives this layout's root and not parent.
    View root = inflater.inflate(R.layout.activity_study_log_head, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyLogHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.studyLogCardAskShare;
      View studyLogCardAskShare = ViewBindings.findChildViewById(rootView, id);
      if (studyLogCardAskShare == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a missing view inside this card is
      // reported ahead of a missing studyLogCardTrain; exceptions from nested binds are not caught
      // here.
      ActivityStudyLogCardAskShareBinding binding_studyLogCardAskShare = ActivityStudyLogCardAskShareBinding.bind(studyLogCardAskShare);

      id = R.id.studyLogCardTrain;
      View studyLogCardTrain = ViewBindings.findChildViewById(rootView, id);
      if (studyLogCardTrain == null) {
        break missingId;
      }
      ActivityStudyLogCardTrainBinding binding_studyLogCardTrain = ActivityStudyLogCardTrainBinding.bind(studyLogCardTrain);

      id = R.id.studyLogCardWrong;
      View studyLogCardWrong = ViewBindings.findChildViewById(rootView, id);
      if (studyLogCardWrong == null) {
        break missingId;
      }
      ActivityStudyLogCardWrongBinding binding_studyLogCardWrong = ActivityStudyLogCardWrongBinding.bind(studyLogCardWrong);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStudyLogHeadBinding((LinearLayout) rootView, binding_studyLogCardAskShare,
          binding_studyLogCardTrain, binding_studyLogCardWrong);
    }
    // Names only the three card ids checked in this method; a view missing inside a card is
    // reported by that card's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
