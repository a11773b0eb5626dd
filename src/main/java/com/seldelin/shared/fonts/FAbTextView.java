/*
 * Applies the FontLoader FAb typeface to an FATextView, after the superclass has read its
 * attributes and installed its accessibility delegate.
 */
package com.seldelin.shared.fonts;

import android.content.Context;
import android.util.AttributeSet;

import j3.FontLoader;

public class FAbTextView extends FATextView {

    public FAbTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set last, so it replaces any typeface applied during superclass construction.
        setTypeface(FontLoader.getFAbTypeface(context));
    }

    public FAbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.getFAbTypeface(context));
    }

    public FAbTextView(Context context) {
        super(context);
        setTypeface(FontLoader.getFAbTypeface(context));
    }
}
