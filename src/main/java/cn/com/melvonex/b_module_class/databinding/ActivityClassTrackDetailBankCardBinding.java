/*
 * Holds references to the eight children of the activity_class_track_detail_bank_card layout. They
 * include a PDFView from com.github.barteksc.pdfviewer and a PhotoView from
 * com.github.chrisbanes.photoview, next to a ListView, a LinearLayout, an ImageView, two TextViews
 * and a TitleBar. inflate builds the tree and passes its root to bind. bind resolves each id in a
 * fixed order and returns the binding only when every child is present.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityClassTrackDetailBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivBottomSheet;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llBottomSheet;

  /**
   * bind requires both pdfView and photoView; removing either from the layout makes bind throw,
   * whichever of them a screen actually uses.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tvBottomSheet;

  @NonNull
  public final TextView tvDotMatrix;

  private ActivityClassTrackDetailBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar includeTop, @NonNull ImageView ivBottomSheet, @NonNull ListView listView,
      @NonNull LinearLayout llBottomSheet, @NonNull PDFView pdfView, @NonNull PhotoView photoView,
      @NonNull TextView tvBottomSheet, @NonNull TextView tvDotMatrix) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.ivBottomSheet = ivBottomSheet;
    this.listView = listView;
    this.llBottomSheet = llBottomSheet;
    this.pdfView = pdfView;
    this.photoView = photoView;
    this.tvBottomSheet = tvBottomSheet;
    this.tvDotMatrix = tvDotMatrix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassTrackDetailBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassTrackDetailBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root; attaching to parent, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_class_track_detail_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassTrackDetailBankCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids mix naming styles (listView, pdfView and photoView next to snake_case ids), and each
    // must match the layout's android:id exactly. Checks run from include_top to tv_dot_matrix, so
    // include_top is reported first if several are absent.
    missingId: {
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

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // Assigning to PDFView makes that library class a hard requirement of bind; the view under
      // this id must be a PDFView or a subclass.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet;
      TextView tvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_dot_matrix;
      TextView tvDotMatrix = ViewBindings.findChildViewById(rootView, id);
      if (tvDotMatrix == null) {
        break missingId;
      }

      // Every argument was checked non-null above; only the root cast can still fail, with
      // ClassCastException.
      return new ActivityClassTrackDetailBankCardBinding((ConstraintLayout) rootView, includeTop,
          ivBottomSheet, listView, llBottomSheet, pdfView, photoView, tvBottomSheet, tvDotMatrix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
