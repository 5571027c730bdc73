/*
 * Holds typed references to the views of activity_study_train_log_tab, which sit under a
 * ConstraintLayout root: a TitleBar, a ConstraintLayout, a MagicIndicator, a TextView and a
 * NoScrollViewPager. Inflating goes through bind, which looks each child up by id in a fixed order
 * and builds the holder only when all five are found. Fields are final and set once in the private
 * constructor, so a binding always refers to the one view tree it was built from.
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

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.viewpager.NoScrollViewPager;
import cn.com.dratavo.b_module_wrongquestion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityStudyTrainLogTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ConstraintLayout llTab;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityStudyTrainLogTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ConstraintLayout llTab,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvLesson,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.llTab = llTab;
    this.magicIndicator = magicIndicator;
    this.tvLesson = tvLesson;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTrainLogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTrainLogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so the returned view is always the
    // layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_study_train_log_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTrainLogTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.include_top;
      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException at the assignment rather than breaking out.
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      ConstraintLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityStudyTrainLogTabBinding((ConstraintLayout) rootView, includeTop, llTab,
          magicIndicator, tvLesson, viewpager);
    }
    // Only the first missing id in lookup order is reported; for example, if both ll_tab and
    // viewpager are absent, id still holds R.id.ll_tab when the break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
