/*
 * Opens class-resource screens through ARouter, putting each argument into the navigation extras
 * under a fixed key. Both launchResourceMain overloads go to the same CLASS_MAIN path. The short
 * one sends only the from-class flag, so the target finds the record and time extras absent. The
 * long one forwards all five strings as given, nulls included. The target activities must read the
 * same key names, so renaming a key string here breaks the hand-off.
 */
package cn.com.dratavo.a_common.ebook.router;

import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class ClazzResourceRouter {

    // ---------------- ClazzResource ----------

    private static final String EXTRA_FROM_CLASS = "fromClass";
    /**
     * These five keys are used only by the long overload below.
     */
    private static final String EXTRA_RECORD_ID = "recordId";
    private static final String EXTRA_RECORD_DATE = "recordDate";
    private static final String EXTRA_TIME_SCOPE = "timeScope";
    private static final String EXTRA_BEGIN_TIME = "beginTime";
    private static final String EXTRA_END_TIME = "endTime";


    // ---------------- ClazzResource ----------

    public static void launchResourceMain(boolean fromClass) {
        ARouter.getInstance()
                .build(RouterConfig.ClazzRes.CLASS_MAIN)
                .withBoolean(EXTRA_FROM_CLASS, fromClass)
                .navigation();
    }

    public static void launchResourceMain(boolean fromClass,
                                          String recordId,
                                          String recordDate,
                                          String timeScope,
                                          String beginTime,
                                          String endTime) {
        ARouter.getInstance()
                .build(RouterConfig.ClazzRes.CLASS_MAIN)
                .withBoolean(EXTRA_FROM_CLASS, fromClass)
                .withString(EXTRA_RECORD_ID, recordId)
                .withString(EXTRA_RECORD_DATE, recordDate)
                .withString(EXTRA_TIME_SCOPE, timeScope)
                .withString(EXTRA_BEGIN_TIME, beginTime)
                .withString(EXTRA_END_TIME, endTime)
                .navigation();
    }

    /**
     * Uses literal keys instead of the constants above; the item travels as a Serializable extra,
     * so ClassResourceItemBean must stay Serializable for this call to compile.
     */
    public static void launchGroupDiscussion(ClassResourceItemBean item,boolean isToday){
        ARouter.getInstance()
                .build(RouterConfig.ClazzRes.GROUP_RESOURCE)
                .withSerializable("testBean", item)
                .withBoolean("isToday", isToday)
                .navigation();
    }

}
