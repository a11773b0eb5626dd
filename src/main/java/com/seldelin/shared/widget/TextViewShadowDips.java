/*
 * Text view that reads a shadow radius dimension from its layout attributes and draws a black,
 * unoffset shadow of that radius. When the radius is absent or zero, it clears any shadow instead.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.StyleableResourceIds;

public class TextViewShadowDips
extends TextView {
	/**
	 * This two-argument constructor is the only one, so the view can be inflated from XML but not
	 * built from a context alone.
	 */
	public TextViewShadowDips(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray arr = context.obtainStyledAttributes(attributeSet, StyleableResourceIds.TextViewShadowDips);
		// getDimension converts dp or sp values to pixels as a float.
		float shadowRadius = arr.getDimension(StyleableResourceIds.TextViewShadowDips_TextViewShadowDips_shadowRadius, 0f);
		if (shadowRadius != 0f) {
			setShadowLayer(shadowRadius, 0f, 0f, Color.BLACK);
		}
		else {
			getPaint().clearShadowLayer();
		}
		arr.recycle();
	}
}
