/*
 * Parses a trimmed string to Integer, e.g. " 12 " gives 12, while "12a", blank or out-of-range
 * input gives 0.
 */
package cn.com.dratavo.a_common.ebook.util;

import android.text.TextUtils;

/**
 * 安全的字符串转整数：null、空串或非数字返回 0
 */
public class SafeInteger {

    public static Integer valueOf(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
