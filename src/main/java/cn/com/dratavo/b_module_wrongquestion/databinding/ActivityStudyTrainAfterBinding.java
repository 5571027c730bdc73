/*
 * Binds a ConstraintLayout screen with a title bar, a ViewPager2, content and bottom containers,
 * two action rows and four text views to typed fields. inflate builds the layout without attaching
 * it, may add it to a parent, then hands the root to bind. bind looks up ten required children in
 * order and throws at the first absent one. The instance exists only after every lookup succeeds,
 * so its fields need no null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityStudyTrainAfterBinding implements ViewBinding {
  /**
   * Unlike the study-log card bindings, the root here is a ConstraintLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TitleBar from the common widget package; if the view with id include_top has another type,
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llTrainActions;

  @NonNull
  public final LinearLayout llTrainReport;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvTrainAgain;

  @NonNull
  public final TextView tvTrainReport;

  @NonNull
  public final TextView tvTrainStop;

  /**
   * Only the pager itself is held here; nothing in this binding sets an adapter or pages.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityStudyTrainAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llTrainActions,
      @NonNull LinearLayout llTrainReport, @NonNull TextView tvAsk, @NonNull TextView tvTrainAgain,
      @NonNull TextView tvTrainReport, @NonNull TextView tvTrainStop,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llTrainActions = llTrainActions;
    this.llTrainReport = llTrainReport;
    this.tvAsk = tvAsk;
    this.tvTrainAgain = tvTrainAgain;
    this.tvTrainReport = tvTrainReport;
    this.tvTrainStop = tvTrainStop;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTrainAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTrainAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_study_train_after, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTrainAfterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // include_top is checked first; if it and viewPager2 were both absent, the error would name
      // include_top.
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

      id = R.id.ll_train_actions;
      LinearLayout llTrainActions = ViewBindings.findChildViewById(rootView, id);
      if (llTrainActions == null) {
        break missingId;
      }

      id = R.id.ll_train_report;
      LinearLayout llTrainReport = ViewBindings.findChildViewById(rootView, id);
      if (llTrainReport == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_train_again;
      TextView tvTrainAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainAgain == null) {
        break missingId;
      }

      id = R.id.tv_train_report;
      TextView tvTrainReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainReport == null) {
        break missingId;
      }

      id = R.id.tv_train_stop;
      TextView tvTrainStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainStop == null) {
        break missingId;
      }

      // The last lookup; getting past this check means all ten views were found.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityStudyTrainAfterBinding((ConstraintLayout) rootView, includeTop, llBottom,
          llContent, llTrainActions, llTrainReport, tvAsk, tvTrainAgain, tvTrainReport, tvTrainStop,
          viewPager2);
    }
    // id holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
