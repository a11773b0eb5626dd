/*
 * LinearLayout whose measure pass always gets an exact square spec, sized to the smaller of the
 * offered width and height, so children are laid out inside that square.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout
extends LinearLayout {
	public SquareLinearLayout(Context context) {
		super(context);
	}
	public SquareLinearLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SquareLinearLayout(Context context, AttributeSet attributeSet, int ref) {
		super(context, attributeSet, ref);
	}

	@Override
	public final void onMeasure(int width, int height) {
		// The spec modes are dropped. For example, an AT_MOST 600 width with an EXACTLY 200 height
		// yields 200 by 200. Because onMeasure is final, subclasses cannot change this.
		int finalWidth = MeasureSpec.getSize(width);
		int finalHeight = MeasureSpec.getSize(height);
		int min = Math.min(finalWidth, finalHeight);

		super.onMeasure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
	}
}
