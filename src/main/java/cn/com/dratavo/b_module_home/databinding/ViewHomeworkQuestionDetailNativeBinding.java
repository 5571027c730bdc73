/*
 * Binds the homework question detail layout, rooted in a LinearLayout, to typed fields for ten
 * child views: two QuestionRichTextView panes, one ConstraintLayout, five LinearLayout sections
 * and two TextViews. Both inflate methods lead into bind. bind looks up each child by id and calls
 * the private constructor only after all ten are found, so every instance holds all ten views. The
 * fields are final, so the object never looks views up again.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.richtext.QuestionRichTextView;
import cn.com.dratavo.b_module_home.R;

public final class ViewHomeworkQuestionDetailNativeBinding implements ViewBinding {
  /**
   * Stored as the root's own type so getRoot returns a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuestionRichTextView analysisView;

  /**
   * This is the only ConstraintLayout among the fields; if the layout declared ll_ai_basis as
   * another type, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAiBasis;

  @NonNull
  public final LinearLayout llAiBasisContent;

  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout llDifficulty;

  @NonNull
  public final LinearLayout llRightAnswer;

  @NonNull
  public final LinearLayout llTopics;

  @NonNull
  public final QuestionRichTextView rightAnswerView;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvTopicContent;

  private ViewHomeworkQuestionDetailNativeBinding(@NonNull LinearLayout rootView,
      @NonNull QuestionRichTextView analysisView, @NonNull ConstraintLayout llAiBasis,
      @NonNull LinearLayout llAiBasisContent, @NonNull LinearLayout llAnalysis,
      @NonNull LinearLayout llDifficulty, @NonNull LinearLayout llRightAnswer,
      @NonNull LinearLayout llTopics, @NonNull QuestionRichTextView rightAnswerView,
      @NonNull TextView tvDifficulty, @NonNull TextView tvTopicContent) {
    this.rootView = rootView;
    this.analysisView = analysisView;
    this.llAiBasis = llAiBasis;
    this.llAiBasisContent = llAiBasisContent;
    this.llAnalysis = llAnalysis;
    this.llDifficulty = llDifficulty;
    this.llRightAnswer = llRightAnswer;
    this.llTopics = llTopics;
    this.rightAnswerView = rightAnswerView;
    this.tvDifficulty = tvDifficulty;
    this.tvTopicContent = tvTopicContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeworkQuestionDetailNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params and never attaches the
    // root; attaching is left to addView below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_homework_question_detail_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkQuestionDetailNativeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is set before each lookup in this fixed order, so after a break it names the first absent
    // child and the later children are not searched.
    missingId: {
      id = R.id.analysis_view;
      // Searches the views below rootView, not rootView itself; null means the id was not found.
      QuestionRichTextView analysisView = ViewBindings.findChildViewById(rootView, id);
      if (analysisView == null) {
        break missingId;
      }

      id = R.id.ll_ai_basis;
      ConstraintLayout llAiBasis = ViewBindings.findChildViewById(rootView, id);
      if (llAiBasis == null) {
        break missingId;
      }

      id = R.id.ll_ai_basis_content;
      LinearLayout llAiBasisContent = ViewBindings.findChildViewById(rootView, id);
      if (llAiBasisContent == null) {
        break missingId;
      }

      id = R.id.ll_analysis;
      LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_difficulty;
      LinearLayout llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = R.id.ll_right_answer;
      LinearLayout llRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llRightAnswer == null) {
        break missingId;
      }

      id = R.id.ll_topics;
      LinearLayout llTopics = ViewBindings.findChildViewById(rootView, id);
      if (llTopics == null) {
        break missingId;
      }

      id = R.id.right_answer_view;
      QuestionRichTextView rightAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerView == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type fails here with
      // ClassCastException.
      return new ViewHomeworkQuestionDetailNativeBinding((LinearLayout) rootView, analysisView,
          llAiBasis, llAiBasisContent, llAnalysis, llDifficulty, llRightAnswer, llTopics,
          rightAnswerView, tvDifficulty, tvTopicContent);
    }
    // Example: if only tv_difficulty is absent, the first five lookups succeed and id holds
    // R.id.tv_difficulty. The message then ends with that id's full resource name, of the form
    // package:id/tv_difficulty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
