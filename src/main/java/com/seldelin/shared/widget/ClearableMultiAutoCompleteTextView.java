/*
 * Multi-value autocomplete field with a clear icon in the end compound-drawable slot. The icon is
 * shown only while the field has focus and text, and a tap released over it empties the field. The
 * view installs itself as its own touch and focus listener through the superclass setters. Its
 * public setters are overridden to store external listeners instead, which it calls after its own
 * handling. This keeps the clear behavior from being replaced by callers.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.m2_2;

import app.core.DrawableIds;
import input.InputListener;

import text.StringUtils;

public class ClearableMultiAutoCompleteTextView
        extends AppCompatMultiAutoCompleteTextView
        implements View.OnTouchListener, View.OnFocusChangeListener
{
    public Drawable clearIcon;
    public OnFocusChangeListener externalFocusListener;
    public OnTouchListener externalTouchListener;

    public ClearableMultiAutoCompleteTextView(Context context)
    {
        super(context);
        initClearIcon();
    }

    public ClearableMultiAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initClearIcon();
    }

    public ClearableMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    public final void initClearIcon()
    {
        // A drawable set in XML for the end slot is used as the icon; otherwise the default clear
        // drawable is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null)
        {
            clearIcon = getResources().getDrawable(DrawableIds.navbar_clear_text);
        }
        // Bounds are needed because setCompoundDrawables draws using the bounds as given. Without
        // them the icon would have empty bounds and would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new m2_2(this, this));
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            // When focus is gained, the icon appears only if there is text already; losing focus
            // always hides it.
            setClearIconVisible(StringUtils.isNotEmpty(getText()));
        }
        else
        {
            setClearIconVisible(false);
        }
        if (externalFocusListener != null)
        {
            externalFocusListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Action 1 is ACTION_UP, and the icon must currently be showing. The hit zone is the icon
        // width inside the right padding: with width 500, padding 20 and icon 48, any x above 432
        // clears.
        if (getCompoundDrawables()[2] != null && motionEvent.getAction() == 1 && motionEvent.getX() > (float)(getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()))
        {
            setText("");
            // The clearing tap is consumed, and the external touch listener does not see it.
            return true;
        }
        if (externalTouchListener != null)
        {
            return externalTouchListener.onTouch(view, motionEvent);
        }
        return false;
    }

    public void setClearIconVisible(boolean visible)
    {
        Drawable drawable = null;
        if (visible)
        {
            drawable = clearIcon;
        }
        // The start, top and bottom drawables are passed back unchanged, and only the end slot is
        // toggled.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public void setListener(InputListener listener)
    {
    }

    /**
     * This override stores the listener rather than registering it. The view's own registration is
     * made through the superclass setter in initClearIcon.
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener)
    {
        externalFocusListener = listener;
    }

    public void setOnTouchListener(View.OnTouchListener listener)
    {
        externalTouchListener = listener;
    }
}
