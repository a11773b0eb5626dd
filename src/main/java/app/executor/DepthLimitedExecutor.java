package app.executor;

import android.os.Looper;

import java.util.concurrent.Executor;

import calendar.CalendarRegistry;
import app.tasks.TaskHandler;

public final class DepthLimitedExecutor implements Executor
{
	/**
	 * Selects where runnables go: 0 posts to the holder's main handler, 1 runs them
	 * on the calling thread up to {@link #STACK_DEPTH_LIMIT} nested calls,
	 * any other value posts them to {@link #target} as a handler.
	 */
	public final int depthLimit;
	/**
	 * Maximum nesting depth for running runnables directly on the calling thread.
	 */
	private static final int  STACK_DEPTH_LIMIT  = 15;
	/**
	 * The owning holder, the per-thread depth counter or the handler, depending on {@link #depthLimit}.
	 */
	public Object target;
	
	/**
	 * Only mode 2 creates its handler here; for other modes target stays null until set by the
	 * caller, and execute will fail until it is.
	 */
	public DepthLimitedExecutor(int depthLimit)
	{
		this.depthLimit=depthLimit;
		switch (depthLimit)
		{
			case 2:
			{
				// A handler with depthLimit 3 uses the base Handler behaviour, so posted runnables
				// simply run on the main thread.
				TaskHandler handler = new TaskHandler(Looper.getMainLooper(), 3, false);
				Looper.getMainLooper();
				target = handler;
				break;
			}
			default:
				break;
		}
	}
	
	public DepthLimitedExecutor(ExecutorHolder holder)
	{
		this.depthLimit = 0;
		this.target = holder;
	}
	
	/**
	 * Removes the entry at zero so an idle thread keeps no per-thread value.
	 */
	public void decrementDepth()
	{
		ThreadLocal depthCounter = (ThreadLocal) target;
		Integer depth = (Integer) depthCounter.get();
		if (depth == null) depth = 0;
		int value=depth-1;
		if (value == 0) depthCounter.remove();
		else            depthCounter.set(value);
	}
	
	@Override
	public void execute(Runnable runnable)
	{
	switch (depthLimit){
		default:((TaskHandler) target).post(runnable);
			break;
		case 1:
		{
			ThreadLocal depthCounter = (ThreadLocal) target;
			Integer depth = (Integer) depthCounter.get();
			if (depth == null) depth = 0;
			int value=depth+1;
			depthCounter.set(value);
			try
			{
				// Nesting beyond 15 runs on the pool instead, bounding stack growth from runnables
				// that execute further runnables.
				if (value <= STACK_DEPTH_LIMIT)
				{
					runnable.run();
				}
				else
				{
					CalendarRegistry.pool.executor.execute(runnable);
				}
			}
			finally{
				// Decremented in finally so a throwing runnable does not leave the depth raised.
				decrementDepth();}
		}
		break;
		
		case 0:
			((ExecutorHolder) target).mainHandler.post(runnable);
		break;
	}
	}
}
