package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.com.melvonex.b_module_class.adapter.WorkCardImageShowAdapter;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;
import cn.com.dratavo.a_common.data.ebook.ImageItem;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

/**
 * Grid showing the images of an answer.
 */

public class WorkImageResultView extends CustomGridView {

    public WorkImageResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkImageResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(HomeworkTestAnswerBean answerBean) {
        // The last flag is false here and true in initData4ScreenShot, which also lets publishing
        // unlock the images.
        setAdapter(new WorkCardImageShowAdapter(getContext(), answerBean.getAnswerImageList(), answerBean.isSubmitted(),false));
    }

    /**
     * Fills the grid for a screenshot, laying all images out in one row.
     * @param answerBean
     * @param isPublish
     */
    public void initData4ScreenShot(HomeworkTestAnswerBean answerBean, boolean isPublish) {
        ArrayList<ImageItem> imageList = answerBean.getAnswerImageList();
        setAdapter(new WorkCardImageShowAdapter(getContext(), imageList, isPublish||answerBean.isSubmitted(),true));
        // Each item is 88dp wide with 8dp gaps between them.
        setGridViewWidth(imageList.size(), 88, 8);
    }

    /**
     * Sizes the GridView to hold all items in a single row.
     * @param itemNum
     * @param itemWidthDp
     * @param horizontalSpaceDp
     */
    private void setGridViewWidth(int itemNum, int itemWidthDp, int horizontalSpaceDp) {
        int count = itemNum;
        // An empty list still gets one column so setNumColumns and the width stay positive.
        if (count == 0) {
            count = 1;
        }

        setNumColumns(count);
        setHorizontalSpacing(SizeUtils.dp2px(horizontalSpaceDp));

        // Layout params must already exist, so this only works once the view is attached to a
        // parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // n items take n widths and n-1 gaps: 3 items give 3 * 96dp - 8dp = 280dp.
        layoutParams.width = count * SizeUtils.dp2px(itemWidthDp + horizontalSpaceDp) - SizeUtils.dp2px(horizontalSpaceDp);
        setLayoutParams(layoutParams);
    }
}
