/*
 * Debug hub, opened by route, that lists one button per test screen and opens each screen through
 * ARouter by its route path. createContentView creates the empty container, and initView then
 * fills it.
 */
package cn.com.dratavo.smarthomeworkforstudent.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import cn.com.dratavo.a_common.ui.base.BaseActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/debug/TestMainActivity")
class TestMainActivity : BaseActivity<BaseViewModel>() {

    /**
     * lateinit: addButton fails if it is called before createContentView has assigned this
     * container.
     */
    private lateinit var buttonContainer: LinearLayout

    override fun createContentView(): View {
        buttonContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = SizeUtils.dp2px(16f)
            setPadding(padding, padding, padding, padding)
        }
        return buttonContainer
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("测试功能")
        addButton("BottomDialog 测试", "/debug/BottomDialogTestActivity")
        addButton("CommonDialog 测试", "/debug/CommonDialogTestActivity")
    }

    override fun createObserver() {
    }

    private fun addButton(label: String, route: String) {
        buttonContainer.addView(Button(this).apply {
            text = label
            isAllCaps = false
            setOnClickListener {
                ARouter.getInstance().build(route).navigation()
            }
        }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(48f)
        ).apply {
            bottomMargin = SizeUtils.dp2px(8f)
        })
    }
}
