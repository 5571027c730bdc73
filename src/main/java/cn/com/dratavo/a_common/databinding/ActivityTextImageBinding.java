/*
 * Binds the six child views of the text image layout to public final fields: a content container,
 * an EditText, a title bar, a question paper preview panel and two text views. inflate builds the
 * tree and passes its root to bind. bind checks each ID in a fixed order and throws with the
 * resource name of the first absent view; otherwise it builds the binding through the private
 * constructor.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewPanel;

public final class ActivityTextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTextContent;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final QuestionPaperPreviewPanel questionPaperPanel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFeedbackNum;

  /**
   * Only bind calls this, after every lookup has succeeded, so every field is non-null.
   */
  private ActivityTextImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTextContent, @NonNull EditText etText,
      @NonNull TitleBar includeTop, @NonNull QuestionPaperPreviewPanel questionPaperPanel,
      @NonNull TextView tvDone, @NonNull TextView tvFeedbackNum) {
    this.rootView = rootView;
    this.clTextContent = clTextContent;
    this.etText = etText;
    this.includeTop = includeTop;
    this.questionPaperPanel = questionPaperPanel;
    this.tvDone = tvDone;
    this.tvFeedbackNum = tvFeedbackNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root that the caller must place in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards, so the value returned to
    // bind is always this layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, carrying the last value
    // assigned to id.
    missingId: {
      id = R.id.cl_text_content;
      ConstraintLayout clTextContent = ViewBindings.findChildViewById(rootView, id);
      if (clTextContent == null) {
        break missingId;
      }

      id = R.id.et_text;
      // Declared as EditText, so a view with this ID but another type throws a ClassCastException
      // at this assignment.
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.question_paper_panel;
      QuestionPaperPreviewPanel questionPaperPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionPaperPanel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all five earlier lookups succeeded.
      id = R.id.tv_feedback_num;
      TextView tvFeedbackNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackNum == null) {
        break missingId;
      }

      return new ActivityTextImageBinding((ConstraintLayout) rootView, clTextContent, etText,
          includeTop, questionPaperPanel, tvDone, tvFeedbackNum);
    }
    // Resolves the numeric ID into its resource name so the NullPointerException message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
