package cn.com.dratavo.b_module_main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogFragment
import cn.com.dratavo.a_common.dmpen.dialog.PenDialogHelper
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.viewmodel.VMMainFragment
import cn.com.dratavo.b_module_mine.ui.main.MineFragmentV2
import com.jaeger.library.StatusBarUtil

/**
 * 平板「我的」页：全屏展示 MineFragmentV2
 */
class TabletMineActivity : BaseActivity<VMMainFragment>() {

    /**
     * Holds the pen dialog this page showed last, so a repeated request can be skipped while it is
     * visible and it can be dismissed on destroy.
     */
    private var penDialog: PenDialogFragment? = null

    override fun layoutId(): Int = R.layout.activity_tablet_mine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置全屏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        //设置黑色字体
        StatusBarUtil.setLightMode(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A fragment restored into the container after recreation is reused, so recreating the
        // page does not stack a second MineFragmentV2.
        if (supportFragmentManager.findFragmentById(R.id.fragment_mine_container) !is MineFragmentV2) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_mine_container, MineFragmentV2())
                .commitNow()
        }
    }

    override fun createObserver() {
        LiveBus
            .get()
            .subscribe("common_pen_dialog_show_table_page", Boolean::class.java)
            .observe(mActivity) {
                // Only a true value is a show request; the false this observer posts itself is
                // ignored here.
                if (it == true) {
                    // Resets the flag to false before showing, so each true request is handled
                    // once.
                    LiveBus
                        .get()
                        .postEvent("common_pen_dialog_show_table_page", false)
                    // If the earlier dialog is still visible, no second one is opened on top of
                    // it.
                    if (penDialog != null && penDialog!!.isVisible) {
                        return@observe
                    }
                    penDialog = PenDialogHelper.showDialog(supportFragmentManager)
                }
            }
    }

    override fun onDestroy() {
        // Dismisses allowing state loss, since destruction can follow saved state.
        penDialog?.dismissAllowingStateLoss()
        penDialog = null
        super.onDestroy()
    }

    /**
     * 允许视图重建
     */
    override fun allowReconstruction(): Boolean = true

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, TabletMineActivity::class.java))
        }
    }
}
