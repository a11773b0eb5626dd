/*
 * Image view that forces a square measure from the smaller of the two offered sizes, widened by a
 * horizontal and a vertical padding read from two layout attributes. The two constructors that
 * take an attribute set fill the padding fields. The one-argument constructor leaves both at zero,
 * so onMeasure then yields a plain square.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.AttrIds;

public class SquareImageView
extends AppCompatImageView {
	/**
	 * Added twice to the width in onMeasure. It is public and read on every measure pass, so a
	 * change at runtime takes effect on the next layout.
	 */
	public int horizontalPadding;
	public int verticalPadding;
	
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		if (attributeSet != null) {
			// Indices 0 and 1 of the result follow the order of this id array, so reordering it
			// swaps the two paddings. An absent attribute reads as 0 pixels.
			TypedArray arr = context.obtainStyledAttributes(attributeSet,
					new int[]{AttrIds.squareimageview_horizontal_padding, AttrIds.squareimageview_vertical_padding});
			horizontalPadding = arr.getDimensionPixelSize(0, 0);
			verticalPadding = arr.getDimensionPixelSize(1, 0);
			arr.recycle();
		}
	}

	public SquareImageView(Context context, AttributeSet attributeSet, int ref) {
		super(context, attributeSet, ref);
		if (attributeSet != null) {
			TypedArray arr = context.obtainStyledAttributes(attributeSet,
					new int[]{AttrIds.squareimageview_horizontal_padding, AttrIds.squareimageview_vertical_padding});
			horizontalPadding = arr.getDimensionPixelSize(0, 0);
			verticalPadding = arr.getDimensionPixelSize(1, 0);
			arr.recycle();
		}
	}

	@Override
	public final void onMeasure(int width, int height) {
		// Only the size part of each spec is used and the incoming mode is dropped. Example: sizes
		// 300 and 500 with paddings 10 and 4 give min 300, so the view measures 320 by 308.
		int finalWidth = MeasureSpec.getSize(width);
		int finalHeight = MeasureSpec.getSize(height);
		int min = Math.min(finalWidth, finalHeight);

		// square of the smaller side, widened by the padding on both sides
		super.onMeasure(
						MeasureSpec.makeMeasureSpec(min + horizontalPadding * 2, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(min + verticalPadding * 2, MeasureSpec.EXACTLY)
						);
	}
}
