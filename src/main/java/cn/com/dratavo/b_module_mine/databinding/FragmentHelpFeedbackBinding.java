/*
 * Holds typed references to the views of the fragment_help_feedback layout, so callers reach its
 * inputs, labels, lists and buttons without their own id lookups. Callers get an instance from one
 * of the two inflate methods, which build the view tree and pass its root to bind, or by calling
 * bind on a tree that already exists. bind resolves twenty-six child views by id and throws at the
 * first one it cannot find, so a returned binding has every field set. The root view is kept
 * privately and exposed only through getRoot.
 */
package cn.com.dratavo.b_module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;
import cn.com.dratavo.b_module_mine.R;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps pointing
 * at the views of the one tree it was built from.
 */
public final class FragmentHelpFeedbackBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts it to ConstraintLayout, so a layout whose root is
   * another kind of view fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ImageView ivTel;

  @NonNull
  public final View line;

  @NonNull
  public final View lineDate;

  @NonNull
  public final View lineHomework;

  @NonNull
  public final View lineImage;

  @NonNull
  public final ConstraintLayout llImage;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final SelectMediaView selectMediaView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackNum;

  @NonNull
  public final TextView tvHomeworkLabel;

  @NonNull
  public final TextView tvHomeworkValue;

  @NonNull
  public final TextView tvImageLabel;

  @NonNull
  public final TextView tvImageNum;

  @NonNull
  public final TextView tvImageTips;

  @NonNull
  public final TextView tvMustSelect;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitTop;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the parameters follow the order of the public fields.
   */
  private FragmentHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFeedback, @NonNull EditText etPhone, @NonNull TagFlowLayout flowlayout,
      @NonNull TitleBar includeTop, @NonNull ImageView ivTel, @NonNull View line,
      @NonNull View lineDate, @NonNull View lineHomework, @NonNull View lineImage,
      @NonNull ConstraintLayout llImage, @NonNull RecyclerView rvImage,
      @NonNull SelectMediaView selectMediaView, @NonNull View topLine, @NonNull TextView tvDateLabel,
      @NonNull TextView tvDateValue, @NonNull TextView tvFeedback, @NonNull TextView tvFeedbackNum,
      @NonNull TextView tvHomeworkLabel, @NonNull TextView tvHomeworkValue,
      @NonNull TextView tvImageLabel, @NonNull TextView tvImageNum, @NonNull TextView tvImageTips,
      @NonNull TextView tvMustSelect, @NonNull TextView tvPhone, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitTop) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.etPhone = etPhone;
    this.flowlayout = flowlayout;
    this.includeTop = includeTop;
    this.ivTel = ivTel;
    this.line = line;
    this.lineDate = lineDate;
    this.lineHomework = lineHomework;
    this.lineImage = lineImage;
    this.llImage = llImage;
    this.rvImage = rvImage;
    this.selectMediaView = selectMediaView;
    this.topLine = topLine;
    this.tvDateLabel = tvDateLabel;
    this.tvDateValue = tvDateValue;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackNum = tvFeedbackNum;
    this.tvHomeworkLabel = tvHomeworkLabel;
    this.tvHomeworkValue = tvHomeworkValue;
    this.tvImageLabel = tvImageLabel;
    this.tvImageNum = tvImageNum;
    this.tvImageTips = tvImageTips;
    this.tvMustSelect = tvMustSelect;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.tvSubmitTop = tvSubmitTop;
  }

  /**
   * Returns the same root object on every call, the view that holds all the bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent, the inflater has nothing to
   * build the root's layout parameters from.
   */
  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root's layout parameters suit it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays attached to parent even if bind then
      // throws; with attachToParent true and a null parent, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind gets the new root, not parent, so the lookups search only the freshly inflated tree.
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Views are looked up in a fixed order from et_feedback to tv_submit_top, and the first one
    // missing ends the search, so only one id is reported even when several are absent. For
    // example, if et_feedback is found but et_phone is not, id still holds R.id.et_phone when the
    // block is left, and flowlayout and every later view are never looked up.
    missingId: {
      id = R.id.et_feedback;
      // findChildViewById searches under rootView for the id and returns null when nothing
      // matches. The result is cast to the declared variable type, so a view with the right id but
      // the wrong class throws a ClassCastException here instead of breaking out.
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.iv_tel;
      ImageView ivTel = ViewBindings.findChildViewById(rootView, id);
      if (ivTel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_date;
      View lineDate = ViewBindings.findChildViewById(rootView, id);
      if (lineDate == null) {
        break missingId;
      }

      id = R.id.line_homework;
      View lineHomework = ViewBindings.findChildViewById(rootView, id);
      if (lineHomework == null) {
        break missingId;
      }

      id = R.id.line_image;
      View lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.ll_image;
      ConstraintLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.selectMediaView;
      SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_num;
      TextView tvFeedbackNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackNum == null) {
        break missingId;
      }

      id = R.id.tv_homework_label;
      TextView tvHomeworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkLabel == null) {
        break missingId;
      }

      id = R.id.tv_homework_value;
      TextView tvHomeworkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkValue == null) {
        break missingId;
      }

      id = R.id.tv_image_label;
      TextView tvImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLabel == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView tvImageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNum == null) {
        break missingId;
      }

      id = R.id.tv_image_tips;
      TextView tvImageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTips == null) {
        break missingId;
      }

      id = R.id.tv_must_select;
      TextView tvMustSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMustSelect == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_top;
      TextView tvSubmitTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTop == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast throws a ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentHelpFeedbackBinding((ConstraintLayout) rootView, etFeedback, etPhone,
          flowlayout, includeTop, ivTel, line, lineDate, lineHomework, lineImage, llImage, rvImage,
          selectMediaView, topLine, tvDateLabel, tvDateValue, tvFeedback, tvFeedbackNum,
          tvHomeworkLabel, tvHomeworkValue, tvImageLabel, tvImageNum, tvImageTips, tvMustSelect,
          tvPhone, tvSubmit, tvSubmitTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so for the et_phone case above the message ends in id/et_phone
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
