/*
 * Binds the fragment_avatar layout to typed fields. Either inflate creates the view tree and hands
 * it to bind, or bind is called on a tree that already exists. bind looks up three child views by
 * ID and throws a NullPointerException naming the first one absent. When all three are found, it
 * returns a holder whose root is the layout's ConstraintLayout.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.b_module_mine.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imgPhoto;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ConstraintLayout rootAvatarDetail;

  private FragmentAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView imgPhoto,
      @NonNull TitleBar includeTop, @NonNull ImageView ivMenu,
      @NonNull ConstraintLayout rootAvatarDetail) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.includeTop = includeTop;
    this.ivMenu = ivMenu;
    this.rootAvatarDetail = rootAvatarDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching is done separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // that was not found; e.g. if img_photo and include_top resolve but iv_menu does not, the
    // message names iv_menu.
    missingId: {
      id = R.id.img_photo;
      PhotoView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, so rootAvatarDetail and getRoot() return
      // the same object, and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootAvatarDetail = (ConstraintLayout) rootView;

      return new FragmentAvatarBinding((ConstraintLayout) rootView, imgPhoto, includeTop, ivMenu,
          rootAvatarDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
