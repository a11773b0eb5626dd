/*
 * Takes PendingEvent items from its own DayData queue and hands each to the owning
 * EventDispatcher's deliver. Polling and waiting happen under the queue's monitor, while the final
 * empty check and the clearing of running happen under the drainer's own monitor.
 */
package app.background;

import java.util.logging.Level;

import app.task.DayData;

// Delivers queued events on a background thread until the queue stays empty.
public final class QueueDrainer implements Runnable {

    public final EventDispatcher owner;
    public final DayData queue;

    public volatile boolean running;

    public QueueDrainer(EventDispatcher owner) {
        this.owner = owner;
        queue = new DayData(1);
    }

    @Override
    public final void run() {
        try {
            while (true) {
                PendingEvent pending;
                synchronized (queue) {
                    if ((PendingEvent) queue.head == null) {
                        // Waits at most one second unless a producer notifies the queue, so a
                        // quiet queue yields a null poll and leads toward shutdown.
                        queue.wait(1000);
                    }
                    pending = queue.poll();
                }
                if (pending == null) {
                    // The second poll covers the gap between the timed-out poll and clearing
                    // running, so an event queued in that gap is still delivered.
                    synchronized (this) {
                        pending = queue.poll();
                        if (pending == null) {
                            running = false;
                            return;
                        }
                    }
                }
                owner.deliver(pending);
            }
        } catch (InterruptedException e) {
            owner.logger.log(Level.WARNING,
                    Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            this.running = false;
        }
    }
}
