/*
 * Variant of ClearableEditTextLayout whose clear button gets a RepeatTouchListener instead of the
 * parent's default listener. The swap goes through the createClearTouchListener hook, which the
 * parent calls from onFinishInflate.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.RepeatTouchListener;

import java.util.concurrent.ScheduledExecutorService;

public class BackSpaceEditTextLayout extends ClearableEditTextLayout
{
    public static final int DEFAULT_VALUE2 = 0;

    /**
     * Nothing in this class assigns the executor, so it stays null unless set elsewhere.
     */
    @Nullable
    public ScheduledExecutorService executor;

    public BackSpaceEditTextLayout(Context context)
    {
        super(context);
    }

    public BackSpaceEditTextLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BackSpaceEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final View.OnTouchListener createClearTouchListener()
    {
        return new RepeatTouchListener(this);
    }
}
