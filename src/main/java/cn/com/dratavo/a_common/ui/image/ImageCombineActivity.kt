/*
 * Shows the images carried by an ImageCombineWrapperBean in a swipeable ViewPager on a black
 * background. launch passes the bean through the intent, and onCreate reads it back before
 * building any UI. updateList hands imgList to ImageCombinePagerAdapter and opens the pager at
 * initPosition. updateTitle keeps the title bar and the counter in step with the selected page,
 * and it reads both from initTitle.
 */
package cn.com.dratavo.a_common.ui.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.widget.TitleBar
import cn.com.dratavo.a_common.data.model.bean.ImageCombineWrapperBean
import cn.com.dratavo.a_common.databinding.ActivityImagePreviewBinding
import cn.com.dratavo.a_common.ui.base.BaseActivity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ImageCombineActivity : BaseActivity<BaseViewModel>() {

    /**
     * Assigned in createContentView and read in onCreate after super.onCreate returns.
     */
    private lateinit var binding: ActivityImagePreviewBinding
    /**
     * Set in onCreate from the intent extra, so updateList and updateTitle work only after that
     * assignment.
     */
    private lateinit var wrapperBean: ImageCombineWrapperBean

    companion object {
        /**
         * 启动图片合并查看Activity
         * @param context 上下文
         * @param imageCombineWrapperBean 图片合并数据
         */
        fun launch(
            context: Context,
            imageCombineWrapperBean: ImageCombineWrapperBean
        ) {
            val intent = Intent(context, ImageCombineActivity::class.java)
            // The key must match the one onCreate reads with getSerializableExtra, or the cast
            // there fails.
            intent.putExtra("imageCombineWrapperBean", imageCombineWrapperBean)
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View {
        // 初始化视图绑定
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun layoutId(): Int {
        // Zero because the content view comes from createContentView.
        return 0 //无需配置
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取传递的图片数据
        wrapperBean =
            intent.getSerializableExtra("imageCombineWrapperBean") as ImageCombineWrapperBean
        // 初始化状态栏
        initStatusBar(true)
        // 初始化标题栏
        initTitleBar("", true)

        // 设置背景为黑色
        binding.rootAvatarDetail.background =
            ContextCompat.getDrawable(mActivity, R.color.black)

        // Runs after wrapperBean is read, because the adapter, the start page and the titles all
        // come from it.
        updateList()
    }

    private fun updateList() {
        val imagesList = wrapperBean.imgList
        val adapter = ImageCombinePagerAdapter(imagesList, supportFragmentManager)
        binding.viewPager.adapter = adapter

        // Each page swipe relabels the title and the counter through onPageSelected.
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
        val index = wrapperBean.initPosition // 获取起始索引
        // Labels the starting page directly, so it has a title even when no selection event fires
        // for it. For example, initPosition 2 with five titles shows initTitle[2] and "3/5".
        updateTitle(index) // 更新标题
        // 设置初始选中的页面
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * 更新标题
     * 根据当前页面索引更新标题文本
     *
     * @param index 当前显示的页面索引
     */
    fun updateTitle(index: Int) {
        // 获取标题栏和索引文本控件

        val titleBar = findViewById<TitleBar>(R.id.include_top)
        // 设置标题文本
        titleBar.setTitle(wrapperBean.initTitle[index])

        // The counter's total is initTitle.size, not imgList.size, so initTitle needs an entry for
        // every page index that can be selected.
        val tvIndex = findViewById<TextView>(R.id.tv_index)
        // 设置索引文本
        tvIndex.text = "${(index + 1)}/${wrapperBean.initTitle.size}"
    }
}
