/*
 * Adapter that shows a question's options as WorkChooseItemView buttons and tracks the student's
 * picks. Each getView works out a display status from the finish, redo and answer-publishing
 * flags. It then wires a click handler that updates the checked flags on the option list, redraws,
 * and reports the checked values as one comma-joined string to the OnSelectListener. The list is
 * the caller's own object, so check changes made here are visible to the caller.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.util.StringUtils;
import cn.com.dratavo.a_common.data.ebook.BaseChooseBean;

import java.util.ArrayList;

public class WorkChooseAdapter extends BaseAdapter {
    private Context context;
    private boolean isFinish;         //发布的作业是否已结束
    private boolean isRedo;          //学生是否可重做
    private boolean publishAnswerStatus;       //该作业是否发布了答案
    private int type;                 //题目类型，1：单选题; 2：多选题；3：判断题

    private ArrayList<BaseChooseBean> choose_items;   //选项列表
    private OnSelectListener onSelectListener;    //选择完成回调

    private String rightAnswer;      //正确答案
    private String myAnswer;         //我的答案

    /**
     * @param context               上下文
     * @param type                  1：单选题; 2：多选题；3：判断题
     * @param isFinish              是否结束
     * @param isRedo                是否可重做
     * @param publishAnswerStatus   是否发布答案
     * @param rightAnswer           正确答案
     * @param myAnswer              我的答案
     * @param choose_items          题目选项列表
     * @param onSelectListener      选择完成回调
     */
    public WorkChooseAdapter(Context context, int type, boolean isFinish, boolean isRedo, boolean publishAnswerStatus,
                             String rightAnswer, String myAnswer,
                             ArrayList<BaseChooseBean> choose_items, OnSelectListener onSelectListener) {
        this.context = context;
        this.isFinish = isFinish;
        this.publishAnswerStatus = publishAnswerStatus;
        this.type = type;
        this.isRedo = isRedo;
        this.rightAnswer = rightAnswer;
        this.myAnswer = myAnswer;
        this.choose_items = choose_items;
        this.onSelectListener = onSelectListener;
        // With the right answer cleared, later status checks find no option correct.
        if (!publishAnswerStatus) {   //老师未发布答案
            this.rightAnswer = "";    //正确答案为空
        }
    }

    @Override
    public int getCount() {
        return choose_items.size();
    }

    @Override
    public Object getItem(int i) {
        return choose_items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkChooseAdapter.ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the tag, so the item view is looked up only when
        // a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.work_card_common_select_item, null);
            viewHolder.chooseItemView = convertView.findViewById(R.id.itemView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // WorkChooseItemView的点击监听
        BaseChooseBean bean = choose_items.get(position);
        int status = getChooseStatus(bean);
        viewHolder.chooseItemView.initData(type, bean, status);
        // A new listener is set on every bind so that it captures this row's position and bean.
        viewHolder.chooseItemView.setOnItemClickListener(value -> {
            if (type == 2) { // 多选
                bean.setChecked(!bean.isChecked());
            } else {
                // Single-choice and judge questions: every other option is cleared and this one is
                // toggled, so tapping the picked option again leaves none picked and reports an
                // empty string.
                for (int i = 0; i < choose_items.size(); i++) {
                    if (i != position) {
                        choose_items.get(i).setChecked(false);
                    } else {
                        bean.setChecked(!bean.isChecked());
                    }
                }
            }
            // All rows are redrawn because a single-choice tap may have unchecked another row.
            notifyDataSetChanged();
            handleResult();
        });
        return convertView;
    }

    //题目选择状态
    private int getChooseStatus(BaseChooseBean bean) {
        int status = WorkChooseItemView.STATUS_SELECTOR;
        // While the work is open, or redo is allowed, every option keeps STATUS_SELECTOR and stays
        // clickable; otherwise options get review states.
        if (isFinish && !isRedo) {        //发布的作业已结束,且不能重做

            String value = bean.getValue();        //选项的值
            // Example for a multiple-choice question with right answer "1,2" and my answer "1,3".
            // Option 1 is in both and the strings differ, so it gets RIGHT_HALF. Option 2 falls to
            // RIGHT below, option 3 to WRONG and option 4 to NOT_SELECT.
            if (type == 2                                      //1:单选题; 2:多选题; 3判断题
                    && chooseEqualsAnswer(value, rightAnswer) && chooseEqualsAnswer(value, myAnswer)) {  //多选题，正确答案和我的答案中均有该选项

                if (StringUtils.isNotEmpty(rightAnswer) && !rightAnswer.equals(myAnswer)) {
                    status = WorkChooseItemView.STATUS_RIGHT_HALF;
                } else {     //正确答案=我的答案
                    status = WorkChooseItemView.STATUS_RIGHT;
                }
            } else {
                if (chooseEqualsAnswer(value, myAnswer)) { //我的回答
                    status = WorkChooseItemView.STATUS_WRONG;
                } else {
                    status = WorkChooseItemView.STATUS_NOT_SELECT;
                }
                // Later checks override earlier ones: a correct option is RIGHT even if it was
                // picked, and a picked option becomes NO_CHECK when no right answer is available.
                if (chooseEqualsAnswer(value, rightAnswer)) {
                    status = WorkChooseItemView.STATUS_RIGHT;
                }
                if (chooseEqualsAnswer(value, myAnswer)
                        && (StringUtils.isEmpty(rightAnswer) || !publishAnswerStatus)) {
                    status = WorkChooseItemView.STATUS_NO_CHECK;
                }
            }
        }
        return status;
    }

    private boolean chooseEqualsAnswer(String value, String answer) {
        // A null or empty answer matches nothing; otherwise the test is a substring search for the
        // value inside the answer string.
        if (TextUtils.isEmpty(answer)) {
            return false;
        }
        return answer.contains("" + value);
    }

    private void handleResult() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < choose_items.size(); i++) {
            if (choose_items.get(i).isChecked()) {
                // Values are joined in list order with commas only between them, for example
                // "1,3". The string is then passed through StringUtils.sortAnswer before it
                // reaches the listener.
                result.append(result.length() > 0 ? "," : "").append(choose_items.get(i).getValue());
            }
        }
        if (onSelectListener != null) {
            onSelectListener.onResult(StringUtils.sortAnswer(result.toString()));
        }
    }

    private class ViewHolder {
        WorkChooseItemView chooseItemView;
    }

    public interface OnSelectListener {
        /**
         * @param result 多选题逗号隔开(1,2,3) 单选题和判断题为空字符串或者单个值
         */
        void onResult(String result);
    }
}
