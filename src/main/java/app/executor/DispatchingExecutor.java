package app.executor;

/**
 * Implemented by {@link ExecutorHolder}, whose dispatcher runs the given runnables.
 */
public interface DispatchingExecutor
{
	/**
	 * Only valid on an ExecutorHolder; any other implementor fails with ClassCastException.
	 */
	default void execute(Runnable runnable)
	{
		((ExecutorHolder) this).dispatcher.execute(runnable);
	}
}
