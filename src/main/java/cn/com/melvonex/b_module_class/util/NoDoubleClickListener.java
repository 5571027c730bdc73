/*
 * Drops clicks that arrive within 800 ms of the last accepted click and passes the rest to
 * onNoDoubleClick; each instance keeps its own last time.
 */
package cn.com.melvonex.b_module_class.util;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    /**
     * 防误操作时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * 上次触发时间
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A gap of exactly 800 ms is dropped, and a negative gap, from a clock set back, is
        // accepted. The first click always passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME || currentTime - lastClickTime < 0L) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
