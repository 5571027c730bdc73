/*
 * Binds layout view_question_paper_preview_panel, a ConstraintLayout holding four views typed
 * PDFView, PhotoView, RecyclerView and TextView. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up the four children in field order and either builds an instance
 * holding all of them or throws for the first one absent. Instances cannot change after
 * construction.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

public final class ViewQuestionPaperPreviewPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerPages;

  @NonNull
  public final TextView tvPaperEmpty;

  private ViewQuestionPaperPreviewPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDFView pdfView, @NonNull PhotoView photoView,
      @NonNull RecyclerView recyclerPages, @NonNull TextView tvPaperEmpty) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.photoView = photoView;
    this.recyclerPages = recyclerPages;
    this.tvPaperEmpty = tvPaperEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionPaperPreviewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionPaperPreviewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here, so parent only supplies layout params. The explicit addView below does
    // the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_paper_preview_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionPaperPreviewPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // On a failed lookup the break leaves id pointing at that view. For example, if pdf_view
    // exists but photo_view does not, id is R.id.photo_view when the throw runs.
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.recycler_pages;
      RecyclerView recyclerPages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPages == null) {
        break missingId;
      }

      id = R.id.tv_paper_empty;
      TextView tvPaperEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperEmpty == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a tree with another
      // root type.
      return new ViewQuestionPaperPreviewPanelBinding((ConstraintLayout) rootView, pdfView,
          photoView, recyclerPages, tvPaperEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
