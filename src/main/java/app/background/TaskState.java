package app.background;

import java.util.ArrayList;

// Per-thread state created by PerThreadValue.
public final class TaskState {
    /**
     * Each thread has its own instance, so these fields are used without locking.
     */
    public boolean started;
    public final ArrayList listeners = new ArrayList();
    public boolean done;
    public Object result;
}
