/*
 * Holds the views of the fragment_setting layout. Its eleven required children become typed final
 * fields: an anchor View, a TitleBar, three arrow ImageViews, three RelativeLayout rows and three
 * TextViews. Both inflate overloads end in bind, which looks up every child by id under the root.
 * Bind calls the private constructor only when all eleven are present, so each field of a returned
 * binding is non-null. The root must be a ConstraintLayout and is what getRoot returns.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The layout's outermost view, reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentWidthAnchor;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivArrowPhone;

  @NonNull
  public final ImageView ivArrowPwd;

  @NonNull
  public final ImageView ivArrowWechat;

  @NonNull
  public final RelativeLayout llPhone;

  @NonNull
  public final RelativeLayout llPwd;

  @NonNull
  public final RelativeLayout llWechat;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWechat;

  /**
   * Called only by bind, after all eleven lookups returned non-null views.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentWidthAnchor, @NonNull TitleBar includeTop,
      @NonNull ImageView ivArrowPhone, @NonNull ImageView ivArrowPwd,
      @NonNull ImageView ivArrowWechat, @NonNull RelativeLayout llPhone,
      @NonNull RelativeLayout llPwd, @NonNull RelativeLayout llWechat, @NonNull TextView tvExit,
      @NonNull TextView tvPhone, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.contentWidthAnchor = contentWidthAnchor;
    this.includeTop = includeTop;
    this.ivArrowPhone = ivArrowPhone;
    this.ivArrowPwd = ivArrowPwd;
    this.ivArrowWechat = ivArrowWechat;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.llWechat = llWechat;
    this.tvExit = tvExit;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-type LayoutParams and stays detached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * inflated root.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the inflated root rather than the
    // parent, which bind needs, while a given parent still sets the LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an inflated fragment_setting tree or throws NullPointerException
   * naming the first missing child id.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookups follow field order: content_width_anchor first and tv_wechat last, so the
      // earliest absent id in this sequence is the one reported.
      id = R.id.content_width_anchor;
      View contentWidthAnchor = ViewBindings.findChildViewById(rootView, id);
      if (contentWidthAnchor == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow_phone;
      ImageView ivArrowPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPhone == null) {
        break missingId;
      }

      id = R.id.iv_arrow_pwd;
      ImageView ivArrowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPwd == null) {
        break missingId;
      }

      id = R.id.iv_arrow_wechat;
      ImageView ivArrowWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWechat == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      RelativeLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      RelativeLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when all
      // eleven children were found.
      return new FragmentSettingBinding((ConstraintLayout) rootView, contentWidthAnchor, includeTop,
          ivArrowPhone, ivArrowPwd, ivArrowWechat, llPhone, llPwd, llWechat, tvExit, tvPhone,
          tvWechat);
    }
    // Reached only via a break, with id set to the failed lookup; getResourceName supplies the
    // name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
