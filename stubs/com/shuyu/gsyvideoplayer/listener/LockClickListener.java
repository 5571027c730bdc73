// Stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Tap on the fullscreen lock button; {@code lock} is the new state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
