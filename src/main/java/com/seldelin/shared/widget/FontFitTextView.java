/*
 * A text view that resizes its font so the current text fits its box. readAttributes takes a
 * maximum font size and optional padding for each side from XML. resizeTextToFit binary-searches a
 * pixel size between 2 and that maximum, measuring with measurePaint, a copy of the view's own
 * paint, and then applies the size. onMeasure, onSizeChanged on a width change and onTextChanged
 * each call it with the size they have at hand.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.StyleableResourceIds;

public class FontFitTextView extends androidx.appcompat.widget.AppCompatTextView
	{
	public float maxFontSize;
	/**
	 * Extra inset in pixels; it is the default for the four side values below and is subtracted on
	 * top of the view's own padding.
	 */
	public float padding;
	public float paddingTop;
	public float paddingBottom;
	public float paddingStart;
	public float paddingEnd;
	public Paint measurePaint;
	
	public FontFitTextView(Context context)
		{
		super(context);
		readAttributes(context, null);
		}
	
	public FontFitTextView(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		readAttributes(context, attrs);
		}
	
	public FontFitTextView(Context context, AttributeSet attrs, int defStyle)
		{
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		}
	
	public final void readAttributes(Context context, AttributeSet attrs)
		{
		if (attrs != null)
			{
			final TypedArray a = context.obtainStyledAttributes(attrs, StyleableResourceIds.FontFitTextView);
			// getDimension returns pixels, which matches the COMPLEX_UNIT_PX used in
			// resizeTextToFit.
			maxFontSize = a.getDimension(StyleableResourceIds.FontFitTextView_fontFitTextView_maxFontSize, 200.0f);
			padding = a.getDimension(StyleableResourceIds.FontFitTextView_fontFitTextView_padding, 0.0f);
			paddingTop = a.getDimension(StyleableResourceIds.FontFitTextView_fontFitTextView_padding_top, padding);
			paddingBottom = a.getDimension(StyleableResourceIds.FontFitTextView_fontFitTextView_padding_bottom, padding);
			paddingStart = a.getDimension(StyleableResourceIds.FontFitTextView_fontFitTextView_padding_start, padding);
			paddingEnd = a.getDimension(StyleableResourceIds.FontFitTextView_fontFitTextView_padding_end, padding);
			a.recycle();
			}
		else
			{
			// Without attributes the four side paddings keep their default of 0.
			maxFontSize = 200.0f;
			}

		measurePaint = new Paint();
		measurePaint.set(this.getPaint());
		}
	
	public final void resizeTextToFit(String text, int textWidth, int textHeight)
		{
		// Before layout the width is 0, so calls from onTextChanged return here without measuring.
		if (textWidth <= 0)
			{
			return;
			}
		
		int targetWidth = textWidth - getPaddingLeft() - getPaddingRight() - (int) (paddingStart + paddingEnd);
		int targetHeight = textHeight - getPaddingTop() - getPaddingBottom() - (int) (paddingTop + paddingBottom);
		
		float hiLimit = maxFontSize;
		// font size should be so small that it really can't get smaller
		float loLimit = 2;
		float maybe = maxFontSize;
		
		// Copied again on each call, so typeface and other paint changes made since construction
		// are measured as well.
		measurePaint.set(this.getPaint());
		
		/*
		 * do binary search to find best size
		 */
		Rect bounds = new Rect();
		// Halves the range from 2 to maxFontSize until it is within 1 px, which takes eight probes
		// for 200; loLimit itself is never measured, so if no probe fits, 2 is applied.
		while (hiLimit - loLimit > 1)
			{
			// Get the midway between loLimit and hiLimit
			maybe = (hiLimit + loLimit) / 2;
			
			// Set the paint for that size.
			measurePaint.setTextSize(maybe);
			
			// Get the bounds of the text, using our measurePaint
			measurePaint.getTextBounds(text, 0, text.length(), bounds);
			if (bounds.width() >= targetWidth || bounds.height() >= targetHeight)
				// Font is too big, decrease fontSize
				{
				hiLimit = maybe;
				}
			else
				// Font is smaller than targetArea (or it fits) 
				//: increase fontSize
				{
				loLimit = maybe;
				}
			}
		// Pixels, since the limits come from getDimension or from the default of 200.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, loLimit);
		}
	
	@Override
	public void onMeasure(int widthSpec, int heightSpec)
		{
		super.onMeasure(widthSpec, heightSpec);
		
		// The width is the spec size whatever its mode, while the height is what the text view
		// measured; both then become the measured size.
		int width = MeasureSpec.getSize(widthSpec);
		int height = getMeasuredHeight();
		resizeTextToFit(getText().toString(), width, height);
		this.setMeasuredDimension(width, height);
		}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh)
		{
		// A change of height alone does not refit the text.
		if (w != oldw)
			{
			resizeTextToFit(getText().toString(), w, h);
			}
		}

	@Override
	public final void onTextChanged(final CharSequence text, final int start,
			final int before, final int after)
		{
		// Uses the current view size, which may still be the size from before the new text.
		resizeTextToFit(text.toString(), this.getWidth(), this.getHeight());
		}
	}
