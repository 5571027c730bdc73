/*
 * Full-screen pager preview for a list of image URLs, with two launch modes. The list launch
 * passes a start index and shows a "position/total" title. The single launch wraps one URL in a
 * list, passes a fixed title and sets singleMode. onCreate picks the status bar, title bar and
 * background for the mode, attaches ImagePrePagerAdapter and selects the start page.
 */
package cn.com.dratavo.a_common.ui.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.databinding.ActivityImagePreviewBinding
import cn.com.dratavo.a_common.ui.base.BaseActivity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 图片预览查看Activity
 * 提供图片的查看和缩放功能
 */

@Deprecated("旧版图片预览页已停用，新调用请使用 MediaPreviewHelper")
class ImagePreViewActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ActivityImagePreviewBinding
    /**
     * Read from the intent and defaults to false, so only the single-image launch turns it on.
     */
    private var singleMode = false
    private var title = ""
    /**
     * The single-image launch sends no index, so this falls back to 0.
     */
    private var index = 0
    private var imagePaths: ArrayList<String> = arrayListOf()

    companion object {
        /**
         * 启动图片查看Activity
         * @param context 上下文
         * @param imagePaths 图片URL列表
         * @param index 起始显示的图片索引
         */
        fun launch(
            context: Context,
            imagePaths: ArrayList<String>,
            index: Int,
        ) {
            val intent = Intent(context, ImagePreViewActivity::class.java)
            intent.putExtra("index", index)
            // ArrayList<String> is Serializable, which is why onCreate reads it back with
            // getSerializableExtra.
            intent.putExtra("imagePaths", imagePaths)
            context.startActivity(intent)
        }

        /**
         * 启动单张图片预览Activity。
         */
        fun launch(context: Context, title: String, url: String) {
            // A one-element list lets a single image use the same pager path as a list.
            val imagePaths = arrayListOf(url)
            val intent = Intent(context, ImagePreViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("imagePaths", imagePaths)
            intent.putExtra("singleMode", true)
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View {
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun shouldHideClassFloat(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        singleMode = intent.getBooleanExtra("singleMode", false)
        title = intent.getStringExtra("title") ?: ""
        index = intent.getIntExtra("index", 0)
        // The extra must be present, because a missing one comes back null and the cast to a
        // non-null ArrayList throws.
        imagePaths = intent.getSerializableExtra("imagePaths") as ArrayList<String>

        // The flag passed here and to initTitleBar is true only in list mode.
        initStatusBar(!singleMode)
        initTitleBar(title, !singleMode)
        binding.rootAvatarDetail.background =
            ContextCompat.getDrawable(mActivity, if (singleMode) R.color.color_background else R.color.black)
        val adapter = ImagePrePagerAdapter(imagePaths, supportFragmentManager)
        binding.viewPager.adapter = adapter

        // Page selections relabel the title through updateTitle. The direct call below covers the
        // starting page.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTitle(position) // 当页面选中时，更新标题
            }

            override fun onPageScrollStateChanged(state: Int) {
            }


        })
        adapter.notifyDataSetChanged()


        //视图选中
        updateTitle(index) // 更新标题
        // 设置初始选中的页面
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * In single mode this returns early, so the title passed at launch stays. Otherwise index 0 of
     * three images shows "1/3".
     */
    fun updateTitle(index: Int) {
        if (singleMode) {
            return
        }
        // 获取标题栏
        val titleBar = findViewById<TitleBar>(R.id.include_top)
        // 设置标题文本
        titleBar.setTitle("${(index + 1)}/${imagePaths.size}")
    }


    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun layoutId(): Int {
        return 0 //无需配置
    }

}
