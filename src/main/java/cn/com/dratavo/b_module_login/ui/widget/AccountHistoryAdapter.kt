package cn.com.dratavo.b_module_login.ui.widget

import cn.com.dratavo.a_common.data.model.bean.HistoryAccount
import cn.com.dratavo.b_module_login.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 历史账号列表：账号 + 学校名，整行点击选中，右侧删除
 *
 * Both clicks go through BRVAH's child-click listener (AccountHistoryPopupWindow tells them apart by
 * view id), so the row root is registered as a child view as well.
 */
class AccountHistoryAdapter :
    BaseQuickAdapter<HistoryAccount, BaseViewHolder>(R.layout.item_account_history) {

    init {
        addChildClickViewIds(R.id.root_item_account, R.id.img_pop_pwd_delete)
    }

    /**
     * Rows are recycled, so both the text and the visibility of tv_pop_school are set on every
     * bind.
     */
    override fun convert(holder: BaseViewHolder, item: HistoryAccount) {
        holder.setText(R.id.tv_pop_account, item.inputStr)
        // 旧版本保存的账号可能没有学校信息
        val schoolName = item.schoolInfo?.schoolName.orEmpty()
        holder.setText(R.id.tv_pop_school, schoolName)
        // Hidden rather than left blank when there is no school name, so the row shows the account
        // alone.
        holder.setGone(R.id.tv_pop_school, schoolName.isEmpty())
    }
}
