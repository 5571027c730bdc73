/*
 * Plays one video item as a page inside VideoPlayActivity, building a GSY player backed by an Exo2
 * manager and wiring its back, download and fullscreen buttons. The item and its position come
 * from the arguments. Playback starts in onResume and pauses in onPause only while the host
 * reports this fragment as the current page, so pages that are off screen stay idle. The
 * OrientationUtils created in playUrl stays disabled until onPrepared, follows the lock state and
 * is released in onDestroyView. When a video completes, the host is asked to advance to the next
 * page.
 */
package cn.com.dratavo.a_common.ui.video

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.data.model.bean.VideoPlayItem
import cn.com.dratavo.a_common.databinding.ActivityVideoPlayItemBinding
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class VideoPlayFragment() : BaseBindingFragment<VMVideoPlay, ActivityVideoPlayItemBinding>(ActivityVideoPlayItemBinding::inflate) {

    /**
     * The item and position are kept in the arguments, so a fragment recreated from saved state
     * keeps them.
     */
    constructor(videoItem: VideoPlayItem, playPosition: Int) : this() {
        arguments = Bundle().apply {
            putSerializable("videoItem", videoItem)
            putInt("playPosition", playPosition)
        }
    }

    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and given
     * no arguments, and the value is read again on every access.
     */
    private val videoItem: VideoPlayItem get() = requireArguments().getSerializable("videoItem") as VideoPlayItem
    private val playPosition: Int get() = requireArguments().getInt("playPosition")

    companion object {
        private const val PLAY_TAG = "VideoPlayActivity"
    }

    private var orientationUtils: OrientationUtils? = null

    override fun initView(savedInstanceState: Bundle?) {
        playUrl(HttpConfig.fullUrl(videoItem.fileUrl), videoItem.microlectureName)
    }

    private fun playUrl(url: String?, title: String? = "") {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("视频地址为空，无法播放")
            mActivity?.finish()
            return
        }
        // The play manager is set globally, so it must come before the player is built.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // Rotation stays disabled until onPrepared enables it, so the screen does not turn before
        // the video can play.
        orientationUtils = OrientationUtils(mActivity, binding.detailPlayer).also {
            it.setEnable(false)
        }
        // The play tag and position identify this player among the pager's pages, and automatic
        // rotation and fullscreen are switched off so that fullscreen only follows the button.
        GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setPlayTag(PLAY_TAG)
            .setPlayPosition(playPosition)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setCacheWithPlay(false)
            .setVideoTitle(title ?: "")
            .setUrl(url)
            .setNeedShowWifiTip(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    orientationUtils?.setEnable(true)
                    // bindingOrNull is used because the callback can arrive after the view has
                    // been destroyed.
                    bindingOrNull?.detailPlayer?.duration?.let { duration ->
                        getThumb(url, duration)
                    }
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // Phones are returned to portrait, while tablets keep their current
                    // orientation.
                    if (!DeviceHelper.isTablet()) {
                        orientationUtils?.backToProtVideo()
                    }
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    (activity as? VideoPlayActivity)?.playNextAfterCompleted(this@VideoPlayFragment)
                }
            })
            .setLockClickListener { _, isLocked ->
                orientationUtils?.setEnable(!isLocked)
            }
            .build(binding.detailPlayer)
        // The back button is hidden, but its handler still finishes the activity whenever it is
        // clicked outside fullscreen.
        binding.detailPlayer.backButton?.visibility = View.INVISIBLE
        binding.detailPlayer.backButton?.setOnClickListenerNoRepeat {
            if (!binding.detailPlayer.isIfCurrentIsFullscreen) {
                mActivity?.finish()
            }
        }
        // The download button is hidden on pocket phones.
        binding.detailPlayer.findViewById<View>(R.id.download)?.visibility =
            if (DeviceHelper.isPocketPhone()) View.INVISIBLE else View.VISIBLE
        binding.detailPlayer.findViewById<View>(R.id.download)?.setOnClickListenerNoRepeat {
            // A null title becomes a default name, but an empty title gives a file named just
            // ".mp4".
            downloadVideo(url, "${title ?: "微课视频"}.mp4")
        }
        // The orientation is resolved before entering window fullscreen.
        binding.detailPlayer.fullscreenButton?.setOnClickListenerNoRepeat {
            orientationUtils?.resolveByClick()
            binding.detailPlayer.startWindowFullscreen(activity, true, true)
        }
        binding.detailPlayer.setUseSinglePlayer(true)
    }

    private fun downloadVideo(playUrl: String?, title: String?) {
        // The download starts only from onGranted, so a denied permission does nothing here.
        PermissionsHelper.requestStorage(
            mActivity,
            object : PermissionsHelper.Callback {
                override fun onGranted(info: MutableList<String>) {
                    mViewModel.downloadVideo(mActivity, playUrl.orEmpty(), title.orEmpty())
                }
            }
        )
    }

    private fun getThumb(url: String?, time: Int) {
        bindingOrNull?.detailPlayer?.let { standardPlayer ->
            try {
                standardPlayer.findViewById<ImageView>(R.id.thumbIv)?.let {
                    val options = RequestOptions().apply {
                        skipMemoryCache(true)
                        diskCacheStrategy(DiskCacheStrategy.ALL)
                        // Glide takes the frame time in microseconds, so a duration of 60000 gives
                        // frame 59999800, a frame just before the end.
                        frame(time * 1000L - 200)
                        centerInside()
                    }
                    Glide.with(it)
                        .setDefaultRequestOptions(options)
                        .load(url)
                        .into(it)
                }
            } catch (e: Exception) {
                // A failure only hides the thumbnail and is logged.
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        // Pages that are not current are left untouched, so pausing a neighbour cannot stop the
        // visible video.
        if (isCurrentPage()) {
            binding.detailPlayer.currentPlayer?.onVideoPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (isCurrentPage()) {
            binding.detailPlayer.setStartAfterPrepared(true)
            // The controls hide after 60000 ms of inactivity.
            binding.detailPlayer.setDismissControlTime(60000)
            binding.detailPlayer.startPlayLogic()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // The video manager is shared, so the player is released only while this page is its
        // listener, which leaves another page's playback running.
        if (binding.detailPlayer.gsyVideoManager.listener() ===
            binding.detailPlayer
        ) {
            binding.detailPlayer.currentPlayer?.release()
        }
        orientationUtils?.releaseListener()
        orientationUtils = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The change is forwarded only for the visible page while it is playing.
        if (isCurrentPage() && binding.detailPlayer.currentPlayer?.isInPlayingState == true) {
            binding.detailPlayer.currentPlayer?.onConfigurationChanged(
                activity,
                newConfig,
                orientationUtils,
                true,
                true
            )
        }
    }

    private fun isCurrentPage(): Boolean {
        // A null result, such as a different host activity, counts as not current.
        return (activity as? VideoPlayActivity)?.isCurrentVideoFragment(this) == true
    }
}
