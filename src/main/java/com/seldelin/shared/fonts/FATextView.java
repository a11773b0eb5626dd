/*
 * A text view built on FontFitTextView. Each constructor reads an optional content description
 * from the styled attributes into a public field, then installs an o_2 accessibility delegate
 * bound to this view.
 */
package com.seldelin.shared.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.seldelin.shared.widget.FontFitTextView;
import com.google.android.material.textfield.o_2;

import app.core.StyleableResourceIds;

public class FATextView extends FontFitTextView {

    public String contentDescription;

    public FATextView(Context context) {
        super(context);
        loadAttributes(null, 0);
		setAccessibilityDelegate(new o_2(1, this));
    }

    /**
     * Fills contentDescription from the styleable attribute, and the field stays null when neither
     * the attributes nor the style supply it. With a null attribute set, only defStyle and the
     * theme can provide the value. Being final, this method cannot be overridden by subclasses
     * even though constructors call it.
     */
    public final void loadAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableResourceIds.FATextView, defStyle, 0
        );
		contentDescription = a.getString(StyleableResourceIds.FATextView_faTextView_contentDescription);
        // The TypedArray must be recycled once read; nothing touches it after this point.
        a.recycle();
    }

    public FATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
		setAccessibilityDelegate(new o_2(1, this));
    }

    public FATextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs, defStyle);
		setAccessibilityDelegate(new o_2(1, this));
    }
}
