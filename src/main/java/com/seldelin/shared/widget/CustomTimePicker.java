/*
 * Time picker that adjusts the platform picker's internal child views after construction.
 * TimePickerView maps each constant to the name of a view id in the "android" package, and getView
 * looks that id up at runtime. customize runs a TimePickerConsumer pass over every constant once
 * per instance. It then runs a second pass over hiddenViews on each call.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class CustomTimePicker extends TimePicker
{
    public static Class timePickerClass;
    public static Field hourField;
    public static Field minuteField;

    public final ArrayList hiddenViews = new ArrayList();
    public boolean initialized = false;

    public enum TimePickerView
    {
        AM_LABEL("am_label"),
        AMPM_LAYOUT("ampm_layout"),
        HOURS("hours"),
        INPUT_HEADER("input_header"),
        INPUT_MODE("input_mode"),
        MINUTES("minutes"),
        PM_LABEL("pm_label"),
        RADIAL_PICKER("radial_picker"),
        SEPARATOR("separator"),
        TIME_HEADER("time_header"),
        TOGGLE_MODE("toggle_mode");

        private final String viewName;

        public static String getViewName(TimePickerView value)
        {
            return value.viewName;
        }

        TimePickerView(String name)
        {
            this.viewName = name;
        }

        public View getView(View view)
        {
            // The id is looked up on every call and not cached. A name missing on the running
            // platform returns 0, and getView then returns null, as it also does when the id
            // exists but no such child is found.
            final int id = Resources.getSystem().getIdentifier(getViewName(this), "id", "android");
            if (id != 0)
            {
                return view.findViewById(id);
            }
            return null;
        }
    }

    public CustomTimePicker(Context context)
    {
        super(context);
        this.customize();
    }

    public CustomTimePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.customize();
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.customize();
    }

    public final void customize()
    {
        // The flag limits the pass over all constants to one per instance, while the hiddenViews
        // pass below runs on every call.
        if (!this.initialized)
        {
            Arrays.stream(TimePickerView.values())
                    .forEach(new TimePickerConsumer(this, 0));
            this.initialized = true;
        }
        // Each constructor calls customize after super returns, so hiddenViews has already been
        // initialized when this runs.
        this.hiddenViews.stream()
                .forEach(new TimePickerConsumer(this, 1));
    }
}
