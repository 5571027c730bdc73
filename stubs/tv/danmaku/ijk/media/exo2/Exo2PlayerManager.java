// Stand-in for the Exo2 kernel of GSYVideoPlayer (tv.danmaku.ijk.media.exo2), written from the app's calls (not the library's code); playing is handed to android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * The "Exo2" kernel the app selects; here it plays through android.media.MediaPlayer.
 */
public class Exo2PlayerManager extends SystemPlayerManager {
}
