/*
 * Wraps the activity_wrong_train_report_topic_item layout as typed fields: a ConstraintLayout root
 * holding a CircleImageView bg_seq and a TextView tv_name. Both inflate overloads end in bind,
 * which finds both children and builds the binding only once every lookup succeeds, so the public
 * fields hold found views afterwards.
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

public final class ActivityWrongTrainReportTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView bgSeq;

  @NonNull
  public final TextView tvName;

  private ActivityWrongTrainReportTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bgSeq, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgSeq = bgSeq;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongTrainReportTopicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongTrainReportTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next lines, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wrong_train_report_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongTrainReportTopicItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.bg_seq;
      CircleImageView bgSeq = ViewBindings.findChildViewById(rootView, id);
      if (bgSeq == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after both
      // children were found.
      return new ActivityWrongTrainReportTopicItemBinding((ConstraintLayout) rootView, bgSeq,
          tvName);
    }
    // If tv_name is absent, id still holds R.id.tv_name, so the message ends with id/tv_name; with
    // both absent it names bg_seq, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
