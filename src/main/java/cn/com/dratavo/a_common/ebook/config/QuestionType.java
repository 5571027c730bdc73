/*
 * Defines the integer question-type codes (1 to 4 and 14), checks whether a code is one of them
 * and maps each code to its Chinese display name.
 */
package cn.com.dratavo.a_common.ebook.config;

/**
 * 题型 TYPE_ITEM_SC 单选  TYPE_ITEM_JUDGE 判断  TYPE_ITEM_MC 多选 TYPE_ITEM_SB 解答 TYPE_ITEM_BLANK 填空
 */

public class QuestionType {
    public static final int TYPE_ITEM_SC = 1;
    public static final int TYPE_ITEM_MC = 2;
    public static final int TYPE_ITEM_JUDGE = 3;
    public static final int TYPE_ITEM_SB = 4;
    public static final int TYPE_ITEM_BLANK = 14;


    /**
     * True only for the five constants; any other code, such as 5 or 0, returns false.
     */
    public static boolean isSupport(int questionType) {
        return (TYPE_ITEM_SC == questionType || TYPE_ITEM_JUDGE == questionType || TYPE_ITEM_MC == questionType || TYPE_ITEM_SB == questionType || TYPE_ITEM_BLANK == questionType);
    }

    /**
     * Codes outside the five, such as 0, fall through to the generic "other type" label rather
     * than returning null.
     */
    public static String getTypeName(int questionType) {
        if (TYPE_ITEM_SC == questionType) {
            return "单选题";
        } else if (TYPE_ITEM_MC == questionType) {
            return "多选题";
        } else if (TYPE_ITEM_JUDGE == questionType) {
            return "判断题";
        } else if (TYPE_ITEM_SB == questionType) {
            return "解答题";
        } else if (TYPE_ITEM_BLANK == questionType) {
            return "填空题";
        } else {
            return "其他题型";
        }
    }
}
