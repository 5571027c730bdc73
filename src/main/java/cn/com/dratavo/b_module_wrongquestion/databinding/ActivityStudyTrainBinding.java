/*
 * Binds a ConstraintLayout screen with a title bar, a ViewPager2, content and bottom containers
 * and five text views to typed fields. The inflate methods inflate the layout without attaching
 * it, optionally add it to a parent, and end in bind. bind looks up nine required children in a
 * fixed order, stops at the first absent one and throws with its resource name. An instance is
 * only built when all nine are present.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id, include_top, as ActivityStudyTrainAfterBinding, but the two read different
   * layout resources, so each layout must define its own TitleBar with this id.
   */
  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A separate required view from tvSubmit; bind fails if either one is absent.
   */
  @NonNull
  public final TextView tvSubmitMini;

  @NonNull
  public final TextView tvSwitchQuestion;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityStudyTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvCard, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitMini, @NonNull TextView tvSwitchQuestion, @NonNull TextView tvTime,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvCard = tvCard;
    this.tvSubmit = tvSubmit;
    this.tvSubmitMini = tvSubmitMini;
    this.tvSwitchQuestion = tvSwitchQuestion;
    this.tvTime = tvTime;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root rather than parent, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.activity_study_train, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for error reporting: the first id that comes back null is the one
      // named.
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_mini;
      TextView tvSubmitMini = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitMini == null) {
        break missingId;
      }

      id = R.id.tv_switch_question;
      TextView tvSwitchQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityStudyTrainBinding((ConstraintLayout) rootView, includeTop, llBottom,
          llContent, tvCard, tvSubmit, tvSubmitMini, tvSwitchQuestion, tvTime, viewPager2);
    }
    // id is the last id tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
