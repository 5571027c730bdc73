/*
 * Gives typed access to an inflated R.layout.view_ai_report_tab2_sentence_item tree: its
 * ConstraintLayout root, a CircleImageView and a TextView. Both inflate forms end in bind, which
 * looks up the two ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAiReportTab2SentenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView bgSeq;

  @NonNull
  public final TextView tvSeq;

  private ViewAiReportTab2SentenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bgSeq, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.bgSeq = bgSeq;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiReportTab2SentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false; when attachToParent is true the root is added to
   * parent directly, so parent must then be non-null.
   */
  @NonNull
  public static ViewAiReportTab2SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_report_tab2_sentence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiReportTab2SentenceItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_seq;
      // Checked first, so a tree missing both ids reports bg_seq.
      CircleImageView bgSeq = ViewBindings.findChildViewById(rootView, id);
      if (bgSeq == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups succeed, so a root of
      // another type throws a ClassCastException rather than the missing-view exception.
      return new ViewAiReportTab2SentenceItemBinding((ConstraintLayout) rootView, bgSeq, tvSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
