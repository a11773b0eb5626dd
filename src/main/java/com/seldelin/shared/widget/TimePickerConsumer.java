/*
 * Consumer with two modes that works on CustomTimePicker's views. Mode 0 takes a TimePickerView
 * and adds a name-and-view pair to the picker's hiddenViews list unless a pair with that name is
 * already there. Any other mode takes such a pair: it hides every view except the radial picker,
 * and it stretches the radial picker to full width. For the radial picker, reflection on the
 * view's own class resizes its private text sizes and selector radius. The class and the Field
 * objects are cached in static fields of CustomTimePicker, so later calls skip the lookups.
 */
package com.seldelin.shared.widget;

import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.stream.Stream;

import app.core.ScaleDimens;

public final class TimePickerConsumer
implements Consumer {
	/**
	 * 0 selects the collect step. Any other value selects the layout step and makes accept expect
	 * a Pair.
	 */
	public final int mode;
	public final CustomTimePicker picker;

	public TimePickerConsumer(CustomTimePicker picker, int mode) {
		this.mode = mode;
		this.picker = picker;
	}

	@Override
	public final void accept(Object item) {
		CustomTimePicker timePicker = picker;
		switch (mode) {
			case 0: {
				CustomTimePicker.TimePickerView timePickerView = (CustomTimePicker.TimePickerView)item;
				ArrayList hiddenViews = timePicker.hiddenViews;
				// TimePickerViewPredicate matches by name, so a second view with an existing name
				// is not added even if the view object differs.
				Stream stream = hiddenViews.stream().filter(new TimePickerViewPredicate(timePickerView));
				if (!stream.findFirst().isPresent()) {
					hiddenViews.add(new Pair(CustomTimePicker.TimePickerView.getViewName(timePickerView), timePickerView.getView(timePicker)));
				}
			break;
			}
			default: {
				Pair pair = (Pair)item;
				Class timePickerClass = CustomTimePicker.timePickerClass;
				// Pair.first holds the name produced by getViewName. Any pair whose name differs
				// from the radial picker's is set to GONE.
				if (!CustomTimePicker.TimePickerView.getViewName(CustomTimePicker.TimePickerView.RADIAL_PICKER).equals(pair.first)) {
					((View)pair.second).setVisibility(View.GONE);
				}
				else {
					View view = (View)pair.second;
					// The cast expects the view's parent to be a LinearLayout. Params of any other
					// type throw ClassCastException.
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
					layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
					layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					view.setLayoutParams(layoutParams);
					// The class is taken from the first radial picker seen and kept for all later
					// calls, so the field lookups below run against that class.
					if (CustomTimePicker.timePickerClass == null)
					CustomTimePicker.timePickerClass = view.getClass();
					if (CustomTimePicker.hourField == null) {
						try {
							CustomTimePicker.hourField = CustomTimePicker.timePickerClass.getDeclaredField("mTextSize");
							CustomTimePicker.hourField.setAccessible(true);
							Field field = Field.class.getDeclaredField("modifiers");
							field.setAccessible(true);
							// Clears the final flag on the field where the runtime has that flag
							// field; elsewhere the lookup fails and the layout goes on.
							field.setInt(CustomTimePicker.hourField, CustomTimePicker.hourField.getModifiers() & ~Modifier.FINAL);
						}
						catch (Exception exception) {}
					}
					if (CustomTimePicker.hourField != null)
					try {
						// The field value is filled through Array.set in its first three slots.
						// Slot 0 gets the title size, and slots 1 and 2 get 80 percent of it,
						// truncated: 40 px gives 40, 32, 32. An IllegalAccessException is ignored,
						// and the values stay as they were.
						Object obj = CustomTimePicker.hourField.get(view);
						float fl = timePicker.getResources().getDimensionPixelSize(ScaleDimens.default_text_title_size);
						Array.set(obj, 0, (int)fl);
						int i = (int)(fl * 0.8f);
						Array.set(obj, 1, i);
						Array.set(obj, 2, i);
					}
					catch (IllegalAccessException illegalAccessException) {}
					if (CustomTimePicker.minuteField == null) {
						try {
							// A lookup failure is swallowed, leaving the field null, and the set
							// call below is skipped.
							CustomTimePicker.minuteField = CustomTimePicker.timePickerClass.getDeclaredField("mSelectorRadius");
							CustomTimePicker.minuteField.setAccessible(true);
						}
						catch (Exception exception) {}
					}
					if (CustomTimePicker.minuteField != null)
					try {
						int i = timePicker.getResources().getDimensionPixelSize(ScaleDimens.default_text_title_size);
						// Sets the radius to the title size in pixels. Unlike the text-size write,
						// an access failure here is rethrown wrapped in a RuntimeException.
						CustomTimePicker.minuteField.set(view, i);
					}
					catch (IllegalAccessException illegalAccessException) {
						RuntimeException runtimeException = new RuntimeException(illegalAccessException);
						throw runtimeException;
					}
				}
			break;
			}
		}
	}
}
