/*
 * Immutable record of a timestamp and an attempt count; note that the constructor takes the
 * timestamp first.
 */
package app.work.delay;

public final class DelayedWorkInfo {
  public final int attempt;
  public final long timestamp;

  public DelayedWorkInfo(long timestamp, int attempt) {
    this.attempt = attempt;
    this.timestamp = timestamp;

  }

}
