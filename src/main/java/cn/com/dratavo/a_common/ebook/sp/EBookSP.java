/*
 * Process-wide preferences store for the ebook module, named ebook_sp and created on first use
 * with the application context.
 */
package cn.com.dratavo.a_common.ebook.sp;

import android.content.Context;

import cn.com.dratavo.a_common.app.application.BaseApplication;

/**
 * 课堂模块的 SharedPreferences
 */
public class EBookSP extends SharedPreferencesUtil {

    private static final String SP_NAME = "ebook_sp";

    private static volatile EBookSP instance;

    private EBookSP(Context context) {
        super(context, SP_NAME);
    }

    /**
     * Double-checked locking: the volatile field makes the built instance visible to other
     * threads, and the lock ensures only one is built.
     */
    public static EBookSP get() {
        if (instance == null) {
            synchronized (EBookSP.class) {
                if (instance == null) {
                    instance = new EBookSP(BaseApplication.app);
                }
            }
        }
        return instance;
    }
}
