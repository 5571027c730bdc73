// Stand-in replacement for the loper7 DateTimePicker library (com.loper7.date_time_picker), written from the app's calls (not the library's code).
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

/** A wheel number picker; the platform NumberPicker does the work. */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
