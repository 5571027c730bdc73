package cn.com.dratavo.a_common.app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import cn.com.dratavo.a_common.R

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 底部日期时间选择弹窗
 *
 * The picker layout (dialog_time_picker_segmentation by default) supplies the year, month, day,
 * hour and minute NumberPickers by id; a picker that is missing or GONE in that layout is not
 * used and its field keeps the default time's value. The choose callback does not close the
 * dialog, so it can keep the dialog open, e.g. to reject a date.
 */
class CardDatePickerDialog2 private constructor(
    context: Context,
    private val builder: Builder
) : BaseBottomDialog(context) {

    companion object {
        /**
         * 创建构建器
         */
        fun builder(ctx: Context): Builder = Builder(ctx)

        /**
         * With no min or max time, the year picker spans this many years on each side of the
         * selected year, e.g. year Y gives Y-100 to Y+100.
         */
        private const val YEAR_SPAN = 100
    }

    /**
     * 构建器；setMaxTime/setMinTime 传 0 表示不限制
     */
    class Builder(private val context: Context) {
        @DrawableRes
        internal var backgroundRes: Int = 0
        @LayoutRes
        internal var pickerLayout: Int = R.layout.dialog_time_picker_segmentation
        internal var title: String = "选择日期"
        internal var showDateLabel: Boolean = true
        internal var showFocusDateInfo: Boolean = false
        /**
         * A value of 0 or less means no upper bound (see clampAndRefresh).
         */
        internal var maxTime: Long = 0
        /**
         * A value of 0 or less means no lower bound.
         */
        internal var minTime: Long = 0
        internal var defaultTime: Long = 0
        internal var wrapSelectorWheel: Boolean = true
        internal var showBackNow: Boolean = false
        internal var chooseText: String = "确定"
        internal var cancelText: String = "取消"
        internal var onChoose: ((Dialog, Long) -> Unit)? = null
        internal var onCancel: ((Dialog) -> Unit)? = null

        fun setBackGroundModel(@DrawableRes res: Int) = apply { backgroundRes = res }

        fun setPickerLayout(@LayoutRes layoutId: Int) = apply { pickerLayout = layoutId }

        fun setTitle(title: String) = apply { this.title = title }

        /**
         * 是否在数字后显示 年/月/日/时/分
         */
        fun showDateLabel(show: Boolean) = apply { showDateLabel = show }

        /**
         * 是否在标题下方显示当前选中的日期
         */
        fun showFocusDateInfo(show: Boolean) = apply { showFocusDateInfo = show }

        fun setMaxTime(millis: Long) = apply { maxTime = millis }

        fun setMinTime(millis: Long) = apply { minTime = millis }

        /**
         * 默认选中时间；0 为当前时间
         */
        fun setDefaultTime(millis: Long) = apply { defaultTime = millis }

        fun setWrapSelectorWheel(wrap: Boolean) = apply { wrapSelectorWheel = wrap }

        /**
         * 是否显示“今天/回到今天”
         */
        fun showBackNow(show: Boolean) = apply { showBackNow = show }

        fun setOnChoose(text: String, listener: (Dialog, Long) -> Unit) = apply {
            chooseText = text
            onChoose = listener
        }

        fun setOnCancel(text: String, listener: (Dialog) -> Unit) = apply {
            cancelText = text
            onCancel = listener
        }

        fun build(): Dialog = CardDatePickerDialog2(context, this)
    }

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null)
    private val tvChooseDate: TextView = rootView.findViewById<TextView>(R.id.tv_choose_date)!!
    private val tvGoBack: TextView = rootView.findViewById<TextView>(R.id.tv_go_back)!!

    private val calendar: Calendar = Calendar.getInstance()

    private var npYear: NumberPicker? = null
    private var npMonth: NumberPicker? = null
    private var npDay: NumberPicker? = null
    private var npHour: NumberPicker? = null
    private var npMinute: NumberPicker? = null

    init {
        val linearBg: LinearLayout = rootView.findViewById<LinearLayout>(R.id.linear_bg)!!
        if (builder.backgroundRes != 0) {
            linearBg.setBackgroundResource(builder.backgroundRes)
        }
        rootView.findViewById<TextView>(R.id.tv_title)!!.text = builder.title
        val tvCancel: TextView = rootView.findViewById<TextView>(R.id.dialog_cancel)!!
        val tvSubmit: TextView = rootView.findViewById<TextView>(R.id.dialog_submit)!!
        tvCancel.text = builder.cancelText
        tvSubmit.text = builder.chooseText
        tvCancel.setOnClickListenerNoRepeat {
            // When a cancel listener is set, it replaces the dismiss, so the listener must close
            // the dialog itself.
            builder.onCancel?.invoke(this) ?: dismiss()
        }
        tvSubmit.setOnClickListenerNoRepeat {
            // When a choose listener is set, the dialog stays open until the listener dismisses
            // it; with none, submit only closes.
            builder.onChoose?.invoke(this, selectedTime()) ?: dismiss()
        }

        rootView.findViewById<View>(R.id.linear_now)!!.visibility = if (builder.showBackNow) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.btn_today)!!.setOnClickListenerNoRepeat { backToNow() }
        tvGoBack.setOnClickListenerNoRepeat { backToNow() }
        tvChooseDate.visibility = if (builder.showFocusDateInfo) View.VISIBLE else View.GONE

        // The picker layout goes where the placeholder DateTimePicker sits, above the bottom
        // divider; the placeholder itself stays hidden.
        val placeholder: View = rootView.findViewById<View>(R.id.dateTimePicker)!!
        placeholder.visibility = View.GONE
        val parent = placeholder.parent as ViewGroup
        // Inflating against the parent without attaching lets the picker layout's params resolve
        // for that parent's type.
        val pickerView = LayoutInflater.from(context).inflate(builder.pickerLayout, parent, false)
        parent.addView(pickerView, parent.indexOfChild(placeholder) + 1)

        npYear = pickerView.usablePicker(R.id.np_datetime_year)
        npMonth = pickerView.usablePicker(R.id.np_datetime_month)
        npDay = pickerView.usablePicker(R.id.np_datetime_day)
        npHour = pickerView.usablePicker(R.id.np_datetime_hour)
        npMinute = pickerView.usablePicker(R.id.np_datetime_minute)

        // Calendar.MONTH is 0-based while the month picker shows 1 to 12, hence the +1 here and
        // the -1 below.
        setupPicker(npYear, "年") { calendar.setYearMonthKeepingDay(it, calendar.get(Calendar.MONTH)) }
        setupPicker(npMonth, "月") { calendar.setYearMonthKeepingDay(calendar.get(Calendar.YEAR), it - 1) }
        setupPicker(npDay, "日") { calendar.set(Calendar.DAY_OF_MONTH, it) }
        setupPicker(npHour, "时") { calendar.set(Calendar.HOUR_OF_DAY, it) }
        setupPicker(npMinute, "分") { calendar.set(Calendar.MINUTE, it) }

        // A default time of 0 or less selects the current time.
        calendar.timeInMillis = if (builder.defaultTime > 0) builder.defaultTime else System.currentTimeMillis()
        // Seconds and milliseconds are cleared so the selected value is a whole minute, unless it
        // is later clamped to a min or max time that has them.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The default time is clamped before the first display, so a default outside min/max is
        // shown as the nearest bound.
        clampAndRefresh()
    }

    override fun createContentView(): View {
        return rootView
    }

    private fun View.usablePicker(id: Int): NumberPicker? {
        // Only GONE pickers are treated as absent; an INVISIBLE picker is still set up and
        // updated.
        return (findViewById<View>(id) as? NumberPicker)?.takeIf { it.visibility != View.GONE }
    }

    private fun setupPicker(picker: NumberPicker?, label: String, onValue: (Int) -> Unit) {
        picker ?: return
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        picker.setFormatter { value ->
            val text = if (label == "年") value.toString() else String.format(Locale.CHINA, "%02d", value)
            if (builder.showDateLabel) text + label else text
        }
        picker.setOnValueChangedListener { _, _, newVal ->
            onValue(newVal)
            // Every change re-clamps and resets all ranges, so the day picker follows the current
            // month's length.
            clampAndRefresh()
        }
    }

    /**
     * Changing year or month keeps the day, lowered to the last day of the new month when needed
     * (e.g. 31 March -> February gives 28 or 29 February).
     */
    private fun Calendar.setYearMonthKeepingDay(year: Int, month: Int) {
        // The day is set to 1 first. Otherwise a day of 31 moved into a shorter month would roll
        // into the next month before it is clamped.
        val day = get(Calendar.DAY_OF_MONTH)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
        set(Calendar.DAY_OF_MONTH, day.coerceAtMost(getActualMaximum(Calendar.DAY_OF_MONTH)))
    }

    private fun clampAndRefresh() {
        // Min is applied before max, so if min is after max the result ends at max.
        if (builder.minTime > 0 && calendar.timeInMillis < builder.minTime) {
            calendar.timeInMillis = builder.minTime
        }
        if (builder.maxTime > 0 && calendar.timeInMillis > builder.maxTime) {
            calendar.timeInMillis = builder.maxTime
        }
        val year = calendar.get(Calendar.YEAR)
        // Only the year range follows min/max. A month, day or time past the bound inside the
        // boundary year is pulled back by the clamp above.
        val minYear = if (builder.minTime > 0) yearOf(builder.minTime) else year - YEAR_SPAN
        val maxYear = if (builder.maxTime > 0) yearOf(builder.maxTime) else year + YEAR_SPAN
        npYear?.applyRange(minYear, maxYear, year)
        npMonth?.applyRange(1, 12, calendar.get(Calendar.MONTH) + 1)
        npDay?.applyRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        npHour?.applyRange(0, 23, calendar.get(Calendar.HOUR_OF_DAY))
        npMinute?.applyRange(0, 59, calendar.get(Calendar.MINUTE))
        updateFocusInfo()
    }

    /**
     * Wrap is set after the range because NumberPicker recomputes it whenever the range changes.
     */
    private fun NumberPicker.applyRange(min: Int, max: Int, current: Int) {
        // The bound that moves away from the other one is set first, so min never exceeds max.
        if (min > maxValue) {
            maxValue = max
            minValue = min
        } else {
            minValue = min
            maxValue = max
        }
        // The value is set after the range, because a value outside the old range would be coerced
        // into it.
        value = current.coerceIn(min, max)
        wrapSelectorWheel = builder.wrapSelectorWheel
    }

    private fun updateFocusInfo() {
        // The time is shown only when an hour or minute picker is in use.
        val hasTime = npHour != null || npMinute != null
        val pattern = if (hasTime) "yyyy年MM月dd日 EEEE HH:mm" else "yyyy年MM月dd日 EEEE"
        tvChooseDate.text = SimpleDateFormat(pattern, Locale.CHINA).format(calendar.time)
        // "Go back" is offered only while the selected day is not today.
        tvGoBack.visibility = if (isToday()) View.GONE else View.VISIBLE
    }

    private fun isToday(): Boolean {
        val now = Calendar.getInstance()
        // Year and day-of-year are compared, so any time on the same calendar day counts as today.
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
    }

    private fun backToNow() {
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        clampAndRefresh()
    }

    private fun yearOf(millis: Long): Int {
        return Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
    }

    /**
     * 当前选中时间（毫秒）
     */
    private fun selectedTime(): Long = calendar.timeInMillis
}
