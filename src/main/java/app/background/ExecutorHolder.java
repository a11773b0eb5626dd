/*
 * Keeps one cached thread pool shared across the process, plus a per-instance executor slot that
 * stays null until something assigns it.
 */
package app.background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {

    public static final ExecutorService sharedExecutor = Executors.newCachedThreadPool();

    public ExecutorService executor;
}
