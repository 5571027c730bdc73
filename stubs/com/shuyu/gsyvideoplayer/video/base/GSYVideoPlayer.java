// Stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player view; with no separate fullscreen window it is its own "current" player.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The player that shows the video now.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        // Always this here; the library returns the fullscreen player while one is shown.
        return this;
    }
}
