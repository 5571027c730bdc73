// Stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape: on request (the fullscreen button) and,
 * while enabled, with the device's orientation.
 */
public class OrientationUtils {

    private final Activity activity;
    private OrientationEventListener orientationEventListener;
    private boolean enable = true;
    /** 0 portrait, 1 landscape */
    private int isLand;
    /** set by a click; the sensor waits until the device agrees with the clicked orientation */
    private boolean clicked;

    /**
     * videoPlayer is ignored here; the library keeps it.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        init();
    }

    private void init() {
        if (activity == null) {
            return;
        }
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean portrait = (rotation >= 0 && rotation <= 30) || rotation >= 330;
                boolean landscape = (rotation >= 230 && rotation <= 310) || (rotation >= 50 && rotation <= 130);
                if (clicked) {
                    // after a click the sensor follows again once the device is held that way
                    if ((isLand == 0 && portrait) || (isLand == 1 && landscape)) {
                        clicked = false;
                    }
                    return;
                }
                if (portrait && isLand != 0) {
                    isLand = 0;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (landscape && isLand != 1) {
                    isLand = 1;
                    activity.setRequestedOrientation(rotation >= 230
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        orientationEventListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (orientationEventListener == null) {
            return;
        }
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * Fullscreen button: turns to landscape, or back to portrait.
     */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        clicked = true;
        if (isLand == 0) {
            isLand = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Back to portrait if landscape; returns 0 when it was already portrait.
     */
    public int backToProtVideo() {
        if (isLand > 0 && activity != null) {
            clicked = true;
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }
}
