/*
 * Full-screen video player that pages through a list of videos in a ViewPager, with one
 * VideoPlayFragment per item. Its data comes either from a serialized VideoPlayWrapperBean in the
 * intent or, when a question or topic id is present, from the view model's loadWeiVideo. Both
 * paths end in updateVideoInfo, which publishes the bean on ENV.videoPlayBean, rebuilds the shared
 * fragment list and jumps to the bean's index. onDestroy clears that global again. A true
 * "video_play_close" LiveBus event closes the page, and the internal hooks compare a fragment by
 * identity with the current pager page.
 */
package cn.com.dratavo.a_common.ui.video

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.ScreenOrientationMode
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.data.model.bean.VideoPlayItem
import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import cn.com.dratavo.a_common.databinding.ActivityVideoPlayBinding
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 视频播放页面
 */
@Route(path = "/common/WeiPlayActivity")
class VideoPlayActivity : BaseActivity<VMVideoPlay>() {

    override fun screenOrientationMode(): ScreenOrientationMode {
        return ScreenOrientationMode.FOLLOW_DEVICE
    }

    override fun layoutId() = 0

    private lateinit var binding: ActivityVideoPlayBinding

    override fun createContentView(): View {
        binding = ActivityVideoPlayBinding.inflate(layoutInflater)
        return binding.root
    }


    private val fragments = ArrayList<VideoPlayFragment>()

    private var index = 0

    /**
     * The adapter is built once and holds the same ArrayList as fragments, so updateVideoInfo only
     * has to refill that list and notify the adapter.
     */
    private var videoFragmentAdapter: VideoFragmentAdapter =
        VideoFragmentAdapter(fragments, supportFragmentManager)

    /**
     * The window flags are set before super.onCreate, ahead of whatever the base class does there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //全屏，隐藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // 应用运行时，保持屏幕高亮，不锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        initStatusBar(true)
    }

    /**
     * System bars can come back while the window is unfocused, so the immersive sticky flags are
     * applied again each time focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    private fun hideStatusNavigationBar() {
        val decorView = window.decorView
        //全屏
        //隐藏导航栏
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // The cutout mode attribute exists only from API 28, and short edges lets the video draw
        // into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        hideStatusNavigationBar()
        binding.ivReturn.setOnClickListenerNoRepeat {
            onBackPressed()
        }
        loadVideoData()
    }

    private fun loadVideoData() {
        val questionId = intent.getStringExtra(EXTRA_QUESTION_ID).orEmpty()
        val topicId = intent.getStringExtra(EXTRA_TOPIC_ID).orEmpty()
        // The serialized bean is used only when both ids are missing. For example, questionId "q1"
        // with no topicId goes to loadWeiVideo("q1", "").
        if (questionId.isEmpty() && topicId.isEmpty()) {
            val playBean = intent.getSerializableExtra("listBean") as? VideoPlayWrapperBean
            if (playBean == null) {
                showToast("视频数据为空")
                finish()
            } else {
                updateVideoInfo(playBean)
            }
            return
        }

        mViewModel.loadWeiVideo(questionId, topicId) { playBean, msg ->
            if (playBean?.list.isNullOrEmpty()) {
                showToast(msg)
                finish()
            } else {
                updateVideoInfo(playBean!!)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        LiveBus.get()
            .subscribe("video_play_close", Boolean::class.java)
            .observe(mActivity) {
                if (it == true) {
                    finish()
                }
            }
    }

    private fun updateVideoInfo(videoPlayWrapperBean: VideoPlayWrapperBean) {
        ENV.videoPlayBean = videoPlayWrapperBean
        index = videoPlayWrapperBean.index
        fragments.clear()
        // The lambda's index shadows the field, so each fragment gets its position in the list,
        // not the start index.
        videoPlayWrapperBean.list?.forEachIndexed { index, bean ->
            fragments.add(VideoPlayFragment(bean, index))
        }
        binding.viewPager.adapter = videoFragmentAdapter
        binding.viewPager.offscreenPageLimit = 1 // 设置左右保留1个Fragment
        // Because getItemPosition returns POSITION_NONE, this drops every existing page and asks
        // the adapter for the new fragments.
        videoFragmentAdapter.notifyDataSetChanged()
        // The jump is not animated. ViewPager clamps out-of-range values, so index 5 with 3 items
        // lands on page 2.
        binding.viewPager.setCurrentItem(index, false)
    }

    internal fun isCurrentVideoFragment(fragment: VideoPlayFragment): Boolean {
        // getOrNull returns null for an empty pager, which makes the check false and avoids an
        // exception.
        return fragments.getOrNull(binding.viewPager.currentItem) === fragment
    }

    internal fun playNextAfterCompleted(completedFragment: VideoPlayFragment) {
        if (!AUTO_PLAY_NEXT) return
        val currentIndex = binding.viewPager.currentItem
        // A completion from a page other than the one shown, such as an offscreen neighbour, is
        // ignored.
        if (fragments.getOrNull(currentIndex) !== completedFragment) return
        val nextIndex = currentIndex + 1
        // With 3 fragments and current page 2, nextIndex is 3, so playback stops on the last
        // video.
        if (nextIndex >= fragments.size) return
        binding.viewPager.setCurrentItem(nextIndex, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        ENV.videoPlayBean = null
    }

    class VideoFragmentAdapter(
        private val list: ArrayList<VideoPlayFragment>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        /**
         * Ids come from fragment identity, so rebuilt fragments get fresh tags and are not swapped
         * for old fragments found by position.
         */
        override fun getItemId(position: Int) = list[position].hashCode().toLong()

        override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    }

    companion object {
        private const val AUTO_PLAY_NEXT = true
        private const val EXTRA_QUESTION_ID = "questionId"
        private const val EXTRA_TOPIC_ID = "topicId"

        /**
         * The title and url are wrapped as a single-item list, and the call goes through the bean
         * overload.
         */
        fun launch(context: Context, title: String = "", url: String = "") {
            launch(context, VideoPlayItem(title, url))
        }

        fun launch(context: Context, videoPlayItem: VideoPlayItem) {
            launch(
                context,
                VideoPlayWrapperBean(
                    list = arrayListOf(videoPlayItem)
                )
            )
        }

        /**
         * This path puts no question or topic id in the intent, so loadVideoData reads the bean
         * back from "listBean".
         */
        fun launch(
            context: Context,
            videoPlayWrapperBean: VideoPlayWrapperBean
        ) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("listBean", videoPlayWrapperBean)
            context.startActivity(intent)
        }

        /**
         * Only the question id is set, and loadVideoData treats the missing topic id as an empty
         * string.
         */
        fun launchByQuestion(context: Context, questionId: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(EXTRA_QUESTION_ID, questionId)
            context.startActivity(intent)
        }

        fun launchByTopic(context: Context, topicId: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
            context.startActivity(intent)
        }
    }
}
