/*
 * Image view that always measures as a square whose side is the smaller of the two offered sizes.
 * For specs of 120 by 80, both sides become 80 exactly.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class FaviconView extends AppCompatImageView
{
    public FaviconView(Context context)
    {
        super(context);
    }

    public FaviconView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FaviconView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Spec modes are ignored and only sizes are compared, so an UNSPECIFIED spec carrying size
        // 0 gives a 0 by 0 view.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        );
    }
}
