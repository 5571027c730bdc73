/*
 * Holds the views of the fragment_mine_v2 layout so callers get fifteen required children as typed
 * final fields instead of looking each one up by id. Control runs from either inflate overload
 * into bind. Bind finds every child under the root by id and calls the private constructor only
 * after all fifteen are found, so each field of a returned binding is non-null. The root must be a
 * ConstraintLayout, and getRoot hands that root back for the caller to show. A missing child makes
 * bind throw, so no partly filled binding is ever returned.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.BatteryViewLarger;
import cn.com.dratavo.b_module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineV2Binding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryViewLarger batteryViewLarger;

  @NonNull
  public final View imgMineBg;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivReturnEgg;

  @NonNull
  public final ImageView ivReturnPad;

  @NonNull
  public final LinearLayout llItem01;

  @NonNull
  public final LinearLayout llItem02;

  @NonNull
  public final ConstraintLayout rootClassStudentId;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final AppCompatTextView tvSchoolName;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View viewDivider2;

  private FragmentMineV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryViewLarger batteryViewLarger, @NonNull View imgMineBg,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivAvatarVip,
      @NonNull ImageView ivReturnEgg, @NonNull ImageView ivReturnPad, @NonNull LinearLayout llItem01,
      @NonNull LinearLayout llItem02, @NonNull ConstraintLayout rootClassStudentId,
      @NonNull TextView tvClassName, @NonNull AppCompatTextView tvSchoolName,
      @NonNull TextView tvStudentId, @NonNull TextView tvTest,
      @NonNull AppCompatTextView tvUserName, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.batteryViewLarger = batteryViewLarger;
    this.imgMineBg = imgMineBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivReturnEgg = ivReturnEgg;
    this.ivReturnPad = ivReturnPad;
    this.llItem01 = llItem01;
    this.llItem02 = llItem02;
    this.rootClassStudentId = rootClassStudentId;
    this.tvClassName = tvClassName;
    this.tvSchoolName = tvSchoolName;
    this.tvStudentId = tvStudentId;
    this.tvTest = tvTest;
    this.tvUserName = tvUserName;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Returns the same root that bind received, so the caller can show it as the fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent type to build LayoutParams for, so the layout's
   * own layout_ attributes on its root are not applied, and the root stays detached.
   */
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_mine_v2 and binds it; when attachToParent is true, parent must be non-null
   * because it is dereferenced to add the view.
   */
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type without attaching, and makes inflate return the inflated root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_mine_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups depend only on the subtree under root, so they work the same whether or
    // not the root was just added to parent.
    return bind(root);
  }

  /**
   * Builds a binding over a tree that is already inflated; throws NullPointerException naming the
   * first required id it cannot find.
   */
  @NonNull
  public static FragmentMineV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookups run in field order, so the reported id is the first one missing in this
      // sequence: if both iv_avatar and tv_test are absent, the message names iv_avatar.
      id = R.id.batteryViewLarger;
      BatteryViewLarger batteryViewLarger = ViewBindings.findChildViewById(rootView, id);
      if (batteryViewLarger == null) {
        break missingId;
      }

      id = R.id.img_mine_bg;
      View imgMineBg = ViewBindings.findChildViewById(rootView, id);
      if (imgMineBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_vip;
      ImageView ivAvatarVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarVip == null) {
        break missingId;
      }

      id = R.id.iv_return_egg;
      ImageView ivReturnEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnEgg == null) {
        break missingId;
      }

      id = R.id.iv_return_pad;
      ImageView ivReturnPad = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnPad == null) {
        break missingId;
      }

      id = R.id.ll_item_01;
      LinearLayout llItem01 = ViewBindings.findChildViewById(rootView, id);
      if (llItem01 == null) {
        break missingId;
      }

      id = R.id.ll_item_02;
      LinearLayout llItem02 = ViewBindings.findChildViewById(rootView, id);
      if (llItem02 == null) {
        break missingId;
      }

      id = R.id.root_class_student_id;
      ConstraintLayout rootClassStudentId = ViewBindings.findChildViewById(rootView, id);
      if (rootClassStudentId == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      AppCompatTextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new FragmentMineV2Binding((ConstraintLayout) rootView, batteryViewLarger, imgMineBg,
          ivAvatar, ivAvatarVip, ivReturnEgg, ivReturnPad, llItem01, llItem02,
          rootClassStudentId, tvClassName, tvSchoolName, tvStudentId, tvTest, tvUserName,
          viewDivider2);
    }
    // Reached only through a break, when id still holds the id of the failed lookup;
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
