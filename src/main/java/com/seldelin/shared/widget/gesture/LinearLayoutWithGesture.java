/*
 * LinearLayout that passes each touch event first to a PressHighlightHandler built on itself. It
 * falls back to normal LinearLayout touch handling only when the handler does not consume the
 * event. Setting a long-click listener also switches on long-press detection in that handler's
 * gesture detector.
 */
package com.seldelin.shared.widget.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.ui.touch.PressHighlightHandler;

public class LinearLayoutWithGesture
extends LinearLayout {
	public PressHighlightHandler gestureHandler;
	
	public LinearLayoutWithGesture(Context context) {
		super(context);
		// Each constructor builds the handler after super returns, so it exists before any touch
		// event arrives.
		if (gestureHandler == null) {
			gestureHandler = new PressHighlightHandler(this);
		}
	}
	public LinearLayoutWithGesture(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		if (gestureHandler == null) {
			gestureHandler = new PressHighlightHandler(this);
		}
	}

	public LinearLayoutWithGesture(Context context, AttributeSet attributeSet, int ref) {
		super(context, attributeSet, ref);
		if (gestureHandler == null) {
			gestureHandler = new PressHighlightHandler(this);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// A true result ends handling here, so the base class never sees that event.
		if (gestureHandler.handleTouch(ev)) {
			return true;
		}
		else {
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Reaches straight into the handler's gestureDetector, so it relies on the handler a
	 * constructor built.
	 */
	public void setIsLongpressEnabled(boolean enabled) {
		gestureHandler.gestureDetector.setIsLongpressEnabled(enabled);
	}
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// Long press is switched on before the listener is stored. Passing null still leaves it
		// on.
		setIsLongpressEnabled(true);
		super.setOnLongClickListener(l);
	}
}
