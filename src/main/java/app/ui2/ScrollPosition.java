package app.ui2;

/**
 * A mutable holder that pairs an index with a fractional offset.
 */
public final class ScrollPosition {
    public int index;

    public float offset;
}
