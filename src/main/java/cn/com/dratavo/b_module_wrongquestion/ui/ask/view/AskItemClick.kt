/*
 * Opens the question detail for an ask item from the item view's context, passing the homework and
 * question ids as non-null strings.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.b_module_wrongquestion.ui.wrong.WrongDetail4AskActivity
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 关联题目：打开题目详情
 */
fun updateItemClick(item: AskItemBean, view: AskItemView) {
    WrongDetail4AskActivity.launch(view.context, item.homeworkId.toStringNotNull(), item.questionId.toStringNotNull())
}
