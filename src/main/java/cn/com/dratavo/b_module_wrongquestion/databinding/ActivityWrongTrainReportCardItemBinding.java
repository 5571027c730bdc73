/*
 * Binds the root ConstraintLayout of activity_wrong_train_report_card_item, which holds a
 * CircleImageView from the circleimageview library and a text view. The two views are resolved in
 * bind, either after inflate or on an existing view.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityWrongTrainReportCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment in bind casts findChildViewById's result to CircleImageView, so a plain
   * ImageView under bg_seq fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView bgSeq;

  @NonNull
  public final TextView tvSeq;

  private ActivityWrongTrainReportCardItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWrongTrainReportCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after an unattached inflate.
   */
  @NonNull
  public static ActivityWrongTrainReportCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_train_report_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongTrainReportCardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_seq;
      CircleImageView bgSeq = ViewBindings.findChildViewById(rootView, id);
      if (bgSeq == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. rootView must be a ConstraintLayout for this cast
      // to pass.
      return new ActivityWrongTrainReportCardItemBinding((ConstraintLayout) rootView, bgSeq, tvSeq);
    }
    // Names bg_seq when it is absent, even if tv_seq is absent too, because the lookups stop at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
