/*
 * Binds the dialog_ask_reply_bottom layout: a LinearLayout root holding an InputTextView, a
 * divider view, a ConstraintLayout content area, a SelectMediaView and cancel and confirm
 * TextViews. Callers get an instance through inflate or bind. bind checks the six child ids in a
 * fixed order and throws on the first one missing, so a constructed binding has every field set.
 * The root field and getRoot return the same LinearLayout object.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.media.InputTextView;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class DialogAskReplyBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextView inputTextView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llContentReply;

  @NonNull
  public final SelectMediaView replyMediaView;

  /**
   * Set to rootView itself in bind rather than found by a lookup, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogAskReplyBottomBinding(@NonNull LinearLayout rootView,
      @NonNull InputTextView inputTextView, @NonNull View line,
      @NonNull ConstraintLayout llContentReply, @NonNull SelectMediaView replyMediaView,
      @NonNull LinearLayout root, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.inputTextView = inputTextView;
    this.line = line;
    this.llContentReply = llContentReply;
    this.replyMediaView = replyMediaView;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskReplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are taken from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskReplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ask_reply_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskReplyBottomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.inputTextView;
      InputTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content_reply;
      ConstraintLayout llContentReply = ViewBindings.findChildViewById(rootView, id);
      if (llContentReply == null) {
        break missingId;
      }

      id = R.id.replyMediaView;
      SelectMediaView replyMediaView = ViewBindings.findChildViewById(rootView, id);
      if (replyMediaView == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before tv_cancel and tv_confirm are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // rootView is passed twice: once as the view getRoot returns and once as the root field.
      return new DialogAskReplyBottomBinding((LinearLayout) rootView, inputTextView, line,
          llContentReply, replyMediaView, root, tvCancel, tvConfirm);
    }
    // Lookups run in field order, so with both line and tv_confirm absent the message names line,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
