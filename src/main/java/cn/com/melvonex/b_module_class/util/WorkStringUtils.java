/*
 * Turns numeric answer values into display text: option numbers become characters, judge answers
 * become the app's right or wrong strings, and a week number picks a name from a fixed table.
 */
package cn.com.melvonex.b_module_class.util;

import android.text.TextUtils;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.ebook.util.SafeInteger;

import com.blankj.utilcode.util.StringUtils;

public class WorkStringUtils {

    /**
     * Index 0 is empty and indices 1 to 7 run from Sunday to Saturday; any other index makes
     * getWorkWeekStr throw ArrayIndexOutOfBoundsException.
     */
    private static String[] weeks = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String convertAnswers(String answerStr, boolean isJudge) {
        if (TextUtils.isEmpty(answerStr)) return "";
        // Parts are joined with no separator, so "1,3" gives "AC". With isJudge set, each part
        // becomes the right string only when it is "1", and the error string otherwise.
        String[] answerList = answerStr.split(",");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < answerList.length; i++) {
            result.append(isJudge ? num2CharByJudge(answerList[i]) : num2Char(answerList[i]));
        }
        return result.toString();
    }

    /**
     * 由数字转字母（1 -> A），超出范围时原样返回
     */
    public static String num2Char(String num) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        try {
            int posInASCII = Integer.parseInt(num);
            posInASCII = posInASCII + 64;
            // Only 1 to 31 are converted: 1 + 64 = 65 gives 'A', and 31 + 64 = 95 is the last code
            // accepted. So "3" gives "C", while "0", "32" and non-numbers come back unchanged.
            if (posInASCII < 65 || posInASCII >= 96) {
                return num;
            }
            return String.valueOf((char) posInASCII);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public static String num2CharByJudge(String num) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        try {
            String judgeR = StringUtils.getString(R.string.answer_judge_right);
            String judgeE = StringUtils.getString(R.string.answer_judge_error);
            return "1".equals(num) ? judgeR : judgeE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public static String getWorkWeekStr(String week) {
        return weeks[SafeInteger.valueOf(week)];
    }
}
