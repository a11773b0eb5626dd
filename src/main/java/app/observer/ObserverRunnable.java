package app.observer;

import app.contacts.selector.DelayedContentObserver;

/**
 * Hands a content change that the observer posted to its view on to the observer's dispatch.
 */
public final class ObserverRunnable implements Runnable {
    public final DelayedContentObserver observer;

    public ObserverRunnable(DelayedContentObserver observer, int kind) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.dispatchChange(observer.changedUri);
    }
}
