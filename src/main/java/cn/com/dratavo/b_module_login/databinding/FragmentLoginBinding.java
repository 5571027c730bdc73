package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.dratavo.b_module_login.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_login, the login screen: logo, tab strip, tab pages, debug entry and the
 * included third-party row. imageViewLogin and the row root are resized through ConstraintLayout
 * params, so both must stay direct children of the root.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogin;

  @NonNull
  public final LayoutLoginThirdBinding llThird;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final ViewPager2 viewPagerLogin;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLogin, @NonNull LayoutLoginThirdBinding llThird,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvDebug,
      @NonNull ViewPager2 viewPagerLogin) {
    this.rootView = rootView;
    this.imageViewLogin = imageViewLogin;
    this.llThird = llThird;
    this.magicIndicator = magicIndicator;
    this.tvDebug = tvDebug;
    this.viewPagerLogin = viewPagerLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's layout_ attributes are not applied, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while deferring
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here rather than silently skipping the
      // attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can name the view that was not
    // found.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.image_view_login;
      // The lookup searches under the root's children, never the root itself. If a view with this
      // id is of another type, the assignment throws ClassCastException.
      ImageView imageViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogin == null) {
        break missingId;
      }

      // The third-party row is an included layout: its root is found here and then bound as a
      // LayoutLoginThirdBinding.
      id = R.id.ll_third;
      // Only the row's root is checked here. Its own children are checked by the nested bind.
      View llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }
      // A missing view inside the row throws from LayoutLoginThirdBinding.bind with that
      // view's id, not from this method.
      LayoutLoginThirdBinding binding_llThird = LayoutLoginThirdBinding.bind(llThird);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.view_pager_login;
      ViewPager2 viewPagerLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, imageViewLogin, binding_llThird,
          magicIndicator, tvDebug, viewPagerLogin);
    }
    // Reports the resource name of the first missing ID, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing ID, so the failing layout entry
    // can be found from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
