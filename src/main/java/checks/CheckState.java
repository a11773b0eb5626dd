package checks;

/** State of the licence check: whether one runs and when the last one started. */
public final class CheckState {
    public boolean checking;
    public long lastCheckTime;
}
