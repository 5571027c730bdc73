/*
 * Holds typed references to the views of layout view_pop_ai_review, whose root is a
 * ConstraintLayout. Callers get an instance from one of the two inflate overloads, which inflate
 * the layout and end in bind, or by calling bind on a view tree they already have. bind resolves
 * eleven child views by id in a fixed order. It stops and throws at the first absent one, so a
 * returned binding always has every field set. All fields are final and are assigned once in the
 * private constructor, which only bind calls.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

public final class ViewPopAiReviewBinding implements ViewBinding {
  /**
   * The root of the inflated or bound tree, kept private and exposed through getRoot. Its
   * ConstraintLayout type rests on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeNavigationBar;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogoPower;

  @NonNull
  public final ImageView ivReturnAi;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final ConstraintLayout llSelect;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final TextView tvTitleAi;

  @NonNull
  public final AppCompatTextView tvTitlePower;

  @NonNull
  public final MyWebView webView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument checks
   * are needed here.
   */
  private ViewPopAiReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeNavigationBar, @NonNull View fakeStatusBar, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLogoPower, @NonNull ImageView ivReturnAi, @NonNull ImageView ivVipLabel,
      @NonNull ConstraintLayout llSelect, @NonNull ConstraintLayout llTop,
      @NonNull TextView tvTitleAi, @NonNull AppCompatTextView tvTitlePower,
      @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.fakeNavigationBar = fakeNavigationBar;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIcon = ivIcon;
    this.ivLogoPower = ivLogoPower;
    this.ivReturnAi = ivReturnAi;
    this.ivVipLabel = ivVipLabel;
    this.llSelect = llSelect;
    this.llTop = llTop;
    this.tvTitleAi = tvTitleAi;
    this.tvTitlePower = tvTitlePower;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopAiReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopAiReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the inflater uses parent only to build layout
    // params, and attaching happens below instead. If attachToParent is true while parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_pop_ai_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewPopAiReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id just tried. This
    // skips construction and lands on the throw below.
    missingId: {
      id = R.id.fake_navigation_bar;
      // findChildViewById searches the root's children, not the root itself. The result is cast to
      // the declared type, so a view with this id but another class fails with ClassCastException
      // rather than the missing-view error.
      View fakeNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeNavigationBar == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo_power;
      ImageView ivLogoPower = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPower == null) {
        break missingId;
      }

      id = R.id.iv_return_ai;
      ImageView ivReturnAi = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnAi == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_select;
      ConstraintLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_title_ai;
      TextView tvTitleAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAi == null) {
        break missingId;
      }

      id = R.id.tv_title_power;
      AppCompatTextView tvTitlePower = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePower == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewPopAiReviewBinding((ConstraintLayout) rootView, fakeNavigationBar, fakeStatusBar,
          ivIcon, ivLogoPower, ivReturnAi, ivVipLabel, llSelect, llTop, tvTitleAi, tvTitlePower,
          webView);
    }
    // getResourceName gives the full package:type/entry form of the failed id. For example, if
    // iv_icon is the first absent view, the name ends in id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
