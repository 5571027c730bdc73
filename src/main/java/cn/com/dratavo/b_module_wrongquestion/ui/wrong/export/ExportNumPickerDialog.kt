/*
 * Lets the user pick a start and an end number in a bottom dialog with two number pickers, then
 * hands the pair to the caller. Each picker writes its value into currentMin or currentMax and
 * calls updateTips, which shows the message from checkTips under the pickers. Views and listeners
 * are set up in onCreate, and cancel simply dismisses.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.export

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.b_module_wrongquestion.R

import com.loper7.date_time_picker.number_picker.NumberPicker

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 *    desc   : 错题导出数量弹窗
 */
class ExportNumPickerDialog(
    context: Context,
    private var minNumber: Int = 1,
    private var maxNumber: Int,
    private var maxCount: Int,
    private var currentMin:Int,
    private var currentMax:Int,
    private var callback: Callback) : BaseBottomDialog(context) {
    private var minPicker: NumberPicker? = null
    private var maxPicker: NumberPicker? = null
    private var tv_title :TextView? = null
    private var tv_tips :TextView? = null

    private var tv_submit: TextView? = null
    private var tv_cancel: TextView? = null


    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.dialog_export_num_picker, null)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tv_cancel = findViewById(R.id.dialog_cancel)
        tv_submit = findViewById(R.id.dialog_submit)
        tv_title = findViewById(R.id.tv_title)
        tv_tips = findViewById(R.id.tv_tips)
        minPicker = findViewById(R.id.minPicker)
        maxPicker = findViewById(R.id.maxPicker)
        tv_cancel?.setOnClickListenerNoRepeat { dismiss() }
        // Submit runs checkTips again: a non-empty message is shown as a toast and the dialog
        // stays open, so callback.onResult only ever gets a range that passed the check.
        tv_submit?.setOnClickListenerNoRepeat {
            val tip = checkTips()
            if(!TextUtils.isEmpty(tip)){
                ToastUtil.show(tip)
                return@setOnClickListenerNoRepeat
            }

            callback.onResult(currentMin,currentMax)
            dismiss() }
        minPicker?.apply {
            minValue = minNumber
            maxValue = maxNumber
            value = currentMin
            // Both pickers share the bounds minNumber..maxNumber; with wrapping off, scrolling
            // stops at either end instead of jumping across to the other.
            wrapSelectorWheel = false
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // Every scroll stores the new start and refreshes the tip at once, so an invalid range
            // is visible before submitting.
            setOnValueChangedListener { picker, oldVal, newVal ->
                currentMin = newVal
                updateTips()
            }
        }

        maxPicker?.apply {
            minValue = minNumber
            maxValue = maxNumber
            value = currentMax
            wrapSelectorWheel = false
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

            setOnValueChangedListener { picker, oldVal, newVal ->
                currentMax = newVal
                updateTips()
            }
        }
    }

    private fun updateTips(){
        val tip = checkTips()
        tv_tips?.text= tip

    }

    /**
     * Returns an empty string for a valid range, which also clears tv_tips. The inverted-range
     * case is tested first, and the size check allows at most maxCount numbers: with maxCount 50,
     * the range 1 to 50 gives a difference of 49 and passes, while 1 to 51 gives 50 and fails.
     */
    private fun checkTips():String{
        return   when{
            currentMin > currentMax ->{
                "\u9009\u62e9\u6570\u636e\u6709\u8bef"
            }
            (currentMax - currentMin)>= maxCount ->{
                "\u5355\u6b21\u6700\u591a\u5bfc\u51fa50\u9898"
            }
            else ->{
                ""
            }
        }
    }



    interface Callback{
        fun onResult(currentMin:Int,currentMax:Int)
    }



}
