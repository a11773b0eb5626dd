package com.seldelin.home.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.s_2;

import text.StringUtils;

import app.core.StyleableResourceIds;


public class FitCenteredTextView extends View {

    public String text;
    public String secondaryText;
    public String displayText;
    public String displaySecondaryText;
    public int textColor;
    public TextPaint textPaint;
    public float shadowRadius;
    public int maxCharacters;
    public float maxTextSizeFactor;
    // Scale of the minimum text size, set from the screen orientation
    public float orientationFactor;

    public final String ellipsize(String name) {
        if (name == null) return null;
        var limit = maxCharacters;
        // Keeps limit - 3 characters and appends "...", so a limit of 20 gives 20 characters; a
        // limit below 3 makes substring throw.
        return name.length() > limit ? StringUtils.concat(name.substring(0, limit - 3), "...") : name;
    }

    public final void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final var a = getContext().obtainStyledAttributes(
                attrs, StyleableResourceIds.FitCenteredTextView, defStyle, 0
        );

        var t = a.getString(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_text);
        text = t != null ? t : "";
        secondaryText = a.getString(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_textLine2);
        textColor = a.getColor(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_textColor,
                Color.BLUE);
        shadowRadius = a.getFloat(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_shadowRadius, 20f);
        maxCharacters = a.getInteger(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_maxCharacters, 20);
        maxTextSizeFactor = a.getFloat(StyleableResourceIds.FitCenteredTextView_fitCenteredTextView_maxTextSizeFactor, 1.0f);

