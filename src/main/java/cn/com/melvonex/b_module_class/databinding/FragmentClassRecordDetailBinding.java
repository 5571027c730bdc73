/*
 * Gives typed access to the fragment_class_record_detail layout: a TitleBar, a plain View named
 * line, a MagicIndicator, a TextView and a NoScrollViewPager under a ConstraintLayout root.
 * inflate turns the layout into views and hands its root to bind, which resolves all five children
 * before creating the instance. Each lookup result is assigned to a typed local, so a view with
 * the right ID but a different class fails with ClassCastException rather than at a null check.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.viewpager.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentClassRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the ID include_top; the view carrying that ID must be a TitleBar.
   */
  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final View line;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private FragmentClassRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull View line, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvClassTime, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.tvClassTime = tvClassTime;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false makes inflate return the layout's root while
    // still resolving its layout attributes against parent.
    View root = inflater.inflate(R.layout.fragment_class_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecordDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that just failed, so the code after the block can
    // name it.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_class_time;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentClassRecordDetailBinding((ConstraintLayout) rootView, includeTop, line,
          magicIndicator, tvClassTime, viewpager);
    }
    // Example: if magic_indicator is absent, include_top and line have been found, tv_class_time
    // and viewpager are never checked, and the message names magic_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
