// Stand-in replacement for the loper7 DateTimePicker library (com.loper7.date_time_picker), written from the app's calls (not the library's code).
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;

/**
 * Date (and optionally time) picker made of one NumberPicker per field. By default it shows year,
 * month and day side by side; {@link #setLayout(int)} takes a layout whose pickers carry the ids
 * np_datetime_year / _month / _day / _hour / _minute / _second (any may be absent).
 * The chosen moment stays between the optional minimum and maximum.
 */
public class DateTimePicker extends LinearLayout {

    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;
    public static final int SECOND = 5;

    private static final String[] ID_NAMES = {
            "np_datetime_year", "np_datetime_month", "np_datetime_day",
            "np_datetime_hour", "np_datetime_minute", "np_datetime_second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    /** Receives the chosen moment in milliseconds after each change. */
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(long millisecond);
    }

    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private long minMillisecond;
    private long maxMillisecond;
    private boolean wrapSelectorWheel = true;
    private boolean showLabel = true;
    private int[] displayType = {YEAR, MONTH, DAY};
    private OnDateTimeChangedListener listener;
    private boolean updating;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        current.set(Calendar.MILLISECOND, 0);
        for (int field = YEAR; field <= DAY; field++) {
            NumberPicker picker = new NumberPicker(context);
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            pickers[field] = picker;
        }
        setUpPickers();
    }

    /** Replaces the pickers by those of the given layout (found by their np_datetime_* ids). */
    public void setLayout(int layoutId) {
        removeAllViews();
        View root = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        for (int field = YEAR; field <= SECOND; field++) {
            int id = getResources().getIdentifier(ID_NAMES[field], "id", getContext().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            pickers[field] = v instanceof NumberPicker ? (NumberPicker) v : null;
        }
        setUpPickers();
    }

    /** Which fields are shown, e.g. {YEAR, MONTH, DAY}; the others are hidden. */
    public void setDisplayType(int[] types) {
        if (types != null && types.length > 0) {
            displayType = types.clone();
        }
        applyVisibility();
    }

    public void setDefaultMillisecond(long millisecond) {
        current.setTimeInMillis(millisecond);
        current.set(Calendar.MILLISECOND, 0);
        refresh(false);
    }

    /** Earliest selectable moment; 0 means none. */
    public void setMinMillisecond(long millisecond) {
        minMillisecond = millisecond;
        refresh(false);
    }

    /** Latest selectable moment; 0 means none. */
    public void setMaxMillisecond(long millisecond) {
        maxMillisecond = millisecond;
        refresh(false);
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        refresh(false);
    }

    /** Shows the unit (年/月/日/时/分/秒) after each number. */
    public void showLabel(boolean show) {
        showLabel = show;
        setUpPickers();
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    public long getMillisecond() {
        return current.getTimeInMillis();
    }

    public NumberPicker getPicker(int field) {
        return field >= YEAR && field <= SECOND ? pickers[field] : null;
    }

    private void setUpPickers() {
        for (int field = YEAR; field <= SECOND; field++) {
            NumberPicker picker = pickers[field];
            if (picker == null) {
                continue;
            }
            final int f = field;
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(value -> {
                String text = (f == YEAR || value >= 10) ? String.valueOf(value) : "0" + value;
                return showLabel ? text + LABELS[f] : text;
            });
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPickerChanged(f, newVal));
        }
        applyVisibility();
        refresh(false);
    }

    private void applyVisibility() {
        for (int field = YEAR; field <= SECOND; field++) {
            if (pickers[field] == null) {
                continue;
            }
            boolean shown = false;
            for (int t : displayType) {
                shown |= t == field;
            }
            pickers[field].setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void onPickerChanged(int field, int value) {
        if (updating) {
            return;
        }
        switch (field) {
            case YEAR:
                setKeepingDay(Calendar.YEAR, value);
                break;
            case MONTH:
                setKeepingDay(Calendar.MONTH, value - 1);
                break;
            case DAY:
                current.set(Calendar.DAY_OF_MONTH, value);
                break;
            case HOUR:
                current.set(Calendar.HOUR_OF_DAY, value);
                break;
            case MIN:
                current.set(Calendar.MINUTE, value);
                break;
            default:
                current.set(Calendar.SECOND, value);
                break;
        }
        refresh(true);
    }

    /** Sets year or month, pulling the day back to the month's last day when needed (31 Jan to Feb). */
    private void setKeepingDay(int calendarField, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(calendarField, value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void refresh(boolean notify) {
        if (minMillisecond > 0 && current.getTimeInMillis() < minMillisecond) {
            current.setTimeInMillis(minMillisecond);
        }
        if (maxMillisecond > 0 && current.getTimeInMillis() > maxMillisecond) {
            current.setTimeInMillis(maxMillisecond);
        }
        current.set(Calendar.MILLISECOND, 0);
        Calendar min = Calendar.getInstance();
        if (minMillisecond > 0) {
            min.setTimeInMillis(minMillisecond);
        } else {
            min.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar max = Calendar.getInstance();
        if (maxMillisecond > 0) {
            max.setTimeInMillis(maxMillisecond);
        } else {
            max.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        updating = true;
        try {
            int[] calendarFields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                    Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
            boolean atMin = true;
            boolean atMax = true;
            for (int field = YEAR; field <= SECOND; field++) {
                int cf = calendarFields[field];
                int shift = field == MONTH ? 1 : 0;
                int low = atMin ? min.get(cf) : current.getActualMinimum(cf);
                int high = atMax ? max.get(cf) : current.getActualMaximum(cf);
                int value = current.get(cf);
                NumberPicker picker = pickers[field];
                if (picker != null) {
                    picker.setMinValue(low + shift);
                    picker.setMaxValue(high + shift);
                    picker.setValue(value + shift);
                    picker.setWrapSelectorWheel(wrapSelectorWheel);
                }
                atMin = atMin && value == min.get(cf);
                atMax = atMax && value == max.get(cf);
            }
        } finally {
            updating = false;
        }
        if (notify && listener != null) {
            listener.onDateTimeChanged(current.getTimeInMillis());
        }
    }
}
