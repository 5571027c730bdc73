/*
 * Gives typed access to the fourteen child views of the custom dialog layout. These are an
 * EditText, a checkbox, two image views, two LinearLayouts, six AppCompatTextViews and two views
 * typed only as View. inflate creates the layout and hands the root to bind. bind checks every id
 * in a fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. Because every child is required, a layout that drops any of them, even a
 * divider, cannot be bound.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final AppCompatCheckBox cbTips;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconExt;

  @NonNull
  public final LinearLayout llBtnCircle;

  @NonNull
  public final LinearLayout llBtnNormal;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Typed only as View, so any view class carrying the tv_divider id satisfies bind, and no
   * text-specific methods are reachable through this field.
   */
  @NonNull
  public final View tvDivider;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Also a plain View: bind accepts a match of any class here, and callers get only the View
   * methods.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow the same order as the lookups in bind, which is alphabetical by id. Each
   * field refers to the live view in the layout, so changes made through the binding show in the
   * dialog.
   */
  private LayoutCustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull AppCompatCheckBox cbTips, @NonNull EditText etInput, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconExt, @NonNull LinearLayout llBtnCircle,
      @NonNull LinearLayout llBtnNormal, @NonNull AppCompatTextView tvContent,
      @NonNull View tvDivider, @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cbTips = cbTips;
    this.etInput = etInput;
    this.ivIcon = ivIcon;
    this.ivIconExt = ivIconExt;
    this.llBtnCircle = llBtnCircle;
    this.llBtnNormal = llBtnNormal;
    this.tvContent = tvContent;
    this.tvDivider = tvDivider;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated standalone and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's layout params.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if btn_left through iv_icon are present but iv_icon_ext is not, the block exits
    // with id equal to R.id.iv_icon_ext and the eight later ids are never searched.
    missingId: {
      id = R.id.btn_left;
      // The assignment casts the found view to AppCompatTextView, so a view with this id but of
      // another class throws ClassCastException rather than the missing-view exception.
      AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cb_tips;
      AppCompatCheckBox cbTips = ViewBindings.findChildViewById(rootView, id);
      if (cbTips == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_ext;
      ImageView ivIconExt = ViewBindings.findChildViewById(rootView, id);
      if (ivIconExt == null) {
        break missingId;
      }

      id = R.id.ll_btn_circle;
      LinearLayout llBtnCircle = ViewBindings.findChildViewById(rootView, id);
      if (llBtnCircle == null) {
        break missingId;
      }

      id = R.id.ll_btn_normal;
      LinearLayout llBtnNormal = ViewBindings.findChildViewById(rootView, id);
      if (llBtnNormal == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      // Because the expected type is View, this step fails only when the id is absent, never on a
      // class mismatch.
      View tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all fourteen lookups succeed.
      return new LayoutCustomDialogBinding((RelativeLayout) rootView, btnLeft, btnRight, cbTips,
          etInput, ivIcon, ivIconExt, llBtnCircle, llBtnNormal, tvContent, tvDivider, tvLeft,
          tvRight, tvTitle, viewDivider);
    }
    // getResourceName converts the id left by the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
