// Stand-in replacement for Baidu Mobile Statistics (com.baidu.mobstat), written from the app's calls (not the library's code); a plain no-op: nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;

/** Page-visit statistics hooks. This stand-in records nothing. */
public final class StatService {

    private StatService() {
    }

    public static void onResume(Context context) {
        // No statistics service in this build.
    }

    public static void onPause(Context context) {
        // No statistics service in this build.
    }
}
