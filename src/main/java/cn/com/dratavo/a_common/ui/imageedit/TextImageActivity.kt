/*
 * Lets the user type a short text, then renders the trimmed text as an image and returns both
 * through ImageEditHelper.text4ImageCallback. initView fills the field from
 * ImageEditHelper.text4Image. It shows the question-paper panel only when the extra holds paper
 * data, and it wires a counter that changes colour with the length. A soft-keyboard listener lifts
 * the counter above the keyboard. Done sets completed before finish, so onDestroy reports onCancel
 * only when the screen closes any other way.
 */
package cn.com.dratavo.a_common.ui.imageedit

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.media.AnswerImageExportHelper
import cn.com.dratavo.a_common.databinding.ActivityTextImageBinding
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData
import cn.com.dratavo.a_common.ui.base.BaseActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.textStringTrim

class TextImageActivity : BaseActivity<BaseViewModel>() {

    companion object {
        const val EXTRA_QUESTION_PAPER = "text_image_question_paper"
    }

    private lateinit var binding: ActivityTextImageBinding
    /**
     * The counter counts the untrimmed length, but feedbackLog checks the trimmed text. For
     * example, 199 letters plus 3 trailing spaces shows a red 202 yet is accepted on done.
     */
    private val MAX_SIZE_CONTENT = 200

    // 点了完成：关闭时不再回调取消
    private var completed = false

    override fun layoutId(): Int {
        return 0
    }

    override fun createContentView(): View {
        binding = ActivityTextImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun autoHideSoftInput(): Boolean {
        return true
    }

    override fun shouldHideClassFloat(): Boolean {
        return true
    }


    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("输入文本")

        // A missing extra, or one of another type, becomes null through the safe cast, and null
        // hides the panel.
        val questionPaperData = intent.getSerializableExtra(EXTRA_QUESTION_PAPER)
            ?.let { it as? QuestionPaperPreviewData }
        val showPaperPanel = questionPaperData != null

        binding.questionPaperPanel.isVisible = showPaperPanel
        questionPaperData?.let { binding.questionPaperPanel.renderPaper(it) }

        // With no panel, the text area drops its aspect ratio and its start link to the panel, and
        // is anchored to the parent's start instead.
        if (!showPaperPanel) {
            (binding.clTextContent.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.dimensionRatio = null
                it.startToEnd = ConstraintLayout.LayoutParams.UNSET
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                binding.clTextContent.layoutParams = it
            }
        }

        binding.etText.setText(ImageEditHelper.text4Image)
        val initCount = ImageEditHelper.text4Image.length
        // The caret is moved to the end of the seeded text. An empty text is skipped.
        if (initCount > 0) {
            binding.etText.setSelection(initCount)
        }

        updateFeedbackNum(initCount)

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                updateFeedbackNum(length)
            }

        })

        binding.tvDone.setOnClickListener { feedbackLog() }

        // Zero or a negative height means the keyboard is hidden, and the counter's offset is
        // reset.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            updateFeedbackNumPosition(height)
        }
    }

    private fun updateFeedbackNumPosition(keyboardHeight: Int) {
        if (keyboardHeight <= 0) {
            binding.tvFeedbackNum.translationY = 0f
            return
        }
        // 延迟到下一帧再计算实际占位高度
        binding.tvFeedbackNum.post {
            val visibleRect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(visibleRect)
            val location = IntArray(2)
            binding.tvFeedbackNum.getLocationOnScreen(location)
            val targetBottom = (location[1] + binding.tvFeedbackNum.height).toFloat()
            // Subtracting the current translationY recovers the unshifted bottom, so repeated
            // calls don't stack. For example, an on-screen bottom of 1500 with translation -100
            // gives 1600; against a visible bottom of 1200 the shift is 400, so translationY
            // becomes -400. A counter already above the keyboard clamps to 0.
            val shift = targetBottom - binding.tvFeedbackNum.translationY - visibleRect.bottom
            binding.tvFeedbackNum.translationY = -shift.coerceAtLeast(0f)
        }
    }

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // After a successful done, completed is true and no cancel is sent.
        if (!completed) {
            ImageEditHelper.text4ImageCallback?.onCancel()
        }
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun updateFeedbackNum(length: Int) {
        //正常0到200内输入
        val color = when {
            length > MAX_SIZE_CONTENT -> R.color.color_red_f26363
            length == 0 -> R.color.color_808080
            else -> R.color.color_38C3A1
        }
        SpanUtils.with(binding.tvFeedbackNum)
            .append("$length")
            .setForegroundColor(ContextCompat.getColor(mActivity, color))
            .append("/$MAX_SIZE_CONTENT")
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_808080))
            .create()
        // This only dims the button; it stays clickable, and feedbackLog then shows the empty-text
        // toast.
        binding.tvDone.alpha = if (length <= 0) 0.4f else 1f
    }

    private fun feedbackLog() {
        // Text made only of whitespace trims to empty and takes the first branch.
        val content = binding.etText.textStringTrim()
        when {
            TextUtils.isEmpty(content) -> {
                ToastUtil.show("请输入文本")
            }

            content.length > MAX_SIZE_CONTENT -> {
                ToastUtil.showShort("不可超过${MAX_SIZE_CONTENT}个字")
            }

            else -> {
                // The listener receives the rendered image and the same trimmed text.
                ImageEditHelper.text4ImageCallback?.onComplete4TextImage(
                    AnswerImageExportHelper.createTextImage(content),
                    content
                )
                completed = true
                finish()
            }
        }
    }
}
