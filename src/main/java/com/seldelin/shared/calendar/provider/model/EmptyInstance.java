package com.seldelin.shared.calendar.provider.model;

/**
 * The row shown when the day has no event.
 */
public class EmptyInstance extends Instance {
    public EmptyInstance(String title) {
        super();
        setTitle(title);
        setAllDay(true);
    }
}
