/*
 * Predicate that matches a name-and-view Pair when its first element equals the name
 * CustomTimePicker.TimePickerView.getViewName gives for the view held since construction.
 */
package com.seldelin.shared.widget;

import android.util.Pair;

import java.util.function.Predicate;

public final class TimePickerViewPredicate
implements Predicate {
	public final CustomTimePicker.TimePickerView view;

	public TimePickerViewPredicate(CustomTimePicker.TimePickerView view) {
		this.view = view;
	}

	@Override
	public final boolean test(Object item) {
		// Any list element that is not a Pair throws ClassCastException here.
		Pair pair = (Pair)item;
		Class timePickerClass = CustomTimePicker.timePickerClass;
		return CustomTimePicker.TimePickerView.getViewName(view).equals(pair.first);
	}
}
