/*
 * Holds the views of the fragment_modify_psw layout. Its ten required children become typed final
 * fields: a submit TextView, three ClearEditText inputs, a TitleBar, three ImageViews, a nested
 * ConstraintLayout and a tip TextView. Both inflate overloads end in bind, which looks up each
 * child by id under the root and builds the binding only when none is missing. If any child is
 * missing, bind throws, so callers never see a null field. The root is expected to be a
 * ConstraintLayout and is returned by getRoot.
 */
package cn.com.dratavo.b_module_mine.databinding;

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
import cn.com.dratavo.b_module_mine.R;

public final class FragmentModifyPswBinding implements ViewBinding {
  /**
   * The layout's outermost view, reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ClearEditText etNewPsw;

  @NonNull
  public final ClearEditText etNewPswConfirm;

  @NonNull
  public final ClearEditText etOldPsw;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivPasswordEye;

  @NonNull
  public final ImageView ivPasswordEye1;

  @NonNull
  public final ImageView ivPasswordEye2;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so a binding can only come out of bind, where each argument has already been checked
   * for null.
   */
  private FragmentModifyPswBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ClearEditText etNewPsw,
      @NonNull ClearEditText etNewPswConfirm, @NonNull ClearEditText etOldPsw,
      @NonNull TitleBar includeTop, @NonNull ImageView ivPasswordEye,
      @NonNull ImageView ivPasswordEye1, @NonNull ImageView ivPasswordEye2,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNewPsw = etNewPsw;
    this.etNewPswConfirm = etNewPswConfirm;
    this.etOldPsw = etOldPsw;
    this.includeTop = includeTop;
    this.ivPasswordEye = ivPasswordEye;
    this.ivPasswordEye1 = ivPasswordEye1;
    this.ivPasswordEye2 = ivPasswordEye2;
    this.llContent = llContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-type LayoutParams are built for the root and nothing is
   * attached.
   */
  @NonNull
  public static FragmentModifyPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the parent is used directly to add the
   * new root.
   */
  @NonNull
  public static FragmentModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root (not the
    // parent) while still deriving LayoutParams from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_modify_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so the returned binding wraps the same root that
    // is now in parent's hierarchy.
    return bind(root);
  }

  /**
   * Turns an inflated fragment_modify_psw tree into a binding, or throws NullPointerException
   * naming the first required id in lookup order that has no matching view.
   */
  @NonNull
  public static FragmentModifyPswBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The order here decides which id is reported: if btn_submit and tv_tip are both absent,
      // only btn_submit is named.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_new_psw;
      ClearEditText etNewPsw = ViewBindings.findChildViewById(rootView, id);
      if (etNewPsw == null) {
        break missingId;
      }

      id = R.id.et_new_psw_confirm;
      ClearEditText etNewPswConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPswConfirm == null) {
        break missingId;
      }

      id = R.id.et_old_psw;
      ClearEditText etOldPsw = ViewBindings.findChildViewById(rootView, id);
      if (etOldPsw == null) {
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

      id = R.id.iv_password_eye1;
      ImageView ivPasswordEye1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye1 == null) {
        break missingId;
      }

      id = R.id.iv_password_eye2;
      ImageView ivPasswordEye2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all ten children were found.
      return new FragmentModifyPswBinding((ConstraintLayout) rootView, btnSubmit, etNewPsw,
          etNewPswConfirm, etOldPsw, includeTop, ivPasswordEye, ivPasswordEye1, ivPasswordEye2,
          llContent, tvTip);
    }
    // Only a break reaches here; id is the id of the failed lookup, and getResourceName gives the
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
