/*
 * Inflates the fragment_wrong_detail_v2 layout and exposes its title bar, action rows, text
 * labels, list, refresh container, web container and zoom layout as typed final fields under a
 * ConstraintLayout root. Each creation path passes through bind, which resolves every child by id
 * in the declared order. The holder is built only after all lookups succeed. Otherwise bind throws
 * a NullPointerException naming the first id it could not find, so no holder with an unset field
 * can exist.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.ZoomLayout;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentWrongDetailV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivBottomSheet;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final ConstraintLayout llAction;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llGraspStatus;

  @NonNull
  public final LinearLayout llTrain;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by id beneath the root, unlike the list layout's holder, where the refresh container is
   * the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvBottomSheet;

  @NonNull
  public final TextView tvGraspStatus;

  @NonNull
  public final TextView tvRemoveWrong;

  @NonNull
  public final TextView tvTrain;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked
   * against null.
   */
  private FragmentWrongDetailV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull TitleBar includeTop,
      @NonNull ImageView ivBottomSheet, @NonNull ImageView ivVipLabel,
      @NonNull ConstraintLayout llAction, @NonNull LinearLayout llBottomSheet,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llGraspStatus,
      @NonNull LinearLayout llTrain, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAsk,
      @NonNull TextView tvBottomSheet, @NonNull TextView tvGraspStatus,
      @NonNull TextView tvRemoveWrong, @NonNull TextView tvTrain, @NonNull FrameLayout webContainer,
      @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.includeTop = includeTop;
    this.ivBottomSheet = ivBottomSheet;
    this.ivVipLabel = ivVipLabel;
    this.llAction = llAction;
    this.llBottomSheet = llBottomSheet;
    this.llContent = llContent;
    this.llGraspStatus = llGraspStatus;
    this.llTrain = llTrain;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAsk = tvAsk;
    this.tvBottomSheet = tvBottomSheet;
    this.tvGraspStatus = tvGraspStatus;
    this.tvRemoveWrong = tvRemoveWrong;
    this.tvTrain = tvTrain;
    this.webContainer = webContainer;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Neither supplies layout params from a parent nor attaches, so the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; passing false keeps the inflater's
    // return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wrong_detail_v2, parent, false);
    // Adding the view after inflation gives the same tree as letting the inflater attach it, while
    // bind still receives the layout root. A true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongDetailV2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path with id
    // still set to the id that failed. Only a run in which every lookup succeeds reaches the
    // return inside it.
    missingId: {
      id = R.id.cl_top;
      // findChildViewById is generic and the cast happens on assignment. If cl_top names a view of
      // another type, this throws ClassCastException rather than breaking to the error path. The
      // same holds for each lookup below.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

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

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_action;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_grasp_status;
      LinearLayout llGraspStatus = ViewBindings.findChildViewById(rootView, id);
      if (llGraspStatus == null) {
        break missingId;
      }

      id = R.id.ll_train;
      LinearLayout llTrain = ViewBindings.findChildViewById(rootView, id);
      if (llTrain == null) {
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

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet;
      TextView tvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_grasp_status;
      TextView tvGraspStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGraspStatus == null) {
        break missingId;
      }

      id = R.id.tv_remove_wrong;
      TextView tvRemoveWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWrong == null) {
        break missingId;
      }

      id = R.id.tv_train;
      TextView tvTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrain == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException here after all children were found.
      return new FragmentWrongDetailV2Binding((ConstraintLayout) rootView, clTop, includeTop,
          ivBottomSheet, ivVipLabel, llAction, llBottomSheet, llContent, llGraspStatus, llTrain,
          recyclerView, swipeRefreshLayout, tvAsk, tvBottomSheet, tvGraspStatus, tvRemoveWrong,
          tvTrain, webContainer, zoomLayout);
    }
    // getResourceName returns the package:type/entry form. If every lookup up to
    // swipeRefreshLayout succeeds but tv_ask is absent, id still holds tv_ask here, and the
    // message ends in id/tv_ask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
