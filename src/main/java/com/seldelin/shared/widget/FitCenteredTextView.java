/*
 * Draws one or two lines of text centered in a custom view at the largest text size that fits.
 * Text comes from the XML attributes read in readAttributes or from setText, and ellipsize first
 * cuts it to maxCharacters. onDraw asks fitTextSize for a size for each line and gives both lines
 * the smaller one. It then trims each line one character at a time until it fits the padded width,
 * and draws it centered. fitTextSize searches between a cap taken from the real screen height,
 * cached in screenHeight, and a floor scaled by maxTextSizeFactor and by the orientationFactor set
 * in setOrientation. Measuring and drawing share one paint, so its settings carry over between
 * calls.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.activity.tasks.ScreenUtils;
import app.core.StyleableResourceIds;
import util.StringUtils;

public class FitCenteredTextView extends View {
	public String text;
	public String textLine2;
	public int textColor;
	public float shadowRadius;
	public TextPaint paint;
	
	// attributes
	public int maxCharacters;
	public float maxTextSizeFactor;
	public String fittedText;
	public String fittedTextLine2;
	
	/**
	 * Stays 0 until setOrientation gets portrait or landscape, and while it is 0 the floor in
	 * fitTextSize is 0; any other orientation value leaves it unchanged.
	 */
	public float orientationFactor;
	
	// cached usable height derived from the real screen size
	public int screenHeight = 0;
	
	/**
	 * Strings longer than maxCharacters keep maxCharacters - 3 characters plus "..."; with
	 * maxCharacters 20, a 25-character text becomes 17 characters + "..." = 20.
	 */
	public final String ellipsize(String text) {
		if(text == null) {
			return null;
		} else {
			if(text.length() > this.maxCharacters) {
				String ellipsized = text.substring(0, this.maxCharacters - 3);
				ellipsized = StringUtils.concat(ellipsized, "...");
				return ellipsized;
			} else {
				return text;
			}
		}
	}
	
	public void setOrientation(int orientation) {
		if(orientation == Configuration.ORIENTATION_PORTRAIT) {
			// just apply a default font size factor
			this.orientationFactor = 1.5f;
		} else if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// just apply a default font size factor
			this.orientationFactor = 1.0f;
		}
	}
	
	public void setText(String text) {
		this.text = text == null ? "" : ellipsize(text);
		this.textLine2 = null;
		this.paint.setColor(this.textColor);

		// onDraw refits the size for the new text on the redraw that this triggers.
		this.requestLayout();
		this.invalidate();
	}
	
	public void setText(String line1, String line2) {
		this.text = line1 == null ? "" : ellipsize(line1);
		this.textLine2 = ellipsize(line2);
		this.paint.setColor(this.textColor);

		this.requestLayout();
		this.invalidate();
	}
	
	public final float fitTextSize(String text, int boundingWidth, int boundingHeight) {
		double ratioX = 0.9;
		double ratioY = 0.8;
		
		int targetHeight = (int) ((float) boundingHeight * ratioY);
		int targetWidth = (int) ((float) boundingWidth * ratioX);
		// A width of zero or less, as before layout, returns -1 at once without touching the
		// paint.
		if(targetWidth <= 0) {
			return -1;
		}
		
		// Padding comes off after the 90% and 80% ratios: a 500 by 200 view with 10 px padding on
		// each side must hold the text inside 430 by 140.
		int availableWidth = targetWidth - getPaddingLeft() - getPaddingRight();
		int availableHeight = targetHeight - getPaddingTop() - getPaddingBottom();
		
		// fetch and calculate the usable height once
		if(this.screenHeight == 0) {
			Point winSize = ScreenUtils.getRealScreenSize();
			// If the real size is unknown, screenHeight stays 0 and the lookup is tried again on
			// the next call; until then cap and floor are both 0, the loop does not run and 0 is
			// returned.
			if(winSize != null) {
				int y = winSize.y;
				// Keeps 95% of the height and divides it by four: a height of 1920 gives (1920 -
				// 96) / 4 = 456.
				this.screenHeight = (int) ((y - y / 90.0f * 4.5f) / 4.0f);
			}
		}
		
		// The search runs downward from hiTextSize, so the returned size lies between loTextSize
		// and hiTextSize; for screenHeight 456, the cap is 69.1 and, in portrait with factor 1,
		// the floor is 82.9, so the search runs from the cap up to the floor.
		float capTextSize = this.screenHeight / 6.6f;
		float floorTextSize = 0.8f * capTextSize * this.maxTextSizeFactor * this.orientationFactor;
		float hiTextSize = Math.max(capTextSize, floorTextSize);
		float loTextSize = Math.min(capTextSize, floorTextSize);
		
		// binary search for the largest text size that still fits
		Rect hiTextBounds = new Rect();
		float accuracy = 1.0f;
		// The loop ends once the bounds are within 1 px of each other; loTextSize itself is never
		// measured, so if no probed size fits, the lower bound comes back unchanged.
		while(hiTextSize - loTextSize > accuracy) {
			float targetTextSize = (hiTextSize + loTextSize) / 2.0f;
			
			this.paint.setTextSize(targetTextSize);
			this.paint.getTextBounds(text, 0, text.length(), hiTextBounds);
			// The comparisons are strict, so text exactly as wide as the available width counts as
			// too big.
			if(hiTextBounds.width() < availableWidth && hiTextBounds.height() < availableHeight) {
				loTextSize = targetTextSize;
			} else {
				hiTextSize = targetTextSize;
			}
		}
		
		return loTextSize;
	}
	
	public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
		// Attributes that are not set fall back to the defaults given in the calls below, and the
		// TypedArray is recycled before the paint is built.
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResourceIds.FitCenteredTextView, defStyleAttr, 0);
		this.text = a.getString(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_text);
		if(this.text == null) {
			this.text = "";
		}
		this.textLine2 = a.getString(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_textLine2);
		this.textColor = a.getColor(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_textColor, 0xFF0000FF); // Blue
		this.shadowRadius = a.getFloat(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_shadowRadius, 20);
		this.maxCharacters = a.getInteger(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_maxCharacters, 20);
		this.maxTextSizeFactor = a.getFloat(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_maxTextSizeFactor, 1);
		a.recycle();
		
		// The paint is created only here, and every constructor calls this method, so setText and
		// onDraw can rely on it.
		this.paint = new TextPaint();
		this.paint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
		this.paint.setTextAlign(Paint.Align.LEFT);
		this.paint.setColor(this.textColor);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int leftPadding = getPaddingLeft();
		int rightPadding = getPaddingRight();
		int availableWidth = this.getWidth() - leftPadding - rightPadding;
		int height = this.getHeight();
		// fitTextSize subtracts the padding itself, so it gets the whole width.
		float fittedTextSize = fitTextSize(this.text, this.getWidth(), height);
		if(this.textLine2 != null) {
			// both lines share the smaller of the two fitted sizes
			float fittedTextLine2Size = fitTextSize(this.textLine2, this.getWidth(), height);
			this.paint.setTextSize(Math.min(fittedTextSize, fittedTextLine2Size));
		} else {
			this.paint.setTextSize(fittedTextSize);
		}
		
		// These settings stay on the shared paint, so from the second draw on fitTextSize measures
		// with the bold typeface.
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setShadowLayer(this.shadowRadius, 0, 0, 0xFF000000);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		
		// clip the text to the available width and append an ellipsis if needed
		Rect bounds = new Rect();
		this.fittedText = this.text;
		paint.getTextBounds(this.fittedText, 0, this.fittedText.length(), bounds);
		boolean appendingEllipsis = false;
		// Drops one trailing character per pass until the bounds fit availableWidth or the string
		// is empty.
		while(this.fittedText.length() > 0 && bounds.width() > availableWidth) {
			appendingEllipsis = true;
			this.fittedText = this.fittedText.substring(0, this.fittedText.length() - 1);
			paint.getTextBounds(this.fittedText, 0, this.fittedText.length(), bounds);
		}
		
		// The last three kept characters make way for the dots, so the ellipsis does not lengthen
		// the string; with three or fewer characters left, the cut text is drawn without dots.
		if(appendingEllipsis && this.fittedText.length() > 3) {
			this.fittedText = this.fittedText.substring(0, this.fittedText.length() - 3) + "...";
		}

		if(this.textLine2 == null) {
			this.fittedTextLine2 = null;
		} else {
			bounds = new Rect();
			this.fittedTextLine2 = this.textLine2;
			paint.getTextBounds(this.fittedTextLine2, 0, this.fittedTextLine2.length(), bounds);
			boolean appendingEllipsisForLine2 = false;
			while(this.fittedTextLine2.length() > 0 && bounds.width() > availableWidth) {
				appendingEllipsisForLine2 = true;
				this.fittedTextLine2 = this.fittedTextLine2.substring(0, this.fittedTextLine2.length() - 1);
				paint.getTextBounds(this.fittedTextLine2, 0, this.fittedTextLine2.length(), bounds);
			}
			
			if(appendingEllipsisForLine2 && this.fittedTextLine2.length() > 3) {
				this.fittedTextLine2 = this.fittedTextLine2.substring(0, this.fittedTextLine2.length() - 3) + "...";
			}
		}
		
		if(this.fittedTextLine2 != null) {
			// move both lines away from the vertical center
			canvas.drawText(
				this.fittedText,
				this.getWidth() / 2,
				(int) (((this.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) * 0.65),
				paint
			);
			canvas.drawText(
				this.fittedTextLine2,
				this.getWidth() / 2,
				(int) (((this.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) * 1.35),
				paint
			);
		} else {
			// Half the height minus half of descent plus ascent puts the middle of the glyph box
			// at the view center, because ascent is negative.
			canvas.drawText(
				this.fittedText,
				this.getWidth() / 2,
				(int) ((this.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)),
				paint
			);
		}
	}
	
	public FitCenteredTextView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		
		readAttributes(attrs, style);
	}

	public FitCenteredTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		readAttributes(attrs, 0);
	}

	public FitCenteredTextView(Context context) {
		super(context);
		
		// With no attribute set, every value comes from the defaults in readAttributes.
		readAttributes(null, 0);
	}
}
