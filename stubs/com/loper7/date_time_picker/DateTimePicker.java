// Stand-in replacement for the loper7 DateTimePicker library (com.loper7.date_time_picker), written from the app's calls (not the library's code).
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The picker's place in dialog_time_picker; CardDatePickerDialog2 hides it and puts its own pickers there,
 * so nothing else of it is called.
 */
public class DateTimePicker extends LinearLayout {

    /**
     * Unlike the library's widget, this draws no picker wheels.
     */
    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
