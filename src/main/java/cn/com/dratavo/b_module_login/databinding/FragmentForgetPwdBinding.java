/*
 * Inflates the fragment_forget_pwd layout and binds eleven required children to public final
 * fields: three ClearEditText inputs, a TitleBar, an ImageView, an inner ConstraintLayout and five
 * TextViews. Callers obtain an instance from either inflate overload or from bind on an existing
 * view, and every path ends in bind. bind searches the children one at a time in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException naming that ID, so
 * an instance never exists with some fields unset.
 */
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

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.edittext.ClearEditText;
import cn.com.dratavo.b_module_login.R;

public final class FragmentForgetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ClearEditText editIdentify;

  /**
   * Like editIdentify and editPhone, this is typed as ClearEditText, so a view of another class
   * with this ID fails the cast in bind.
   */
  @NonNull
  public final ClearEditText editNewPassword;

  @NonNull
  public final ClearEditText editPhone;

  /**
   * Found by ID as a child, unlike in ActivityWebAuthBinding where a TitleBar with the same ID
   * sits under a root that is also stored as containerHelp.
   */
  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivPasswordEye;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvGetIdentifyCode;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  private FragmentForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCommit, @NonNull ClearEditText editIdentify,
      @NonNull ClearEditText editNewPassword, @NonNull ClearEditText editPhone,
      @NonNull TitleBar includeTop, @NonNull ImageView ivPasswordEye,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvGetIdentifyCode,
      @NonNull TextView tvSchoolName, @NonNull TextView tvTip, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.editIdentify = editIdentify;
    this.editNewPassword = editNewPassword;
    this.editPhone = editPhone;
    this.includeTop = includeTop;
    this.ivPasswordEye = ivPasswordEye;
    this.llContent = llContent;
    this.tvGetIdentifyCode = tvGetIdentifyCode;
    this.tvSchoolName = tvSchoolName;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching happens below when requested, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_commit, edit_identify, edit_new_password, edit_phone, include_top,
    // iv_password_eye, ll_content, tv_get_identify_code, tv_school_name, tv_tip, tv_tip_2. For
    // example, if edit_identify and tv_tip are both missing, the break happens at the second
    // lookup with id equal to R.id.edit_identify. The last nine views are never searched, and
    // tv_tip is not reported.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.edit_identify;
      ClearEditText editIdentify = ViewBindings.findChildViewById(rootView, id);
      if (editIdentify == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      ClearEditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      ClearEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_password_eye;
      ImageView ivPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_get_identify_code;
      TextView tvGetIdentifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIdentifyCode == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The layout ID is tv_tip_2, while the field drops the underscore before the digit and
      // becomes tvTip2. Search for this exact ID when matching the layout.
      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The constructor's parameter order must match the field list. Swapping two arguments of the
      // same type, such as the TextViews, would compile but bind the wrong views.
      return new FragmentForgetPwdBinding((ConstraintLayout) rootView, btnCommit, editIdentify,
          editNewPassword, editPhone, includeTop, ivPasswordEye, llContent, tvGetIdentifyCode,
          tvSchoolName, tvTip, tvTip2);
    }
    // The message comes from getResourceName, which gives the package:id/entry form of whichever
    // ID was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
