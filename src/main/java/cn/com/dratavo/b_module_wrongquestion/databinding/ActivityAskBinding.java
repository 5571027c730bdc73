/*
 * Gives typed access to the views of the activity_ask layout. That layout mixes the common
 * TitleBar, InputTextView and SelectMediaView widgets with plain Views, two ConstraintLayouts and
 * many TextViews. inflate creates the tree and passes its root to bind. bind resolves nineteen
 * required descendants by id in a fixed order and stops at the first one that is absent. Only when
 * every lookup succeeds does the private constructor store them all, with the root, in final
 * fields. A missing view ends in a NullPointerException that names its resource id.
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

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.media.InputTextView;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityAskBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It must be a ConstraintLayout, or the cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final InputTextView inputTextView;

  /**
   * Declared as plain View, so any view class with this id is accepted. The same holds for the
   * other line fields and topLine.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineLesson;

  @NonNull
  public final View lineQuestion;

  @NonNull
  public final View lineTopic;

  @NonNull
  public final ConstraintLayout llSelectQuestion;

  @NonNull
  public final ConstraintLayout llSelectTopic;

  @NonNull
  public final SelectMediaView selectMediaView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvLessonValue;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionValue;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitTop;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTopicValue;

  private ActivityAskBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar includeTop,
      @NonNull InputTextView inputTextView, @NonNull View line, @NonNull View lineLesson,
      @NonNull View lineQuestion, @NonNull View lineTopic,
      @NonNull ConstraintLayout llSelectQuestion, @NonNull ConstraintLayout llSelectTopic,
      @NonNull SelectMediaView selectMediaView, @NonNull View topLine, @NonNull TextView tvInput,
      @NonNull TextView tvLesson, @NonNull TextView tvLessonValue, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionValue, @NonNull TextView tvSubmit, @NonNull TextView tvSubmitTop,
      @NonNull TextView tvTopic, @NonNull TextView tvTopicValue) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.inputTextView = inputTextView;
    this.line = line;
    this.lineLesson = lineLesson;
    this.lineQuestion = lineQuestion;
    this.lineTopic = lineTopic;
    this.llSelectQuestion = llSelectQuestion;
    this.llSelectTopic = llSelectTopic;
    this.selectMediaView = selectMediaView;
    this.topLine = topLine;
    this.tvInput = tvInput;
    this.tvLesson = tvLesson;
    this.tvLessonValue = tvLessonValue;
    this.tvQuestion = tvQuestion;
    this.tvQuestionValue = tvQuestionValue;
    this.tvSubmit = tvSubmit;
    this.tvSubmitTop = tvSubmitTop;
    this.tvTopic = tvTopic;
    this.tvTopicValue = tvTopicValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The root then gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent is used only to fit the root's layout
    // parameters, and adding is done below when requested.
    View root = inflater.inflate(R.layout.activity_ask, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since calling addView on a null parent
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first and breaks on null. Exiting the block therefore leaves id set
    // to the first missing view, and all later lookups are skipped.
    missingId: {
      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.inputTextView;
      // The view found under this id is cast to InputTextView on assignment. A view of another
      // class here throws a ClassCastException instead of the missing-view error.
      InputTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_lesson;
      View lineLesson = ViewBindings.findChildViewById(rootView, id);
      if (lineLesson == null) {
        break missingId;
      }

      id = R.id.line_question;
      View lineQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lineQuestion == null) {
        break missingId;
      }

      id = R.id.line_topic;
      View lineTopic = ViewBindings.findChildViewById(rootView, id);
      if (lineTopic == null) {
        break missingId;
      }

      id = R.id.ll_select_question;
      ConstraintLayout llSelectQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llSelectQuestion == null) {
        break missingId;
      }

      id = R.id.ll_select_topic;
      ConstraintLayout llSelectTopic = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTopic == null) {
        break missingId;
      }

      id = R.id.selectMediaView;
      // As with the other custom widgets, a view with this id that is not a SelectMediaView fails
      // with a ClassCastException on assignment.
      SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_lesson_value;
      TextView tvLessonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonValue == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_value;
      TextView tvQuestionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionValue == null) {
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

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_value;
      TextView tvTopicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Nine of them are TextViews and five
      // are plain Views, so a swap among those would compile yet wire the wrong fields.
      return new ActivityAskBinding((ConstraintLayout) rootView, includeTop, inputTextView, line,
          lineLesson, lineQuestion, lineTopic, llSelectQuestion, llSelectTopic, selectMediaView,
          topLine, tvInput, tvLesson, tvLessonValue, tvQuestion, tvQuestionValue, tvSubmit,
          tvSubmitTop, tvTopic, tvTopicValue);
    }
    // Only a break reaches this point. The name comes from the id that was set just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
