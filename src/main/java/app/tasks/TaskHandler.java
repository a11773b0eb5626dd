/*
 * Handler whose mode 0 finishes background tasks on its looper. For a result message it takes the
 * task and its first argument, then reports the data to the task's loader as cancelled, or
 * delivers it when the task is still the loader's current, non-abandoned one. In both cases it
 * counts down the task's done latch and then marks the task FINISHED. Progress messages are
 * ignored, and any other mode uses the default Handler handling.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.loader.content.ModernAsyncTask$Status;

import java.util.concurrent.CountDownLatch;

public class TaskHandler extends Handler
{
	public TaskHandler(Looper looper, int depthLimit, boolean async) 
	{
		super(looper);
		this.depthLimit = depthLimit;
	}
	public TaskHandler(Looper looper, int depthLimit)
	{
		super(looper);
		this.depthLimit = depthLimit;
		Looper.getMainLooper();
	}
	public TaskHandler(Looper looper, Callback callback, int depthLimit)
	{
		super(looper, callback);
		this.depthLimit = depthLimit;
	}
	
	/**
	 * Selects the behaviour: 0 delivers task results, any other value uses the default handling.
	 */
	public final int depthLimit;
	
	/* package */ static final int MESSAGE_POST_RESULT = 0x1;
	/* package */ static final int MESSAGE_POST_PROGRESS = 0x2;
	
	@Override
	public void handleMessage(Message msg)
	{
		AsyncTask task;
		// Only mode 0 casts msg.obj to a TaskMessage; other modes never touch it.
		if(depthLimit==0){
		TaskMessage result = (TaskMessage) msg.obj;
		switch (msg.what) {
				case MESSAGE_POST_RESULT:
					// There is only one result
					task = result.task;
					Object data = result.args[0];
					if (task.cancelled.get())
					{
						// A cancelled task reports its result as cancelled
						CountDownLatch done = task.done;
						try
						{
							TaskLoader loader = task.loader;
							loader.onCanceled(data);
							// When this is the task the loader was cancelling, a content change
							// that arrived meanwhile is replayed: it reloads if the loader is
							// started, and otherwise is flagged for later. The cancelling slot is
							// then cleared before the loader's next pending task runs.
							if (loader.cancellingTask == task)
							{
								if (loader.processingChange)
								{
									if (loader.started) loader.forceLoad();
									else loader.contentChanged = true;
								}
								SystemClock.uptimeMillis();
								loader.cancellingTask = null;
								loader.executePendingTask();
							}
						}
						finally
						{
							// Counting down in finally releases waiters on the latch even if a
							// loader callback throws.
							done.countDown();
						}
					}
					else
					{
						try
						{
							TaskLoader loader = task.loader;
							if (loader.task != task)
							{
								// The result belongs to a task that is no longer current
								loader.onCanceled(data);
								if (loader.cancellingTask == task)
								{
									if (loader.processingChange)
									{
										if (loader.started) loader.forceLoad();
										else loader.contentChanged = true;
									}
									SystemClock.uptimeMillis();
									loader.cancellingTask = null;
									loader.executePendingTask();
								}
							}
							else if (loader.abandoned)
							{
								loader.onCanceled(data);
							}
							else
							{
								// For a current, non-abandoned task, the change flag and
								// loader.task are cleared before delivery, so the loader no longer
								// points at this task while deliverResult runs.
								loader.processingChange = false;
								SystemClock.uptimeMillis();
								loader.task = null;
								loader.deliverResult(data);
							}
						}
						finally
						{
							task.done.countDown();
						}
					}
					// This is reached only if the branch above did not throw, whereas the latch is
					// counted down either way.
					task.status = ModernAsyncTask$Status.FINISHED;
					break;
				case MESSAGE_POST_PROGRESS:
					// Progress updates are not handled
					break;
			}
		}
		else super.handleMessage(msg);
	}
}
