/*
 * Builds a message, checkbox or input dialog over one inflated layout. The Context constructor
 * creates the dialog, inflates the layout and centres the window. The setters only record choices,
 * and create() applies them in one pass by showing or hiding views and wiring the button clicks. A
 * click on either button dismisses the dialog first, then passes the checkbox state to whichever
 * listeners are set, and in input mode also passes the trimmed input text.
 */
package cn.com.dratavo.a_common.app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.text.LineBreaker
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.DeviceHelper

/**
 * 通用对话框弹窗
 */
class CommonDialog : Dialog {

    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * 构建弹窗
     */
    class Builder() {

        //按钮样式（普通按钮、圆角按钮、无按钮）
        private var BUTTON_STYLE_NORMAL = 0
        private val BUTTON_STYLE_CIRCLE = 1
        private val BUTTON_STYLE_NONE = -1

        // The normal style is the default, and create() shows view_divider and ll_btn_normal only
        // for this style; setCircleButton and setNoneButton are the only ways to change it.
        private var buttonStyle = BUTTON_STYLE_NORMAL
        private var isInputType = false                             //是否是输入模式
        private var contentGravity = Gravity.CENTER                 //内容区域对齐方式

        private var isCancelable = true                             //是否可返回取消
        private var isCanceledOnTouchOutside = true                 //是否可点击外部取消

        private var mContext: Context? = null                       //上下文对象
        // Both lateinit fields are set only by the Context constructor, and create(), isCheckTips
        // and findView read them, so a Builder made with the empty constructor has neither.
        private lateinit var dialog: CommonDialog                   //弹窗对象
        private lateinit var layout: View                           //弹窗布局

        // Zero means no icon, because create() shows an icon only for a positive resource id.
        private var iconRes = 0                                      //图标
        // When this is set, create() shows iv_icon_ext and makes iv_icon INVISIBLE, so iv_icon
        // keeps its space but cannot be seen, even if setIcon was also called.
        private var iconExtRes = 0

        // An empty text keeps the checkbox hidden, and create() shows it unchecked only when the
        // text is non-empty; its checked state is what the button callbacks receive.
        private var tipsStr: CharSequence = ""                      //复选框文本
        private var titleStr: CharSequence = ""                     //标题文本
        private var messageStr: CharSequence = ""                   //内容文本
        private var inputStr: CharSequence = ""                     //输入框文本
        private var inputHintStr: CharSequence = ""                 //输入框Hint提示文本
        private var leftButtonText: CharSequence = ""               //左按钮文本
        // The default is non-empty, so the right button has a label even when no button setter is
        // called.
        private var rightButtonText: CharSequence = "确定"         //右按钮文本
        private var singleButtonClickListener: SingleClickListener? = null   //按钮点击事件
        private var doubleButtonClickListener: DoubleClickListener? = null   //按钮点击事件


        /**
         * 构造函数
         */
        constructor(context: Context) : this() {
            mContext = context
            dialog = CommonDialog(context, R.style.NormalDialog)

            //弹窗布局
            layout =
                LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null)
            dialog.setContentView(layout)
            DialogWindowHelper.applyCenter(dialog.window)
        }

