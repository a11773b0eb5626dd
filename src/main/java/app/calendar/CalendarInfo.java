package app.calendar;

import java.io.Serializable;

/**
 * A calendar event instance waiting to be shown on the home screen.
 */
public class CalendarInfo implements Serializable {
    public final long eventId;
    public final long instanceId;
    public final long begin;
    public final long end;
    public final int notificationId;

    public CalendarInfo(long eventId, long instanceId, long begin, long end, int notificationId) {
        this.eventId = eventId;
        this.instanceId = instanceId;
        this.begin = begin;
        this.end = end;
        this.notificationId = notificationId;
    }
}
