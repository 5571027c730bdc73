/*
 * Renders one past attempt of a question inside a history list: a title with the attempt number
 * and score, a status line, a grid of answer images and an optional teacher remark. initData picks
 * the attempt at position from the question's history list and passes it in turn to setTitle,
 * setMyAnswer, the image grid and setRemark. The three-argument constructor must run first, since
 * it inflates the layout and binds the view fields that every setter writes to.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.data.ebook.BankQuestionBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;

import com.blankj.utilcode.util.SpanUtils;

/**
 * One entry of a question's answer history, showing the answer images, status and teacher remark.
 */

public class WorkHistoryItemSBView extends ConstraintLayout {

    private TextView tv_answer_title, tv_answer_status, tv_good_answer;

    private WorkImageResultView gv_result;

    private TextView tv_remark;

    public WorkHistoryItemSBView(Context context) {
        this(context, null);
    }

    public WorkHistoryItemSBView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkHistoryItemSBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true so the layout's children become this view's own, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_item_card_history_answer, this, true);

        tv_answer_title = findViewById(R.id.tv_answer_title);
        tv_answer_status = findViewById(R.id.tv_answer_status);

        tv_good_answer = findViewById(R.id.tv_good_answer);

        gv_result = findViewById(R.id.gv_result);

        tv_remark = findViewById(R.id.tv_remark);
    }

    public void initData(BankQuestionBean questionBean, int position) {
        // position must be a valid index into the history list or get throws; the same entry is
        // read again below for the image grid.
        int count = questionBean.getHistoryAnswerList().size();

        HomeworkTestAnswerBean answerBean = questionBean.getHistoryAnswerList().get(position);

        // The attempt number counts down from the list size: with 3 entries, position 0 is
        // numbered 3 and position 2 is numbered 1, so the list's first entry gets the highest
        // number.
        setTitle(questionBean, answerBean, "\u7b2c" + (count - position) + "\u6b21\u4f5c\u7b54");

        setMyAnswer(questionBean, answerBean);

        gv_result.initData(questionBean.getHistoryAnswerList().get(position));

        setRemark(answerBean);
    }

    private void setTitle(BankQuestionBean questionBean, HomeworkTestAnswerBean answerBean, String str) {
        SpanUtils spanUtils = SpanUtils.with(tv_answer_title);
        spanUtils.append(str).setBold();
        // On a redo, or when the question has no total score, the title is just the bold attempt
        // label with no score part.
        if (questionBean.isRedo() || TextUtils.isEmpty(questionBean.getScore())) {
            spanUtils.create();
            return;
        }

        // The earned score appears in green before the total only when the attempt is checked and
        // has a score; otherwise the parentheses hold only the question's total.
        if (answerBean.isCheck() && !TextUtils.isEmpty(answerBean.getMyScore())) {
            spanUtils.append(" ( ");
            spanUtils.append(answerBean.getMyScore()).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_38c3a1));

            spanUtils.append("/" + questionBean.getScore() + " \u5206 )");
        } else {
            spanUtils.append(" ( " + questionBean.getScore() + " \u5206 )");
        }

        // create applies the built text to tv_answer_title; without it the title would not change.
        spanUtils.create();
    }

    private void setMyAnswer(BankQuestionBean questionBean,HomeworkTestAnswerBean answerBean) {
        // An attempt that is not done, or any redo, clears the status text and hides the
        // good-answer mark.
        if (answerBean.isDone() && !questionBean.isRedo()) {
            if (!answerBean.isCheck()) {
                //answered but not graded yet
                tv_good_answer.setVisibility(GONE);
                tv_answer_status.setText("\u5f85\u5224\u5206");
                tv_answer_status.setTextColor(getResources().getColor(R.color.color_aaa));
            } else {
                //graded: show result and the good-answer mark if any
                tv_good_answer.setVisibility(answerBean.isGoodAnswer() ? VISIBLE : GONE);

                // The status text and its color both follow isRight.
                tv_answer_status.setText(answerBean.isRight() ? "\u6b63\u786e" : "\u9519\u8bef");
                tv_answer_status.setTextColor(getResources().getColor(answerBean.isRight() ? R.color.color_8691A8 : R.color.color_f2f2f2));
            }
        } else {
            tv_good_answer.setVisibility(GONE);
            tv_answer_status.setText("");
        }
    }

    private void setRemark(HomeworkTestAnswerBean answerBean) {
        // An empty or null remark clears the text as well as hiding the view.
        if (TextUtils.isEmpty(answerBean.getRemark())) {
            tv_remark.setText("");
            tv_remark.setVisibility(GONE);
        } else {
            // A non-empty remark is shown after a fixed label prefix.
            tv_remark.setText("\u6559\u5e08\u8bc4\u8bed\uff1a" + answerBean.getRemark());
            tv_remark.setVisibility(VISIBLE);
        }
    }
}