        a.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);
    }

    /**
     * Find the font size at which the specified text fits in the text box
     * of the specified width and height.
     */
    public final float measureTextSize(String text, int layoutWidth, int layoutHeight) {

        // leave a margin around the text
        int desiredHeight = (int) ((float) layoutHeight * 0.8);

        int desiredWidth = (int) ((float) layoutWidth * 0.9);

        // if the desired resolution is <= 0, return -1.0 to indicate as such
        if (desiredWidth <= 0)
            return -1.0f;

        // compensate for padding
        int targetWidth = desiredWidth -
                this.getPaddingLeft() - this.getPaddingRight();

        int targetHeight = desiredHeight -
                this.getPaddingTop() - this.getPaddingBottom();

        // The cap follows the shared cell height rather than this view's size, so equal cells get
        // equal text.
        var maxSize = (HomeLayout.cellHeight / 6.1f);
        if (HomeLayout.mWideLayoutActive) {
            maxSize = (HomeLayout.cellHeight / 6.0f);
        }

        // The floor starts at 80% of the cap and is scaled by both factors; when the portrait
        // factor of 1.5 pushes it above the cap, the search runs from the cap up to it.
        var minSize = maxSize * 0.8f;
        minSize *= maxTextSizeFactor;
        minSize *= orientationFactor;

        float size;
        // do binary search to set the font size
        var low = Math.min(minSize, maxSize);
        var high = Math.max(minSize, maxSize);

        Rect bounds = new Rect();
        // Stops once the interval is within one pixel and returns the lower bound, which never
        // fit-tested as too big.
        while (high - low > 1.0f) {
            size = (high + low) / 2f;
            textPaint.setTextSize(size);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            if (bounds.width() >= targetWidth || bounds.height() >= targetHeight)
                high = size;
            else
                low = size;
        }
        /* Use low as a default size */
        return low;
    }

    /**
     * Draw the text in a Canvas.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        var paddingLeft = getPaddingLeft();
        var paddingRight = getPaddingRight();
        // measureTextSize removes the padding itself, so it gets the whole width.
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight();

        float size1 = measureTextSize(this.text, getWidth(), height);
        float size2;
        if (secondaryText != null) {
            size2 = measureTextSize(this.secondaryText, getWidth(), height);
            // A -1 result from either line wins this minimum.
            size1 = Math.min(size1, size2); // both lines use the smaller size
        }
        textPaint.setTextSize(size1);

        textPaint.setTextAlign(Paint.Align.CENTER);

        // Set up the shadow
        textPaint.setShadowLayer(
                shadowRadius, // radius
                0f, // dx
                0f, // dy
                Color.BLACK  // shadow color
        );

        // Use a bold font
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Rect bounds = new Rect();

        // Fit first line into the width
        // Measure width for this string
        displayText = this.text;
        // Get bounding rect
        textPaint.getTextBounds(
                displayText,  // text
                0,                      // start index
                displayText.length(),  // end index
                bounds                 // bounds
        );
        boolean trimmed = false;
        // Drops one character at a time until the measured width fits; an empty string ends the
        // loop even if nothing fits.
        while (displayText.length() > 0 && bounds.width() > width) {
            displayText = displayText.substring(
                    0,
                    displayText.length() - 1
            );
            textPaint.getTextBounds(
                    displayText,  // text
                    0,                      // start index
                    displayText.length(),  // end index
                    bounds                 // bounds
            );
            trimmed = true;
        }

        // Add ellipsis when appropriate
        if (trimmed && displayText.length() > 3) {
            displayText = displayText.substring(
                    0,
                    displayText.length() - 3
            ) + "...";
        }

        // Fit secondary line (if exists) into the width
        if (this.secondaryText == null) {
            displaySecondaryText = null;
        } else {
            Rect bounds2 = new Rect();

            displaySecondaryText = this.secondaryText;
            textPaint.getTextBounds(
                    displaySecondaryText,  // text
                    0,                      // start index
                    displaySecondaryText.length(),  // end index
                    bounds2                 // bounds
            );
            trimmed = false;
            while (displaySecondaryText.length() > 0 && bounds2.width() > width) {
                displaySecondaryText = displaySecondaryText.substring(
                        0,
                        displaySecondaryText.length() - 1
                );
                textPaint.getTextBounds(
                        displaySecondaryText,  // text
                        0,                      // start index
                        displaySecondaryText.length(),  // end index
                        bounds2                 // bounds
                );
                trimmed = true;
            }

            // Add ellipsis when appropriate
            if (trimmed && displaySecondaryText.length() > 3) {
                displaySecondaryText = displaySecondaryText.substring(
                        0,
                        displaySecondaryText.length() - 3
                ) + "...";
            }
        }


        float xPos;
        float yPos;

        if (displaySecondaryText != null) {
            double inflation = 0.65;
            xPos = (float) (getWidth() / 2);
            // Both lines start from the single-line centred baseline and then scale it by 0.65 and
            // 1.35, putting them above and below the middle.
            yPos = (int) (((float) (getHeight() / 2) - (textPaint.descent() + textPaint.ascent()) / 2) * inflation);
            canvas.drawText(displayText, xPos, yPos, textPaint);
            xPos = (float) (getWidth() / 2);
            yPos = (int) (((float) (getHeight() / 2) - (textPaint.descent() + textPaint.ascent()) / 2) * 1.35);
            canvas.drawText(displaySecondaryText, xPos, yPos, textPaint);
        } else {
            xPos = (float) (getWidth() / 2);
            yPos = (int) ((float) (getHeight() / 2) - (textPaint.descent() + textPaint.ascent()) / 2);
            canvas.drawText(displayText, xPos, yPos, textPaint);
        }
    }

    /**
     * Orientations other than landscape and portrait leave the factor as it was; before any call
     * it stays 0, which drops the minimum size to 0.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                orientationFactor = 1.0f;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientationFactor = 1.5f;
                break;
        }
    }

    /**
     * Set the text shown in the TextView.
     * If there is only one line, pass null as the second parameter.
     * Both strings are shortened to the maximum number of characters.
     */
    public void setText(String line1, String line2) {
        this.text = line1 != null ? ellipsize(line1) : "";
        this.secondaryText = ellipsize(line2);

        // Sets the colour again in case textColor changed after the attributes were read.
        textPaint.setColor(textColor);

        // The accessibility description takes the full, non-ellipsized lines, and it becomes null
        // when both are missing.
        String d = "";
        if (line1 != null) {
            d += line1+" ";
        }
        if (line2 != null) {
            d = s_2.g(d, line2);
        }
        if (d.equals("")) {
            d = null;
        }
        setContentDescription(d);

        requestLayout();
        invalidate();
    }

    /**
     * This overload leaves the content description as it was.
     */
    public void setText(String line1) {
        this.text = line1 != null ? ellipsize(line1) : "";
        this.secondaryText = null;

        textPaint.setColor(textColor);

        requestLayout();
        invalidate();
    }

    public FitCenteredTextView(Context context) {
        super(context);

        // With no attribute set, every default from readAttributes applies: blue text, shadow 20,
        // 20 characters, factor 1.
        readAttributes(null, 0);
    }

    public FitCenteredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs, 0);
    }

    public FitCenteredTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs, defStyle);
    }

}
