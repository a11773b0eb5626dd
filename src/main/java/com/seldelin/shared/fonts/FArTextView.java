/*
 * Applies the FontLoader FAr typeface to an FATextView, after the superclass has read its
 * attributes and installed its accessibility delegate.
 */
package com.seldelin.shared.fonts;

import android.content.Context;
import android.util.AttributeSet;

import j3.FontLoader;

public class FArTextView extends FATextView {

    public FArTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set last, so it replaces any typeface applied during superclass construction.
        setTypeface(FontLoader.getFArTypeface(context));
    }

    public FArTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.getFArTypeface(context));
    }

    public FArTextView(Context context) {
        super(context);
        setTypeface(FontLoader.getFArTypeface(context));
    }
}
