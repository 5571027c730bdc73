/*
 * Draws a row of fixed-size boxes and lays a full-size transparent EditText over it. The EditText
 * holds the real text, and a length filter caps it at verifyCount. Each text change redraws the
 * boxes and notifies every listener. Changing verifyCount rebuilds the row and clears the text.
 * Enable state and focus requests on the container are passed to the hidden field.
 */
package cn.com.dratavo.a_common.app.widget.edittext

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R

import com.blankj.utilcode.util.SizeUtils

/**
 * 分格验证码/编号输入框
 *
 * A row of verifyCount boxes shows one character each; a transparent EditText laid over the row
 * takes the real input, so the soft keyboard, paste and delete work as in a normal field.
 */
class VerifyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 输入监听：未输满时回调 change，输满 verifyCount 位时回调 complete
     */
    interface InputCompleteListener {
        /**
         * Both callbacks fire on every text change, not only once. complete fires whenever the
         * length reaches verifyCount.
         */
        fun change(content: String?)
        fun complete(content: String)
    }

    private val boxRow = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Text color is transparent and the cursor is hidden, so only the boxes show characters.
     */
    private val editText = EditText(context).apply {
        background = null
        setTextColor(Color.TRANSPARENT)
        isCursorVisible = false
        isLongClickable = false
        setSingleLine()
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    /**
     * Holds the boxes in character order; index i shows the character at index i.
     */
    private val boxViews = ArrayList<TextView>()
    private val listeners = ArrayList<InputCompleteListener>()

    /**
     * 输入位数；修改后清空已输入内容并重建格子
     */
    var verifyCount: Int = 4
        set(value) {
            // Values below 1 become 1 (for example 0 becomes 1). Any assignment, even an unchanged
            // value, rebuilds the boxes and clears the input.
            field = if (value > 0) value else 1
            buildBoxes()
        }

    init {
        // The EditText is added after the row, so it sits on top in the FrameLayout and receives
        // touches.
        addView(boxRow, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(editText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onContentChanged(s?.toString().orEmpty())
            }
        })
        // A tap anywhere on the row focuses the hidden field and opens the keyboard.
        setOnClickListener { showSoftKeyBoard() }
        // Builds the default 4 boxes.
        buildBoxes()
    }

    private fun buildBoxes() {
        // The filter is set before clearing so the text can never exceed the new count.
        editText.filters = arrayOf(InputFilter.LengthFilter(verifyCount))
        // Clearing fires afterTextChanged, so listeners get change("") on every rebuild.
        editText.setText("")
        boxRow.removeAllViews()
        boxViews.clear()
        // Boxes are 44dp with 10dp gaps; 4 boxes take 4×44 + 3×10 = 206dp.
        val size = SizeUtils.dp2px(44f)
        val gap = SizeUtils.dp2px(10f)
        for (i in 0 until verifyCount) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 20f
                setTextColor(ContextCompat.getColor(context, R.color.color_333))
            }
            val params = LinearLayout.LayoutParams(size, size)
            if (i > 0) params.marginStart = gap
            boxRow.addView(box, params)
            boxViews.add(box)
        }
        updateBoxes("")
    }

    private fun onContentChanged(content: String) {
        updateBoxes(content)
        // Example with count 4: typing the fourth character calls complete("1234"); deleting one
        // calls change("123").
        if (content.length >= verifyCount) {
            listeners.forEach { it.complete(content) }
        } else {
            listeners.forEach { it.change(content) }
        }
    }

    /**
     * The box at the next input position is highlighted; the others get a grey border.
     */
    private fun updateBoxes(content: String) {
        boxViews.forEachIndexed { index, box ->
            box.text = if (index < content.length) content[index].toString() else ""
            // The box at index content.length is highlighted; when the text is full, the last box
            // is. Example with count 4: "12" highlights box 2, and "1234" highlights box 3.
            val focused = index == content.length || (index == verifyCount - 1 && content.length >= verifyCount)
            // A new background drawable is created for every box on each change.
            box.background = GradientDrawable().apply {
                cornerRadius = SizeUtils.dp2px(6f).toFloat()
                setColor(Color.WHITE)
                setStroke(
                    SizeUtils.dp2px(1f),
                    ContextCompat.getColor(context, if (focused) R.color.color_38C3A1 else R.color.color_BBBBBB)
                )
            }
        }
    }

    fun addInputCompleteListener(listener: InputCompleteListener) {
        listeners.add(listener)
    }

    /**
     * 当前输入内容
     */
    fun getContent(): String {
        return editText.text?.toString().orEmpty()
    }

    /**
     * 获取焦点并弹出软键盘
     */
    fun showSoftKeyBoard() {
        // Makes the hidden field focusable before requesting focus, and puts the selection at the
        // end of the text.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
        // If the service cannot be cast, imm is null and no keyboard is requested.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The hidden field is what takes input, so it must follow the container's enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }

    /**
     * The hidden field takes focus requests made on this view, e.g. from KeyboardUtils.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Returns the hidden field's result, not the container's.
        return editText.requestFocus(direction, previouslyFocusedRect)
    }
}
