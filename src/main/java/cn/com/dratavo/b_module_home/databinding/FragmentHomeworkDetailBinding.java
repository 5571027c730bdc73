/*
 * Binds the homework detail fragment layout and exposes its twelve child views as typed final
 * fields. These are the title bar, a dot scroll view with footer and tips views, page-switch
 * controls, content containers, a tab row with a MagicIndicator, and two text views. Inflation
 * goes through one of the inflate overloads into bind, which resolves every child before any
 * instance exists, so a returned binding never holds a null field. A layout that lacks any of
 * these ids makes bind throw instead of returning a partial binding.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_home.R;
import cn.com.dratavo.b_module_home.ui.widget.DotFooterView;
import cn.com.dratavo.b_module_home.ui.widget.DotScrollView;
import cn.com.dratavo.b_module_home.ui.widget.DotTipsView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeworkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotScrollView dotScrollView;

  @NonNull
  public final DotFooterView footView;

  @NonNull
  public final TitleBar includeTop;

  /**
   * Typed as TextView; bind's assignment casts the found view to TextView, so the element with id
   * iv_page_switch must be a TextView or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final TextView ivPageSwitch;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llContentWall;

  @NonNull
  public final LinearLayout llPageSwitch;

  @NonNull
  public final ConstraintLayout llTab;

  @NonNull
  public final DotTipsView llTips;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Argument order must match field order. Several parameters share a type (three TextViews, two
   * LinearLayouts, and llTab alongside the ConstraintLayout root), so swapping two of them would
   * still compile and wire the wrong views to fields.
   */
  private FragmentHomeworkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotScrollView dotScrollView, @NonNull DotFooterView footView,
      @NonNull TitleBar includeTop, @NonNull TextView ivPageSwitch,
      @NonNull RelativeLayout llContent, @NonNull LinearLayout llContentWall,
      @NonNull LinearLayout llPageSwitch, @NonNull ConstraintLayout llTab,
      @NonNull DotTipsView llTips, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvInputNum, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.dotScrollView = dotScrollView;
    this.footView = footView;
    this.includeTop = includeTop;
    this.ivPageSwitch = ivPageSwitch;
    this.llContent = llContent;
    this.llContentWall = llContentWall;
    this.llPageSwitch = llPageSwitch;
    this.llTab = llTab;
    this.llTips = llTips;
    this.magicIndicator = magicIndicator;
    this.tvInputNum = tvInputNum;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and its layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching happens by hand
    // below, so a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order and stop at the first null, so when several ids are missing only
    // the earliest is reported. For example, with both iv_page_switch and tv_switch absent, the
    // exception names iv_page_switch, the fourth lookup, and tv_switch is never searched.
    missingId: {
      id = R.id.dotScrollView;
      // findChildViewById searches rootView's descendants for the id. Its generic result is cast
      // on assignment, so a view of the wrong class throws ClassCastException rather than
      // returning null.
      DotScrollView dotScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dotScrollView == null) {
        break missingId;
      }

      id = R.id.foot_view;
      DotFooterView footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_page_switch;
      TextView ivPageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPageSwitch == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_wall;
      LinearLayout llContentWall = ViewBindings.findChildViewById(rootView, id);
      if (llContentWall == null) {
        break missingId;
      }

      id = R.id.ll_page_switch;
      LinearLayout llPageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPageSwitch == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      ConstraintLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      DotTipsView llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // class throws ClassCastException here, after all children were found.
      return new FragmentHomeworkDetailBinding((ConstraintLayout) rootView, dotScrollView,
          footView, includeTop, ivPageSwitch, llContent, llContentWall, llPageSwitch, llTab,
          llTips, magicIndicator, tvInputNum, tvSwitch);
    }
    // Turns the int id into its readable resource name for the message; id holds the value from
    // the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
