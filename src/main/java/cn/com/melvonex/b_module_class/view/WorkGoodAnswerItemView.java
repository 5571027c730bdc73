/*
 * Item that shows one good answer: a title naming the author and the answer's number, above a
 * WorkGoodAnswerImageResultView that lists the answer's images. The constructor inflates
 * view_item_card_good_answer into this layout and keeps its two views for initData.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;

public class WorkGoodAnswerItemView extends ConstraintLayout {
    private TextView tv_answer_title;
    private WorkGoodAnswerImageResultView gv_result;

    public WorkGoodAnswerItemView(Context context) {
        this(context, null);
    }

    public WorkGoodAnswerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkGoodAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_item_card_good_answer, this, true);
        tv_answer_title = findViewById(R.id.tv_answer_title);
        gv_result = findViewById(R.id.gv_result);
    }

    public void initData(HomeworkTestAnswerBean testAnswerBean, int position) {
        // A group id that is empty, or the text "null" in any letter case, means no group, so only
        // the user name is shown. Otherwise the group name and user name are joined by "-".
        if (TextUtils.isEmpty(testAnswerBean.getGroupId()) || "null".equalsIgnoreCase(testAnswerBean.getGroupId())) {
            // position is 0-based, so the first answer is titled "优秀答案1".
            tv_answer_title.setText(testAnswerBean.getUserName() + " - 优秀答案" + (position + 1));
        } else {
            tv_answer_title.setText(testAnswerBean.getGroupName() + "-" + testAnswerBean.getUserName() + " - 优秀答案" + (position + 1));
        }
        gv_result.initData(testAnswerBean);
    }
}
