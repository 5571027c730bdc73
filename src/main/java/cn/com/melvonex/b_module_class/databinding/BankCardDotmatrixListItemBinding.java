/*
 * Binds the bank_card_dotmatrix_list_item layout, whose root is a RelativeLayout, to seven
 * required children. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each id in order and either builds the instance or throws a NullPointerException naming
 * the first absent id.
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

public final class BankCardDotmatrixListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Declared as Button, so the lookup in bind casts to Button; a del_btn element of a class that
   * is not a Button throws ClassCastException.
   */
  @NonNull
  public final Button delBtn;

  /**
   * Held as a plain View, as are maskView and maskViewAll, so any view class is accepted under
   * these ids.
   */
  @NonNull
  public final View dlShow;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final RelativeLayout maskRl;

  @NonNull
  public final View maskView;

  @NonNull
  public final View maskViewAll;

  /**
   * Private, and it checks nothing; bind guarantees every argument is non-null before calling it.
   */
  private BankCardDotmatrixListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEdit, @NonNull Button delBtn, @NonNull View dlShow,
      @NonNull ImageView ivFrame, @NonNull RelativeLayout maskRl, @NonNull View maskView,
      @NonNull View maskViewAll) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.delBtn = delBtn;
    this.dlShow = dlShow;
    this.ivFrame = ivFrame;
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
  public static BankCardDotmatrixListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardDotmatrixListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item's own root even when parent is given;
    // parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.bank_card_dotmatrix_list_item, parent, false);
    // Attaching on request needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardDotmatrixListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is btn_edit, del_btn, dl_show, iv_frame, mask_rl, mask_view, mask_view_all.
    // If only mask_view_all is absent, six lookups succeed and id holds R.id.mask_view_all when
    // the block is left.
    missingId: {
      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.del_btn;
      Button delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.dl_show;
      View dlShow = ViewBindings.findChildViewById(rootView, id);
      if (dlShow == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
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

      // Runs only after all seven lookups succeed. The cast requires the tree's top view to be a
      // RelativeLayout.
      return new BankCardDotmatrixListItemBinding((RelativeLayout) rootView, btnEdit, delBtn,
          dlShow, ivFrame, maskRl, maskView, maskViewAll);
    }
    // Converts the leftover id into its resource name so the exception states which required view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
