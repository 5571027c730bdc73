// Stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.lang.ref.WeakReference;

/**
 * The one shared player of the process: one media plays at a time, and its events go to the
 * player view that is its current listener.
 */
public class GSYVideoManager implements IPlayerManager.Listener {

    private static GSYVideoManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerManager playerManager;
    private WeakReference<GSYMediaPlayerListener> listener;
    private String playTag = "";
    private int playPosition = -22;
    private int currentVideoWidth;
    private int currentVideoHeight;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Releases what played before and prepares url with the kernel chosen in PlayerFactory.
     */
    public void prepare(Context context, String url, boolean looping) {
        releaseKernel();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        playerManager = PlayerFactory.getPlayManager();
        try {
            playerManager.initVideoPlayer(context.getApplicationContext(), url, looping, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(-1, 0);
        }
    }

    public void setDisplay(Surface surface) {
        if (playerManager != null) {
            playerManager.setSurface(surface);
        }
    }

    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    /**
     * Stops and frees the media; the listener is forgotten.
     */
    public void releaseMediaPlayer() {
        releaseKernel();
        setListener(null);
        playTag = "";
        playPosition = -22;
    }

    private void releaseKernel() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    /**
     * Stops whatever plays now (the player view that owns it is told).
     */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) {
            current.onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    /**
     * In this stub, onPause pauses the shared player directly and no listener hears of it;
     * GSYVideoPlayer's onPause instead calls onVideoPause on the current listener, which pauses
     * through its player view.
     */
    public static void onPause() {
        instance().pause();
    }

    /**
     * In this stub, onResume starts the shared player directly, even if nothing was paused;
     * GSYVideoPlayer's onResume instead calls onVideoResume on the current listener, which resumes
     * through its player view.
     */
    public static void onResume() {
        instance().start();
    }

    // Kernel events, handed on to the current listener on the main thread.

    @Override
    public void onPrepared() {
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onPrepared();
        });
    }

    @Override
    public void onCompletion() {
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onAutoCompletion();
        });
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onBufferingUpdate(percent);
        });
    }

    @Override
    public void onSeekComplete() {
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onSeekComplete();
        });
    }

    @Override
    public void onError(int what, int extra) {
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onError(what, extra);
        });
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onVideoSizeChanged();
        });
    }
}
