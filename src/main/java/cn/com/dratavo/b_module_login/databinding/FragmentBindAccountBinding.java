/*
 * Inflates the fragment_bind_account layout and binds its eight required children to typed public
 * fields: two TextViews used as buttons, two ClearEditText inputs, an ImageView, an inner
 * ConstraintLayout and two more TextViews. Both inflate overloads funnel into bind, so a view
 * built elsewhere from the same layout can also be wrapped by calling bind directly. bind checks
 * children one by one in a fixed order and either returns an instance with every field non-null or
 * throws for the first child that is absent. No state is shared between instances, and fields
 * never change after construction.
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

import cn.com.dratavo.a_common.app.widget.edittext.ClearEditText;
import cn.com.dratavo.b_module_login.R;

public final class FragmentBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnLogin;

  /**
   * Typed as ClearEditText rather than EditText, so callers get that class's methods without a
   * cast.
   */
  @NonNull
  public final ClearEditText editPwd;

  @NonNull
  public final ClearEditText editTeacher;

  @NonNull
  public final ImageView ivPasswordEye;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTitle;

  private FragmentBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnLogin, @NonNull ClearEditText editPwd,
      @NonNull ClearEditText editTeacher, @NonNull ImageView ivPasswordEye,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvSchoolName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.editPwd = editPwd;
    this.editTeacher = editTeacher;
    this.ivPasswordEye = ivPasswordEye;
    this.llContent = llContent;
    this.tvSchoolName = tvSchoolName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent for layout params. Adding the view
    // to the parent is done here only when attachToParent is true, and the result is the same
    // either way because bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_cancel, btn_login, edit_pwd, edit_teacher, iv_password_eye,
    // ll_content, tv_school_name, tv_title. For example, if both btn_login and tv_title are
    // absent, id equals R.id.btn_login at the break, tv_title is never searched, and only
    // btn_login appears in the exception.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      // findChildViewById is generic, and the cast to ClearEditText happens at this assignment. A
      // view with this ID but of another type throws ClassCastException instead of taking the
      // missing-view path.
      ClearEditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_teacher;
      ClearEditText editTeacher = ViewBindings.findChildViewById(rootView, id);
      if (editTeacher == null) {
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

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if fragment_bind_account's root is not a
      // ConstraintLayout. llContent, by contrast, is a separate child found by ID.
      return new FragmentBindAccountBinding((ConstraintLayout) rootView, btnCancel, btnLogin,
          editPwd, editTeacher, ivPasswordEye, llContent, tvSchoolName, tvTitle);
    }
    // getResourceName gives the full package:id/entry form, so the message names the layout ID. An
    // ID unknown to the resources would make this call throw Resources.NotFoundException before
    // the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
