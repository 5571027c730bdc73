/*
 * Grid of one good answer's images: each source image is copied into a new ImageItem carrying its
 * local or remote path and its file status, and the copies feed a WorkCardImageShowAdapter.
 */
package cn.com.melvonex.b_module_class.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.melvonex.b_module_class.adapter.WorkCardImageShowAdapter;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;
import cn.com.dratavo.a_common.data.ebook.ImageItem;

import java.util.ArrayList;

public class WorkGoodAnswerImageResultView extends CustomGridView {
    public WorkGoodAnswerImageResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkGoodAnswerImageResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(HomeworkTestAnswerBean testAnswerBean) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (int i = 0; i < testAnswerBean.getAnswerImageList().size(); i++) {
            ImageItem indexItem = testAnswerBean.getAnswerImageList().get(i);
            String addr = indexItem.getLocalOrRemotePath();
            // New items are built here, so the adapter holds its own ImageItem objects rather than
            // the answer bean's.
            ImageItem item = new ImageItem(1, addr);
            item.setFileStatus(indexItem.getFileStatus());
            imageItems.add(item);
        }
        WorkCardImageShowAdapter adapter = new WorkCardImageShowAdapter(getContext(), imageItems, true, false);
        setAdapter(adapter);
    }
}
