/*
 * Builds one row from view_mine_item: the icon, label, divider and click action are applied once
 * in init. The update methods later set the description, unread badge and red dot, looking up
 * their views on every call.
 */
package cn.com.dratavo.b_module_mine.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.dratavo.b_module_mine.R

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * itemIcon, itemLabel and hadDivider are read only in init, so reassigning them later leaves the
 * row unchanged; clickAction is read at each click, so a new value takes effect.
 */
class MineItemView @JvmOverloads constructor(
    context: Context,
    @param:DrawableRes var itemIcon: Int,
    var itemLabel: String,
    var hadDivider: Boolean? = true,
    var clickAction: () -> Unit
) : ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this, true).run {
            findViewById<ImageView>(R.id.img_icon).setImageResource(itemIcon)
            findViewById<TextView>(R.id.tv_name).text = itemLabel

            val view = findViewById<View>(R.id.view_divider)
            view.visibility = if (hadDivider == true) VISIBLE else GONE
            setOnClickListenerNoRepeat {
                this@MineItemView.clickAction()
            }
        }
    }

    fun updateDes(itemDes: String) {
        findViewById<TextView>(R.id.tv_des).text = toStringNotNull(itemDes)
    }

    fun updateUnRead(unread: Int) {
        findViewById<TextView>(R.id.tv_unread).run {
            // For example, 3 shows "3", while 0 or less empties the badge and hides it.
            text = if (unread > 0) unread.toString() else ""
            visibility = if (unread > 0) VISIBLE else GONE
        }
    }


    fun updateRedTips(redTips: Boolean) {
        findViewById<View>(R.id.tv_red).visibility = if (redTips) VISIBLE else GONE
    }
}
