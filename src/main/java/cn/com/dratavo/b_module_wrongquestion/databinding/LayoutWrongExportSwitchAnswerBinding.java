/*
 * Binds the switches and container of layout_wrong_export_switch_answer into typed fields. Unlike
 * the other holders, inflate requires a parent, inflates the layout into that parent, and then
 * runs bind on the parent. getRoot therefore returns the parent the caller supplied, not a view
 * created by inflation. bind throws a NullPointerException naming the first absent id.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class LayoutWrongExportSwitchAnswerBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind stores whatever view it was given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout llVariantExercise;

  @NonNull
  public final Switch switchAiComment;

  @NonNull
  public final Switch switchRightAnswer;

  @NonNull
  public final Switch switchVariantExercise;

  private LayoutWrongExportSwitchAnswerBinding(@NonNull View rootView,
      @NonNull RelativeLayout llVariantExercise, @NonNull Switch switchAiComment,
      @NonNull Switch switchRightAnswer, @NonNull Switch switchVariantExercise) {
    this.rootView = rootView;
    this.llVariantExercise = llVariantExercise;
    this.switchAiComment = switchAiComment;
    this.switchRightAnswer = switchRightAnswer;
    this.switchVariantExercise = switchVariantExercise;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWrongExportSwitchAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message "parent" instead of later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload adds the inflated content to
    // parent.
    inflater.inflate(R.layout.layout_wrong_export_switch_answer, parent);
    // Lookups then search all of parent's descendants, not only the views this inflation added.
    return bind(parent);
  }

  @NonNull
  public static LayoutWrongExportSwitchAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ll_variant_exercise;
      RelativeLayout llVariantExercise = ViewBindings.findChildViewById(rootView, id);
      if (llVariantExercise == null) {
        break missingId;
      }

      id = R.id.switch_ai_comment;
      Switch switchAiComment = ViewBindings.findChildViewById(rootView, id);
      if (switchAiComment == null) {
        break missingId;
      }

      id = R.id.switch_right_answer;
      Switch switchRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (switchRightAnswer == null) {
        break missingId;
      }

      id = R.id.switch_variant_exercise;
      Switch switchVariantExercise = ViewBindings.findChildViewById(rootView, id);
      if (switchVariantExercise == null) {
        break missingId;
      }

      return new LayoutWrongExportSwitchAnswerBinding(rootView, llVariantExercise, switchAiComment,
          switchRightAnswer, switchVariantExercise);
    }
    // A break leaves id holding the failed lookup's id, so the exception names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
