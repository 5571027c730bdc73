/*
 * Supplies the picture selector's video preview with a QLVideoPlayer that plays on the GSY
 * player's Exo2 kernel, with its back, fullscreen and download controls hidden.
 * onCreateVideoPlayer builds the view, and onStarPlayer configures and starts playback on it. The
 * lifecycle methods pause, resume or release whichever player getCurrentPlayer returns. Listeners
 * registered through addPlayListener sit in one shared list, and the GSY callbacks set in
 * onStarPlayer pass loading, ready, end and error events on to each of them.
 */
package cn.com.dratavo.a_common.app.pic;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.ui.video.QLVideoPlayer;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 预览媒体资源时使用 GSY 播放器（Exo2 内核），并隐藏返回、全屏、下载等独立播放控件。
 */
public class MediaPreviewGsyPlayerEngine implements VideoPlayerEngine<QLVideoPlayer> {
    /**
     * Copy-on-write, so the notify loops walk a snapshot and a listener that adds or removes
     * listeners while being notified causes no ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    @Override
    public View onCreateVideoPlayer(Context context) {
        // The Exo2 play manager is set through a static call before the player is constructed, so
        // the new view plays with that kernel.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        QLVideoPlayer mediaPreviewVideoPlayer = new QLVideoPlayer(context);
        hideStandalonePlayerControls(mediaPreviewVideoPlayer);
        return mediaPreviewVideoPlayer;
    }

    @Override
    public void onStarPlayer(@NonNull QLVideoPlayer videoPlayer, LocalMedia media) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        String videoPath = media.getAvailablePath();
        // A null file name becomes an empty title rather than being passed to the builder.
        String videoTitle = media.getFileName() == null ? "" : media.getFileName();
        GSYVideoOptionBuilder gsyOption = new GSYVideoOptionBuilder();
        // Touch gestures stay on, but auto-rotation, landscape lock, size-based and animated
        // fullscreen, play-while-caching and the Wi-Fi prompt are all off. Looping follows the
        // selector's isLoopAutoPlay setting.
        gsyOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                .setLooping(config.isLoopAutoPlay)
                .setVideoTitle(videoTitle)
                .setUrl(videoPath)
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        notifyPlayerLoading();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        notifyPlayerReady();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        notifyPlayerEnd();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        notifyPlayerError();
                    }
                })
                .build(videoPlayer);
        // Hidden again after build, so the controls are hidden each time a media item starts on
        // this view and not only when the view is created.
        hideStandalonePlayerControls(videoPlayer);
        videoPlayer.startPlayLogic();
    }

    /**
     * Each control is checked for null before hiding, so a layout without a back, fullscreen or
     * download view is skipped.
     */
    private void hideStandalonePlayerControls(QLVideoPlayer videoPlayer) {
        View back = videoPlayer.getBackButton();
        if (back != null) {
            back.setVisibility(View.GONE);
        }
        View fullscreen = videoPlayer.getFullscreenButton();
        if (fullscreen != null) {
            fullscreen.setVisibility(View.GONE);
        }

        View download = videoPlayer.findViewById(R.id.download);
        if (download != null) {
            download.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(@NonNull QLVideoPlayer videoPlayer) {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    public void onPause(@NonNull QLVideoPlayer videoPlayer) {
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    public boolean isPlaying(@NonNull QLVideoPlayer videoPlayer) {
        return videoPlayer.getCurrentPlayer().isInPlayingState();
    }

    @Override
    public void addPlayListener(OnPlayerListener playerListener) {
        // Null and already registered listeners are ignored, so each listener gets every event at
        // most once.
        if (playerListener != null && !listeners.contains(playerListener)) {
            listeners.add(playerListener);
        }
    }

    @Override
    public void removePlayListener(OnPlayerListener playerListener) {
        // A null argument clears every listener instead of being ignored, so callers can detach
        // all of them in one call.
        if (playerListener == null) {
            listeners.clear();
        } else {
            listeners.remove(playerListener);
        }
    }

    @Override
    public void onPlayerAttachedToWindow(QLVideoPlayer videoPlayer) {

    }

    @Override
    public void onPlayerDetachedFromWindow(QLVideoPlayer videoPlayer) {
        // Leaving the window releases the player just as destroy does. Nothing in this class
        // restarts it on reattach; playback starts only through onStarPlayer.
        videoPlayer.getCurrentPlayer().release();
    }

    @Override
    public void destroy(@NonNull QLVideoPlayer videoPlayer) {
        videoPlayer.getCurrentPlayer().release();
    }

    /**
     * The four notify methods are called only from the GSY callback built in onStarPlayer. Each
     * forwards one event to every registered listener in the order they were added.
     */
    private void notifyPlayerLoading() {
        for (OnPlayerListener listener : listeners) {
            listener.onPlayerLoading();
        }
    }

    private void notifyPlayerReady() {
        for (OnPlayerListener listener : listeners) {
            listener.onPlayerReady();
        }
    }

    private void notifyPlayerEnd() {
        for (OnPlayerListener listener : listeners) {
            listener.onPlayerEnd();
        }
    }

    private void notifyPlayerError() {
        for (OnPlayerListener listener : listeners) {
            listener.onPlayerError();
        }
    }
}
