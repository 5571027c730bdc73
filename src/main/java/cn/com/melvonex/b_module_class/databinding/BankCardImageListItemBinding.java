/*
 * Inflates or wraps the bank_card_image_list_item layout, whose root must be a RelativeLayout, and
 * keeps its eight required child views in typed public fields so callers need no further lookups
 * or casts. Both inflate overloads end in bind. Because the constructor is private, bind is the
 * only way to build an instance. bind looks up each child by id in a fixed order and throws on the
 * first one it cannot find, so a returned binding never holds a null view. Every field is final
 * and set once, so a binding stays tied to the view tree it was built from.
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

public final class BankCardImageListItemBinding implements ViewBinding {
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

  private BankCardImageListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnEdit,
      @NonNull ImageView btnSketchpad, @NonNull Button delBtn, @NonNull ImageView ivFrame,
      @NonNull ImageView ivImg, @NonNull RelativeLayout maskRl, @NonNull View maskView,
      @NonNull View maskViewAll) {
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
  public static BankCardImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attaching happens below only on request, so parent must be non-null
    // whenever attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.bank_card_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardImageListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null, the break leaves id
    // naming that view, and the code after the block reports it.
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

      // This cast needs the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new BankCardImageListItemBinding((RelativeLayout) rootView, btnEdit, btnSketchpad,
          delBtn, ivFrame, ivImg, maskRl, maskView, maskViewAll);
    }
    // getResourceName turns the int id into its full "package:id/name" form. If btn_edit is
    // absent, the message ends in id/btn_edit rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
