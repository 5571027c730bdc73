/*
 * Button for one choice option whose look depends on a status code. initData sets its text, text
 * color, background and enabled state from the question type, the option and that status, and
 * sends taps to an OnItemClickListener with the option value. The status becomes the level of the
 * background drawable, and only the two selectable states leave the button enabled.
 */
package cn.com.melvonex.b_module_class.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.util.TypeFaceUtil;
import cn.com.melvonex.b_module_class.util.WorkStringUtils;
import cn.com.dratavo.a_common.data.ebook.BaseChooseBean;

@SuppressLint("AppCompatCustomView")
public class WorkChooseItemView extends Button {
    /**
     * Values below 10 are the selectable states; values of 10 and above are review states that
     * disable the button.
     */
    public static final int STATUS_SELECTOR = 0;        //默认背景
    public static final int STATUS_NOT_SELECT = 10;     //未选中
    public static final int STATUS_NO_CHECK = 20;       //未批改
    public static final int STATUS_RIGHT = 11;             //全对
    public static final int STATUS_WRONG = 12;             //错误
    public static final int STATUS_RIGHT_HALF = 13;        //半对
    private static final int STATUS_HOVER = 1;          //已选中

    private OnItemClickListener onItemClickListener;

    public WorkChooseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void initData(int type, BaseChooseBean bean, int status) {
        // A selectable option that is already checked is drawn with STATUS_HOVER (1).
        if (status == STATUS_SELECTOR && bean.isChecked()) {
            status = STATUS_HOVER;
        }
        String showText;
        if (type == 3) {  //判断题
            showText = getResources().getString("1".equals(bean.getValue()) ? R.string.answer_judge_right : R.string.answer_judge_error);
            setTypeface(TypeFaceUtil.getIconFontTypeface(getContext()));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        } else {
            // Other question types show the value converted by convertAnswers, so "2" shows as
            // "B".
            showText = WorkStringUtils.convertAnswers("" + bean.getValue(), false);
        }
        setText(showText);
        if (status == STATUS_SELECTOR) {
            setTextColor(getResources().getColorStateList(R.color.item_text_color_selector));
        } else if (status == STATUS_NOT_SELECT) {
            setTextColor(getResources().getColor(R.color.color_808080));
        } else {
            setTextColor(getResources().getColor(R.color.white));
        }
        setBackgroundResource(type == 2 ? R.drawable.bg_item_mc : R.drawable.bg_item_sc);
        // The status, for example 13 for half right, becomes the drawable's level.
        getBackground().setLevel(status);
        // Only 0 and 1 pass this test, so options in review states ignore taps.
        setEnabled(status < STATUS_NOT_SELECT);
        setOnClickListener(v -> {
            // The listener field is read at tap time, so a listener set after initData still
            // receives taps.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(bean.getValue());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String value);
    }
}
