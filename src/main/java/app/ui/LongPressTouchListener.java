/*
 * Clicks once as soon as the touch goes down, marks the view pressed and schedules longPressTask
 * after 400 ms. Release or cancel removes that pending task and unpresses the view.
 */
package app.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressTouchListener implements View.OnTouchListener
{
	public final View.OnClickListener clickListener;
	
	public final Handler handler;
	public final int longPressDelay;
	public final RepeatClickTask longPressTask;
	public View pressedView;
	public final int pressDelay;
	
	public LongPressTouchListener(View.OnClickListener clickListener)
	{
		handler = new Handler();
		longPressTask = new RepeatClickTask(19,this);
		longPressDelay = 400;
		pressDelay = 100;
		this.clickListener = clickListener;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			// Removing before posting keeps at most one pending task when downs arrive back to
			// back.
			handler.removeCallbacks(longPressTask);
			handler.postDelayed(longPressTask, longPressDelay);
			pressedView = v;
			v.setPressed(true);
			clickListener.onClick(v);
			return true;
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(longPressTask);
			pressedView.setPressed(false);
			pressedView = null;
			return true;
		}
		return false;
	}
}
