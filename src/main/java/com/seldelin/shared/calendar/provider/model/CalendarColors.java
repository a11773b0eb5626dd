package com.seldelin.shared.calendar.provider.model;

/**
 * Calendar colours as they are shown.
 */
public final class CalendarColors {

    /** The provider's display colour made opaque. */
    public static int toDisplayColor(int color) {
        return 0xFF000000 | color;
    }
}
