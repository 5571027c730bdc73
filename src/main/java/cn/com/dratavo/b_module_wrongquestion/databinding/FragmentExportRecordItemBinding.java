/*
 * Binds one fragment_export_record_item row: a ConstraintLayout holding ivArrow, ivBook, a
 * ProgressBar, and the text views tvFileName, tvDownloadStatus, tvProgress and tvOpenFile. bind
 * resolves all seven children in order and throws on the first missing id, so a row binding either
 * has every view or is never created. The root and fields are fixed at bind time, so code that
 * reuses row views can keep one binding per row and update its fields for each item shown.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentExportRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvOpenFile;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance comes from bind with all seven views already verified non-null.
   */
  private FragmentExportRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBook, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvFileName,
      @NonNull TextView tvOpenFile, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBook = ivBook;
    this.progressBar = progressBar;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvFileName = tvFileName;
    this.tvOpenFile = tvOpenFile;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets default layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. Rows used by a container that
    // attaches item views itself, such as a RecyclerView, should be inflated with attachToParent
    // false.
    View root = inflater.inflate(R.layout.fragment_export_record_item, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order from iv_arrow to tv_progress, each storing id first. The first
    // null result breaks out with id still naming that view.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      // The ids here mix styles (progressBar, tv_downloadStatus, tv_fileName, tv_openFile). Each
      // must match the layout's id exactly, because the R.id field names come from it.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_downloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_openFile;
      TextView tvOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFile == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the row's top view to be a
      // ConstraintLayout.
      return new FragmentExportRecordItemBinding((ConstraintLayout) rootView, ivArrow, ivBook,
          progressBar, tvDownloadStatus, tvFileName, tvOpenFile, tvProgress);
    }
    // Converts the id left by the failed lookup into its resource name for the message. For
    // example, a layout without tv_progress produces a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
