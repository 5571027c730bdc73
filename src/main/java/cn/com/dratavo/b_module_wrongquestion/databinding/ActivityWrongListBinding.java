/*
 * Binds the activity_wrong_list layout: a TitleBar, a tab ConstraintLayout, a MagicIndicator,
 * export and count TextViews, and a NoScrollViewPager. inflate creates the view tree and passes
 * its root to bind. bind looks up all six views in a fixed order and builds the binding only when
 * every one is present. Callers then reach the views through the public final fields, and getRoot
 * gives the top ConstraintLayout to place in an activity or parent.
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

public final class ActivityWrongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ConstraintLayout llTab;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvWrongNum;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityWrongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ConstraintLayout llTab,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvExport,
      @NonNull TextView tvWrongNum, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.llTab = llTab;
    this.magicIndicator = magicIndicator;
    this.tvExport = tvExport;
    this.tvWrongNum = tvWrongNum;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout root bind expects. With attachToParent
    // true the caller must supply a non-null parent, since the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_wrong_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves this block with id set to that view's
    // id. For example, a layout lacking both tv_export and viewpager reports tv_export.
    missingId: {
      id = R.id.include_top;
      // The found view is cast to the declared type on assignment, so an include_top of another
      // class throws ClassCastException, not the missing-view error.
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

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_wrong_num;
      TextView tvWrongNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongNum == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityWrongListBinding((ConstraintLayout) rootView, includeTop, llTab,
          magicIndicator, tvExport, tvWrongNum, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
