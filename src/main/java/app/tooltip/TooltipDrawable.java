/*
 * Draws a tooltip: a shaped background with an arrow edge and one centred line of text.
 * getArrowOffsetX works out how far the body must slide sideways relative to anchorRect. draw
 * translates by that amount, and createArrowEdge shifts the arrow by the opposite amount.
 * onBoundsChange rebuilds the shape with that edge only when updateShapeOnBounds is set, so
 * anchorRect, margin and screenOffsetX should be set before the bounds change.
 */
package app.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.appcompat.widget.p2_2;

import app.shape.ArrowEdge;
import app.shape.ShapeModelBuilder;
import app.shape.ShapedDrawable;
import app.shape.ShiftedEdge;
import app.text.TextStyle;

import com.google.android.material.internal.a0_2;
import com.google.android.material.internal.b0_2;
import com.google.android.material.internal.z_2;

public final class TooltipDrawable extends ShapedDrawable implements a0_2 {

	public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
	public final Context context;

	public final b0_2 textHelper =
			new b0_2(this);
	public final p2_2 listener = new p2_2(1, this);
	public final Rect anchorRect = new Rect();

	public float scaleX = 1;

	public CharSequence text;

	public int horizontalPadding;
	public int margin;
	public int screenOffsetX;
    public int arrowSize;
	public int minWidth;
	public int minHeight;

	public boolean updateShapeOnBounds;

	public float scaleY = 1;
	public float pivotYRatio = 0.5F;
	public float contentAlpha = 1.0F;

	public TooltipDrawable(Context context, int themeResId) {
		super(context, null, 0, themeResId);
        this.context = context;
        textHelper.a.density = context.getResources().getDisplayMetrics().density;
        textHelper.a.setTextAlign(Paint.Align.CENTER);
    }

	@Override
	public final void draw(Canvas canvas) {
        canvas.save();

		float offsetX = getArrowOffsetX();
		double sqrtTwo = Math.sqrt(2.0);
		// Lifts the drawing by (√2 − 1) × arrowSize, about 4.14 px for an arrowSize of 10.
		float offsetY = (float) -(sqrtTwo * (double) arrowSize - (double) arrowSize);

		// Scales about the horizontal centre of the bounds and at pivotYRatio of their height.
		canvas.scale(this.scaleX, this.scaleY, getBounds().left + getBounds().width() * 0.5F, getBounds().top + getBounds().height() * pivotYRatio);

		canvas.translate(offsetX, offsetY);
		super.draw(canvas);

		if (text != null) {
			float centerY = getBounds().centerY();
			textHelper.a.getFontMetrics(this.fontMetrics);
			// Ascent is negative, so this centres the glyphs vertically: centerY 50, ascent −20
			// and descent 5 give 50 + 7.5, truncated to 57.
			int baselineY = (int) (centerY - (this.fontMetrics.descent + this.fontMetrics.ascent) / 2.0f);
			TextStyle textStyle =
					textHelper.g;
			if (textStyle != null) {
				textHelper.a.drawableState = getState();
				TextPaint textPaint = textHelper.a;
				z_2 delegate = textHelper.b;
				textStyle.applyTo(context, textPaint, delegate);

				textHelper.a.setAlpha((int) (255.0F * contentAlpha));
			}

			canvas.drawText(text, 0, text.length(), getBounds().centerX(), baselineY, textHelper.a);
		}

		canvas.restore();
	}

	@Override
	public final void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);

		if (updateShapeOnBounds) {
			ShapeModelBuilder shapeAppearanceModel = drawableState.shapeModel.toBuilder();
			shapeAppearanceModel.edge = createArrowEdge();
			setShapeAppearanceModel(shapeAppearanceModel.build());
		}
	}

	@Override
	public final int getIntrinsicHeight() {
		return (int) Math.max(textHelper.a.getTextSize(), minHeight);
	}

	@Override
	public final int getIntrinsicWidth() {
		float textWidth = text == null ? 0.0F : textHelper.a(
                text.toString());
		// Padding counts on both sides, and text width is 0 with no text: padding 8, text 40 and
		// minWidth 64 give max(56, 64) = 64.
		return (int) Math.max(horizontalPadding * 2 + textWidth, minWidth);
	}

	public final ShiftedEdge createArrowEdge() {
		float arrowOffsetX = -getArrowOffsetX();

		double width = getBounds().width();
		double sqrtTwo = Math.sqrt(2.0);
		double size = arrowSize;
		// The arrow's base is √2 × arrowSize wide, so this is the largest shift that keeps it
		// inside the bounds: width 100 and arrowSize 10 give (100 − 14.14) / 2 ≈ 42.9.
		float maxOffset = (float) (width - sqrtTwo * size) / 2.0F;

		// keep the arrow inside the drawable's bounds
		arrowOffsetX = Math.min(Math.max(arrowOffsetX, -maxOffset), maxOffset);
        ArrowEdge edgeTreatment = new ArrowEdge(arrowSize);
		return new ShiftedEdge(edgeTreatment, arrowOffsetX);
    }

	/**
	 * The right edge is tested first and gives a negative shift, the left edge a positive one, and
	 * otherwise 0: anchor right 90, bounds right 100, screenOffsetX 0 and margin 4 give 90 − 100 −
	 * 0 − 4 = −14.
	 */
	public final float getArrowOffsetX() {
		int rightGap = anchorRect.right - getBounds().right;

		if (rightGap - screenOffsetX - margin < 0) {
			return rightGap - screenOffsetX - margin;
		}

		int anchorLeft = anchorRect.left;
		int boundsLeft = getBounds().left;

		if (anchorLeft - boundsLeft - screenOffsetX + margin > 0) {
			return anchorLeft - boundsLeft - screenOffsetX + margin;
		}

		return 0.0F;
	}

}
