/*
 * An image view that marks every non-null drawable it is given as auto-mirrored, so the image
 * flips horizontally when the layout direction is right to left.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewRTL extends androidx.appcompat.widget.AppCompatImageView {

	public ImageViewRTL(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageViewRTL(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewRTL(Context context) {
		super(context);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if(drawable != null) {
			drawable.setAutoMirrored(true);
		}

		super.setImageDrawable(drawable);
	}
}
