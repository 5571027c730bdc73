/*
 * Opens the ask list screen with VmAsk in search mode. All list behaviour comes from
 * AskListActivity; overriding searchModel to return true is its one change.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask

import android.content.Context
import android.content.Intent
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmAsk

/**
 * 答疑/搜索
 */
class AskSearchActivity : AskListActivity<VmAsk>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AskSearchActivity::class.java))
        }
    }

    /**
     * 搜索模式：只显示搜索栏，按输入的关键字请求
     */
    override fun searchModel(): Boolean {
        return true
    }
}
