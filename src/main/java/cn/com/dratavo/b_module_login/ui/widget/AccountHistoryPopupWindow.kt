/*
 * Shows a popup of saved login accounts under an anchor view, where the user can pick or delete
 * one. The constructor inflates the layout and sizes the window: a fixed width and capped height
 * on tablets, or full width and wrapped height on phones. It then fills the adapter and wires the
 * callbacks. Deleting an account removes it from the cache, refreshes the list, and calls
 * deleteListener once nothing is left. On tablets, showPopupWindow shrinks the height to the space
 * below the anchor and centres the popup; on phones it falls back to showAsDropDown, which
 * positions by hand on API 24.
 */
package cn.com.dratavo.b_module_login.ui.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.HistoryAccount
import cn.com.dratavo.b_module_login.R

class AccountHistoryPopupWindow(
    context: Context,
    accountList: List<HistoryAccount>,
    deleteListener: () -> Unit,
    clickListener: (Int) -> Unit,
    dismissListener: () -> Unit,
) : PopupWindow() {

    private var phoneAdapter = AccountHistoryAdapter()
    private val isTablet = DeviceHelper.isTablet()
    private val tabletMaxHeight = context.resources.getDimensionPixelSize(R.dimen.dp_240)
    private val tabletVerticalSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_80)
    private var accountCard: CardView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_login, null)
        if (isTablet) {
            width = context.resources.getDimensionPixelSize(R.dimen.screen_form_content_max_width)
            height = tabletMaxHeight
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        isFocusable = true
        isOutsideTouchable = true
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view_pop)
        val root = contentView.findViewById<ConstraintLayout>(R.id.container)
        accountCard = contentView.findViewById(R.id.card_account_history)

        if (isTablet) {
            applyTabletPopupHeight(tabletMaxHeight)
        }
        // 初始化recyclerview
        recyclerView.adapter = phoneAdapter
        phoneAdapter.setList(accountList)

        phoneAdapter.setOnItemChildClickListener { _, view, position ->
            val list = CacheUtil.getHistoryAccounts()
            when (view.id) {
                R.id.img_pop_pwd_delete -> {
                    // 删除当前账号
                    val result = CacheUtil.deleteHistoryAccount(list[position])
                    // The list returned after deletion replaces the adapter data; deleteListener
                    // fires only when that result is null or empty.
                    phoneAdapter.setNewInstance(result)
                    if (result.isNullOrEmpty()) {
                        deleteListener.invoke()
                    }
                }

                R.id.root_item_account -> {
                    //选中当前账号
                    clickListener.invoke(position)
                }
            }
        }

        // Tapping the container around the card dismisses the popup, which then reaches
        // dismissListener through the dismiss listener set below.
        root.setOnClickListener {
            this.dismiss()
        }

        // 监听是否关闭
        this.setOnDismissListener {
            dismissListener.invoke()
        }
    }

    override fun showAsDropDown(anchorView: View?, xoff: Int, yoff: Int) {
        // API 24 下手动计算位置，显示在锚点下方
        if (Build.VERSION.SDK_INT == 24) {
            if (anchorView == null) return
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            showAtLocation(anchorView, Gravity.NO_GRAVITY, xoff, location[1] + anchorView.height + yoff)
        } else {
            super.showAsDropDown(anchorView, xoff, yoff)
        }
    }

    fun showPopupWindow(v: View) {
        if (isTablet) {
            val anchorLocation = IntArray(2)
            v.getLocationInWindow(anchorLocation)
            val location = IntArray(2)
            v.getLocationOnScreen(location)

            val displayFrame = Rect()
            v.rootView.getWindowVisibleDisplayFrame(displayFrame)

            // Space left between the anchor's bottom and the visible frame bottom, e.g. bottom
            // 1600, anchor top 1200, height 100 gives 300; clamped so it is never negative.
            val availableHeight = (displayFrame.bottom - location[1] - v.height)
                .coerceAtLeast(0)
            // The height is the smaller of the tablet cap and the free space; if no space is left,
            // the popup is not shown at all.
            val popupHeight = tabletMaxHeight
                .coerceAtMost(availableHeight)
            if (popupHeight <= 0) return

            applyTabletPopupHeight(popupHeight)
            // Centres the popup in the root view, e.g. root 1200 and width 800 gives 200; if the
            // popup is wider than the root, this is clamped to 0.
            val xOffset = ((v.rootView.width - width) / 2).coerceAtLeast(0)
            showAtLocation(v.rootView, Gravity.NO_GRAVITY, xOffset, anchorLocation[1] + v.height)
        } else {
            showAsDropDown(v)
        }
    }

    private fun applyTabletPopupHeight(popupHeight: Int) {
        height = popupHeight
        // contentView may have no layout params before it is attached, so new full-width params
        // are built at the requested height.
        val layoutParams = contentView.layoutParams
            ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                popupHeight
            )
        layoutParams.height = popupHeight
        contentView.layoutParams = layoutParams

        accountCard?.let { card ->
            card.layoutParams = card.layoutParams.apply {
                // The card gets the popup height minus tabletVerticalSpacing, floored at 0, which
                // leaves that spacing inside the container.
                height = (popupHeight - tabletVerticalSpacing).coerceAtLeast(0)
            }
        }
    }

}
