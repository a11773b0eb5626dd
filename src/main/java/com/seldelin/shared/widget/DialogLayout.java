/*
 * Sizes and centers its first child as a dialog panel and ignores any other children. In portrait
 * the child is measured at exactly 80% of the available width and laid out with 10% side margins.
 * In landscape it gets 60% with 20% margins. Vertically it is measured at most the full height and
 * centered using its measured height. Orientation comes from ScreenUtils.isPortrait on a device.
 * Layout editor previews use the view's own bounds instead, where width below height counts as
 * portrait and a square counts as landscape. A child is required; with none, measure and layout
 * fail.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.activity.tasks.ScreenUtils;

public class DialogLayout extends ViewGroup
{
    public DialogLayout(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    public DialogLayout(Context context, AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Children without explicit params default to match_parent in both directions. Margins
        // declared on a child are not read by onLayout.
        return new ViewGroup.MarginLayoutParams(-1, -1);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attr)
    {
        return new ViewGroup.MarginLayoutParams(getContext(), attr);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp)
    {
        return new ViewGroup.MarginLayoutParams(lp);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        final int targetWidth = right-left;
        final int targetHeight = bottom-top;
        // The child is placed in this layout's own coordinates. Layout editor previews cannot
        // query the device orientation, so view bounds decide instead.
        if (!isInEditMode())
        {
            if (ScreenUtils.isPortrait())
            {
                // The 10% margin on each side matches the 80% measured width. For width 1000 the
                // child spans 100 to 900.
                layoutWithNarrowMargins(0, 0, targetWidth, targetHeight);
            }
            else
            {
                layoutWithWideMargins(0, 0, targetWidth, targetHeight);
            }
        }
        else
        {
            if (targetWidth < targetHeight)
            {
                layoutWithNarrowMargins(0, 0, targetWidth, targetHeight);
            }
            else
            {
                layoutWithWideMargins(0, 0, targetWidth, targetHeight);
            }
        }
    }

    public final void layoutWithWideMargins(int left, int top, int right, int bottom)
    {
        final int targetWidth = right-left;
        // A 20% margin on each side leaves the 60% width used in onMeasure. For width 1000 the
        // child spans 200 to 800.
        float widthMargin = (float) targetWidth*0.20F;
        final int targetHeight = bottom-top;
        // The vertical centering uses the measured height. For a parent 1600 tall and a child
        // measured at 400, the margin is 600 and the child spans 600 to 1000.
        float heightMargin = ((float) targetHeight - getChildAt(0).getMeasuredHeight()) / 2.0F;
        final View child = getChildAt(0);
        child.layout((int)((float)left+widthMargin), (int)((float)top+heightMargin),
                (int) ((float)right-widthMargin), (int) ((float)bottom-heightMargin));
    }

    public final void layoutWithNarrowMargins(int left, int top, int right, int bottom)
    {
        final View child = getChildAt(0);
        float widthMargin = (float) (right-left)*0.10F;
        float heightMargin = ((float) (bottom-top) - child.getMeasuredHeight()) / 2.0F;
        // Truncation keeps the width consistent with the measure pass. For width 1001 the margin
        // is 100.1, the left edge is 100 and the right is 900, which gives 800, just like the
        // measured (int)800.8.
        child.layout((int)((float)left+widthMargin), (int)((float)top+heightMargin),
                (int) ((float)right-widthMargin), (int) ((float)bottom-heightMargin));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's own size comes from the default measurement of the incoming specs. Only the
        // first child is measured after that.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.isInEditMode())
        {
            if (ScreenUtils.isPortrait())
            {
                float childWidth = (float) MeasureSpec.getSize(widthMeasureSpec) * 0.8F;
                float childHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
                View child = this.getChildAt(0);
                // The width is EXACTLY, so the child cannot choose its own width. The height is
                // AT_MOST, so the child can be shorter than the parent and then be centered.
                child.measure(MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) childHeight, MeasureSpec.AT_MOST));
            }
            else
            {
                float childWidth = (float) MeasureSpec.getSize(widthMeasureSpec) * 0.6F;
                float childHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
                View child = getChildAt(0);
                child.measure(MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) childHeight, MeasureSpec.AT_MOST));
            }
        }
        else
        {
            float widthSize = (float) MeasureSpec.getSize(widthMeasureSpec);
            float heightSize = (float) MeasureSpec.getSize(heightMeasureSpec);
            if (widthSize < heightSize)
            {
                float childWidth = (float) MeasureSpec.getSize(widthMeasureSpec) * 0.8F;
                float childHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
                View child = getChildAt(0);
                child.measure(MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) childHeight, MeasureSpec.AT_MOST));
            }
            else
            {

                float childWidth = (float) MeasureSpec.getSize(widthMeasureSpec) * 0.6F;
                float childHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
                View child = getChildAt(0);
                child.measure(MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) childHeight, MeasureSpec.AT_MOST));
            }
        }
    }
}
