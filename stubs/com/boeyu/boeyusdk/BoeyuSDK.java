// Stand-in replacement for the Boeyu device SDK (com.boeyu.boeyusdk), written from the app's calls (not the library's code); a plain stand-in: no Boeyu device is present, so it reports no support and controls nothing.
package com.boeyu.boeyusdk;

import android.content.Context;

/** Device-management calls of a Boeyu tablet. This stand-in is for devices without that system. */
public class BoeyuSDK {

    /** Told when initialisation has finished. */
    public interface InitCallback {
        void onInitFinished();
    }

    private final Context context;

    public BoeyuSDK(Context context) {
        this.context = context;
    }

    /** Finishes at once (there is nothing to connect to) and runs the callback. */
    public void init(Object options, InitCallback callback) {
        if (callback != null) {
            callback.onInitFinished();
        }
    }

    public boolean isSupportDevice() {
        return false;
    }

    public void disableHomeButton(boolean disable) {
    }

    public void disableRecentButton(boolean disable) {
    }

    public void allowAppBackRunning(boolean allow) {
    }

    public void shutdownDevice() {
    }

    public String getDeviceSerial() {
        return "";
    }

    public String getDeviceMac() {
        return "";
    }
}
