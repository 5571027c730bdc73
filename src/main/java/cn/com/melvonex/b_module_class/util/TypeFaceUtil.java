/*
 * Loads the icon font from assets on the first call and returns the cached Typeface on later
 * calls.
 */
package cn.com.melvonex.b_module_class.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFaceUtil {

    /**
     * 图标字体文件（assets），内含 answer_judge_right / answer_judge_error 的字形
     */
    private static final String ICON_FONT_PATH = "iconfont.ttf";

    private static Typeface iconFontTypeface;

    /**
     * 图标字体，加载一次后缓存；assets 中没有该字体时用系统默认字体
     */
    public static Typeface getIconFontTypeface(Context context) {
        if (iconFontTypeface == null) {
            try {
                // The application context keeps the static cache from holding on to an activity.
                iconFontTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ICON_FONT_PATH);
            } catch (RuntimeException e) {
                // The fallback is cached too, so a missing font is not retried on every call.
                iconFontTypeface = Typeface.DEFAULT;
            }
        }
        return iconFontTypeface;
    }
}
