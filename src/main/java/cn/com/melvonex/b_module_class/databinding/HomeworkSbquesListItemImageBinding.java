/*
 * Wraps the homework_sbques_list_item_image layout, rooted in a RelativeLayout, so callers get its
 * image, frame, edit, sketchpad and delete controls and three mask views as typed fields. inflate
 * builds the tree and hands its root to bind, which confirms eight child ids in order and only
 * then builds the binding; bind can also wrap a root inflated elsewhere. Nothing changes after
 * construction, so each binding refers to one view tree.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class HomeworkSbquesListItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnSketchpad;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout maskRl;

  /**
   * Typed as plain View, so any view class the layout uses for this id is accepted and callers get
   * only View methods.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final View maskViewAll;

  private HomeworkSbquesListItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEdit, @NonNull ImageView btnSketchpad, @NonNull Button delBtn,
      @NonNull ImageView ivFrame, @NonNull ImageView ivImg, @NonNull RelativeLayout maskRl,
      @NonNull View maskView, @NonNull View maskViewAll) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnSketchpad = btnSketchpad;
    this.delBtn = delBtn;
    this.ivFrame = ivFrame;
    this.ivImg = ivImg;
    this.maskRl = maskRl;
    this.maskView = maskView;
    this.maskViewAll = maskViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkSbquesListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSbquesListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homework_sbques_list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSbquesListItemImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each search, so the break leaves it on the first absent view; if
    // btn_edit and btn_sketchpad are found but del_btn is not, id stays at R.id.del_btn and the
    // five later ids are never searched.
    missingId: {
      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_sketchpad;
      ImageView btnSketchpad = ViewBindings.findChildViewById(rootView, id);
      if (btnSketchpad == null) {
        break missingId;
      }

      id = R.id.del_btn;
      // The declared type acts as the cast for this generic lookup: a view with this id that is
      // not a Button throws ClassCastException, not the missing-view error.
      Button delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.mask_rl;
      RelativeLayout maskRl = ViewBindings.findChildViewById(rootView, id);
      if (maskRl == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.mask_view_all;
      View maskViewAll = ViewBindings.findChildViewById(rootView, id);
      if (maskViewAll == null) {
        break missingId;
      }

      return new HomeworkSbquesListItemImageBinding((RelativeLayout) rootView, btnEdit, btnSketchpad,
          delBtn, ivFrame, ivImg, maskRl, maskView, maskViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
