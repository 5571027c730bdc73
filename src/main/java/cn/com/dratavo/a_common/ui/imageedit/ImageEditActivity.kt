/*
 * Edits one or more bitmaps handed over in ImageEditHelper.imageEditBean and reports results
 * through ImageEditHelper.imageEditCallback. pages holds one bitmap per page. Before the canvas
 * shows another page, its current result is saved into the old slot, so edits survive page
 * switches. Done saves the visible page, marks completed, calls onComplete once per page in order
 * and finishes. onDestroy calls onCancel whenever completed is still false, including the early
 * finish when there is nothing to edit.
 */
package cn.com.dratavo.a_common.ui.imageedit

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.ui.base.BaseActivity
import me.alnerix.imaging.databinding.ImageEditActivityBinding
import me.alnerix.imaging.databinding.ImageEditOptLayoutBinding
import me.alnerix.imaging.databinding.ImageTextDialogBinding
import me.alnerix.imaging.view.IMGMode
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 图片编辑（画板）：涂鸦、马赛克、方框、圆圈、箭头、裁剪、文字、撤销、颜色，多张时可翻页
 * 完成后通过 ImageEditHelper.imageEditCallback 返回编辑后的图片，返回或关闭视为取消
 */
class ImageEditActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ImageEditActivityBinding
    private lateinit var optBinding: ImageEditOptLayoutBinding

    // 每页当前的图片（翻页时保存编辑结果）
    private val pages = arrayListOf<Bitmap>()
    /**
     * Index of the page on the canvas, kept within pages.indices by the clamp in initView and the
     * guard in switchPage.
     */
    private var position = 0

    // 点了完成：关闭时不再回调取消
    private var completed = false

    override fun layoutId(): Int {
        return 0
    }

    override fun createContentView(): View {
        binding = ImageEditActivityBinding.inflate(layoutInflater)
        // The option bar is the first child of vsOp, so that child must already exist when the
        // activity layout is inflated.
        optBinding = ImageEditOptLayoutBinding.bind(binding.vsOp.getChildAt(0))
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bean = ImageEditHelper.imageEditBean
        if (bean == null || bean.bitmaps.isEmpty()) {
            finish()
            return
        }
        pages.addAll(bean.bitmaps)
        // pages is non-empty here, so the range is valid; for example, 3 pages with position 7
        // give 2.
        position = bean.position.coerceIn(0, pages.size - 1)
        optBinding.tvTitle.text = "画板"

        // 只读时隐藏编辑工具
        optBinding.layoutOpSub.isVisible = bean.editable
        optBinding.btnUndo.isVisible = bean.editable
        optBinding.tvDone.isVisible = bean.editable

        // Any other id, such as a cleared selection, maps to NONE.
        optBinding.rgModes.setOnCheckedChangeListener { _, checkedId ->
            binding.imageCanvas.setMode(
                when (checkedId) {
                    optBinding.rbDoodle.id -> IMGMode.DOODLE
                    optBinding.rbMosaic.id -> IMGMode.MOSAIC
                    optBinding.rbBox.id -> IMGMode.BOX
                    optBinding.rbRound.id -> IMGMode.ROUND
                    optBinding.rbArrow.id -> IMGMode.ARROW
                    else -> IMGMode.NONE
                }
            )
        }
        optBinding.cgColors.setOnCheckedChangeListener { _, _ ->
            binding.imageCanvas.setPenColor(optBinding.cgColors.checkColor)
        }
        optBinding.cgColors.check(optBinding.crRed.id)
        // The colour is also set directly, so the canvas matches the checked red even if check()
        // does not notify the listener.
        binding.imageCanvas.setPenColor(optBinding.cgColors.checkColor)
        if (bean.editable) {
            // In read-only mode no drawing mode is ever checked, so the listener never selects a
            // tool.
            optBinding.rgModes.check(optBinding.rbDoodle.id)
        }

        optBinding.btnUndo.setOnClickListenerNoRepeat { binding.imageCanvas.undo() }
        optBinding.btnText.setOnClickListenerNoRepeat { showTextDialog() }
        optBinding.btnClip.setOnClickListenerNoRepeat {
            if (binding.imageCanvas.mode == IMGMode.CLIP) {
                // 第二次点击：按拖出的区域裁剪
                binding.imageCanvas.doClip()
                optBinding.rgModes.clearCheck()
                binding.imageCanvas.setMode(IMGMode.NONE)
            } else {
                // The group is cleared before switching to CLIP, since clearing it can reach the
                // listener above and set NONE, which would undo CLIP if done afterwards.
                optBinding.rgModes.clearCheck()
                binding.imageCanvas.setMode(IMGMode.CLIP)
                ToastUtil.show("拖动选择裁剪区域，再次点击裁剪")
            }
        }
        // switchPage ignores targets outside the list, so clicks at either end do nothing.
        optBinding.tvPre.setOnClickListenerNoRepeat { switchPage(position - 1) }
        optBinding.tvNext.setOnClickListenerNoRepeat { switchPage(position + 1) }
        optBinding.tvCancel.setOnClickListenerNoRepeat { finish() }
        optBinding.tvDone.setOnClickListenerNoRepeat { complete() }

        showPage()
    }

    private fun showPage() {
        binding.imageCanvas.setImageBitmap(pages[position])
        optBinding.llSwitch.isVisible = pages.size > 1
        // The page number is shown 1-based; for example, position 0 of 3 pages reads 1/3.
        optBinding.tvPage.text = "${position + 1}/${pages.size}"
        optBinding.tvPre.isEnabled = position > 0
        optBinding.tvNext.isEnabled = position < pages.size - 1
    }

    private fun switchPage(target: Int) {
        if (target !in pages.indices || target == position) return
        // The page is saved before position changes, so the edit goes into the page being left.
        saveCurrentPage()
        position = target
        showPage()
    }

    private fun saveCurrentPage() {
        // If saveBitmap returns null, the stored bitmap stays as it was.
        binding.imageCanvas.saveBitmap()?.let { pages[position] = it }
    }

    private fun complete() {
        saveCurrentPage()
        // This is set before finish so onDestroy does not also report a cancel.
        completed = true
        val callback = ImageEditHelper.imageEditCallback
        // Pages never opened are delivered unedited. With no callback, nothing is delivered but
        // the screen still closes.
        pages.forEachIndexed { index, bitmap -> callback?.onComplete(bitmap, index) }
        finish()
    }

    private fun showTextDialog() {
        val dialog = Dialog(this)
        val textBinding = ImageTextDialogBinding.inflate(layoutInflater)
        dialog.setContentView(textBinding.root)
        textBinding.cgColors.check(textBinding.crRed.id)
        textBinding.tvCancel.setOnClickListenerNoRepeat { dialog.dismiss() }
        textBinding.tvTxtDone.setOnClickListenerNoRepeat {
            // The text uses the dialog's own colour choice, not the pen colour.
            binding.imageCanvas.addText(textBinding.etText.text.toString(), textBinding.cgColors.checkColor)
            dialog.dismiss()
        }
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroy() {
        if (!completed) {
            ImageEditHelper.imageEditCallback?.onCancel()
        }
        super.onDestroy()
    }
}
