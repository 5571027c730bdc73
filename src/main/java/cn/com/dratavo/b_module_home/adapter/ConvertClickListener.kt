/*
 * Click handler usable wherever a (View) -> Unit is expected. Every click posts its bean on
 * LiveBus under homework_detail_wall_detail, whichever view was clicked.
 */
package cn.com.dratavo.b_module_home.adapter

import android.view.View
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.data.model.bean.HomeWorkWallBean

/**
 * 答案墙：点击某个学生的答案，交给答案墙页面打开详情
 */
class ConvertClickListener(private val bean: HomeWorkWallBean.WallSeqUserBean) : (View) -> Unit {
    override fun invoke(view: View) {
        LiveBus.get().postEvent("homework_detail_wall_detail", bean)
    }
}
