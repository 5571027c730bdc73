// Stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What the shared player manager reports to the player view that currently owns it.
 */
public interface GSYMediaPlayerListener {
    /**
     * The library's interface also has onInfo.
     */
    void onPrepared();

    void onAutoCompletion();

    /** Playback was taken away from this view (another view started, or the player was released). */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onVideoSizeChanged();
}
