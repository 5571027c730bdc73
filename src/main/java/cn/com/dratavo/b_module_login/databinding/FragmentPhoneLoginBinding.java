/*
 * Binds the views of fragment_phone_login. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up each child by ID and then either builds the binding or throws with
 * the resource name of the child it could not find. The binding holds only references: the root
 * through getRoot and the children through its public fields.
 */
package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_login.R;

/**
 * Binding for fragment_phone_login, the SMS-code login tab; all five child views are required, and
 * bind() fails on the first one absent.
 */
public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText editIdentify;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextView tvGetIdentifyCode;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * The constructor is private, so every instance comes from bind after all lookups have
   * succeeded.
   */
  private FragmentPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText editIdentify, @NonNull EditText editPhone,
      @NonNull TextView tvGetIdentifyCode, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editIdentify = editIdentify;
    this.editPhone = editPhone;
    this.tvGetIdentifyCode = tvGetIdentifyCode;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fragment passes its container with attachToParent false; the fragment manager attaches
    // the view itself.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_identify;
      // The generic result is cast to EditText at this assignment. A view of another class with
      // this ID would throw ClassCastException instead of the missing-view error.
      EditText editIdentify = ViewBindings.findChildViewById(rootView, id);
      if (editIdentify == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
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

      // This cast requires the layout's top-level element to be a LinearLayout, which is also the
      // type getRoot returns.
      return new FragmentPhoneLoginBinding((LinearLayout) rootView, btnLogin, editIdentify,
          editPhone, tvGetIdentifyCode, tvSchoolName);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
