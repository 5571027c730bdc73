/*
 * Holds the dot-matrix pen's page sizes, drawing offsets, stroke colours and pen-type codes as
 * mutable static fields shared across the app. setPageSize overwrites them from a homework page
 * bean, so any reader sees the values left by the most recent call.
 */
package cn.com.dratavo.a_common.dmpen.constant;

import android.text.TextUtils;

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean;

public class DotMatrixPenConstant {
    /**
     * 配置纸张大小
     */
    public static float PAGE_PDF_WIDTH = 595;
    public static float PAGE_PDF_HEIGHT = 841.5f;
    /**
     * 配置点阵笔接收大小
     */
    public static float PAGE_PRINT_WIDTH = 5600;
    public static float PAGE_PRINT_HEIGHT = 7920;

    public static float PAGE_PRINT_WIDTH_A5 = 12499;
    public static float PAGE_PRINT_HEIGHT_A5 = 17668;

    /**
     * 配置点阵笔接收绘图时误差值
     */
    public static int DOT_FLY_FIX_VALUE = 0;
    public static int DOT_FLY_FIX_VALUE_QL = 0;
    public static int DOT_FLY_FIX_VALUE_PRO = 0;


    public static int DOT_FLY_FIX_VALUE2 = 0;
    public static int DOT_FLY_FIX_VALUE_QL2 = 0;
    public static int DOT_FLY_FIX_VALUE_PRO2 = 0;



    /**
     * 笔迹颜色
     */
    public static String COLOR_STUDENT = "#2F3332";
    public static String COLOR_STUDENT2 = "#4D8EEE";
    public static String COLOR_TEACHER = "#F26363";


    /**
     * 配置当前笔的种类  定义笔的种类,学生端普通笔和蓝色笔，教师端为红色笔
     */
    public static int TYPE_STUDENT = 0;
    public static int TYPE_STUDENT2 = 1;
    public static int TYPE_TEACHER = 2;

    /**
     * Always overwrites both offsets. The PDF size and the print size are each replaced only when
     * both of their strings are non-empty, so a page with only a width keeps the previous size. A
     * value that fails to parse becomes 0: width "abc" with height "800" gives a PDF width of 0
     * and a height of 800.
     */
    public static void setPageSize(HomeworkDetailBean.PageBean item, int def, int def2) {
        DOT_FLY_FIX_VALUE = def;
        DOT_FLY_FIX_VALUE2 = def2;
        if (!TextUtils.isEmpty(item.getHeight()) && !TextUtils.isEmpty(item.getWidth())) {
            PAGE_PDF_WIDTH = toFloat(item.getWidth());
            PAGE_PDF_HEIGHT = toFloat(item.getHeight());
        }
        if (!TextUtils.isEmpty(item.getPrintHeight()) && !TextUtils.isEmpty(item.getPrintWidth())) {
            PAGE_PRINT_WIDTH = toFloat(item.getPrintWidth());
            PAGE_PRINT_HEIGHT = toFloat(item.getPrintHeight());
        }
    }

    /**
     * Any parse exception returns 0 rather than propagating, so callers cannot tell a bad string
     * from a real zero.
     */
    private static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
