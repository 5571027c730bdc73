package cn.com.dratavo.a_common.app.widget.edittext

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R

/**
 * 带清除按钮的输入框
 *
 * The clear icon sits in the end compound drawable and shows only while the field has focus and
 * text; tapping it empties the field. setPasswordEyeView lets an eye icon beside the field show and
 * hide a password.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    // Nullable on purpose: TextView's constructor calls onTextChanged before this is assigned.
    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.mipmap.icon_edit_clear)?.apply {
            // The icon is 16dp square, e.g. a density of 3 gives 48px.
            val size = (16 * resources.displayMetrics.density).toInt()
            setBounds(0, 0, size, size)
        }

    /** 密码当前是否明文显示 */
    private var isPasswordShown = false

    init {
        // This is the first update that sees clearDrawable; the one from the constructor finds it
        // null and shows no icon.
        updateClearIcon()
    }

    /**
     * 绑定密码显示/隐藏按钮：初始为密文，点击在明文与密文间切换，图标随之切换，光标保持在末尾
     */
    fun setPasswordEyeView(eye: ImageView) {
        showPassword(false, eye)
        eye.setOnClickListener {
            showPassword(!isPasswordShown, eye)
        }
    }

    private fun showPassword(show: Boolean, eye: ImageView) {
        isPasswordShown = show
        transformationMethod = if (show) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        eye.isSelected = show
        eye.setImageResource(if (show) R.mipmap.icon_password_eye_open else R.mipmap.icon_password_eye_close)
        // Changing the transformation method can move the cursor, so it is put back at the end.
        setSelection(text?.length ?: 0)
    }

    /**
     * 有焦点且有内容时显示清除按钮；其余三个方向的图标保持不变
     */
    private fun updateClearIcon() {
        val icon = if (hasFocus() && !text.isNullOrEmpty()) clearDrawable else null
        val drawables = compoundDrawablesRelative
        // Index 2 is the end drawable. Leaving an unchanged icon alone avoids resetting compound
        // drawables on every keystroke.
        if (drawables[2] === icon) return
        setCompoundDrawablesRelative(drawables[0], drawables[1], icon, drawables[3])
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap released on the clear icon (the end padding area) empties the field.
        val icon = compoundDrawablesRelative[2]
        // Only ACTION_UP is handled here, so the down event still reaches super and the field
        // still gains focus.
        if (icon != null && icon === clearDrawable && event.action == MotionEvent.ACTION_UP) {
            // In RTL the end drawable is on the left side.
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= totalPaddingLeft
            } else {
                event.x >= width - totalPaddingRight
            }
            if (onIcon) {
                // setText triggers onTextChanged, which hides the icon now that the field is
                // empty.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
