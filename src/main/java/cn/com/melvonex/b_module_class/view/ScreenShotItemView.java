/*
 * Shows one answer in a screenshot: a title, an answer grid, a status icon and a teacher remark,
 * found once in the constructor after view_item_screen_shot_answer is inflated into this layout.
 * initData4GoodAnswer fills the title and grid from one entry of a question's good-answer list.
 * initData4MyAnswer fills the grid, status icon and remark from the student's newest answer.
 * Neither method touches the views that only the other one sets.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.data.ebook.BankQuestionBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;

/**
 * 描述：答案截屏父视图
 */
public class ScreenShotItemView extends ConstraintLayout {
    private TextView tv_title;
    private TextView tv_remark;
    private WorkImageResultView gv_result;
    private ImageView iv_status;

    public ScreenShotItemView(Context context) {
        this(context, null);
    }

    public ScreenShotItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenShotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true makes this view the parent, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_item_screen_shot_answer, this, true);  //添加布局
        tv_title = findViewById(R.id.tv_answer_title);           //标题
        gv_result = findViewById(R.id.gv_result);                //答案
        iv_status = findViewById(R.id.iv_answer_status);         //状态图标
        tv_remark = findViewById(R.id.tv_remark);                //教师评语栏
    }

    //优秀答案
    public void initData4GoodAnswer(BankQuestionBean bean, int i) {
        // i must be a valid index into the good-answer list.
        int size = bean.getGoodAnswerList().size();                                   //数量
        HomeworkTestAnswerBean answerBean = bean.getGoodAnswerList().get(i);          //当前答案
        // Numbering counts down from the list size: with 3 good answers, i = 0 is titled "优秀答案3"
        // and i = 2 is titled "优秀答案1".
        String title = " - 优秀答案" + (size - i);                                      //标题（第几个优秀答案）
        String answerTitle = answerBean.getGroupName() + answerBean.getUserName() + title;  //全部标题
        tv_title.setVisibility(VISIBLE);                                              //标题显示
        tv_title.setText(answerTitle);                                                //显示标题
        gv_result.initData4ScreenShot(answerBean, true);                              //答案列表
    }

    //我的答案
    public void initData4MyAnswer(BankQuestionBean questionBean) {
        HomeworkTestAnswerBean answerBean = questionBean.getNewStudentAnswer();
        gv_result.initData4ScreenShot(answerBean, false);
        updateStatus(questionBean);
        // An empty remark clears the text and hides the row, so an earlier remark is not left on
        // screen.
        if (TextUtils.isEmpty(answerBean.getRemark())) {
            tv_remark.setText("");
            tv_remark.setVisibility(GONE);
        } else {
            tv_remark.setText("教师评语：" + answerBean.getRemark());
            tv_remark.setVisibility(VISIBLE);
        }
    }

    /*
     *设置每项的状态
     */
    private void updateStatus(BankQuestionBean questionBean) {
        // The checks run in the order submitted, done, checked, and the first that fails picks the
        // icon; only a checked answer shows right or wrong. Every branch also makes the icon
        // visible.
        if (!questionBean.isSubmitted()) {
            iv_status.setVisibility(VISIBLE);
            iv_status.setBackgroundResource(R.mipmap.app_uncommitted);  //待提交
        } else {
            if (!questionBean.isDone()) {
                iv_status.setVisibility(VISIBLE);
                iv_status.setBackgroundResource(R.mipmap.status_undo);  //未完成
            } else {
                if (!questionBean.isCheck()) {
                    iv_status.setVisibility(VISIBLE);
                    iv_status.setBackgroundResource(R.mipmap.status_no_corrections);  //未批改
                } else {
                    iv_status.setVisibility(VISIBLE);
                    iv_status.setBackgroundResource(questionBean.isRight() ? R.mipmap.status_right : R.mipmap.status_wrong);
                }
            }
        }
    }
}
