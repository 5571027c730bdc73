/*
 * Holds direct references to every view in the view_ask_item layout that has an ID, so callers can
 * reach its children without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds all fourteen children, stops at the first one
 * that is absent, and only then calls the private constructor. A binding therefore either exists
 * with every field set or is not created at all, and its fields never change after that.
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

public final class ViewAskItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; because bind casts before constructing, it is always
   * the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final View lineAskReply;

  /**
   * Declared as a plain View, so only View methods such as setVisibility can be used on it without
   * a cast.
   */
  @NonNull
  public final View llAboutSpace;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * A LinearLayout here, while the reply item binding types its ll_top as a ConstraintLayout; code
   * shared by both bindings must not assume either type.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShowMediaView selectMediaView;

  @NonNull
  public final TextView tvAboutQuestion;

  @NonNull
  public final TextView tvAboutTopic;

  @NonNull
  public final TextView tvAskReplyNum;

  @NonNull
  public final TextView tvAskTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ViewAskItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivDel, @NonNull View lineAskReply, @NonNull View llAboutSpace,
      @NonNull ConstraintLayout llBottom, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llTop, @NonNull ShowMediaView selectMediaView,
      @NonNull TextView tvAboutQuestion, @NonNull TextView tvAboutTopic,
      @NonNull TextView tvAskReplyNum, @NonNull TextView tvAskTime, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDel = ivDel;
    this.lineAskReply = lineAskReply;
    this.llAboutSpace = llAboutSpace;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llTop = llTop;
    this.selectMediaView = selectMediaView;
    this.tvAboutQuestion = tvAboutQuestion;
    this.tvAboutTopic = tvAboutTopic;
    this.tvAskReplyNum = tvAskReplyNum;
    this.tvAskTime = tvAskTime;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into
    // LayoutParams, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit the
    // parent's type without adding the view. Attaching is done explicitly below, so attachToParent
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_ask_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below and skips construction.
    // The lookups run in this fixed order, so only the first missing ID is reported.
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

      id = R.id.line_ask_reply;
      View lineAskReply = ViewBindings.findChildViewById(rootView, id);
      if (lineAskReply == null) {
        break missingId;
      }

      id = R.id.ll_about_space;
      View llAboutSpace = ViewBindings.findChildViewById(rootView, id);
      if (llAboutSpace == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.selectMediaView;
      ShowMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaView == null) {
        break missingId;
      }

      id = R.id.tv_about_question;
      TextView tvAboutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutQuestion == null) {
        break missingId;
      }

      id = R.id.tv_about_topic;
      TextView tvAboutTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTopic == null) {
        break missingId;
      }

      id = R.id.tv_ask_reply_num;
      TextView tvAskReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAskReplyNum == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewAskItemBinding((LinearLayout) rootView, ivAvatar, ivDel, lineAskReply,
          llAboutSpace, llBottom, llContent, llTop, selectMediaView, tvAboutQuestion, tvAboutTopic,
          tvAskReplyNum, tvAskTime, tvContent, tvName);
    }
    // Example: if ll_bottom is missing, id still equals R.id.ll_bottom, and the message ends with
    // its full resource name, of the form package:id/ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
