/*
 * Binds the view_ask_reply_item layout to typed fields for its root LinearLayout and its ten
 * children that have IDs. inflate builds the layout and passes its root to bind, which looks up
 * each child in a fixed order. bind reports the first absent child through a NullPointerException
 * and constructs the binding only when all ten are found. Several IDs match those in the ask item
 * binding, but the types differ; ll_top, for example, is a ConstraintLayout here.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.media.ShowMediaView;
import cn.com.dratavo.b_module_wrongquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAskReplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llAboutWeike;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * A ConstraintLayout here, unlike the LinearLayout of the same ID in the ask item layout;
   * casting it to the other type throws.
   */
  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final ShowMediaView selectMediaView;

  @NonNull
  public final TextView tvAskTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserType;

  /**
   * Reached only from bind, once all ten lookups have returned non-null views.
   */
  private ViewAskReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivDel,
      @NonNull LinearLayout llAboutWeike, @NonNull ConstraintLayout llContent,
      @NonNull ConstraintLayout llTop, @NonNull ShowMediaView selectMediaView,
      @NonNull TextView tvAskTime, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDel = ivDel;
    this.llAboutWeike = llAboutWeike;
    this.llContent = llContent;
    this.llTop = llTop;
    this.selectMediaView = selectMediaView;
    this.tvAskTime = tvAskTime;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no LayoutParams from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added to parent by hand below, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_ask_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskReplyItemBinding bind(@NonNull View rootView) {
    int id;
    // Break target for any missing child: id then holds the ID that failed, which the code after
    // the block turns into a readable name.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_about_weike;
      LinearLayout llAboutWeike = ViewBindings.findChildViewById(rootView, id);
      if (llAboutWeike == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.selectMediaView;
      ShowMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaView == null) {
        break missingId;
      }

      id = R.id.tv_ask_time;
      TextView tvAskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new ViewAskReplyItemBinding((LinearLayout) rootView, ivAvatar, ivDel, llAboutWeike,
          llContent, llTop, selectMediaView, tvAskTime, tvContent, tvName, tvUserType);
    }
    // getResourceName gives the full name, for instance package:id/tv_user_type when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
