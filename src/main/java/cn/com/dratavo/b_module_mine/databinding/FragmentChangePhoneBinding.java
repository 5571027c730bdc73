/*
 * Binds the fragment_change_phone layout to typed fields for its six child views: two
 * ClearEditText inputs, two TextViews, a TitleBar and a plain View. Both inflate overloads end in
 * bind, which resolves each ID in a fixed order. It either returns a holder of the found views
 * under a ConstraintLayout root or throws a NullPointerException naming the first ID that did not
 * resolve.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.edittext.ClearEditText;
import cn.com.dratavo.b_module_mine.R;

public final class FragmentChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed as a plain View, so only View methods are available without a cast; it is still
   * required, and its absence makes bind throw like any other field.
   */
  @NonNull
  public final View contentWidthAnchor;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final TextView tvGetIdentifyCode;

  private FragmentChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull View contentWidthAnchor, @NonNull ClearEditText etCode,
      @NonNull ClearEditText etPhone, @NonNull TitleBar includeTop,
      @NonNull TextView tvGetIdentifyCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentWidthAnchor = contentWidthAnchor;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.includeTop = includeTop;
    this.tvGetIdentifyCode = tvGetIdentifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; only attachToParent adds the root to parent afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return inside is
    // reached only when all six lookups are non-null.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_width_anchor;
      View contentWidthAnchor = ViewBindings.findChildViewById(rootView, id);
      if (contentWidthAnchor == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.tv_get_identify_code;
      TextView tvGetIdentifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIdentifyCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a tree with another root type
      // passed to bind throws ClassCastException here even if all six children exist.
      return new FragmentChangePhoneBinding((ConstraintLayout) rootView, btnSubmit,
          contentWidthAnchor, etCode, etPhone, includeTop, tvGetIdentifyCode);
    }
    // With et_phone absent, the three earlier lookups succeeded and id still holds R.id.et_phone,
    // so getResourceName turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
