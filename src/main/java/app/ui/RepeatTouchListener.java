package app.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.activity.k_2;

import com.seldelin.shared.widget.BackSpaceEditTextLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RepeatTouchListener implements View.OnTouchListener
{
	public final BackSpaceEditTextLayout layout;
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent){final int action=motionEvent.getAction();
		// Once scheduled, every non-down event is consumed; ACTION_UP or ACTION_CANCEL stops and
		// drops the repeating executor so a later press starts a new one.
		if(action!=MotionEvent.ACTION_DOWN&&scheduled){
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			scheduled = false;
			ExecutorService executor = layout.executor;
			if (executor != null)
			{
				executor.shutdownNow();
				layout.executor = null;
			}
		}
		return true;
		}
		scheduled = true;
		
		// Run the layout's repeating task every 150 ms while the touch is held.
		try
		{
			// Guards against a second executor if a down arrives while one is still running.
			if (layout.executor == null)
			{
				ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
				layout.executor = executor;
				// First run is immediate, then 150 ms after each run ends.
				executor.scheduleWithFixedDelay(new k_2(15, layout), 0L, 150L, TimeUnit.MILLISECONDS);
			}
		}
		catch (Exception e)
		{
		}
		return true;
	}
	
	public boolean scheduled;
	
	public RepeatTouchListener(BackSpaceEditTextLayout layout)
	{
		this.layout = layout;
		scheduled = false;
	}
}
