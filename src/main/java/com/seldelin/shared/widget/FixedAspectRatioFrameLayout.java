/*
 * Keeps a frame layout at a width-to-height ratio read from XML attributes, 16:10 by default.
 * onMeasure derives a missing dimension from the given one, or shrinks one side so the box fits
 * inside both given sizes. It always passes exact sizes to FrameLayout, so children are measured
 * against the fixed box.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.StyleableResourceIds;

/**
 * Scales ratio of this layout to the ratio set in XML.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {
	/**
	 * Ratio terms; onMeasure divides by each, so neither may be 0 when measuring.
	 */
	public int aspectRatioWidth;
	public int aspectRatioHeight;
	
	public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Set before reading and again used as attribute defaults, so a missing attribute still
		// yields 16:10.
		aspectRatioWidth = 16;
		aspectRatioHeight = 10;
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableResourceIds.FixedAspectRatioFrameLayout);
		aspectRatioWidth = a.getInt(StyleableResourceIds.FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayout_aspectRatioWidth, 16);
		aspectRatioHeight = a.getInt(StyleableResourceIds.FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayout_aspectRatioHeight, 10);
		a.recycle();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the sizes are read and the measure mode is ignored, so an AT_MOST or UNSPECIFIED
		// size is treated as exact.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if(width == 0 && height > 0) {
			// A width of 0 with height 300 gives 16 * 300 / 10 = 480; integer division truncates.
			width = (int) (aspectRatioWidth * height / aspectRatioHeight);
			final int widthMeasureSpecFixed = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			final int heightMeasureSpecFixed = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpecFixed, heightMeasureSpecFixed);
		} else if(height == 0 && width > 0) {
			height = (int) (aspectRatioHeight * width / aspectRatioWidth);
			final int widthMeasureSpecFixed2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			final int heightMeasureSpecFixed2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpecFixed2, heightMeasureSpecFixed2);
		} else {
			// Fits the ratio inside both sizes: 800 by 400 gives heightVariation 500, more than
			// 400, so width becomes 400 * 16 / 10 = 640; 400 by 400 gives 250, so height becomes
			// 250. Two sizes of 0 stay 0 by 0.
			int heightVariation = width * aspectRatioHeight / aspectRatioWidth;
			if(heightVariation > height) {
				// Horizontal space is big. Fixed height
				width = (int) (height * aspectRatioWidth / aspectRatioHeight);
			} else {
				// Vertical space is big. Fixed width.
				height = heightVariation;
			}
			
			final int widthMeasureSpecFixed3 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			final int heightMeasureSpecFixed3 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpecFixed3, heightMeasureSpecFixed3);
		}
	}
	
	public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		aspectRatioWidth = 16;
		aspectRatioHeight = 10;

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableResourceIds.FixedAspectRatioFrameLayout);
		aspectRatioWidth = a.getInt(StyleableResourceIds.FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayout_aspectRatioWidth, 16);
		aspectRatioHeight = a.getInt(StyleableResourceIds.FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayout_aspectRatioHeight, 10);
		a.recycle();
	}

	public FixedAspectRatioFrameLayout(Context context) {
		super(context);
		// Without attributes the ratio stays 16:10 unless the public fields are set before
		// measuring.
		aspectRatioWidth = 16;
		aspectRatioHeight = 10;
	}
}
