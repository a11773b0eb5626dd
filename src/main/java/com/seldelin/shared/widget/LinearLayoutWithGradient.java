/*
 * A linear layout that paints a translucent white radial highlight behind its content while
 * pressed. onLayout rebuilds the gradient for the current size and draw records the last canvas.
 * setPressed asks for a redraw only once a draw has happened. setWillNotDraw(false) in each
 * constructor lets onDraw run at all.
 */
package com.seldelin.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutWithGradient extends LinearLayout {
	public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public RadialGradient highlightGradient;
	/**
	 * The canvas of the most recent draw: set once the layout has been drawn.
	 */
	public Canvas lastCanvas;
	
	@Override
	public final void draw(Canvas canvas) {
		lastCanvas = canvas;
		super.draw(canvas);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Drawn before super.onDraw, so the layout's own drawing and its children appear on top of
		// the highlight.
		if(isPressed()) {
			highlightPaint.setDither(true);
			highlightPaint.setShader(highlightGradient);
			canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), highlightPaint);
		}

		super.onDraw(canvas);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Rebuilt on every layout pass, so the gradient follows size changes.
		this.initGradient(r - l, b - t);
	}

	private void initGradient(int w, int h) {
		// The radius is 70% of the smaller side: a 200 by 100 layout gets a gradient of radius 70
		// centered at (100, 50).
		final int radius = (int) (Math.min(w, h) * 0.7f);

		// translucent white highlight fading out towards the edge, drawn while pressed
		final int[] colors = new int[] {
				0x88FFFFFF, 0x00FFFFFF
		};
		
		final float[] distances = new float[] {
				0.0f, 1.0f
		};
		
		highlightGradient = new RadialGradient(
			w / 2,
			h / 2,
			radius,
			colors,
			distances,
			Shader.TileMode.CLAMP
		);
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		
		try {
			// redraw so the pressed highlight shows at once
			if(this.lastCanvas != null) {
				invalidate();
			}
		} catch(Exception e) {
		}
	}

	public LinearLayoutWithGradient(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public LinearLayoutWithGradient(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public LinearLayoutWithGradient(Context context) {
		super(context);
		setWillNotDraw(false);
	}
}
