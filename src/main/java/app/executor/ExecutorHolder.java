/*
 * Holds a main-looper Handler, a mode-0 DepthLimitedExecutor that posts to it, and a dispatcher
 * built from the given ExecutorService; the scope is built from that dispatcher, and the inherited
 * execute sends runnables to it.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.o_2;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.s_2;

public final class ExecutorHolder implements DispatchingExecutor
{
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	public final DepthLimitedExecutor executor = new DepthLimitedExecutor(this);
	
	public final o_2 dispatcher;
	
	public final kotlinx.coroutines.o_2 scope;
	
	public ExecutorHolder(ExecutorService executorService)
	{
		this.dispatcher = new o_2(executorService);
		this.scope=s_2.g(dispatcher);
	}
}
