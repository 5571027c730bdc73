/*
 * Binds the homework_sbques_list_item_image_screen_shot layout with the same eight child ids,
 * field types and search order as HomeworkSbquesListItemImageBinding; it differs only in the
 * layout it inflates and in being its own type, so one cannot be passed where the other is
 * expected. Either inflate overload produces the view tree and passes its root to bind, the only
 * path to the private constructor, which runs only once every child has been found. The root must
 * be a RelativeLayout.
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

public final class HomeworkSbquesListItemImageScreenShotBinding implements ViewBinding {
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

  @NonNull
  public final View maskView;

  @NonNull
  public final View maskViewAll;

  /**
   * Private, so every instance comes from bind and each argument has already been checked
   * non-null.
   */
  private HomeworkSbquesListItemImageScreenShotBinding(@NonNull RelativeLayout rootView,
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
  public static HomeworkSbquesListItemImageScreenShotBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSbquesListItemImageScreenShotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater size the root from the parent's
    // layout params without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.homework_sbques_list_item_image_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSbquesListItemImageScreenShotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Searches stop at the first null; with all views present except mask_rl, six lookups run, id
    // ends at R.id.mask_rl, and mask_view and mask_view_all are not searched.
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

      // The RelativeLayout cast comes last, so a missing child is reported before a wrong root
      // type would be.
      return new HomeworkSbquesListItemImageScreenShotBinding((RelativeLayout) rootView, btnEdit,
          btnSketchpad, delBtn, ivFrame, ivImg, maskRl, maskView, maskViewAll);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
