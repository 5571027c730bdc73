/*
 * Holds typed references to the views of one homework list entry layout. All thirteen child fields
 * are required and none is optional. So a holder returned by bind always has every field non-null,
 * and a layout missing any of them fails at bind time rather than at first use. inflate builds the
 * tree from R.layout.fragment_homework_list_item and hands its root to bind. Callers that must not
 * attach the view themselves, such as a RecyclerView adapter, use the three-argument inflate with
 * attachToParent false.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

/**
 * Fields are final and set only by the constructor, so a holder is tied to one inflated tree for
 * its lifetime.
 */
public final class FragmentHomeworkListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEvaluate;

  @NonNull
  public final ImageView imgPercent;

  @NonNull
  public final ImageView imgSubject;

  @NonNull
  public final ImageView ivUncommitted;

  @NonNull
  public final TextView tvAnswerSheet;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvHomeworkName;

  @NonNull
  public final TextView tvHomeworkNumber;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvWaitRevise;

  /**
   * Private; bind is the only path in, and it has verified all thirteen views before calling here.
   */
  private FragmentHomeworkListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEvaluate, @NonNull ImageView imgPercent, @NonNull ImageView imgSubject,
      @NonNull ImageView ivUncommitted, @NonNull TextView tvAnswerSheet, @NonNull TextView tvDate,
      @NonNull TextView tvEvaluate, @NonNull TextView tvHomeworkName,
      @NonNull TextView tvHomeworkNumber, @NonNull TextView tvPercent, @NonNull TextView tvStatus,
      @NonNull TextView tvSubject, @NonNull TextView tvWaitRevise) {
    this.rootView = rootView;
    this.imgEvaluate = imgEvaluate;
    this.imgPercent = imgPercent;
    this.imgSubject = imgSubject;
    this.ivUncommitted = ivUncommitted;
    this.tvAnswerSheet = tvAnswerSheet;
    this.tvDate = tvDate;
    this.tvEvaluate = tvEvaluate;
    this.tvHomeworkName = tvHomeworkName;
    this.tvHomeworkNumber = tvHomeworkNumber;
    this.tvPercent = tvPercent;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvWaitRevise = tvWaitRevise;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the tree that holds every view in
   * the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no parent layout params, and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root, which bind needs; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_homework_list_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // passing false leaves attaching to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so the break leaves the failing id behind; with
      // img_percent and tv_status both missing, the message names img_percent.
      id = R.id.img_evaluate;
      ImageView imgEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (imgEvaluate == null) {
        break missingId;
      }

      id = R.id.img_percent;
      ImageView imgPercent = ViewBindings.findChildViewById(rootView, id);
      if (imgPercent == null) {
        break missingId;
      }

      id = R.id.img_subject;
      ImageView imgSubject = ViewBindings.findChildViewById(rootView, id);
      if (imgSubject == null) {
        break missingId;
      }

      id = R.id.iv_uncommitted;
      ImageView ivUncommitted = ViewBindings.findChildViewById(rootView, id);
      if (ivUncommitted == null) {
        break missingId;
      }

      id = R.id.tv_answer_sheet;
      TextView tvAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSheet == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      id = R.id.tv_homework_number;
      TextView tvHomeworkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkNumber == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_wait_revise;
      TextView tvWaitRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRevise == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all thirteen lookups pass.
      return new FragmentHomeworkListItemBinding((ConstraintLayout) rootView, imgEvaluate, imgPercent,
          imgSubject, ivUncommitted, tvAnswerSheet, tvDate, tvEvaluate, tvHomeworkName,
          tvHomeworkNumber, tvPercent, tvStatus, tvSubject, tvWaitRevise);
    }
    // getResourceName expands the failed id to package:type/entry, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
