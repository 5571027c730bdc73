/*
 * Wraps a text field with a "count/max" counter underneath, plus validation helpers that show a
 * toast on failure. init must be called to set the limit and the hint, to install the watcher that
 * keeps the counter and the callback in step, and to draw the initial 0/max. Each call to init
 * adds another watcher. The limit is not enforced while typing; it only colours the counter and
 * drives checkMaxLength.
 */
package cn.com.dratavo.a_common.app.widget.media

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.databinding.ViewInputTextBinding

import com.blankj.utilcode.util.SpanUtils

class InputTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewInputTextBinding.inflate(LayoutInflater.from(context), this, true)
    private var mMaxLength = 200
    /**
     * Toast text for checkEmptyTips. init replaces it only when a non-empty hint is given.
     */
    private var mHintTips = "请勾选问题项或填写具体问题描述"
    private var callback: Callback? = null

    fun init(maxLength: Int = 200, hintText: String = "") {
        mMaxLength = maxLength
        // The toast text in checkEmptyTips becomes hintText when one is given, replacing the
        // built-in default.
        if (hintText.isNotEmpty()) mHintTips = hintText
        // The visible hint is always set to hintText, so the default empty hintText clears the
        // hint while the toast keeps its default.
        binding.etInput.hint = hintText
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                // The counter counts the raw text, spaces included, while the callback and getText
                // see the trimmed text.
                updateFeedbackNum(text.toString().length)
                callback?.afterTextChanged(text.toString().trim())
            }
        })
        updateFeedbackNum(0)
    }

    private fun updateFeedbackNum(num: Int) {
        // The count is grey at 0, green from 1 up to the limit, and red above it. With a limit of
        // 200: 0 is grey, 150 is green and 201 is red. The "/max" part is always grey.
        var color = R.color.color_38C3A1
        if (num == 0) color = R.color.color_808080
        if (num > mMaxLength) color = R.color.color_red_f26363
        SpanUtils.with(binding.tvInputNum)
            .append("$num")
            .setForegroundColor(ContextCompat.getColor(context, color))
            .append("/$mMaxLength")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_808080))
            .create()
    }

    fun clearText() {
        binding.etInput.setText("")
    }

    fun setText(text: String) {
        binding.etInput.setText(text)
    }

    fun getText(): String {
        return binding.etInput.text.toString().trim()
    }

    /**
     * 输入框为空校验
     * 为空 true
     * 不为空 false
     */
    fun checkEmptyTips(): Boolean {
        // The text is trimmed before the check, so input made only of whitespace counts as empty.
        return if (getText().isEmpty()) {
            ToastUtil.showShort(mHintTips)
            true
        } else false
    }

    /**
     * 校验最大长度
     * 超出 true
     */
    fun checkMaxLength(tipPrefix: String = "不可超过"): Boolean {
        // This compares the trimmed length, so trailing spaces can turn the counter red without
        // failing this check. With a limit of 200 the toast reads "不可超过200个字".
        return if (getText().length > mMaxLength) {
            ToastUtil.showShort(tipPrefix + mMaxLength + "个字")
            true
        } else false
    }

    fun setTextChangedCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun afterTextChanged(text: String)
    }
}
