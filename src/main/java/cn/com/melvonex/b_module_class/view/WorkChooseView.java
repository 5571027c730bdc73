/*
 * Grid of a question's choice options. When answers are not yet shown for review, initData first
 * restores the student's saved picks onto the option beans. It then builds a WorkChooseAdapter
 * from the question and homework flags and attaches it to this grid.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.com.dratavo.a_common.data.ebook.BankQuestionBean;
import cn.com.dratavo.a_common.data.ebook.BaseChooseBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestBean;
import cn.com.dratavo.a_common.data.ebook.LegacyClassHomeworkDetailBean;

import java.util.ArrayList;

public class WorkChooseView extends CustomGridView {
    public WorkChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(LegacyClassHomeworkDetailBean detailBean, HomeworkTestBean homeworkTestBean,
                         boolean isCurrentPage, BankQuestionBean questionBean,
                         WorkChooseAdapter.OnSelectListener onSelectListener) {

        ArrayList<BaseChooseBean> choose_items = questionBean.getChoose_item_list();
        String answer = questionBean.getAnswerString();
        // True only for submitted, non-redo work with published answers; in that case the beans'
        // checked flags are left as they came.
        boolean isAnswered = (detailBean.isSubmitted()
                && !questionBean.isRedo()
                && detailBean.isPublishAnswerStatus());

        //设置已答题目
        if (!isAnswered && !TextUtils.isEmpty(answer)) {
            for (int i = 0; i < choose_items.size(); i++) {
                choose_items.get(i).setChecked(false);
                // A containment test, not equality: a saved answer of "1,3" checks options 1 and 3
                // and clears the rest.
                if (answer.contains("" + choose_items.get(i).getValue())) {
                    choose_items.get(i).setChecked(true);
                }
            }
        }

        // Work counts as finished once it is submitted or when isAfter is true. The adapter turns
        // this into review states unless redo is allowed.
        boolean finished = detailBean.isSubmitted() || detailBean.isAfter();
        WorkChooseAdapter adapter = new WorkChooseAdapter(getContext(),
                questionBean.getTypeId(),
                finished,
                questionBean.isRedo(),
                detailBean.isPublishAnswerStatus(),
                questionBean.getAnswer(),
                questionBean.getAnswerString(),
                choose_items,
                onSelectListener);
        setAdapter(adapter);
    }
}
