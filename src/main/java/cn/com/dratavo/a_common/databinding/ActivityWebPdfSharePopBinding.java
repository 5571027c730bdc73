/*
 * Binds the activity_web_pdf_share_pop layout, a ConstraintLayout root holding two LinearLayouts
 * with ids ll_download and ll_share. inflate creates the tree and bind fills the fields, using the
 * root itself as container and finding the two children by id. bind either returns a complete
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ActivityWebPdfSharePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llShare;

  private ActivityWebPdfSharePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.container = container;
    this.llDownload = llDownload;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPdfSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPdfSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; when attachToParent is true
    // the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_web_pdf_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPdfSharePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root cast to ConstraintLayout rather than a looked-up child, so it is the
      // same object as rootView, and a root of another type fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      // Reached only when ll_download was found; if ll_share is absent, id still holds
      // R.id.ll_share and the exception names it.
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      return new ActivityWebPdfSharePopBinding((ConstraintLayout) rootView, container, llDownload,
          llShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
