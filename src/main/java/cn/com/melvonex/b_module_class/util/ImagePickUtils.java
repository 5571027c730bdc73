/*
 * Filters an image list down to the items of one picType, keeping their original order.
 */
package cn.com.melvonex.b_module_class.util;

import java.util.ArrayList;
import java.util.List;

import cn.com.dratavo.a_common.data.ebook.ImageItem;

public class ImagePickUtils {

    /**
     * 按类型筛选图片（1 照片，4 画板）
     */
    public static List<ImageItem> getImageListByType(ArrayList<ImageItem> images, int picType) {
        List<ImageItem> result = new ArrayList<>();
        // A null list gives an empty list, not null. Null items are skipped in the loop below.
        if (images == null) return result;
        for (ImageItem item : images) {
            if (item != null && item.getPicType() == picType) {
                result.add(item);
            }
        }
        return result;
    }
}
