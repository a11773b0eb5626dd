/*
 * Applies the FontLoader FAs typeface to an FATextView, after the superclass has read its
 * attributes and installed its accessibility delegate.
 */
package com.seldelin.shared.fonts;

import android.content.Context;
import android.util.AttributeSet;

import j3.FontLoader;

public class FAsTextView extends FATextView {

    public FAsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set last, so it replaces any typeface applied during superclass construction.
        setTypeface(FontLoader.getFAsTypeface(context));
    }

    public FAsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.getFAsTypeface(context));
    }

    public FAsTextView(Context context) {
        super(context);
        setTypeface(FontLoader.getFAsTypeface(context));
    }
}
