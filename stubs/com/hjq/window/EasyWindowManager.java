// Stand-in replacement for the EasyWindow library (com.hjq.window), written from the app's calls (not the library's code).
package com.hjq.window;

import java.util.ArrayList;
import java.util.List;

/** Registry of the EasyWindows now showing, to find or close them by tag. */
public final class EasyWindowManager {

    private static final List<EasyWindow<?>> SHOWING = new ArrayList<>();

    private EasyWindowManager() {
    }

    static synchronized void onWindowShow(EasyWindow<?> window) {
        if (!SHOWING.contains(window)) {
            SHOWING.add(window);
        }
    }

    static synchronized void onWindowCancel(EasyWindow<?> window) {
        SHOWING.remove(window);
    }

    public static synchronized boolean existWindowShowingByTag(String tag) {
        for (EasyWindow<?> window : SHOWING) {
            if (window.isShowing() && tag != null && tag.equals(window.getWindowTag())) {
                return true;
            }
        }
        return false;
    }

    public static void cancelWindowByTag(String tag) {
        if (tag == null) {
            return;
        }
        List<EasyWindow<?>> matches = new ArrayList<>();
        synchronized (EasyWindowManager.class) {
            for (EasyWindow<?> window : SHOWING) {
                if (tag.equals(window.getWindowTag())) {
                    matches.add(window);
                }
            }
        }
        for (EasyWindow<?> window : matches) {
            window.cancel();
        }
    }
}
