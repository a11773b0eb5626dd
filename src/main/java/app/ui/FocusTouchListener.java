/*
 * Tracks whether each touch falls inside the view's on-screen rectangle, requests focus while it
 * does, and mirrors that state on the view's pressed flag for down and move events. On release it
 * unpresses the view, and if isSmallScreen() was true at construction and the view still has
 * focus, it posts a follow-up task. It never consumes the event.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.activity.k_2;

import com.seldelin.shared.activity.BaseActivity;

import java.lang.ref.WeakReference;

import app.activity.tasks.ScreenUtils;

public final class FocusTouchListener implements View.OnTouchListener
{
	public boolean pressed;
	public final boolean keepFocus;
	public final WeakReference<BaseActivity> activityRef;
	
	public FocusTouchListener(BaseActivity activity)
	{
		pressed = false;
		activityRef = new WeakReference<>(activity);
		keepFocus = ScreenUtils.isSmallScreen();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		int[] viewLoc = new int[2];
		view.getLocationOnScreen(viewLoc);
		int left = viewLoc[0];
		int right = left + view.getWidth();
		int top = viewLoc[1];
		int bottom = top + view.getHeight();
		
		// Track whether the touch is inside the view's bounds.
		int touchX = Math.round(motionEvent.getRawX());
		int touchY = Math.round(motionEvent.getRawY());
		// Horizontal bounds are half-open but the bottom edge is inclusive: for a view 100 px tall
		// at top 200, touchY 300 still counts as inside, while for one 100 px wide at left 0,
		// touchX 100 does not.
		if (left <= touchX && touchX < right && top <= touchY && touchY <= bottom)
		{
			if (!pressed) pressed = true;
		}
		else if (pressed) pressed = false;
		
		if (pressed && !view.hasFocus()) view.requestFocus();
		
		int action = motionEvent.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_UP:
			if (view.isPressed()) view.setPressed(false);
			break;
			
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			// Mirror the tracked state on the view.
			if (pressed && !view.isPressed()) view.setPressed(true);
			if (!pressed && view.isPressed()) view.setPressed(false);
			break;
		}
		
		if (action == MotionEvent.ACTION_UP && keepFocus && view.hasFocus())
		{
			view.post(new k_2(16,this));
		}
		
		return false;
	}
}
