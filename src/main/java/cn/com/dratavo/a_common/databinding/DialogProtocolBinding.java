/*
 * Binds dialog_protocol, a LinearLayout root with five required TextViews, including btn_agree,
 * which the layout must declare as a TextView or a subclass. Both inflate overloads produce the
 * view tree and pass it to bind. bind checks the five ids in order and returns the binding only
 * when all are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class DialogProtocolBinding implements ViewBinding {
  /**
   * Private LinearLayout root, reached through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolTitle;

  /**
   * Private, so instances exist only after bind has located every view.
   */
  private DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvProtocol,
      @NonNull TextView tvProtocolContent, @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.tvDisagree = tvDisagree;
    this.tvProtocol = tvProtocol;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolTitle = tvProtocolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The result is detached, and its root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false, so the layout root is returned, and it is added to parent only
    // afterwards when requested. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so the error path knows which one failed. If tv_protocol and
    // tv_protocol_title are both absent, tv_protocol is named.
    missingId: {
      id = R.id.btn_agree;
      // The lookup searches beneath rootView only. A view of another type under btn_agree fails
      // its cast with a ClassCastException, not the missing-view error.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      // All five views were found. The root must be a LinearLayout for this cast to succeed.
      return new DialogProtocolBinding((LinearLayout) rootView, btnAgree, tvDisagree, tvProtocol,
          tvProtocolContent, tvProtocolTitle);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
