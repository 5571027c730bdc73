/*
 * Collects typed references to the views of the activity_web_single layout under a LinearLayout
 * root: a TitleBar, a MyWebView, a ZoomLayout, a RecyclerView, a SwipeRefreshLayout, and several
 * TextViews, LinearLayouts and an ImageView. inflate creates the view tree and hands its root to
 * bind, which finds thirteen children by id one after another and builds the binding only when all
 * of them exist. The root has no public field and is reached only through getRoot. A missing child
 * makes bind throw a NullPointerException naming that child's id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.ZoomLayout;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

public final class ActivityWebSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivBottomSheet;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBottomSheet;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final MyWebView webView;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Arguments are positional, and four of them are TextViews, so bind must keep this exact order;
   * swapping tvNext and tvPre would still compile but bind the wrong views.
   */
  private ActivityWebSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ImageView ivBottomSheet,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llBottomSheet,
      @NonNull ConstraintLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBottomSheet,
      @NonNull TextView tvNext, @NonNull TextView tvPre, @NonNull TextView tvStatus,
      @NonNull MyWebView webView, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.ivBottomSheet = ivBottomSheet;
    this.llAction = llAction;
    this.llBottomSheet = llBottomSheet;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBottomSheet = tvBottomSheet;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvStatus = tvStatus;
    this.webView = webView;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; with attachToParent true
    // the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_web_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves the first missing id; e.g. with
    // include_top and iv_bottom_sheet found but ll_action absent, the message names ll_action and
    // later lookups are skipped.
    missingId: {
      // Each result is cast to the declared type on assignment, so a view of another class under
      // that id throws ClassCastException instead of the NullPointerException below.
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet;
      ImageView ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet;
      TextView tvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a missing child is reported
      // before a root of the wrong type could fail.
      return new ActivityWebSingleBinding((LinearLayout) rootView, includeTop, ivBottomSheet,
          llAction, llBottomSheet, llContent, recyclerView, swipeRefreshLayout, tvBottomSheet,
          tvNext, tvPre, tvStatus, webView, zoomLayout);
    }
    // getResourceName turns the numeric id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
