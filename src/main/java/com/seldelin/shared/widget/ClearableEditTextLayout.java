/*
 * Turns a RelativeLayout holding an EditText and a SquareImageView into a text field with a clear
 * button. Once inflation finishes, the first child of each kind is picked up. The button is hidden
 * and gets its touch listener from the overridable createClearTouchListener. An internal text
 * watcher is attached to the field, and the shared focusListener is set on it. Setters forward
 * values to the field, and one external text watcher at a time can be added next to the internal
 * one.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.m2_2;
import androidx.appcompat.widget.o2_2;

import com.google.android.material.search.i_2;

import app.core.StyleableResourceIds;

/**
 * Show an 'clear search keyword' 'cross word' when a {@link EditText edit text} contains a searching key word
 */
public class ClearableEditTextLayout extends RelativeLayout
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * This class never writes the flag; getFocusFromFocusChangeListener returns it as it stands.
     */
    public boolean focused;
    public EditText editText;
    public SquareImageView clearButton;
    /**
     * Read from the XML attribute only by the two constructors that get attributes; the
     * one-argument constructor leaves it false.
     */
    public boolean clearOnlyWhenFocused;
    public OnFocusChangeListener externalFocusListener;
    public m2_2 textWatcher;
    public TextWatcher externalTextWatcher;

    public ClearableEditTextLayout(Context context)
    {
        super(context);
    }

    public ClearableEditTextLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The obtained TypedArray is recycled right after reading, as Android requires.
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableResourceIds.ClearableEditTextLayout);
            clearOnlyWhenFocused = a.getBoolean(StyleableResourceIds.ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused, false);
            a.recycle();
        }
    }

    public ClearableEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableResourceIds.ClearableEditTextLayout);
            clearOnlyWhenFocused = a.getBoolean(StyleableResourceIds.ClearableEditTextLayout_clearableEditTextLayout_display_clear_button_only_when_focused, false);
            a.recycle();
        }
    }

    @CallSuper
    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        int childCount = this.getChildCount();
        // Only the first EditText and the first SquareImageView are taken, and later children of
        // either type are ignored. Both must be present, because the lines after the loop
        // dereference them.
        for (int i=0;i<childCount;i++)
        {
            View child = this.getChildAt(i);
            if (child instanceof EditText && editText == null)
            {
                editText = (EditText) child;
                editText.setOnFocusChangeListener(focusListener);
            }
            else if (child instanceof SquareImageView && clearButton == null)
            {
                clearButton = (SquareImageView)child;
                clearButton.setVisibility(GONE);
            }
        }
        clearButton.setOnTouchListener(createClearTouchListener());
        textWatcher = new m2_2(this, 2);
        // The watcher is fed the current text once before it is registered, so text that was set
        // before inflation finished goes through the same handling as later edits.
        textWatcher.onTextChanged(editText.getText(), 0, 0, 0);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Subclasses override this to change how the clear button reacts to touch. It is called once,
     * from onFinishInflate.
     */
    public View.OnTouchListener createClearTouchListener()
    {
        return new i_2(2, this);
    }

    public EditText getEditText()
    {
        return editText;
    }

    /**
     * Field initializers run before any constructor body, so this listener already exists when
     * onFinishInflate attaches it.
     */
    public final o2_2 focusListener = new o2_2(this, 1);

    public void setEditTextValue(String value)
    {
        // Before inflation finishes the field is null, and the call has no effect.
        if (editText != null)
        {
            editText.setText(value);
        }
    }

    public void setEditTextHint(String value)
    {
        if (editText != null)
        {
            editText.setHint(value);
        }
    }

    public void setEditTextTextChangedListener(TextWatcher value)
    {
        final TextWatcher textWatcher = this.externalTextWatcher;
        final EditText editText = this.editText;
        // Only the previously set external watcher is removed; the internal one stays. This method
        // requires the field to exist already, unlike the two setters above.
        if (textWatcher != null)
        {
            editText.removeTextChangedListener(textWatcher);
        }
        this.externalTextWatcher = value;
        editText.addTextChangedListener(value);
    }

    public void setExternalFocusChangeListener(@NonNull OnFocusChangeListener listener)
    {
        // The listener is only stored here; this class does not call it.
        this.externalFocusListener = listener;
    }

    public boolean getFocusFromFocusChangeListener()
    {
        return focused;
    }
}
