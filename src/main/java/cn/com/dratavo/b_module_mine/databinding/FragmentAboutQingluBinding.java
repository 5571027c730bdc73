/*
 * Wraps the fragment_about_qinglu layout, rooted in a ConstraintLayout, in one object holding
 * nineteen typed child references, including a TitleBar and a CircleImageView. The inflate
 * overloads inflate the layout and pass the root to bind, which is also the entry point for a root
 * that was inflated elsewhere. bind looks up every child in a fixed order and builds the instance
 * only after all nineteen are found; otherwise it throws with the resource name of the first
 * missing one. The references are final, so each instance stays tied to the tree it was bound to.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAboutQingluBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up directly by the ID include_top and typed TitleBar, so the view carrying that ID must
   * itself be a TitleBar.
   */
  @NonNull
  public final TitleBar includeTop;

  /**
   * Typed as CircleImageView, so the iv_tip view in the layout must be that widget.
   */
  @NonNull
  public final CircleImageView ivTip;

  @NonNull
  public final ConstraintLayout llAccount;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlReport;

  /**
   * Although the ID is rl_update, the field is typed LinearLayout, so the view with that ID must
   * be a LinearLayout or subclass; a RelativeLayout there would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout rlUpdate;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvProtocol01;

  @NonNull
  public final TextView tvProtocol02;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvUpdateStatus;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  /**
   * Private so instances only come from bind, where every argument has been null-checked.
   */
  private FragmentAboutQingluBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TitleBar includeTop, @NonNull CircleImageView ivTip,
      @NonNull ConstraintLayout llAccount, @NonNull ConstraintLayout llContent,
      @NonNull RelativeLayout rlContact, @NonNull RelativeLayout rlReport,
      @NonNull LinearLayout rlUpdate, @NonNull TextView tvAppVersion, @NonNull TextView tvCopyright,
      @NonNull TextView tvIcp, @NonNull TextView tvProtocol01, @NonNull TextView tvProtocol02,
      @NonNull TextView tvTel, @NonNull TextView tvUpdateStatus, @NonNull TextView tvUserName,
      @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewDivider4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.includeTop = includeTop;
    this.ivTip = ivTip;
    this.llAccount = llAccount;
    this.llContent = llContent;
    this.rlContact = rlContact;
    this.rlReport = rlReport;
    this.rlUpdate = rlUpdate;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
    this.tvIcp = tvIcp;
    this.tvProtocol01 = tvProtocol01;
    this.tvProtocol02 = tvProtocol02;
    this.tvTel = tvTel;
    this.tvUpdateStatus = tvUpdateStatus;
    this.tvUserName = tvUserName;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutQingluBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutQingluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the ConstraintLayout root. A non-null parent is
    // still used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_about_qinglu, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutQingluBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // The first null lookup breaks out, leaving id at the failing ID. For example, if tv_icp is
    // missing, the lookups for tv_protocol01 through view_divider4 never run, and the message
    // names tv_icp.
    missingId: {
      // The ID here is imageView itself rather than snake_case, which is why the field name
      // matches it exactly.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include_top;
      // If the view with this ID is not a TitleBar, the generic lookup's result fails its cast at
      // this assignment.
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      CircleImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_account;
      ConstraintLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_update;
      // The found view is assigned to a LinearLayout variable, so a view of another type with this
      // ID throws ClassCastException here instead of reaching the constructor.
      LinearLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_protocol01;
      TextView tvProtocol01 = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol01 == null) {
        break missingId;
      }

      id = R.id.tv_protocol02;
      TextView tvProtocol02 = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol02 == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      // The dividers only need to be Views; their concrete classes can change without affecting
      // this binding.
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast requires a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new FragmentAboutQingluBinding((ConstraintLayout) rootView, imageView, includeTop,
          ivTip, llAccount, llContent, rlContact, rlReport, rlUpdate, tvAppVersion, tvCopyright,
          tvIcp, tvProtocol01, tvProtocol02, tvTel, tvUpdateStatus, tvUserName, viewDivider2,
          viewDivider3, viewDivider4);
    }
    // Converts the single failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException naming the missing view, so a layout that
    // lacks a required ID cannot be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
