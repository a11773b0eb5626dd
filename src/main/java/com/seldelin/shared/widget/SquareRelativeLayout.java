/*
 * RelativeLayout forced to a square whose side is the smaller of the two offered sizes. Children
 * are measured and positioned against that exact square.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout
extends RelativeLayout {
	public SquareRelativeLayout(Context context) {
		super(context);
	}
	public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SquareRelativeLayout(Context context, AttributeSet attributeSet, int ref) {
		super(context, attributeSet, ref);
	}

	@Override
	public final void onMeasure(int width, int height) {
		// Only the sizes count, not the modes. A size of 0 on either axis, as an UNSPECIFIED spec
		// may carry, collapses the layout to 0 by 0.
		int finalWidth = MeasureSpec.getSize(width);
		int finalHeight = MeasureSpec.getSize(height);
		int min = Math.min(finalWidth, finalHeight);

		super.onMeasure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
	}
}
