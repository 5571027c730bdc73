// Stand-in replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

/**
 * Which kernel class the player manager creates for the next media.
 */
public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        if (sPlayManager != null) {
            try {
                return sPlayManager.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The library's default is IjkPlayerManager instead.
        return new SystemPlayerManager();
    }
}