        /**
         * 点击外部取消
         */
        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): Builder {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside
            return this
        }

        /**
         * 返回键是否可关闭
         */
        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * 设置图标
         */
        fun setIcon(@DrawableRes icon: Int): Builder {
            this.iconRes = icon
            return this
        }

        fun setIconExt(@DrawableRes iconExt: Int): Builder {
            this.iconExtRes = iconExt
            return this
        }

        /**
         * 设置复选框内容
         */
        fun setTipsStr(tipsStr: CharSequence = ""): Builder {
            this.tipsStr = tipsStr
            return this
        }

        /**
         * 设置标题
         */
        fun setTitle(titleStr: CharSequence = ""): Builder {
            this.titleStr = titleStr
            return this
        }

        /**
         * 设置内容
         */
        fun setContent(message: CharSequence = ""): Builder {
            this.messageStr = message
            return this
        }

        /**
         * 设置输入模式
         */
        fun setInput(inputStr: CharSequence = "", hintStr: CharSequence = ""): Builder {
            // Input mode cannot be turned back off, and in create() it suppresses the message text
            // even if setContent was called.
            this.isInputType = true
            this.inputStr = inputStr
            this.inputHintStr = hintStr
            return this
        }

        /**
         * 内容对齐方式
         */
        fun setContentGravity(gravity: Int): Builder {
            contentGravity = gravity
            return this
        }

        /**
         * 设置圆形按钮
         */
        fun setCircleButton(): Builder {
            buttonStyle = BUTTON_STYLE_CIRCLE
            return this
        }

        /**
         * 设置无底部按钮
         */
        fun setNoneButton(): Builder {
            buttonStyle = BUTTON_STYLE_NONE
            return this
        }

        /**
         * 设置单个按钮
         */
        fun setSingleButton(
            singleButtonText: CharSequence,
            listener: SingleClickListener? = null
        ): Builder {
            // Only the right label changes here, so a left button still appears if setDoubleButton
            // ran earlier with a non-empty left text.
            this.rightButtonText = singleButtonText
            singleButtonClickListener = listener
            return this
        }

        /**
         * 设置双个按钮
         */
        fun setDoubleButton(
            leftButtonText: CharSequence,
            rightButtonText: CharSequence,
            listener: DoubleClickListener?
        ): Builder {
            // With an empty left text, create() shows no left button, and the right button still
            // reports through onRightClick.
            this.leftButtonText = leftButtonText
            this.rightButtonText = rightButtonText
            doubleButtonClickListener = listener
            return this
        }

        /**
         * 创建弹窗
         */
        fun create(): CommonDialog {
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)

            if (iconRes > 0) {
                findView<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                findView<ImageView>(R.id.iv_icon).setImageResource(iconRes)
            }
            if (iconExtRes > 0) {
                findView<ImageView>(R.id.iv_icon_ext).visibility = View.VISIBLE
                findView<ImageView>(R.id.iv_icon_ext).setImageResource(iconExtRes)
                findView<ImageView>(R.id.iv_icon).visibility = View.INVISIBLE
            }

            //标题
            if (titleStr.isNotEmpty()) {
                findView<AppCompatTextView>(R.id.tv_title).apply {
                    visibility = View.VISIBLE
                    text = titleStr
                }
            }

            //复选框
            if (tipsStr.isNotEmpty()) {
                findView<AppCompatCheckBox>(R.id.cb_tips).apply {
                    visibility = View.VISIBLE
                    text = tipsStr
                    isChecked = false
                }
            }

            //内容
            if (messageStr.isNotEmpty() && !isInputType) {
                // The message is shown only outside input mode, so the message and the input field
                // never appear together.
                findView<AppCompatTextView>(R.id.tv_content).apply {
                    visibility = View.VISIBLE
                    text = messageStr
                }.also {
                    // On devices that DeviceHelper reports as pocket phones, the simple break
                    // strategy fills each line greedily instead of balancing line lengths.
                    if (DeviceHelper.isPocketPhone()) {
                        it.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                    }
                }
            }

            //输入框
            if (isInputType) {
                findView<EditText>(R.id.et_input).apply {
                    visibility = View.VISIBLE
                    hint = inputHintStr
                    setText(inputStr)
                }
                // Adjust-pan shifts the window instead of resizing it when the keyboard opens, and
                // state-hidden keeps the keyboard closed until the field is tapped.
                dialog.window
                    ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }

            //区域分隔线
            findView<View>(R.id.view_divider).visibility =
                if (buttonStyle == BUTTON_STYLE_NORMAL) View.VISIBLE else View.GONE
            //普通按钮模式
            findView<View>(R.id.ll_btn_normal).visibility =
                if (buttonStyle == BUTTON_STYLE_NORMAL) View.VISIBLE else View.GONE
            //圆角按钮模式
            findView<View>(R.id.ll_btn_circle).visibility =
                if (buttonStyle == BUTTON_STYLE_CIRCLE) View.VISIBLE else View.GONE


            //左按钮（仅双按钮模式）
            if (leftButtonText.isNotEmpty()) {
                //按钮
                if (buttonStyle == BUTTON_STYLE_CIRCLE) {
                    // The circle style uses btn_left and btn_right, and other styles use tv_left
                    // and tv_right; with the none style both containers are GONE, so the buttons
                    // are wired but cannot be seen.
                    findView<AppCompatTextView>(R.id.btn_left)
                } else {
                    findView<AppCompatTextView>(R.id.tv_left)
                }.apply {
                    visibility = View.VISIBLE
                    text = leftButtonText

                    //点击事件
                    setOnClickListener {
                        // The dialog is dismissed before the listener runs, so the callback cannot
                        // keep it open.
                        dialog.dismiss()
                        doubleButtonClickListener?.onLeftClick(isCheckTips())
                    }
                }

                //分隔线（仅普通按钮模式）
                if (buttonStyle == BUTTON_STYLE_NORMAL) {
                    findView<View>(R.id.tv_divider).visibility = View.VISIBLE
                }
            }

            //右按钮
            if (buttonStyle == BUTTON_STYLE_CIRCLE) {
                findView<AppCompatTextView>(R.id.btn_right)
            } else {
                findView<AppCompatTextView>(R.id.tv_right)
            }.apply {
                // The right button is never made visible here, so whether it shows depends on the
                // layout.
                text = rightButtonText
                setOnClickListener {
                    dialog.dismiss()
                    // The calls run in this order: onRightClick, then onClick, then onInputResult
                    // in input mode, each reading the checkbox at click time. For example,
                    // setDoubleButton plus setInput with the field holding " 42 " and the box
                    // unticked gives onRightClick(false) and then onInputResult("42").
                    doubleButtonClickListener?.onRightClick(isCheckTips())
                    singleButtonClickListener?.onClick(isCheckTips())
                    if (isInputType) {
                        val result: String =
                            findView<EditText>(R.id.et_input).text.toString().trim()
                        doubleButtonClickListener?.onInputResult(result)
                    }
                }
            }

            return dialog
        }

        /**
         * 复选框是否选中
         */
        private fun isCheckTips(): Boolean {
            // This reads the checkbox even when it is hidden, so without setTipsStr the result is
            // whatever checked state the layout gives it.
            return findView<CheckBox>(R.id.cb_tips).isChecked
        }

        /**
         * 根据ID查找控件
         */
        private fun <T : View?> findView(viewId: Int): T {
            // Views are looked up on every call instead of being cached, and the generic cast is
            // unchecked, so the type argument is not verified here.
            return layout.findViewById<View>(viewId) as T
        }
    }

    /**
     * 单选按钮回调
     */
    interface SingleClickListener {
        fun onClick(selected: Boolean)
    }

    /**
     * 双选按钮回调
     */
    interface DoubleClickListener {
        /**
         * onLeftClick and onInputResult have empty defaults, so an implementation only has to
         * provide onRightClick.
         */
        fun onLeftClick(selected: Boolean) {}
        fun onRightClick(selected: Boolean)
        fun onInputResult(result: String) {}
    }
}
