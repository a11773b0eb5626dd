/*
 * Holds the collaborators for tracking delayed work, namely a CalendarRegistry, an l_2 and an i_2,
 * plus a HashMap of pending work that starts empty for each instance.
 */
package app.work.delay;

import androidx.work.i_2;

import j6.l_2;

import java.util.HashMap;

public final class DelayedWorkTracker {
  public static final int INITIAL_STATE;

  static {
    INITIAL_STATE = 0;
    i_2.c("DelayedWorkTracker");
  }

  public final CalendarRegistry scheduler;
  public final l_2 clock;
  public final i_2 logger;
  public final HashMap pendingWork;

  public DelayedWorkTracker(CalendarRegistry scheduler, l_2 clock, i_2 logger) {
    this.scheduler = scheduler;
    this.clock = clock;
    this.logger = logger;
    this.pendingWork = new HashMap();
  }
}
