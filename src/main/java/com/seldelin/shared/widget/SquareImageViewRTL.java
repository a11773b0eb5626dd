/*
 * Image view measured as a square whose side is the smaller offered size. It marks each drawable
 * it is given as auto-mirrored, so the image flips under a right-to-left layout direction.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageViewRTL
extends AppCompatImageView {
	public SquareImageViewRTL(Context context) {
		super(context);
	}

	public SquareImageViewRTL(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SquareImageViewRTL(Context context, AttributeSet attributeSet, int ref) {
		super(context, attributeSet, ref);
	}
	
	@Override
	public final void onMeasure(int width, int height) {
		// Example: specs of 400 and 250 give an exact 250 by 250, whatever modes the parent
		// passed.
		int finalWidth = MeasureSpec.getSize(width);
		int finalHeight = MeasureSpec.getSize(height);
		int min = Math.min(finalWidth, finalHeight);

		super.onMeasure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		// لليمين لليسار
		if (drawable != null) {
			// Sets the flag on the passed drawable instance itself, so any other view using that
			// same instance carries it too. Null skips this step and goes straight to the base
			// call, which clears the image.
			drawable.setAutoMirrored(true);
		}
		super.setImageDrawable(drawable);
	}
}
