/*
 * Binds the activity_ask_detail layout to typed references, including the module's AskItemView and
 * the common MiniEmptyView and TitleBar. inflate creates the tree and hands its root to bind. bind
 * looks up nine required descendants by id, one after another, and builds the binding only if all
 * of them are present. The first one missing stops the search and leads to a NullPointerException
 * that names its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_wrongquestion.R;
import cn.com.dratavo.b_module_wrongquestion.ui.ask.view.AskItemView;

public final class ActivityAskDetailBinding implements ViewBinding {
  /**
   * Private root exposed by getRoot. bind casts it to ConstraintLayout, so a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's AskItemView, so the view with this id must be of that class for bind's
   * assignment to succeed.
   */
  @NonNull
  public final AskItemView askItemView;

  @NonNull
  public final MiniEmptyView emptyView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ConstraintLayout llBottomReply;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvReplyDialog;

  private ActivityAskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AskItemView askItemView, @NonNull MiniEmptyView emptyView,
      @NonNull TitleBar includeTop, @NonNull View lineBottom,
      @NonNull ConstraintLayout llBottomReply, @NonNull NestedScrollView llContent,
      @NonNull LinearLayout llReply, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvReplyDialog) {
    this.rootView = rootView;
    this.askItemView = askItemView;
    this.emptyView = emptyView;
    this.includeTop = includeTop;
    this.lineBottom = lineBottom;
    this.llBottomReply = llBottomReply;
    this.llContent = llContent;
    this.llReply = llReply;
    this.swipeRefresh = swipeRefresh;
    this.tvReplyDialog = tvReplyDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout parameters, and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater. The parent only helps create layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ask_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break carries out the id of the first missing view
    // in this order.
    missingId: {
      id = R.id.askItemView;
      AskItemView askItemView = ViewBindings.findChildViewById(rootView, id);
      if (askItemView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_reply;
      ConstraintLayout llBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (llBottomReply == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The view under this id is cast to NestedScrollView on assignment, whatever the field's
      // name suggests. Another class here throws a ClassCastException.
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_reply_dialog;
      TextView tvReplyDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyDialog == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order to land in the matching final
      // fields.
      return new ActivityAskDetailBinding((ConstraintLayout) rootView, askItemView, emptyView,
          includeTop, lineBottom, llBottomReply, llContent, llReply, swipeRefresh, tvReplyDialog);
    }
    // getResourceName gives the readable name of the id left by the failed lookup, which is then
    // placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
