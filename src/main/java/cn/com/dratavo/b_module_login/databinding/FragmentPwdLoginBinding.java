/*
 * Binds fragment_pwd_login by ID. Both inflate overloads create the layout and hand its root to
 * bind. bind checks the children in a fixed order and returns a binding that holds the root and
 * every child. At the first absent child it throws a NullPointerException carrying that child's
 * resource name, so the children after it are never looked up.
 */
package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.edittext.ClearEditText;
import cn.com.dratavo.b_module_login.R;

/**
 * Binding for fragment_pwd_login, the password login tab; the password field is a ClearEditText so
 * the eye icon can toggle its visibility.
 */
public final class FragmentPwdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ClearEditText editPwd;

  @NonNull
  public final EditText editTeacher;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivPasswordEye;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * The constructor is reached only from bind, so every field is non-null once an instance exists.
   */
  private FragmentPwdLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull ClearEditText editPwd, @NonNull EditText editTeacher, @NonNull ImageView imgArrow,
      @NonNull ImageView ivPasswordEye, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editPwd = editPwd;
    this.editTeacher = editTeacher;
    this.imgArrow = imgArrow;
    this.ivPasswordEye = ivPasswordEye;
    this.tvForgetPwd = tvForgetPwd;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not applied as layout params, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    // Passing true for attachToParent requires a non-null parent. addView then uses the params
    // that were generated from that same parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report which
    // view was absent.
    int id;
    // Stops at the first missing child; all seven must be present for a binding.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Only the password field is a ClearEditText; the account field is a plain EditText.
      id = R.id.edit_pwd;
      // The ClearEditText type is checked by the cast at this assignment. A plain EditText with
      // this ID would throw ClassCastException rather than the missing-view error.
      ClearEditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_teacher;
      EditText editTeacher = ViewBindings.findChildViewById(rootView, id);
      if (editTeacher == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.iv_password_eye;
      ImageView ivPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      // tv_school_name is looked up last, so its absence is reported only when every earlier child
      // was found.
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Root must be a LinearLayout for this cast.
      return new FragmentPwdLoginBinding((LinearLayout) rootView, btnLogin, editPwd, editTeacher,
          imgArrow, ivPasswordEye, tvForgetPwd, tvSchoolName);
    }
    // Names the missing ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding is constructed, so a failed bind never yields a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
