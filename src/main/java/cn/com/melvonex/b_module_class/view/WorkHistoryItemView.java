/*
 * Renders one past attempt of a choice-style question: a title with the attempt number and score,
 * a status line, my answer and, once answers are published, the right answer. initData reads the
 * attempt at position from the question's history list and, for type id 3, switches both answer
 * views to the icon font. It then calls setTitle and setStatus and fills in the answer texts.
 * Showing the right answer, the earned score and the status all depend on two checks: the question
 * is not a redo, and the detail bean reports answers as published. The constructor inflates the
 * layout and binds the fields that every later call writes to.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.util.TypeFaceUtil;
import cn.com.melvonex.b_module_class.util.WorkStringUtils;
import cn.com.dratavo.a_common.data.ebook.BankQuestionBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestBean;
import cn.com.dratavo.a_common.data.ebook.LegacyClassHomeworkDetailBean;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;

/**
 * One entry of a choice question's answer history, showing my answer and the right answer.
 */

public class WorkHistoryItemView extends ConstraintLayout {

    private TextView tv_answer_title, tv_answer_status, tv_my_answer, tv_right_answer_label, tv_right_answer;

    private View divider;


    public WorkHistoryItemView(Context context) {
        this(context, null);
    }

    public WorkHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become this view's own and findViewById
        // can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_item_card_redo_sc_mc, this, true);

        tv_answer_title = findViewById(R.id.tv_answer_title);
        tv_answer_status = findViewById(R.id.tv_answer_status);
        tv_right_answer = findViewById(R.id.tv_right_answer);
        tv_right_answer_label = findViewById(R.id.tv_right_answer_label);
        tv_my_answer = findViewById(R.id.tv_my_answer);
        divider = findViewById(R.id.divider);
    }

    public void initData(LegacyClassHomeworkDetailBean detailBean, HomeworkTestBean testBean, BankQuestionBean questionBean,
                         int position) {

        // position must index the history list; count is also used for the title number and for
        // the divider.
        int count = questionBean.getHistoryAnswerList().size();
        HomeworkTestAnswerBean answerBean = questionBean.getHistoryAnswerList().get(position);

        // Type id 3 selects the icon-font path here and is passed to convertAnswers as isSbc for
        // both answers.
        boolean isSbc = questionBean.getTypeId() == 3;

        //answers of question type 3 are drawn with the icon font
        if (isSbc) {
            // Both answer views get the same typeface and a 15dp size, so the two answers render
            // alike.
            tv_right_answer.setTypeface(TypeFaceUtil.getIconFontTypeface(getContext()));
            // the dp2px result is in pixels, so the unit is given as px.
            tv_right_answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(15.0F));

            tv_my_answer.setTypeface(TypeFaceUtil.getIconFontTypeface(getContext()));
            tv_my_answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(15.0F));
        }

        // The title number counts down from count: with 4 entries, position 1 is numbered 3.
        setTitle(detailBean, questionBean, answerBean, "\u7b2c" + (count - position) + "\u6b21\u4f5c\u7b54");

        setStatus(detailBean, questionBean, answerBean);

        // My answer is always shown, converted with the same isSbc flag as the right answer.
        tv_my_answer.setText(WorkStringUtils.convertAnswers(answerBean.getAnswerString(), isSbc));

        //the right answer is only shown once answers are published
        if (questionBean.isRedo() || !detailBean.isPublishAnswerStatus()) {
            tv_right_answer_label.setVisibility(GONE);
            tv_right_answer.setVisibility(GONE);

            // When the right answer is hidden, my answer is reset to the neutral color; otherwise
            // any color that setStatus set stays.
            tv_my_answer.setTextColor(getResources().getColor(R.color.color_333));
        } else {
            tv_right_answer_label.setVisibility(VISIBLE);
            tv_right_answer.setVisibility(VISIBLE);

            tv_right_answer.setText(WorkStringUtils.convertAnswers(questionBean.getAnswer(), isSbc));

        }

        if (isSbc) {
            // Fake bold is set on the paint only for type id 3, and it is never turned off in this
            // class.
            tv_my_answer.getPaint().setFakeBoldText(true);
            tv_right_answer.getPaint().setFakeBoldText(true);
        }


        // Only the last entry, at position count - 1, hides its divider; INVISIBLE rather than
        // GONE keeps the divider's space, so the row height does not change.
        divider.setVisibility(position == count - 1 ? INVISIBLE : VISIBLE);

    }

    private void setTitle(LegacyClassHomeworkDetailBean detailBean, BankQuestionBean questionBean, HomeworkTestAnswerBean answerBean,
                          String indexedTitle) {
        SpanUtils spanUtils = SpanUtils.with(tv_answer_title);
        spanUtils.append(indexedTitle).setBold();
        // On a redo, or when the total score is missing, the title is just the bold label.
        if (questionBean.isRedo() || TextUtils.isEmpty(questionBean.getScore())) {
            spanUtils.create();
            return;
        }
        //my score is only shown when it exists and answers are published
        if (TextUtils.isEmpty(questionBean.getAnswer())
                || TextUtils.isEmpty(answerBean.getMyScore())
                || !detailBean.isPublishAnswerStatus()) {

            // An empty question answer also falls back to the total alone, for example a checked,
            // scored attempt whose question has no answer text.
            spanUtils.append(" ( " + questionBean.getScore() + " \u5206 )");
        } else {
            spanUtils.append(" ( ");
            spanUtils.append(answerBean.getMyScore()).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_38c3a1));

            spanUtils.append("/" + questionBean.getScore() + " \u5206 )");
        }

        spanUtils.create();
    }

    private void setStatus(LegacyClassHomeworkDetailBean detailBean, BankQuestionBean questionBean, HomeworkTestAnswerBean answerBean) {
        // A redo or unpublished answers blank the status text and return early, leaving its
        // earlier color and my answer's color untouched.
        if (questionBean.isRedo() || !detailBean.isPublishAnswerStatus()) {
            tv_answer_status.setText("");
            return;
        }

        if (!answerBean.isDone()) {
            // An attempt that is not done only sets the text, so the status and my answer colors
            // are left as they were.
            tv_answer_status.setText("\u672a\u4f5c\u7b54");
        } else {
            if (!answerBean.isCheck()) {
                //answered but not graded yet
                tv_answer_status.setText("\u5f85\u5224\u5206");
                tv_answer_status.setTextColor(getResources().getColor(R.color.color_999999));

                tv_my_answer.setTextColor(getResources().getColor(R.color.color_333));
            } else {
                tv_answer_status.setText(answerBean.isRight() ? "\u6b63\u786e" : "\u9519\u8bef");
                // Checked attempts color both the status and my answer according to isRight.
                tv_answer_status.setTextColor(getResources().getColor(answerBean.isRight() ? R.color.color_38c3a1 : R.color.color_f2f2f2));

                tv_my_answer.setTextColor(getResources().getColor(answerBean.isRight() ? R.color.color_38c3a1 : R.color.color_f2f2f2));
            }
        }
    }
}
